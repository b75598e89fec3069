// Stand-in for the Bukkit API: a configuration read from YAML text.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** A missing file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		if (!file.exists()) {
			return new YamlConfiguration();
		}
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			return loadConfiguration(reader);
		}
		catch (IOException e) {
			e.printStackTrace();
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		// Malformed YAML throws out of here, whereas Bukkit's loadConfiguration logs it and
		// returns an empty configuration.
		if (new Yaml().load(reader) instanceof Map<?, ?> map) {
			fill(config, map);
		}
		return config;
	}

	private static void fill(ConfigurationSection section, Map<?, ?> map) {
		map.forEach((key, value) -> {
			if (value instanceof Map<?, ?> child) {
				fill(section.createSection(String.valueOf(key)), child);
			}
			else {
				section.set(String.valueOf(key), value);
			}
		});
	}
}
