/*
 * On enable, writes the default config before anything can read it, stores the economy service
 * found at that moment in econ, and gives both command executors this instance.
 */
package org.bitbucket.fentenor.smelter;

import net.milkbowl.vault.economy.Economy;
import org.bitbucket.fentenor.smelter.commands.CommandSmelt;
import org.bitbucket.fentenor.smelter.commands.CommandSmeltAll;
import org.bitbucket.fentenor.smelter.utils.Utils;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's start: saves the default config, takes Vault's economy and registers the commands.
 */
public class Main extends JavaPlugin {

    public Utils utils = new Utils();
    public Economy econ;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // Stays null when no provider is registered yet.
        econ = getServer().getServicesManager().load(Economy.class);
        getCommand("smelt").setExecutor(new CommandSmelt(this));
        getCommand("smeltall").setExecutor(new CommandSmeltAll(this));
    }
}
