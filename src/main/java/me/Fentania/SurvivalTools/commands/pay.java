/*
 * Moves money between entries in balances.yml for /pay <player> <amount>. A player sender must
 * name a different, existing account and hold at least the amount. The sender's balance then goes
 * down and the target's goes up. A non-player sender such as the console acts as a bank: the
 * amount is added to the target and nothing is taken from anyone.
 */
package me.Fentania.SurvivalTools.commands;

import me.Fentania.SurvivalTools.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class pay implements CommandExecutor {

	private static Main pl;
	
	public pay(Main plugin) {
		pl = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("pay")) {
			if(args.length == 2) {
				try {
					// This parse only rejects a non-numeric amount early; the value is parsed
					// again wherever it is used.
					Double.parseDouble(args[1]);
				}
				catch(NumberFormatException e) {
					sender.sendMessage("§cPlease use: §e/pay <player> <amount>");
					return true;
				}
				if(sender instanceof Player) {
					// The target needs an existing key under balances, and comparing the sender
					// with getPlayerExact stops an online player from paying themselves.
					if(pl.balancesData.getConfigurationSection("balances").getKeys(false).contains(args[0]) && sender != Bukkit.getServer().getPlayerExact(args[0])) {
						if(Double.parseDouble(args[1]) >= 0) {
							double sBal = pl.balancesData.getDouble("balances." + sender.getName());
							// Example: a sender with 20 paying 5 leaves the target 5 richer and
							// the sender with 15.
							if(sBal >= Double.parseDouble(args[1])) {
								double rBal = pl.balancesData.getDouble("balances." + args[0]);
								rBal = rBal + Double.parseDouble(args[1]);
								sBal = sBal - Double.parseDouble(args[1]);
								pl.balancesData.set("balances." + args[0], rBal);
								// A single saveBalances after both set calls writes the debit and
								// the credit together.
								pl.balancesData.set("balances." + sender.getName(), sBal);
								pl.saveBalances();
								sender.sendMessage("You send €" + args[1] + " to " + args[0]);
								// The receiver may be offline, in which case getPlayerExact returns null
								Player receiver = Bukkit.getServer().getPlayerExact(args[0]);
								if(receiver != null && receiver.isOnline()) {
									receiver.sendMessage("You received €" + args[1] + " from " + sender.getName());
								}
							}
							else {
								sender.sendMessage("§cYou don't have enough money to pay §e" + args[0] + "§c. You have §e€" + sBal);
							}
						}
						else {
							sender.sendMessage("§cYou can not pay a negative amount");
						}
					}
					else {
						sender.sendMessage("§cCould not find player §e" + args[0]);
					}
				}	
				else {
					if(pl.balancesData.getConfigurationSection("balances").getKeys(false).contains(args[0])) {
						double rBal = pl.balancesData.getDouble("balances." + args[0]);
						rBal = rBal + Double.parseDouble(args[1]);
						pl.balancesData.set("balances." + args[0], rBal);
						pl.saveBalances();
						// The bank notice is sent only if the target is online.
						Player receiver = Bukkit.getServer().getPlayerExact(args[0]);
						if(receiver != null) {
							receiver.sendMessage("§aYou received §b€" + args[1] + " from the bank");
						}
					}
					else {
						sender.sendMessage("§cCould not find player §e" + args[0]);
					}
				}			
			}
			else {
				sender.sendMessage("§cPlease use: §e/pay <player> <amount>");
			}
			
		}	
		
		return true;
	}
	
}
