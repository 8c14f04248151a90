/*
 * Offers reload as the only completion when the sole argument, lowercased, is a prefix of it (as
 * "" or "RE" are) and the sender holds passive.reload; otherwise the list is empty.
 */
package me.Frank.PassiveMode.Tabcompleter;

import java.util.ArrayList;
import java.util.List;

import me.Frank.PassiveMode.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class PassiveCompleter implements TabCompleter {
	public PassiveCompleter(Main Main) {
	}

	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		List<String> completions = new ArrayList<String>();
		if (args.length == 1 && "reload".startsWith(args[0].toLowerCase()) && sender.hasPermission("passive.reload")) {
			completions.add("reload");
		}
		return completions;
	}
}
