/*
 * Stores the mod's settings in siathora.json in Fabric's config directory as one JSON tree,
 * addressed by slash-separated paths such as "siathora/fox/maxSouls" that map onto nested objects.
 * The defaults map lists the known paths and gives the type hint for reads: getValue walks the
 * tree and converts what it finds to the default's type, and returns the default when any step is
 * missing. setValue writes into the tree, registers the path and saves the whole file. The single
 * instance registers three defaults and then loads or creates the file.
 */
package dev.soldevel.siathora.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Config {
	private static final Logger LOGGER = LogManager.getLogger("Siathora Config");
	public static final Config INSTANCE = new Config();
	private static final String CONFIG_FILE = "siathora.json";

	private JsonObject configData;
	/**
	 * Maps each path to its fallback value; getValue refuses any path absent here, and the
	 * default's boxed type decides how a stored element is read.
	 */
	private final Map<String, Object> defaultValues = new HashMap<>();
	private final Gson gson;

	private Config() {
		setDefaultValue("siathora/default/maxSouls", 500);
		setDefaultValue("siathora/wolf/maxSouls", 500);
		setDefaultValue("siathora/fox/maxSouls", 500);
		// Must be set before loadConfig, which uses gson to parse an existing file or, through
		// saveConfig, to write a new one.
		this.gson = new GsonBuilder().setPrettyPrinting().create();
		loadConfig();
	}

	/**
	 * Only registers the path and its fallback, so a default added after construction reaches the
	 * file only through setValue or a reload that finds no file.
	 */
	public void setDefaultValue(String path, Object value) {
		defaultValues.put(path, value);
	}

	@SuppressWarnings("unchecked")
	public <T> T getValue(String path) {
		if (!defaultValues.containsKey(path)) {
			LOGGER.warn("Trying to get config value for undefined path: {}", path);
			return null;
		}

		// For "siathora/fox/maxSouls" the loop descends into "siathora" and then "fox", and
		// "maxSouls" is read below.
		String[] pathParts = path.split("/");
		JsonObject current = configData;

		for (int i = 0; i < pathParts.length - 1; i++) {
			// A missing or non-object step means the setting isn't stored, so the default is
			// returned.
			if (!current.has(pathParts[i]) || !current.get(pathParts[i]).isJsonObject()) {
				return (T) defaultValues.get(path);
			}
			current = current.getAsJsonObject(pathParts[i]);
		}

		String key = pathParts[pathParts.length - 1];

		// With the default 500 an Integer, a stored 750 comes back as Integer 750; an element Gson
		// cannot read as that type makes its getter throw, and nothing here catches it.
		if (current.has(key)) {
			JsonElement element = current.get(key);
			Object defaultValue = defaultValues.get(path);

			if (defaultValue instanceof Integer) {
				return (T) Integer.valueOf(element.getAsInt());
			} else if (defaultValue instanceof Double) {
				return (T) Double.valueOf(element.getAsDouble());
			} else if (defaultValue instanceof Boolean) {
				return (T) Boolean.valueOf(element.getAsBoolean());
			} else if (defaultValue instanceof String) {
				return (T) element.getAsString();
			} else if (defaultValue instanceof Float) {
				return (T) Float.valueOf(element.getAsFloat());
			} else if (defaultValue instanceof Long) {
				return (T) Long.valueOf(element.getAsLong());
			} else {
				LOGGER.warn("(read) Unsupported type for config path: {}", path);
				return (T) defaultValues.get(path);
			}
		}

		return (T) defaultValues.get(path);
	}

	/**
	 * Registering the path lets later getValue calls accept it, with this value as the fallback
	 * even if the save below fails.
	 */
	public void setValue(String path, Object value) {
		// Record the path and value in the defaults
		defaultValues.put(path, value);

		String[] pathParts = path.split("/");
		JsonObject current = configData;

		for (int i = 0; i < pathParts.length - 1; i++) {
			// Unlike the read path, a missing step is created and a non-object step is replaced by
			// an empty object, dropping what it held.
			if (!current.has(pathParts[i]) || !current.get(pathParts[i]).isJsonObject()) {
				JsonObject newObj = new JsonObject();
				current.add(pathParts[i], newObj);
			}
			current = current.getAsJsonObject(pathParts[i]);
		}

		String key = pathParts[pathParts.length - 1];

		if (value instanceof Integer) {
			current.addProperty(key, (Integer) value);
		} else if (value instanceof Double) {
			current.addProperty(key, (Double) value);
		} else if (value instanceof Boolean) {
			current.addProperty(key, (Boolean) value);
		} else if (value instanceof String) {
			current.addProperty(key, (String) value);
		} else if (value instanceof Float) {
			current.addProperty(key, (Float) value);
		} else if (value instanceof Long) {
			current.addProperty(key, (Long) value);
		} else {
			// Returns without saving, but the default registered above and any objects created in
			// the loop stay in memory.
			LOGGER.warn("(write) Unsupported type for config path: {}", path);
			return;
		}

		// Save changes after each modification
		saveConfig();
	}

	private void loadConfig() {
		Path configDir = FabricLoader.getInstance().getConfigDir();
		Path configPath = configDir.resolve(CONFIG_FILE);

		// The tree is built from the defaults known at this point; on the constructor's call those
		// are the three maxSouls paths.
		if (!Files.exists(configPath)) {
			// Create new config file with defaults
			configData = new JsonObject();

			// Build JSON structure from defaults
			for (Map.Entry<String, Object> entry : defaultValues.entrySet()) {
				String path = entry.getKey();
				Object value = entry.getValue();

				String[] pathParts = path.split("/");
				JsonObject current = configData;

				for (int i = 0; i < pathParts.length - 1; i++) {
					if (!current.has(pathParts[i])) {
						JsonObject newObj = new JsonObject();
						current.add(pathParts[i], newObj);
					}
					current = current.getAsJsonObject(pathParts[i]);
				}

				String key = pathParts[pathParts.length - 1];

				if (value instanceof Integer) {
					current.addProperty(key, (Integer) value);
				} else if (value instanceof Double) {
					current.addProperty(key, (Double) value);
				} else if (value instanceof Boolean) {
					current.addProperty(key, (Boolean) value);
				} else if (value instanceof String) {
					current.addProperty(key, (String) value);
				} else if (value instanceof Float) {
					current.addProperty(key, (Float) value);
				} else if (value instanceof Long) {
					current.addProperty(key, (Long) value);
				}
			}

			saveConfig();
		} else {
			// An existing file is used as it is: defaults are neither merged in nor written back,
			// and keys it lacks fall back in getValue.
			try {
				String content = Files.readString(configPath);
				configData = gson.fromJson(content, JsonObject.class);
				// An empty file reads as null: the defaults apply, as for a file that doesn't parse.
				if (configData == null) {
					configData = new JsonObject();
				}
			} catch (IOException | JsonParseException e) {
				LOGGER.error("Failed to load config file", e);
				configData = new JsonObject();
			}
		}
	}

	private void saveConfig() {
		Path configDir = FabricLoader.getInstance().getConfigDir();
		Path configPath = configDir.resolve(CONFIG_FILE);

		try {
			if (!Files.exists(configDir)) {
				Files.createDirectories(configDir);
			}

			String json = gson.toJson(configData);
			Files.writeString(configPath, json);
		} catch (IOException e) {
			LOGGER.error("Failed to save config file", e);
		}
	}

	// Method to force a reload of the configuration
	public void reload() {
		// Replaces the tree but keeps every registered default, including paths added by setValue;
		// if the file is gone it is recreated from all of them.
		loadConfig();
	}
}
