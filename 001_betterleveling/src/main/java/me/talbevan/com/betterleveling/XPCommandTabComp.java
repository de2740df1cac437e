package me.talbevan.com.betterleveling;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * Completes /xp <player> with the names of online players.
 */
public class XPCommandTabComp implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length == 1) return startingWith(args[0], onlinePlayerNames());
        return new ArrayList<>();
    }

    public static List<String> onlinePlayerNames() {
        return Bukkit.getOnlinePlayers().stream().map(Player::getName).collect(Collectors.toList());
    }

    // Keeps the options that start with what has been typed, ignoring case.
    public static List<String> startingWith(String typed, List<String> options) {
        return options.stream().filter(option -> option.toLowerCase().startsWith(typed.toLowerCase())).collect(Collectors.toList());
    }
}
