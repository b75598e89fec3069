/*
 * Removes one of the sender's named warps with /delwarp <warp>. It walks
 * warps.<player>.warps.<name> one level at a time and checks that each section exists before it
 * asks for the next, because a missing section would come back null.
 */
package me.Fentania.SurvivalTools.commands;

import me.Fentania.SurvivalTools.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class delwarp implements CommandExecutor {

	/**
	 * Static, so all instances share the handle last passed in; Main creates just one.
	 */
	private static Main pl;
	
	public delwarp(Main plugin) {
		pl = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("delwarp")) {
			if(args.length == 1) {
				if(sender instanceof Player) {					
                    if (pl.warpsData.getConfigurationSection("warps").getKeys(false).contains(sender.getName())) 		{											
						if(pl.warpsData.getConfigurationSection("warps." + sender.getName()).getKeys(false).contains("warps")) {
							if(pl.warpsData.getConfigurationSection("warps." +  sender.getName() + ".warps").getKeys(false).contains(args[0])) {
                                // Setting the path to null removes the key, and saveWarps writes
                                // the change out at once so it survives a restart.
                                pl.warpsData.set("warps." + sender.getName() + ".warps." + args[0], null);
                                pl.saveWarps();
                                sender.sendMessage("§aYour warp called §b" + args[0] + "§a has been deleted.");
                            }
                            else {
                                sender.sendMessage("§cYou don't have a warp called §e" + args[0]);
                            }			
						}
						else {
							sender.sendMessage("§cYou don't have any warps.");
						}
                    }
                    else {
                        sender.sendMessage("§cYou don't have any warps.");
                    }					
                }
                else {
                    sender.sendMessage("§cOnly players can use this command.");
                }
			}			
			else {
				sender.sendMessage("§cPlease use §e/delwarp <warp>");
			}
		}
		return true;
	}
	
}
