/*
 * Pays the killing player when a mob type listed under economy.earnings.killmobs dies, adding that
 * type's configured amount to the killer's stored balance and saving it.
 */
package me.Fentania.SurvivalTools.events;

import java.util.Set;

import me.Fentania.SurvivalTools.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class entityDamage implements Listener {

	private static Main pl;
	public Set<String> entitys;

	public entityDamage(Main plugin) {
		pl = plugin;
	}

	@EventHandler
	public void onEntityDeath(EntityDeathEvent e) {
		// Both checks must pass: a mob hit by a player that then dies from a fall fails the first,
		// since its last damage came from no entity.
		if (e.getEntity().getLastDamageCause() instanceof EntityDamageByEntityEvent && e.getEntity().getKiller() instanceof Player) {
			
			// Lowercased so ZOMBIE matches a config key zombie.
			String entity = e.getEntityType().toString().toLowerCase();
			entitys = pl.getSetFromConfig("economy.earnings.killmobs");
			if (entitys.contains(entity)) {
				double earnings = pl.getConfig().getDouble("economy.earnings.killmobs." + entity);
				
				double bal = pl.balancesData.getDouble("balances." + e.getEntity().getKiller().getName());
				pl.balancesData.set("balances." + e.getEntity().getKiller().getName(), bal + earnings);
				pl.saveBalances();
				Player p = e.getEntity().getKiller();
				p.sendMessage("§aYou received §b€" + earnings + "§a for killing §b" + entity);
				

			}

		}

	}

}
