// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	// A missing or empty file loads as an empty configuration.
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader reader = Files.newBufferedReader(file.toPath())) {
				// Malformed YAML throws here, where Bukkit logs it and returns an empty
				// configuration.
				Map<String, Object> map = new Yaml().load(reader);
				if (map != null) config.map = map;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}
}
