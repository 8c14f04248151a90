// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent extends org.bukkit.event.Event implements org.bukkit.event.Cancellable {
	private boolean cancelled;
	private final Entity entity;
	private final DamageCause cause;

	/**
	 * The damage amount is dropped; Bukkit keeps it for getDamage.
	 */
	public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) { this.entity = damagee; this.cause = cause; }
	public Entity getEntity() { return entity; }
	public DamageCause getCause() { return cause; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }

	public enum DamageCause { ENTITY_ATTACK, LAVA, PROJECTILE }
}
