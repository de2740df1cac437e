/*
 * Suggests /bladmin arguments: the first word from set, add and remove, the second from online
 * player names, both kept by a case-insensitive prefix match through XPCommandTabComp's helpers,
 * and nothing after that.
 */
package me.talbevan.com.betterleveling;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Completes /bladmin with set, add or remove, then the names of online players.
 */
public class BLadminTabComp implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length == 1) return XPCommandTabComp.startingWith(args[0], List.of("set", "add", "remove"));
        if (args.length == 2) return XPCommandTabComp.startingWith(args[1], XPCommandTabComp.onlinePlayerNames());
        return new ArrayList<>();
    }
}
