// Bukkit API stand-in.
package org.bukkit.command;

import java.util.List;

public final class PluginCommand extends Command {
	private CommandExecutor executor;
	private TabCompleter completer;

	public PluginCommand(String name, org.bukkit.plugin.Plugin owner) {}
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
	public void setTabCompleter(TabCompleter completer) { this.completer = completer; }
	/**
	 * Calls the executor straight away, without Bukkit's permission test or the usage message on
	 * false.
	 */
	public boolean execute(CommandSender sender, String commandLabel, String[] args) { return executor.onCommand(sender, this, commandLabel, args); }
	public List<String> tabComplete(CommandSender sender, String alias, String[] args) { return completer.onTabComplete(sender, this, alias, args); }
}
