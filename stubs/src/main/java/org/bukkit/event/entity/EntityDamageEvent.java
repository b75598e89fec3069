// Stand-in for the Bukkit API: damage that a living entity took.
package org.bukkit.event.entity;

public class EntityDamageEvent {
}
