/*
 * Reacts to Essentials AFK changes by making a player passive while AFK and non-passive on return.
 * With CooldownActive and no bypass permission it marks the player transitioning, warns them, and
 * schedules a check CooldownPassiveAfterAfk seconds later. Clearing the mark in between, as onMove
 * does, makes that check return. Otherwise the stored state is toggled at once when it differs
 * from the new AFK value.
 */
package me.Frank.PassiveMode;

import net.ess3.api.events.AfkStatusChangeEvent;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class onAfk implements Listener{
	private Main Main;
	private PassiveManager manager;
	
	public onAfk(Main main) {
		this.Main = main;
		this.manager = Main.getManager();
	}
	
	@EventHandler
	public void onAfkEvent(AfkStatusChangeEvent e) {
		FileConfiguration config = Main.getConfig();
		Player p = e.getAffected().getBase();
		if(config.getBoolean("CooldownActive") && !p.hasPermission("passivemode.cooldownbypass")) {
			System.out.println(p.getName() + " has toggled passive mode.");
			manager.transitioning.add(p.getUniqueId());
			// getValue is true when the player became AFK; warnings are sent only when the stored
			// state would actually change.
			if(!e.getValue()) {
				if(manager.getPassiveState(p)) {
					p.sendMessage(Main.color(config.getString("CooldownExitMessage")));
					p.playSound(p.getLocation(), Sound.ENTITY_ZOMBIE_ATTACK_WOODEN_DOOR, 1, 1);
				}
			} else {
				if(!manager.getPassiveState(p)) {
					p.sendMessage(Main.color(config.getString("CooldownEnterMessage")));
					p.playSound(p.getLocation(), Sound.ENTITY_FIREWORK_ROCKET_LARGE_BLAST, 1, 1);
				}
			}
			Bukkit.getScheduler().runTaskLater(Main, new Runnable() {
				
				@Override
				public void run() {
					if(!manager.transitioningActive(p))
						return;
					manager.transitioning.remove(p.getUniqueId());
					
					// Compares at run time, so a state that already matches the AFK flag is left
					// alone.
					if(manager.getPassiveState(p) == e.getValue()) {
						return;
					} else {
						manager.setPassiveState(p, e.getValue());
					}
				}
			}, 20L*config.getLong("CooldownPassiveAfterAfk"));
		} else {
			if(manager.getPassiveState(p) == e.getValue()) {
				return;
			} else {
				manager.togglePassive(p);
			}
		}
	}
}
