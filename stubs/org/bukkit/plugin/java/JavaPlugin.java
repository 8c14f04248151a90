// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements org.bukkit.plugin.Plugin {
	private final Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
	private final File dataFolder = new File("plugins", (String) description.get("name"));
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public File getDataFolder() { return dataFolder; }
	/**
	 * Unlike Bukkit, attaches no defaults from the jar's config.yml, so a key missing from the
	 * saved file reads as null, false or 0.
	 */
	public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }
	public void onEnable() {}
	public void onDisable() {}

	public PluginCommand getCommand(String name) {
		if (!((Map<?, ?>) description.get("commands")).containsKey(name)) return null;
		return commands.computeIfAbsent(name, n -> new PluginCommand(n, this));
	}

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	public void saveDefaultConfig() {
		dataFolder.mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			if (!new File(dataFolder, "config.yml").exists()) Files.copy(in, new File(dataFolder, "config.yml").toPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
