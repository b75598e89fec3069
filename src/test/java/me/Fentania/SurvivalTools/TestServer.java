package me.Fentania.SurvivalTools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;

/** Starts the stand-in server in a fresh data folder, loads the plug-in as the start does, and reads what was sent. */
class TestServer {

	static final File DATA = new File("plugins/SurvivalTools");

	final ByteArrayOutputStream sent = new ByteArrayOutputStream();
	final Server server = new Server(new PrintStream(sent, true, StandardCharsets.UTF_8));

	/** config: the config.yml that the server owner wrote before the start, or null. */
	TestServer(String config) throws Exception {
		if (DATA.exists()) {
			try (Stream<Path> paths = Files.walk(DATA.toPath())) {
				paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		if (config != null) {
			DATA.mkdirs();
			Files.writeString(new File(DATA, "config.yml").toPath(), config);
		}
		server.load(getClass().getClassLoader());
	}

	/** Types the lines and gives what players and the console were sent. */
	String run(String... lines) {
		sent.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return sent.toString(StandardCharsets.UTF_8);
	}

	double balance(String player) {
		return YamlConfiguration.loadConfiguration(new File(DATA, "Data/Economy/balances.yml")).getDouble("balances." + player);
	}

	YamlConfiguration warps() {
		return YamlConfiguration.loadConfiguration(new File(DATA, "Data/Warps/warps.yml"));
	}

	String location(String player) {
		return server.getPlayerExact(player).getLocation().toString();
	}
}
