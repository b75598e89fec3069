/*
 * Plugin entry point: on enable it writes default settings to config.yml, loads the balances,
 * warps and chest-shop YAML files into public fields, registers four event listeners and attaches
 * executors to nine commands. The command classes shown here read and change balancesData and
 * warpsData in place and then call saveBalances or saveWarps to write them out. All of them share
 * this one instance through the constructor argument. Defaults and data files are loaded before
 * any executor is created, so the data fields are already filled when a command first runs.
 */
package me.Fentania.SurvivalTools;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import me.Fentania.SurvivalTools.commands.balance;
import me.Fentania.SurvivalTools.commands.colors;
import me.Fentania.SurvivalTools.commands.delwarp;
import me.Fentania.SurvivalTools.commands.home;
import me.Fentania.SurvivalTools.commands.pay;
import me.Fentania.SurvivalTools.commands.sethome;
import me.Fentania.SurvivalTools.commands.setwarp;
import me.Fentania.SurvivalTools.commands.warp;
import me.Fentania.SurvivalTools.commands.warps;
import me.Fentania.SurvivalTools.events.blockBreak;
import me.Fentania.SurvivalTools.events.chatEvent;
import me.Fentania.SurvivalTools.events.entityDamage;
import me.Fentania.SurvivalTools.events.playerJoin;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;


public class Main extends JavaPlugin{
	
	/**
	 * Static handle to the running plugin, set in onEnable after the listeners are registered; it
	 * stays null until then.
	 */
	public static Main plugin;
	
	/**
	 * Backing file and in-memory tree for money; entries live at balances.<playerName> as numbers.
	 */
	public File balances;
	public FileConfiguration balancesData;

	/**
	 * Holds per-player entries: warps.<player>.home with location.x/y/z, pitch, yaw and world, and
	 * warps.<player>.warps.<name> for named warps.
	 */
	public File warps;
	public FileConfiguration warpsData;

	/**
	 * Loaded and saved like the others, but no root section is created for it.
	 */
	public File chestshops;
	public FileConfiguration chestshopsData;
	
	public void onEnable () {
		loadConfig();
		
		registerEvents();
		
		plugin = this;
		
		// Each command name must be declared in the plugin descriptor, otherwise getCommand
		// returns null and enabling fails here.
		getCommand("pay").setExecutor(new pay(this));
		getCommand("balance").setExecutor(new balance(this));
		getCommand("setwarp").setExecutor(new setwarp(this));
		getCommand("sethome").setExecutor(new sethome(this));
		getCommand("home").setExecutor(new home(this));
        getCommand("warp").setExecutor(new warp(this));
        getCommand("warps").setExecutor(new warps(this));
        getCommand("delwarp").setExecutor(new delwarp(this));
        // Takes no plugin reference because it only prints fixed text.
        getCommand("colors").setExecutor(new colors());
	}
	
	/**
	 * Listeners get the plugin so they can reach the shared config and data fields.
	 */
	public void registerEvents () {
		getServer().getPluginManager().registerEvents(new playerJoin(this), this);
		getServer().getPluginManager().registerEvents(new blockBreak(this), this);		
		getServer().getPluginManager().registerEvents(new entityDamage(this), this);
		getServer().getPluginManager().registerEvents(new chatEvent(this), this);
	}
	
	

	
	/**
	 * addDefault only registers fallback values; copyDefaults(true) followed by saveConfig writes
	 * any missing key to config.yml and keeps values an admin has already changed. Example: if
	 * config.yml has warps.maxwarps set to 5 and lacks warps.warpcost, maxwarps stays 5 and
	 * warpcost is written as 0.
	 */
	public void loadConfig() {
		//General Warps
		getConfig().addDefault("warps.maxwarps", 3);
		// The home commands only charge when a cost is above zero, so these 0 defaults make
		// teleporting and setting a home free.
		getConfig().addDefault("warps.warpcost", 0);
		getConfig().addDefault("warps.warpcreatecost", 0);
		getConfig().addDefault("warps.homecost", 0);
		getConfig().addDefault("warps.homecreatecost", 0);
		//Economy Section
		getConfig().addDefault("economy.startingbalance", 150);
		//Earnings Section
		getConfig().addDefault("economy.earnings.killmobs.player", 25);
		//Earnings - mobkills
		getConfig().addDefault("economy.earnings.killmobs.zombie", 2);
		getConfig().addDefault("economy.earnings.killmobs.creeper", 3);
		getConfig().addDefault("economy.earnings.killmobs.skeleton", 3);
		getConfig().addDefault("economy.earnings.killmobs.ender_dragon", 100);
		getConfig().addDefault("economy.earnings.killmobs.blaze", 10);
		getConfig().addDefault("economy.earnings.killmobs.endermite", 2);
		getConfig().addDefault("economy.earnings.killmobs.ghast", 10);
		getConfig().addDefault("economy.earnings.killmobs.guardian", 2);
		getConfig().addDefault("economy.earnings.killmobs.magma_cube", 2);
		getConfig().addDefault("economy.earnings.killmobs.shulker", 2);		
		getConfig().addDefault("economy.earnings.killmobs.silverfish", 2);
		getConfig().addDefault("economy.earnings.killmobs.slime", 2);
		getConfig().addDefault("economy.earnings.killmobs.witch", 4);
		getConfig().addDefault("economy.earnings.killmobs.wither", 90);
		getConfig().addDefault("economy.earnings.killmobs.spider", 3);
		getConfig().addDefault("economy.earnings.killmobs.cave_spider", 3);
		getConfig().addDefault("economy.earnings.killmobs.enderman", 5);
		getConfig().addDefault("economy.earnings.killmobs.pig_zombie", 2);
		getConfig().addDefault("economy.earnings.killmobs.polar_bear", 3);
		getConfig().addDefault("economy.earnings.killmobs.iron_golem", 3);
		getConfig().addDefault("economy.earnings.killmobs.wolf", 3);
		getConfig().addDefault("economy.earnings.killmobs.snowman", 3);
		getConfig().addDefault("economy.earnings.killmobs.ocelot", 3);		
		getConfig().addDefault("economy.earnings.killmobs.bat", 2);
		getConfig().addDefault("economy.earnings.killmobs.chicken", 1);
		getConfig().addDefault("economy.earnings.killmobs.cow", 1);
		getConfig().addDefault("economy.earnings.killmobs.mushroom_cow", 2);
		getConfig().addDefault("economy.earnings.killmobs.pig", 1);
		getConfig().addDefault("economy.earnings.killmobs.rabbit", 2);
		getConfig().addDefault("economy.earnings.killmobs.sheep", 1);
		getConfig().addDefault("economy.earnings.killmobs.horse", 5);
		getConfig().addDefault("economy.earnings.killmobs.squid", 2);
		getConfig().addDefault("economy.earnings.killmobs.villager", 1);
		//Earnings - mineores
		getConfig().addDefault("economy.earnings.mineore.log", 1);
		getConfig().addDefault("economy.earnings.mineore.diamond_ore", 15);
		getConfig().addDefault("economy.earnings.mineore.iron_ore", 4);
		getConfig().addDefault("economy.earnings.mineore.gold_ore", 5);  
		getConfig().addDefault("economy.earnings.mineore.emerald_ore", 8); 	
		getConfig().addDefault("economy.earnings.mineore.redstone_ore", 9);	
		getConfig().addDefault("economy.earnings.mineore.coal_ore", 1);	
		getConfig().addDefault("economy.earnings.mineore.lapis_ore", 2);	
		getConfig().addDefault("economy.earnings.mineore.quartz_ore", 3);
		//ChestShops
		getConfig().addDefault("chestshops.createcost", 0);
		
		
		
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		
		// Relative paths resolve against the server's working directory. A missing file loads as
		// an empty configuration, and saving it right away creates it on first start.
		balances = new File("plugins/SurvivalTools/Data/Economy/balances.yml");
		balancesData = YamlConfiguration.loadConfiguration(balances);
		// The commands call getConfigurationSection("balances").getKeys, which needs this section
		// to exist even when no player has a balance yet.
		if(!balancesData.contains("balances")) balancesData.createSection("balances");
		saveYml(balancesData, balances);

		warps = new File("plugins/SurvivalTools/Data/Warps/warps.yml");
		warpsData = YamlConfiguration.loadConfiguration(warps);
		if(!warpsData.contains("warps")) warpsData.createSection("warps");
		saveYml(warpsData, warps);

		chestshops = new File("plugins/SurvivalTools/Data/ChestShops/chestShops.yml");
		chestshopsData = YamlConfiguration.loadConfiguration(chestshops);
		saveYml(chestshopsData, chestshops);
		
	}
	
	/**
	 * An IOException is only printed, so the caller carries on and the in-memory data stays
	 * changed while the file on disk does not.
	 */
	public void saveYml(FileConfiguration ymlConfig, File ymlFile) {
		try {
			ymlConfig.save(ymlFile);			
		}
		catch(IOException e) {
			e.printStackTrace();
		}
	}
	
	public void saveWarps() {
		saveYml(warpsData, warps);
	}
	
	public void saveBalances() {
		saveYml(balancesData, balances);
	}	
	
	public void saveChestshops() {
		saveYml(chestshopsData, chestshops);
	}

	/**
	 * Returns only the direct child keys (false means not deep);
	 * getSetFromConfig("economy.earnings.mineore") gives log, diamond_ore and the other ore names.
	 * The path must name an existing section.
	 */
	public Set<String> getSetFromConfig(String path) {
		return getConfig().getConfigurationSection(path).getKeys(false);
	}

	
}
