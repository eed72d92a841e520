// Bukkit API stand-in: a plug-in, and its loading from plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Server server;
    private File configFile;
    private FileConfiguration config;

    /** Creates the main class that plugin.yml names, with its commands and its data folder. */
    public static JavaPlugin load(Server server, File pluginsFolder) throws Exception {
        FileConfiguration description = new FileConfiguration(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).newInstance();
        plugin.server = server;
        plugin.configFile = new File(new File(pluginsFolder, description.getString("name")), "config.yml");
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            plugin.commands.put((String) name, new PluginCommand());
        }
        return plugin;
    }

    public abstract void onEnable();

    public Server getServer() {
        return server;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    /** Copies config.yml from the class path into the data folder when it is not there yet. */
    public void saveDefaultConfig() {
        try {
            if (!configFile.exists()) {
                configFile.getParentFile().mkdirs();
                Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        // Reads only the file on disk; Bukkit also takes the jar's config.yml as defaults, so a
        // key missing from the file gives null or the passed default here.
        if (config == null) {
            try (InputStream in = Files.newInputStream(configFile.toPath())) {
                config = new FileConfiguration(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }
}
