/*
 * Pays players for breaking block types listed under economy.earnings.mineore, adding that type's
 * configured amount to their stored balance and saving it. At MONITOR priority with
 * ignoreCancelled, it only pays for breaks no other listener cancelled.
 */
package me.Fentania.SurvivalTools.events;

import java.util.Set;

import me.Fentania.SurvivalTools.Main;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class blockBreak implements Listener {
	
	private static Main pl;
	public Set<String> blocks;
	
	public blockBreak(Main plugin) {
		pl = plugin;
	}
	
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onBlockBreak(BlockBreakEvent e) {
		Block b = e.getBlock();
		
		// Reread on every break, so config changes apply at once; DIAMOND_ORE lowercases to match
		// a key diamond_ore.
		blocks = pl.getSetFromConfig("economy.earnings.mineore");
		if (blocks.contains(b.getType().toString().toLowerCase())) {
			Player p = e.getPlayer();
			double bal = pl.balancesData.getDouble("balances." + p.getName());
			double earnings = pl.getConfig().getDouble("economy.earnings.mineore." + b.getType().toString().toLowerCase());
			pl.balancesData.set("balances." + p.getName(), bal + earnings);
			pl.saveBalances();
			p.sendMessage("§aYou received §b€" + earnings + "§a for mining §b" + b.getType().toString().toLowerCase());
		}
	}

}
