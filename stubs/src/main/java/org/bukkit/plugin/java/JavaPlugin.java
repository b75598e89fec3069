// Stand-in for the Bukkit API: the base of a plug-in's main class, with its config.yml in plugins/<name>/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {

	private Server server;
	private File configFile;
	private FileConfiguration config;

	/** Called by the stand-in server when it loads the plug-in, before onEnable. */
	public void setup(Server server, String name) {
		this.server = server;
		configFile = new File("plugins/" + name + "/config.yml");
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public PluginCommand getCommand(String name) {
		return server.getPluginCommand(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(configFile);
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
}
