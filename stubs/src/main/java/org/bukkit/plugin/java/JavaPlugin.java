// Stand-in for the server API (org.bukkit.plugin.java.JavaPlugin).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
    private String name;
    private File dataFolder;
    private Logger logger;
    private FileConfiguration config;

    /** The server's part: names the plugin and its data folder, before onLoad. */
    public final void init(String name, File dataFolder) {
        this.name = name;
        this.dataFolder = dataFolder;
        this.logger = Logger.getLogger(name);
    }

    public void onLoad() {
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public final String getName() { return name; }
    public final File getDataFolder() { return dataFolder; }
    public final Logger getLogger() { return logger; }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    /** Reads config.yml from the data folder, or the plugin's own copy while there is none there. */
    public void reloadConfig() {
        File file = new File(dataFolder, "config.yml");
        InputStream resource = getResource("config.yml");
        // No defaults are set: the server also loads the jar's config.yml as defaults, so keys
        // absent from the folder's file still have values; here they read as missing.
        if (file.exists()) {
            config = YamlConfiguration.loadConfiguration(file);
        } else {
            config = resource == null ? new YamlConfiguration() : YamlConfiguration.loadConfiguration(new InputStreamReader(resource, StandardCharsets.UTF_8));
        }
    }

    public InputStream getResource(String filename) {
        try {
            URL url = getClass().getClassLoader().getResource(filename);
            return url == null ? null : url.openStream();
        } catch (IOException e) {
            return null;
        }
    }

    /** Copies one of the plugin's own files into its data folder. */
    public void saveResource(String resourcePath, boolean replace) {
        if (resourcePath == null || resourcePath.isEmpty()) throw new IllegalArgumentException("ResourcePath cannot be null or empty");
        InputStream in = getResource(resourcePath);
        if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
        File out = new File(dataFolder, resourcePath);
        try (in) {
            // Returns silently; the server logs a warning that the file already exists.
            if (out.exists() && !replace) return;
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // The server logs this failure instead of throwing.
            throw new UncheckedIOException(e);
        }
    }
}
