// Stand-in for a Minecraft server and the Bukkit Server: loads plug-ins and turns console lines into their commands and events.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit's Server is an interface; here it is a class that also parses console lines and holds the
 * players, worlds and commands itself.
 */
public class Server {

	private static final String HINT = "Lines: /<command> [args] | join <player> | quit <player> | <player> /<command> [args] | <player> chat <message>"
			+ " | <player> move <world> <x> <y> <z> [<yaw> <pitch>] | <player> break <material> | <player> kill <entity type|player>";

	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, World> worlds = new LinkedHashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			out.println(message);
		}
	};

	public Server(PrintStream out) {
		this.out = out;
		for (String name : new String[] { "world", "world_nether", "world_the_end" }) {
			worlds.put(name, new World(name));
		}
		// Each new server simply replaces the one Bukkit returns, whereas Bukkit.setServer refuses
		// to set a second one.
		Bukkit.server = this;
	}

	/** Started in a server folder: loads each jar in ./plugins/, then reads console lines from standard input. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(System.out, true, StandardCharsets.UTF_8));
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			try {
				server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
			}
			catch (Exception e) {
				System.err.println("Could not load " + jar);
				e.printStackTrace();
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.handle(line);
		}
	}

	/** Reads the plugin.yml that the loader holds, creates the main class, sets it up and enables it. */
	public void load(ClassLoader loader) throws Exception {
		YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
		ConfigurationSection section = description.getConfigurationSection("commands");
		for (String name : section.getKeys(false)) {
			commands.put(name, new PluginCommand(name, section.getString(name + ".usage")));
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.setup(this, description.getString("name"));
		plugin.onEnable();
		out.println("Enabled " + description.getString("name") + " " + description.getString("version"));
	}

	public void handle(String line) {
		String[] words = line.trim().split(" +", 2);
		try {
			if (words[0].startsWith("/")) {
				dispatch(console, line.trim().substring(1));
			}
			else if (words[0].equals("join")) {
				Player player = players.computeIfAbsent(words[1], name -> new Player(name, new Location(getWorld("world"), 0.5, 64, 0.5, 0, 0), out));
				player.setOnline(true);
				pluginManager.callEvent(new PlayerJoinEvent(player));
			}
			else if (words[0].equals("quit")) {
				// Quitting only marks the player offline; unlike Bukkit, no PlayerQuitEvent is
				// fired.
				online(words[1]).setOnline(false);
			}
			else {
				act(online(words[0]), words[1]);
			}
		}
		catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			out.println(HINT);
		}
	}

	private void act(Player player, String line) {
		String[] words = line.split(" +");
		if (line.startsWith("/")) {
			dispatch(player, line.substring(1));
		}
		else if (words[0].equals("chat")) {
			// The chat event is fired on the calling thread and its message is always broadcast,
			// whereas Bukkit fires player chat asynchronously and lets handlers cancel it or
			// change its format and recipients.
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(line.substring(5));
			pluginManager.callEvent(event);
			broadcastMessage("<" + player.getName() + "> " + event.getMessage());
		}
		else if (words[0].equals("move") && (words.length == 5 || words.length == 7)) {
			World world = getWorld(words[1]);
			Location now = player.getLocation();
			float yaw = words.length == 7 ? Float.parseFloat(words[5]) : now.getYaw();
			float pitch = words.length == 7 ? Float.parseFloat(words[6]) : now.getPitch();
			if (world == null) {
				throw new IllegalArgumentException(words[1]);
			}
			player.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), yaw, pitch));
		}
		else if (words[0].equals("break") && words.length == 2) {
			pluginManager.callEvent(new BlockBreakEvent(new Block(Material.valueOf(words[1].toUpperCase())), player));
		}
		else if (words[0].equals("kill") && words.length == 2) {
			LivingEntity victim = getPlayerExact(words[1]);
			if (victim == null) {
				victim = new LivingEntity(EntityType.valueOf(words[1].toUpperCase()));
			}
			victim.killedBy(player);
			pluginManager.callEvent(new EntityDeathEvent(victim));
		}
		else {
			throw new IllegalArgumentException(line);
		}
	}

	/** Runs a command line (without its /) as the sender, the way a server does. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: /" + words[0]);
			return;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		catch (RuntimeException e) {
			sender.sendMessage("§cAn internal error occurred while running /" + words[0]);
			e.printStackTrace();
		}
	}

	private Player online(String name) {
		Player player = getPlayerExact(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	/** Online players only. */
	public Player getPlayerExact(String name) {
		// The lookup is case-sensitive, unlike Bukkit's getPlayerExact, which ignores case.
		Player player = players.get(name);
		return player != null && player.isOnline() ? player : null;
	}

	/**
	 * Returns nothing, where Bukkit's broadcastMessage returns the number of recipients.
	 */
	public void broadcastMessage(String message) {
		for (Player player : players.values()) {
			if (player.isOnline()) {
				player.sendMessage(message);
			}
		}
		console.sendMessage(message);
	}
}
