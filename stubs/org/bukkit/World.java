// Bukkit API stand-in.
package org.bukkit;

public interface World {
	org.bukkit.block.Block getBlockAt(Location location);
}
