/*
 * Handles the /setwarp command for players: it accepts one name with no dot, enforces the
 * configured warp limit and unique names, and charges the configured creation cost from the
 * player's stored balance. It then records the player's rounded position, view angles and world
 * under warps.<player>.warps.<name>. onCommand does the checks and the charge; createWarp writes
 * and saves the entry and assumes the sender was already confirmed to be a Player.
 */
package me.Fentania.SurvivalTools.commands;

import me.Fentania.SurvivalTools.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class setwarp implements CommandExecutor {
	
	/**
	 * Static, so each new instance overwrites it with the plugin passed in; all config and data
	 * access goes through it.
	 */
	private static Main pl;
	
	
	public setwarp(Main plugin) {
		pl = plugin;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (cmd.getName().equalsIgnoreCase("setwarp")) {
			// A dot is refused because the name becomes a path segment in the warp data, where
			// 'home.x' would nest under a 'home' section.
			if (args.length == 1 && !args[0].contains(".")) {
				if (sender instanceof Player) {
					// A player without warps gets an empty warps subsection first, so the limit,
					// duplicate and cost checks also run for the first warp.
					if (!pl.warpsData.contains("warps." + sender.getName() + ".warps")) {
						pl.warpsData.createSection("warps." + sender.getName() + ".warps");
					}
					if (pl.warpsData.contains("warps." + sender.getName())) {
					if (pl.warpsData.getConfigurationSection("warps." + sender.getName()).getKeys(false).contains("warps")) {
						// With maxwarps 3 and warps a, b and c saved, size 3 is not below 3, so a
						// fourth is refused; a missing maxwarps reads as 0 and refuses every warp.
						if (pl.warpsData.getConfigurationSection("warps." + sender.getName() + ".warps").getKeys(false).size() < pl.getConfig().getInt("warps.maxwarps")) {
							// The name check is case-sensitive, so 'Home' and 'home' can both
							// exist.
							if (!pl.warpsData.getConfigurationSection("warps." + sender.getName() + ".warps").getKeys(false).contains(args[0]))
							{
								
								
								double warpcreatecost = pl.getConfig().getDouble("warps.warpcreatecost");
								
								// A cost of 0 or less skips payment. With cost 50 and balance 120
								// the balance becomes 70 and is saved before the warp is written;
								// with balance 30 nothing is charged or written.
								if(warpcreatecost > 0) {
									double bal = pl.balancesData.getDouble("balances." + sender.getName());
									if (bal >= warpcreatecost){
										bal -= warpcreatecost;
										pl.balancesData.set("balances." + sender.getName(),bal);
										pl.saveBalances();
									}
									else {
										sender.sendMessage("§cYou don't have enough money to create a warp. You need: §e€" + warpcreatecost);
										return true;
									}
								}
								
								createWarp(sender,args[0]);
								
							}
							else {
								sender.sendMessage("§cYou already have a warp with this name");
							}
						}
						else {
							sender.sendMessage("§cYou have reached the maximum amount of warps (§e" + pl.getConfig().getInt("warps.maxwarps") + "§c)");
						}		
				}
				else {
					createWarp(sender,args[0]);
				}
					}
					else {
						createWarp(sender,args[0]);
					}
					
			}
				else {
					sender.sendMessage("§cOnly players can use this command");
				}
			}
			else {
				sender.sendMessage("§cPlease use: §e/setwarp <name>");
			}
			
			
			
	}
		// Returning true in every case keeps Bukkit from printing the command's usage text.
		return true;
	}
	
	public void createWarp(CommandSender sender,String name) {
		
		
		//save warp
		Player p = (Player) sender;
		// Coordinates are rounded to whole blocks: x 10.6 is stored as 11, and x -3.5 as -3
		// because Math.round rounds halves up.
		int xLoc = (int) Math.round(p.getLocation().getX());
		int yLoc = (int) Math.round(p.getLocation().getY());
		int zLoc = (int) Math.round(p.getLocation().getZ());
		String world = p.getWorld().getName();
		// Angles are stored as doubles; warp reads them back and casts them to float.
		double pitch = p.getEyeLocation().getPitch();
		double yaw = p.getEyeLocation().getYaw();
		
		
		pl.warpsData.set("warps." + p.getName() + ".warps."+ name + ".location.x",xLoc);
		pl.warpsData.set("warps." + p.getName() + ".warps."+ name + ".location.y",yLoc);
		pl.warpsData.set("warps." + p.getName() + ".warps."+ name + ".location.z",zLoc);
		pl.warpsData.set("warps." + p.getName() + ".warps."+ name + ".pitch",pitch);
		pl.warpsData.set("warps." + p.getName() + ".warps."+ name + ".yaw",yaw);
		pl.warpsData.set("warps." + p.getName() + ".warps."+ name + ".world",world);
		// The warp file is written once, after all six fields are set.
		pl.saveWarps();
		
		//send msg
		sender.sendMessage("A warp with the name " + name + " was set to your current position");
	}
	
	
		
	

}
