// Bukkit API stand-in.
package org.bukkit.entity;

public interface Entity {
	org.bukkit.Location getLocation();
	java.util.UUID getUniqueId();
}
