/*
 * Bukkit plugin entry point that wires the passive-mode feature together. On enable it creates the
 * PassiveManager, loads config.yml and the per-player passive.yml store, registers the PVP, join
 * and optional move listeners plus the /passive command, then copies the stored flags of players
 * already online into the manager's in-memory list. The AFK listener is added only when
 * PassiveWhileAfk is true and Essentials is loaded. The manager reads passive.yml through
 * getPassiveConfig, so loadFiles has to run before the first getPassiveState call.
 */
package me.Frank.PassiveMode;

import com.earth2me.essentials.Essentials;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import me.Frank.PassiveMode.Tabcompleter.PassiveCompleter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class Main extends JavaPlugin implements Listener{

	private Essentials ess;
	private File passive;
	private YamlConfiguration passiveConfig;
	/**
	 * Maps a player UUID to the delayed toggle task that passiveCommand schedules, so onMove can
	 * look it up and cancel it.
	 */
	public HashMap<UUID, BukkitTask> cooldown = new HashMap<UUID, BukkitTask>();
	private PassiveManager manager;
	
	/**
	 * Turns '&'-prefixed codes such as "&c" into chat colour codes; configured messages are passed
	 * through here before sending.
	 */
	public String color(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }
	
	public void onEnable() {
		manager = new PassiveManager(this);
		System.out.println("[PassiveMode] PassiveMode has been enabled!");
		registerConfig();
		
		try {
			loadFiles();
		} catch (IOException e) {
			e.printStackTrace();
		}

		registerEvents();
		registerCommands();
		// Players already online when the plugin enables get no join event, so their stored state
		// is copied into the list here.
		for(Player p : Bukkit.getOnlinePlayers()) {
			if(manager.getPassiveState(p)) {
				manager.passive.add(p.getUniqueId());
			}
		}
		if(this.getConfig().getBoolean("PassiveWhileAfk")) {
			loadEssentials();
		}
	}
	
	// Essentials is a soft dependency; the AFK listener is only registered when it is present
	public void loadEssentials() {
		// A null lookup means Essentials is not loaded; ess then stays null and no AFK listener
		// exists.
		if(Bukkit.getServer().getPluginManager().getPlugin("Essentials") == null) {
			System.out.println("[PassiveMode] Essentials soft dependency not found in plugins folder.");
			ess = null;
		} else {
			ess = (Essentials) Bukkit.getPluginManager().getPlugin("Essentials");
			System.out.println("[PassiveMode] Essentials dependency found.");
			if(this.getConfig().getBoolean("PassiveWhileAfk")) {
				Bukkit.getPluginManager().registerEvents(new onAfk(this), this);
			}
		}
	}
	
	public void loadFiles() throws IOException {
		// passive.yml sits in the plugin's data folder and is created empty when missing, so
		// loadConfiguration always has a file to read.
		passive = new File(Bukkit.getServer().getPluginManager().getPlugin("PassiveMode").getDataFolder(), "passive.yml");
		if(!passive.exists()) {
			passive.createNewFile();
		}
		passiveConfig = YamlConfiguration.loadConfiguration(passive);
	}
	
	public YamlConfiguration getPassiveConfig() {
		return passiveConfig;
	}
	
	public File getPassiveFile() {
		return passive;
	}
	
	public PassiveManager getManager() {
		return manager;
	}
	
	/**
	 * saveDefaultConfig writes the bundled config.yml only when none exists, then reloadConfig
	 * rereads it from disk; the reload command calls this too.
	 */
	public void registerConfig() {
		this.getConfig().options().copyDefaults();
		this.saveDefaultConfig();
		this.reloadConfig();
	}
	
	public void registerCommands() {
		this.getCommand("passive").setExecutor(new passiveCommand(this));
		this.getCommand("passive").setTabCompleter(new PassiveCompleter(this));
	}
	
	public void registerEvents() {
		Bukkit.getPluginManager().registerEvents(new onPVP(this), this);
		Bukkit.getPluginManager().registerEvents(new onJoin(this), this);
		// These keys are read only here at enable time, so changing them through the reload
		// command neither adds nor removes the move listener.
		if(this.getConfig().getBoolean("CooldownActive") && !this.getConfig().getBoolean("CanMoveDuringCooldown")) {
			Bukkit.getPluginManager().registerEvents(new onMove(this), this);
		}
		// A missing PassiveWhileAfk key marks a config written before that option existed.
		if(!this.getConfig().isSet("PassiveWhileAfk")) {
			System.out.println(color("[PassiveMode] &cThe &nPassiveMode config&c is outdated! Certain functionality may be limited!"));
			return;
		}
	}
	
	public void onDisable() {
		System.out.println("[PassiveMode] PassiveMode has been disabled!");
	}
}
