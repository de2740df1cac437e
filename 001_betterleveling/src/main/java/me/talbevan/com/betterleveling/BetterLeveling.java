/*
 * Bukkit plugin entry point that loads config.yml and users.yml into static fields that every
 * other class reads. It registers the XP listener and wires up the xp and bladmin commands. On
 * shutdown the in-memory users.yml, which holds each player's XP total, is written back to disk.
 */
package me.talbevan.com.betterleveling;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class BetterLeveling extends JavaPlugin {

    public static FileConfiguration usersConfig;
    public static File usersConfigFile;
    public static FileConfiguration config;

    @Override
    public void onEnable() {

        saveDefaultConfig();

        // users.yml has to be loaded before the listener and the command executors are created,
        // because they read and write usersConfig directly.
        createUsersConfig();

        config = getConfig();

        new CollectEXPEvent(this);

        getCommand("xp").setExecutor(new XPCommandExe());
        getCommand("xp").setTabCompleter(new XPCommandTabComp());

        getCommand("bladmin").setExecutor(new BLadminExe());
        getCommand("bladmin").setTabCompleter(new BLadminTabComp());

    }

    @Override
    public void onDisable() {
        // A users.yml that could not be read is not saved over, so its stored totals stay.
        if (usersConfig == null) return;
        try {
            usersConfig.save(usersConfigFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the bundled users.yml on first run. If loading fails, usersConfig is left null and
     * the exception propagates out of onEnable.
     */
    private void createUsersConfig() {
        usersConfigFile = new File(getDataFolder(), "users.yml");
        if (!usersConfigFile.exists()) {
            usersConfigFile.getParentFile().mkdirs();
            saveResource("users.yml", false);
        }

        usersConfig = new YamlConfiguration();
        try {
            usersConfig.load(usersConfigFile);
        } catch (Exception e) {
            e.printStackTrace();
            usersConfig = null;
            throw new IllegalStateException("Cannot load users.yml", e);
        }
    }

}
