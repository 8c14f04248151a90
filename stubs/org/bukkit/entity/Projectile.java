// Bukkit API stand-in.
package org.bukkit.entity;

public interface Projectile extends Entity {
	org.bukkit.projectiles.ProjectileSource getShooter();
}
