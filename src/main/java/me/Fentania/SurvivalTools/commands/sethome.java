/*
 * Saves the sending player's current position as their home under warps.<player>.home in warps.yml
 * and replaces any earlier home. When warps.homecreatecost is above zero, that amount is first
 * taken from balances.yml. A balance that is too low ends the command before anything is stored.
 */
package me.Fentania.SurvivalTools.commands;

import me.Fentania.SurvivalTools.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class sethome implements CommandExecutor {

	private static Main pl;
	
	public sethome(Main plugin) {
		pl = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("sethome")) {
			if(sender instanceof Player) {   
				Player p = (Player) sender;
				
				double homecreatecost = pl.getConfig().getDouble("warps.homecreatecost");
	            if(homecreatecost > 0) {
	                // A player with no balance entry reads as 0, so any positive cost turns them
	                // away.
	                double bal = pl.balancesData.getDouble("balances."+p.getName());
	                if(bal >= homecreatecost) {
	                    bal -= homecreatecost;                    	
	                    pl.balancesData.set("balances." + p.getName(), bal);
	               		pl.saveBalances();
	               	}
	               	else {
	               		sender.sendMessage("§cYou don't have enough money to create a home. You need: §e€" + homecreatecost);
	               		return true;
	               	}
	          } 
	          		                              
				// The exact double coordinates are written; home reads them back as whole numbers.
				pl.warpsData.set("warps." + p.getName() +".home.location.x", p.getLocation().getX());
				pl.warpsData.set("warps." + p.getName() +".home.location.y", p.getLocation().getY());
				pl.warpsData.set("warps." + p.getName() +".home.location.z", p.getLocation().getZ());
				// The angles come from the eye location and are widened to double for YAML. The
				// world is stored by name and looked up again when the player teleports.
				pl.warpsData.set("warps." + p.getName() +".home.pitch", (double) p.getEyeLocation().getPitch());
				pl.warpsData.set("warps." + p.getName() +".home.yaw", (double) p.getEyeLocation().getYaw());
				pl.warpsData.set("warps." + p.getName() +".home.world", p.getWorld().getName());
				pl.saveWarps();
				
				sender.sendMessage("§aYour home was set to your current position");
			}
			else {
				sender.sendMessage("§cOnly players can use this command");
			}
		}

		return true;
	}
	
}
