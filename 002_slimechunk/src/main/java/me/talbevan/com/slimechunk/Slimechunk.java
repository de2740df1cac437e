/*
 * Plugin entry point: writes the default config if absent, then stores the config and plugin
 * instance in static fields that the commands and listeners read. It then registers both commands
 * and the listeners.
 */
package me.talbevan.com.slimechunk;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class Slimechunk extends JavaPlugin {

    static FileConfiguration config;
    static JavaPlugin plugin;

    @Override
    public void onEnable() {
        //load config
        saveDefaultConfig();
        config = getConfig();

        //plugin
        plugin = this;

        //register commands
        getCommand("slimechunk").setExecutor(new SCCommand());
        getCommand("slimemap").setExecutor(new SlimeMapCommand());

        //register events
        getServer().getPluginManager().registerEvents(new SlimeMap(), this);
        // The slime ball listener is registered only when slimeball.enabled is true or missing.
        if (config.getBoolean("slimeball.enabled", true))
        getServer().getPluginManager().registerEvents(new SlimeballListener(), this);

    }

    @Override
    public void onDisable() {
    }
}
