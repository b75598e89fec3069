// Stand-in for the Bukkit API: a player of the stand-in server; what it is sent is printed as "[<name>] <text>".
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent;

public class Player extends LivingEntity implements CommandSender {

	private final String name;
	private final PrintStream out;
	private Location location;
	private boolean online;

	public Player(String name, Location location, PrintStream out) {
		super(EntityType.PLAYER);
		this.name = name;
		this.location = location;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	public Location getLocation() {
		return location;
	}

	/** The eyes stand 1.62 blocks above the feet. */
	public Location getEyeLocation() {
		return new Location(location.getWorld(), location.getX(), location.getY() + 1.62, location.getZ(), location.getYaw(), location.getPitch());
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Always succeeds and fires no PlayerTeleportEvent, whereas in Bukkit a handler can cancel a
	 * teleport, which then returns false.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		out.println("[" + name + "] (now at " + location + ")");
		return true;
	}

	public boolean teleport(Location location, PlayerTeleportEvent.TeleportCause cause) {
		return teleport(location);
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}
}
