/*
 * Handles /warp <name>: it finds the name among the sender's own warps, charges the configured
 * per-teleport cost from the stored balance, then rebuilds a Location from the saved coordinates,
 * angles and world name and teleports the player. It reads the layout setwarp writes, so the keys
 * location.x, location.y, location.z, pitch, yaw and world must match in both. The charge is saved
 * before the teleport.
 */
package me.Fentania.SurvivalTools.commands;

import java.util.Set;

import me.Fentania.SurvivalTools.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;

public class warp implements CommandExecutor {
	
	private static Main pl;
	
	
	public warp(Main plugin) {
		pl = plugin;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (cmd.getName().equalsIgnoreCase("warp")) {
			if (sender instanceof Player) {
				if (args.length == 1) {
					if (pl.warpsData.getConfigurationSection("warps").getKeys(false).contains(sender.getName())) {
						if(pl.warpsData.getConfigurationSection("warps." + sender.getName()).getKeys(false).contains("warps")) {
							Set<String> warps = pl.warpsData.getConfigurationSection("warps." + sender.getName() + ".warps").getKeys(false);
							
							// Lookup is case-sensitive, matching how setwarp stores names.
							if (warps.contains(args[0])) {
								
								Player p = (Player) sender;
								String name = p.getName();
								
								double warpcost = pl.getConfig().getDouble("warps.warpcost");
								// Same rule as warp creation: a cost of 0 or less is free; with
								// cost 5 and balance 4.5 the player is refused and nothing is
								// deducted.
								if(warpcost > 0) {
									double bal = pl.balancesData.getDouble("balances." + p.getName());
									if (bal >= warpcost){
										bal -= warpcost;
										pl.balancesData.set("balances." + p.getName(),bal);
										pl.saveBalances();
									}
									else {
										sender.sendMessage("§cYou don't have enough money to warp. You need: §e€" + warpcost);
										return true;
								}
								}
								
								// Whole-block coordinates are used as stored, so x 11 gives
								// Location x 11.0, the block's edge rather than its centre at
								// 11.5.
								int x = pl.warpsData.getInt("warps." + name + ".warps." + args[0] + ".location.x");
								int y = pl.warpsData.getInt("warps." + name + ".warps." + args[0] + ".location.y");
								int z = pl.warpsData.getInt("warps." + name + ".warps." + args[0] + ".location.z");
								float pitch = (float) pl.warpsData.getDouble("warps." + name + ".warps." + args[0] + ".pitch");
								float yaw = (float) pl.warpsData.getDouble("warps." + name + ".warps." + args[0] + ".yaw");
								String world = pl.warpsData.getString("warps." + name + ".warps." + args[0] + ".world");
								
								World w = Bukkit.getServer().getWorld(world);
								// Location takes yaw before pitch, the reverse of the order they
								// are read in.
								Location loc = new Location(w,x,y,z,yaw,pitch);
								p.teleport(loc, PlayerTeleportEvent.TeleportCause.PLUGIN);
								sender.sendMessage("§aYou were teleported to §b" + args[0]);
								
							}
							else {
								// The set prints in its toString form, for example [home, mine].
								sender.sendMessage("§cYou don't a warp called §e" + args[0]+ "§c. The warps you have are: §e" + warps);
							}
							
						}
						else {
							sender.sendMessage("§cYou don't have any warps yet");
						}
					
					}
					else {
						sender.sendMessage("§cYou don't have any warps yet");
					}
				}
				else {
					sender.sendMessage("§cPlease use §e/warp <name>");
				}
			}
			else {
				sender.sendMessage("§cOnly players can use this command");
			}
		
		}
		return true;
	}
}
