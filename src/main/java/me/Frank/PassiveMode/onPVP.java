/*
 * Keeps passive players out of player fights and spares them from lava that players poured. It
 * uses the passive-player set and the poured-lava block set held by the plugin's manager. Bucket
 * emptying fills the block set, and the lava-damage check later reads it.
 */
package me.Frank.PassiveMode;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerBucketEmptyEvent;

public class onPVP implements Listener{
	private Main Main;
	
	public onPVP(Main Main) {
		this.Main = Main;
	}
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		// An arrow counts as a hit by its shooter; a shooter that is not a player fails the player
		// check below.
		Object damager = e.getDamager() instanceof Projectile ? ((Projectile) e.getDamager()).getShooter() : e.getDamager();
		if(!(damager instanceof Player) || !(e.getEntity() instanceof Player)) {
			return;
		}
		Player p = (Player) damager;
		Player target = (Player) e.getEntity();
		PassiveManager manager = Main.getManager();
		// The attacker is checked first, so when both are passive only PassiveAttackMessage is
		// sent.
		if(manager.passive.contains(p.getUniqueId())) {
			e.setCancelled(true);
			p.sendMessage(Main.color(Main.getConfig().getString("PassiveAttackMessage")));
		} else if(manager.passive.contains(target.getUniqueId())) {
			e.setCancelled(true);
			p.sendMessage(Main.color(Main.getConfig().getString("TargetPassiveMessage")));
		} else if(Main.getConfig().getBoolean("PVPCooldown")) {
			manager.startPvpCooldown(p);
			manager.startPvpCooldown(target);
		}
	}
	
	@EventHandler
	public void onLavaPlace(PlayerBucketEmptyEvent e) {
		if(e.getBucket() == Material.LAVA_BUCKET) {
			Main.getManager().playerplacedlava.add(e.getBlock());
		}
	}
	
	// Natural lava burns as ever.
	@EventHandler
	public void onLavaDamage(EntityDamageEvent e) {
		PassiveManager manager = Main.getManager();
		// Only the block at the player's feet is compared with the poured-lava set.
		if(e.getCause() == DamageCause.LAVA && manager.passive.contains(e.getEntity().getUniqueId()) && manager.playerplacedlava.contains(e.getEntity().getLocation().getBlock())) {
			e.setCancelled(true);
		}
	}
}
