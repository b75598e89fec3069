// Stand-in for the Bukkit API: a mob or a player, with who killed it and how.
package org.bukkit.entity;

import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class LivingEntity {

	private final EntityType type;
	private Player killer;
	private EntityDamageEvent lastDamageCause;

	public LivingEntity(EntityType type) {
		this.type = type;
	}

	public EntityType getType() {
		return type;
	}

	public Player getKiller() {
		return killer;
	}

	public EntityDamageEvent getLastDamageCause() {
		return lastDamageCause;
	}

	/** The stand-in server's kill: the player struck the last blow. */
	public void killedBy(Player player) {
		killer = player;
		lastDamageCause = new EntityDamageByEntityEvent();
	}
}
