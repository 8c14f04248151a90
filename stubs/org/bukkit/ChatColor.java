// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
	DARK_RED;

	public String toString() { return "\u00A74"; }

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		// The code letter keeps its case, where Bukkit lowercases it.
		return textToTranslate.replaceAll(altColorChar + "(?=[0-9A-FK-ORXa-fk-orx])", "\u00A7");
	}
}
