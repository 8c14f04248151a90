/*
 * Handles /passive. The reload argument rereads config.yml for any sender holding passive.reload.
 * For players the checks run in order: optional permission, unexpired PVP cooldown, then an
 * already pending toggle. The toggle then happens at once, or, with CooldownActive and no bypass
 * permission, after CooldownTime seconds through a task stored in Main.cooldown so onMove can
 * cancel it. Returning false lets Bukkit show the command's usage text.
 */
package me.Frank.PassiveMode;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class passiveCommand implements CommandExecutor {
	private Main Main;

	public passiveCommand(Main Main) {
		this.Main = Main;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Checked before the Player test so the console can reload too.
		if (args.length > 0 && args[0].toLowerCase().equals("reload")) {
			if (sender.hasPermission("passive.reload")) {
				sender.sendMessage(Main.color("&3Reloading PassiveMode config..."));
				Main.registerConfig();
				sender.sendMessage(Main.color("Successfully reloaded config!"));
			} else {
				sender.sendMessage(Main.color("&cYou do not have permission to use this command!"));
			}
			return true;
		}
		if (sender instanceof Player) {
			if (Main.getConfig().getBoolean("RequiresPermission")) {
				if (!sender.hasPermission("passivemode.passive")) {
					sender.sendMessage(Main.color("&4You do not have permission to use this command!"));
					return false;
				}
			}

			FileConfiguration config = Main.getConfig();
			PassiveManager manager = Main.getManager();
			Player p = (Player) sender;
			// Blocks toggling only while PVPCooldown is true and the expiry set by
			// startPvpCooldown is still ahead.
			if(config.getBoolean("PVPCooldown") && !Main.getManager().isCooldownExpired(p)) {
				p.sendMessage(Main.color(config.getString("PVPCooldownMessage")));
				return false;
			}
			// Rejects a second /passive while one is pending, so each player has at most one
			// delayed toggle.
			if (manager.transitioningActive(p)) {
				p.sendMessage(Main.color(config.getString("CooldownSpamMessage")));
				return false;
			}

			if (config.getBoolean("CooldownActive") && !p.hasPermission("passivemode.cooldownbypass")) {
				System.out.println(p.getName() + " has toggled passive mode.");
				manager.transitioning.add(p.getUniqueId());
				// The warning is chosen from list membership, while togglePassive later picks the
				// direction from the stored flag.
				if (manager.passive.contains(p.getUniqueId())) {
					p.sendMessage(Main.color(config.getString("CooldownExitMessage")));
					p.playSound(p.getLocation(), Sound.ENTITY_ZOMBIE_ATTACK_WOODEN_DOOR, 1, 1);
				} else {
					p.sendMessage(Main.color(config.getString("CooldownEnterMessage")));
					p.playSound(p.getLocation(), Sound.ENTITY_FIREWORK_ROCKET_LARGE_BLAST, 1, 1);
				}
				BukkitTask task = Bukkit.getScheduler().runTaskLater(Main, new Runnable() {

					@Override
					public void run() {
						// A cleared mark means the player moved during the wait, so the toggle is
						// skipped.
						if(!manager.transitioningActive(p)) {
							return;
						}
						manager.transitioning.remove(p.getUniqueId());
						manager.togglePassive(p);
					}
				}, (20L*config.getLong("CooldownTime")));
				Main.cooldown.put(p.getUniqueId(), task);
			} else {
				manager.togglePassive(p);
			}
		} else {
			sender.sendMessage(ChatColor.DARK_RED + "Error: This command must be used by a player.");
		}
		return true;
	}
}
