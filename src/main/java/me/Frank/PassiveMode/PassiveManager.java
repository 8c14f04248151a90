/*
 * Holds the runtime passive-mode state and saves each player's flag to passive.yml in a section
 * named by the UUID string. passive lists players currently passive for the listeners,
 * transitioning marks players with a pending delayed toggle, and cooldown holds PVP cooldown
 * expiry times in milliseconds. togglePassive and setPassiveState change the list first and then
 * call savePassiveState, which writes list membership to disk.
 */
package me.Frank.PassiveMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class PassiveManager {
	private Main Main;
	
	public PassiveManager(Main Main) {
		this.Main = Main;
	}
	ArrayList<UUID> passive = new ArrayList<UUID>();
	ArrayList<UUID> transitioning = new ArrayList<UUID>();
	ArrayList<Block> playerplacedlava = new ArrayList<Block>();
	HashMap<UUID, Long> cooldown = new HashMap<UUID, Long>();
	
	/**
	 * Creates the player's section when absent, stores whether the UUID is in the list, and
	 * rewrites the whole file on every call; a failed save is only printed, and the in-memory
	 * value stays set.
	 */
	public void savePassiveState(Player p) {
		FileConfiguration config = Main.getPassiveConfig();
		if(!config.contains(p.getUniqueId().toString())) {
			config.createSection(p.getUniqueId().toString());
		}
		Boolean ispassive = passive.contains(p.getUniqueId());
		System.out.println(Main.color("&4" + p.getName() + " changed their passive state to: " + ispassive));
		config.getConfigurationSection(p.getUniqueId().toString()).set("PassiveState", ispassive);
		try {
			config.save(Main.getPassiveFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the stored flag rather than list membership; an unknown UUID gets a false entry in
	 * memory only, which reaches disk on the next save.
	 */
	public boolean getPassiveState(Player p) {
		FileConfiguration config = Main.getPassiveConfig();
		if(!config.contains(p.getUniqueId().toString())) {
			config.createSection(p.getUniqueId().toString());
			config.getConfigurationSection(p.getUniqueId().toString()).set("PassiveState", false);
		}
		return (Boolean) config.getConfigurationSection(p.getUniqueId().toString()).get("PassiveState");
	}
	
	/**
	 * Chooses the direction from the stored flag: stored true sends the leave message, removes the
	 * UUID and saves false.
	 */
	public void togglePassive(Player p) {
		if(getPassiveState(p)) {
			p.sendMessage(Main.color(Main.getConfig().getString("PassiveLeaveMessage")));
			passive.remove(p.getUniqueId());
		} else {
			p.sendMessage(Main.color(Main.getConfig().getString("PassiveEnterMessage")));
			passive.add(p.getUniqueId());
		}
		savePassiveState(p);
		p.playSound(p.getLocation(), Sound.UI_BUTTON_CLICK, 1, 1);
	}
	
	/**
	 * Applies the given state without comparing it to the current one, so callers check first to
	 * avoid repeated messages.
	 */
	public void setPassiveState(Player p, Boolean state) {
		if(state) {
			p.sendMessage(Main.color(Main.getConfig().getString("PassiveEnterMessage")));
			passive.add(p.getUniqueId());
		} else {
			p.sendMessage(Main.color(Main.getConfig().getString("PassiveLeaveMessage")));
			passive.remove(p.getUniqueId());
		}
		savePassiveState(p);
		p.playSound(p.getLocation(), Sound.UI_BUTTON_CLICK, 1, 1);
	}
	
	public boolean transitioningActive(Player p) {
		if(transitioning.contains(p.getUniqueId())) {
			return true;
		}
		return false;
	}
	
	public void startPvpCooldown(Player p) {
		if(cooldown.containsKey(p.getUniqueId())) {
			cooldown.remove(p.getUniqueId());
		}
		// Expiry is now plus PVPCooldownLength seconds in milliseconds, for example 10 gives now +
		// 10000.
		cooldown.put(p.getUniqueId(), System.currentTimeMillis() + (Main.getConfig().getInt("PVPCooldownLength"))*1000);
	}
	
	/**
	 * A player with no entry counts as expired, and so does a player whose current time has
	 * reached the stored expiry exactly.
	 */
	public boolean isCooldownExpired(Player p) {
		if(cooldown.get(p.getUniqueId()) != null && System.currentTimeMillis() < cooldown.get(p.getUniqueId())) {
			return false;
		}
		return true;
	}
}
