// Stand-in for the Bukkit API: only the causes of a teleport.
package org.bukkit.event.player;

public class PlayerTeleportEvent {

	public enum TeleportCause {
		PLUGIN
	}
}
