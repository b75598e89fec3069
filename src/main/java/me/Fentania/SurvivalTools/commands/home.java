/*
 * Teleports the sending player to the home stored by sethome under warps.<player>.home. If
 * warps.homecost is above zero, that amount is taken from balances.yml first, and the command
 * stops when the balance is too low. The stored coordinates, view angles and world name are then
 * read back into a Location.
 */
package me.Fentania.SurvivalTools.commands;

import me.Fentania.SurvivalTools.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;

public class home implements CommandExecutor {

	private static Main pl;
	
	public home(Main plugin) {
		pl = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("home")) {
			if(sender instanceof Player) {
				if (pl.warpsData.getConfigurationSection("warps").getKeys(false).contains(sender.getName())) {
					if(pl.warpsData.getConfigurationSection("warps." + sender.getName()).getKeys(false).contains("home")) {
						Player p = (Player) sender;
										
						double homecost = pl.getConfig().getDouble("warps.homecost");
		                // A cost of zero or less skips the money check entirely, so with the
		                // default 0 a player who has no balance entry can still teleport.
		                if(homecost > 0) {
		                	double bal = pl.balancesData.getDouble("balances."+p.getName());
		                    if(bal >= homecost) {
		                    	// Example: a balance of 10 and a cost of 4 leaves 6, and that is
		                    	// saved before the teleport.
		                    	bal -= homecost;                    	
		                    	pl.balancesData.set("balances." + p.getName(), bal);
		                    	pl.saveBalances();                    	
		               		}
		               		else {
		                		sender.sendMessage("§cYou don't have enough money to teleport home. You need: §e€" + homecost);
		               			return true;
		                	}
		                }
		                
						String name = p.getName();
						// getInt reads the stored coordinate as a whole number, so a saved 12.7
						// arrives here as 12.
						int x = pl.warpsData.getInt("warps." + name + ".home.location.x");
						int y = pl.warpsData.getInt("warps." + name + ".home.location.y");
						int z = pl.warpsData.getInt("warps." + name + ".home.location.z");
						// sethome stores the angles as doubles, and they are narrowed back to
						// float for the Location.
						float pitch = (float) (pl.warpsData.getDouble("warps." + name + ".home.pitch"));
						float yaw = (float) pl.warpsData.getDouble("warps." + name + ".home.yaw");						
						String world = pl.warpsData.getString("warps." + name + ".home.world");									
		   
						// The world is looked up by the name saved by sethome.
						World w = Bukkit.getServer().getWorld(world);
	 
						Location loc = new Location(w, x, y, z, yaw, pitch);
						p.teleport(loc, PlayerTeleportEvent.TeleportCause.PLUGIN);
						sender.sendMessage("§aYou were teleported to your home");
					}
					else {
						sender.sendMessage("§cYou have no home set yet");
					}
				}
				else {
					sender.sendMessage("§cYou have no home set yet");
				}
			}
			else {
				sender.sendMessage("§cYou have to be a player to use this command");
			}		
		}	
		
		return true;
	}
	
}
