// EssentialsX stand-in.
package com.earth2me.essentials;

public class Essentials implements org.bukkit.plugin.Plugin {
	/**
	 * Returns a fixed relative path, whereas Bukkit gives each plugin the data folder its loader
	 * assigns.
	 */
	public java.io.File getDataFolder() { return new java.io.File("plugins", "Essentials"); }
}
