// Stand-in for the Bukkit API: a configuration with defaults that is saved to a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {

	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final Options options = new Options();

	public class Options {

		private boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	/**
	 * Defaults stay invisible to get and getInt until save copies them in; Bukkit's getters fall
	 * back to a default for any path that holds nothing.
	 */
	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public Options options() {
		return options;
	}

	/** With copyDefaults, first takes in each default whose path holds nothing yet. */
	public void save(File file) throws IOException {
		if (options.copyDefaults) {
			defaults.forEach((path, value) -> {
				if (!contains(path)) {
					set(path, value);
				}
			});
		}
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml(dumper).dump(toMap(this)));
	}

	private static Map<String, Object> toMap(ConfigurationSection section) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (String key : section.getKeys(false)) {
			Object value = section.get(key);
			map.put(key, value instanceof ConfigurationSection child ? toMap(child) : value);
		}
		return map;
	}
}
