// Stand-in for the Bukkit API: damage that another entity dealt.
package org.bukkit.event.entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
}
