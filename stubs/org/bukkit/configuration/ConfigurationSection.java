// Bukkit API stand-in.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigurationSection {
	protected Map<String, Object> map = new LinkedHashMap<>();

	/**
	 * Paths are single keys, unlike Bukkit, which splits them at dots and falls back to defaults.
	 */
	public Object get(String path) { return map.get(path); }
	public void set(String path, Object value) { map.put(path, value); }
	public boolean contains(String path) { return map.containsKey(path); }
	public boolean isSet(String path) { return map.containsKey(path); }
	public boolean getBoolean(String path) { return get(path) instanceof Boolean value && value; }
	public String getString(String path) { return get(path) == null ? null : get(path).toString(); }
	public int getInt(String path) { return (int) getLong(path); }
	public long getLong(String path) { return get(path) instanceof Number value ? value.longValue() : 0; }

	public ConfigurationSection createSection(String path) {
		set(path, new LinkedHashMap<String, Object>());
		return getConfigurationSection(path);
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		if (!(get(path) instanceof Map)) return null;
		ConfigurationSection section = new ConfigurationSection();
		section.map = (Map<String, Object>) get(path);
		return section;
	}
}
