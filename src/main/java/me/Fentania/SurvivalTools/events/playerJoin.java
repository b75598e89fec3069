/*
 * Greets each joining player and, on a first visit, gives them the configured starting balance. A
 * player counts as new when the balances section has no key for their name; the balance is then
 * stored, saved and announced to the whole server.
 */
package me.Fentania.SurvivalTools.events;

import me.Fentania.SurvivalTools.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class playerJoin implements Listener {
	
	private static Main pl;
	
	public playerJoin(Main plugin)
	{
		pl = plugin;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		p.sendMessage("§6Welkom §e" + p.getName());
		if (pl.balancesData.getConfigurationSection("balances").contains(p.getName())) {
			return;
		}
		else {
			Bukkit.broadcastMessage("§e" + p.getName() + "§6 joined for the first time.");
			// Read as an integer, so a configured 100.5 gives 100.
			int startingbalance = pl.getConfig().getInt("economy.startingbalance");
			pl.balancesData.set("balances." + p.getName(), startingbalance);
			pl.saveBalances();
			p.sendMessage("§aYour balance was set to §b€" + startingbalance);
		}
	}

}
