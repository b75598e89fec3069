/*
 * Answers /balance: with no argument it shows the sender's stored balance, or a fixed reply for
 * the console; with one name it shows that player's stored balance or reports the name as unknown.
 */
package me.Fentania.SurvivalTools.commands;

import me.Fentania.SurvivalTools.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class balance implements CommandExecutor {

	private static Main pl;
	
	public balance(Main plugin) {
		pl = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("balance")) {
			if(args.length == 0) {
				if(sender instanceof Player) {
					sender.sendMessage("§aYour current balance is §b€" + pl.balancesData.get("balances." + sender.getName()));
				}
				else {
					sender.sendMessage("§aYour wealth is infinite!");
				}
			}
			else if(args.length == 1) {
				// Lookup uses the exact key under balances, so a name that differs only in letter
				// case is reported as not found.
				if(pl.balancesData.getConfigurationSection("balances").getKeys(false).contains(args[0])) {
					sender.sendMessage("§aThe current balance of §b" + args[0] + " §ais §b€" + pl.balancesData.get("balances." + args[0]));
				}
				else {
					sender.sendMessage("§cCould not find player §e" + args[0]);
				}
			}
			else {
				sender.sendMessage("§cPlease use: §e/balance [player]");
			}
		}
		
		
		return true;
	}
	
}
