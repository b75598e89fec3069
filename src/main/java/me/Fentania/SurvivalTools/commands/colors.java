/*
 * Prints every & colour and format code, each drawn in the style it selects, so players can see
 * which code gives which look.
 */
package me.Fentania.SurvivalTools.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class colors implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("colors")) {
			sender.sendMessage("§0&0§1&1§0&0§2&2§3&3§4&4§5&5§6&6§7&7§8&8§9&9§a&a§b&b§c&c§d&d§e&e§f&f");
			sender.sendMessage("&k: §ksomething §r-- &r: reset -- §l&l§r§m&m§r§n&n§r§o&o");
		}
		return true;
	}
	
}
