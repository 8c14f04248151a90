// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.Location;

/**
 * Not cancellable, unlike Bukkit's move event.
 */
public class PlayerMoveEvent extends PlayerEvent {
	private final Location from, to;

	public PlayerMoveEvent(org.bukkit.entity.Player player, Location from, Location to) { super(player); this.from = from; this.to = to; }
	public Location getFrom() { return from; }
	public Location getTo() { return to; }
}
