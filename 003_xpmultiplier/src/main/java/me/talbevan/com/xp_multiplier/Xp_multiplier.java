/*
 * Plugin entry point that loads the config, registers the XP listener and handles a command that
 * sets the multiplier; the config sits in a static field so the listener's static getters can read
 * it, which needs onEnable to run before any event arrives.
 */
package me.talbevan.com.xp_multiplier;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class Xp_multiplier extends JavaPlugin {
	static FileConfiguration config;
	@Override
	public void onEnable() {
		saveDefaultConfig();
		config = getConfig();
		// Register events
		getServer().getPluginManager().registerEvents(new XPEvent(), this);
		// Check if player has permissions to change XP multiplier
		getCommand("xpmultiplier").setExecutor(new CommandExecutor() {
			@Override
			public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
				if(sender.hasPermission("xpmultipler.set")) {
					if(args.length != 1) {
						sender.sendMessage(c(getMessage("usage")));
					}else if(setMultiplier(args[0])) {
						sender.sendMessage(c(String.format(getMessage("setmultipler"), args[0])));
					}else {
						sender.sendMessage(c(String.format(getMessage("notnumber"), args[0])));
						sender.sendMessage(c(getMessage("usage")));
					}
					return true;
				}
				// Only senders lacking the permission get false; every other path replies and
				// returns true.
				return false;
			}
		});
	}
	@Override
	public void onDisable() {
		// Writes out a multiplier changed by the command, which until then lives only in memory.
		saveConfig();
	}
	public static String getRound() {
		return config.getString("alwaysRound").toLowerCase();
	}
	// function to return multiplier
	public static double getMultiplier() {
		return config.getDouble("multiplier");
	}
	// fucntion to set multiplier
	public static boolean setMultiplier(String val) {
		try {
			// Non-numeric input makes Double.valueOf throw, so the old value stays and false is
			// returned.
			config.set("multiplier", Double.valueOf(val));
			return true;
		}catch (Exception e) {
			return false;
		}
	}
	public static String getMessage(String key) {
		// A missing message key yields a single space.
		return config.getString("messages." + key, " ");
	}
	// Translates '&' color codes
	public static String c(String val) {
		return ChatColor.translateAlternateColorCodes('&', val);
	}
}
