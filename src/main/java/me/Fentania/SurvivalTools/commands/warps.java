/*
 * Lists the sender's warp names for /warps from the key set under warps.<player>.warps, the layout
 * setwarp writes and warp reads. Players with no entry, or an entry without a warps subsection,
 * get the same no-warps message.
 */
package me.Fentania.SurvivalTools.commands;

import java.util.Set;

import me.Fentania.SurvivalTools.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class warps implements CommandExecutor {
	
	private static Main pl;
	
	
	public warps(Main plugin) {
		pl = plugin;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (cmd.getName().equalsIgnoreCase("warps")) {
			if (sender instanceof Player) {
				if (pl.warpsData.getConfigurationSection("warps").getKeys(false).contains(sender.getName())) {
					if(pl.warpsData.getConfigurationSection("warps." + sender.getName()).getKeys(false).contains("warps")) {
						// getKeys(false) returns only direct children, the warp names, not their
						// coordinate or world fields; an empty set prints as [].
						Set<String> warps = pl.warpsData.getConfigurationSection("warps." + sender.getName() + ".warps").getKeys(false);
						
						sender.sendMessage("§aYour warps are: §b" + warps);
						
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
				sender.sendMessage("§cOnly players can use this command");
			}
		}
		return true;
	}
}
