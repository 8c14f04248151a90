// Bukkit API stand-in.
package org.bukkit.event.player;

public class PlayerJoinEvent extends PlayerEvent {
	/**
	 * The join message is dropped, unlike Bukkit.
	 */
	public PlayerJoinEvent(org.bukkit.entity.Player playerJoined, String joinMessage) { super(playerJoined); }
}
