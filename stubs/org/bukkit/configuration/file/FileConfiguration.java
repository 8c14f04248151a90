// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public abstract class FileConfiguration extends org.bukkit.configuration.ConfigurationSection {
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() { return options; }
	/**
	 * Unlike Bukkit, makes no parent folders.
	 */
	public void save(File file) throws IOException { Files.writeString(file.toPath(), new org.yaml.snakeyaml.Yaml().dump(map)); }
}
