// Stand-in for the Bukkit API: the order in which event handlers run, first to last.
package org.bukkit.event;

public enum EventPriority {
	NORMAL, MONITOR
}
