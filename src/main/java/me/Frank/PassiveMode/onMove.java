/*
 * Registered only when a cooldown is active and movement during it is forbidden; a transitioning
 * player who moves loses their pending toggle. With CanLookDuringCooldown, moves that change only
 * head rotation are ignored because isMoving compares X, Y and Z alone. The stored task in
 * Main.cooldown is cancelled when present; AFK-scheduled tasks are never stored there, so for them
 * clearing the mark is what stops the toggle.
 */
package me.Frank.PassiveMode;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class onMove implements Listener{
	private Main Main;
	
	public onMove(Main Main) {
		this.Main = Main;
	}
	
	/**
	 * LOW priority runs this before handlers registered at normal priority.
	 */
	@EventHandler(priority = EventPriority.LOW)
	public void onMoveEvent(PlayerMoveEvent e) {
		if(Main.getManager().transitioning.contains(e.getPlayer().getUniqueId())) {
			if(Main.getConfig().getBoolean("CanLookDuringCooldown") && !isMoving(e.getFrom(), e.getTo())) {
				return;
			}
			FileConfiguration config = Main.getConfig();
			// Clearing transitioning is enough to stop the delayed task's run(). The player's PVP
			// cooldown entry stays.
			Main.getManager().transitioning.remove(e.getPlayer().getUniqueId());
			e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.BLOCK_GLASS_BREAK, 1, 1);
			e.getPlayer().sendMessage(Main.color(config.getString("CooldownFailureMessage")));
			if(Main.cooldown.containsKey(e.getPlayer().getUniqueId())) {
				Main.cooldown.get(e.getPlayer().getUniqueId()).cancel();
			}
		}
	}
	
	/**
	 * Uses exact double comparison, so any coordinate change however small counts as movement,
	 * while a pure rotation returns false.
	 */
	public boolean isMoving(Location from, Location to) {         
        if(to.getX() == from.getX() && to.getY() == from.getY() && to.getZ() == from.getZ()) {
            return false;
        }
        return true;
    }
}
