// Stand-in for the Bukkit API: the block materials that the stand-in server knows.
package org.bukkit;

public enum Material {
	LOG, DIAMOND_ORE, IRON_ORE, GOLD_ORE, EMERALD_ORE, REDSTONE_ORE, COAL_ORE, LAPIS_ORE, QUARTZ_ORE, STONE, DIRT
}
