/*
 * On join, copies the player's stored passive flag into the in-memory list, skipping the add when
 * the UUID is already there, and logs it. A passive player is sent JoinWhenPassiveMessage 60 ticks
 * later, three seconds at 20 ticks per second, when RecievePassiveJoinMessage is true.
 */
package me.Frank.PassiveMode;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class onJoin implements Listener {
	private Main Main;

	public onJoin(Main Main) {
		this.Main = Main;
	}

	@EventHandler
	public void join(PlayerJoinEvent e) {
		PassiveManager manager = Main.getManager();
		Boolean ispassive = manager.getPassiveState(e.getPlayer());
		if (ispassive && !manager.passive.contains(e.getPlayer().getUniqueId())) {
			manager.passive.add(e.getPlayer().getUniqueId());
		}

		System.out.println(e.getPlayer().getName() + "'s passive state: " + ispassive);

		if (ispassive && Main.getConfig().getBoolean("RecievePassiveJoinMessage")) {
			Bukkit.getScheduler().runTaskLater(Main, new Runnable() {

				@Override
				public void run() {
					e.getPlayer().sendMessage(Main.color(Main.getConfig().getString("JoinWhenPassiveMessage")));

				}
			}, 60L);
		}
	}
}
