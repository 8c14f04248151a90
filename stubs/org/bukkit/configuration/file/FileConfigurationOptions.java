// Bukkit API stand-in.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	private boolean copyDefaults;

	/**
	 * Always false: this stub lacks Bukkit's copyDefaults(boolean) setter.
	 */
	public boolean copyDefaults() { return copyDefaults; }
}
