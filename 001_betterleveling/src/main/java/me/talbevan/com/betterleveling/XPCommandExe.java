/*
 * Answers the xp command with a stored XP total, either the sender's own or that of a named online
 * player. Players need the xp permission to see their own total and the xp.others permission to
 * look up someone else. The console can only look up a named player. Any other case returns false.
 */
package me.talbevan.com.betterleveling;

import java.text.MessageFormat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class XPCommandExe implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender instanceof Player) {
            Player player = ((Player) sender);
            if (player.hasPermission("betterleveling.xp")) {

                // A player who gives a name but lacks the others permission falls through and sees
                // their own total instead.
                if (args.length != 0 && player.hasPermission("betterleveling.xp.others")) {
                    if (Bukkit.getPlayer(args[0]) == null) {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(BetterLeveling.config.getString("messages.playernotfound"), args[0])));
                        return true;
                    } else {
                        // {0} is the name as typed rather than the matched player's exact name,
                        // and {1} is the target's stored total.
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(BetterLeveling.config.getString("messages.getplayerxp"), args[0], PlayerEXP.getPlayerXP(Bukkit.getPlayer(args[0])))));
                        return true;
                    }
                }

                player.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(BetterLeveling.config.getString("messages.getxp"), PlayerEXP.getPlayerXP(player))));
                return true;
            }
        } else if (sender instanceof ConsoleCommandSender) {
            // The console with no argument returns false, and so do other sender kinds such as
            // command blocks, so Bukkit shows the usage text.
            if (args.length >= 1) {
                if (Bukkit.getPlayer(args[0]) == null) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(BetterLeveling.config.getString("messages.playernotfound"), args[0])));
                    return true;
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(BetterLeveling.config.getString("messages.getplayerxp"), args[0], PlayerEXP.getPlayerXP(Bukkit.getPlayer(args[0])))));
                    return true;
                }
            }
        }

        return false;
    }
}
