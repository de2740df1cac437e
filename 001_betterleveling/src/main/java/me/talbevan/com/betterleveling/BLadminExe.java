/*
 * Handles the admin command that sets, adds to or removes from a named online player's stored XP
 * total. After each change it redraws that player's level and bar from the new total through
 * PlayerEXP.setPlayerRealXP. Any malformed call gets the configured usage message, whether it has
 * the wrong argument count, a non-integer amount, an offline player or an unknown action.
 */
package me.talbevan.com.betterleveling;

import java.text.MessageFormat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BLadminExe implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Without the admin permission the method returns false, which Bukkit treats as a failed
        // command and answers with the usage text from plugin.yml.
        if (sender.hasPermission("betterleveling.admin")) {
            if (args.length != 3) {
                sendFormat(sender);
                return true;
            }

            // Both checks run before the action word is read, so "/bladmin foo Steve 5" still
            // needs an online player and an integer before it falls through to the usage reply.
            if (!tryParse(args[2]) || Bukkit.getPlayer(args[1]) == null) {
                sendFormat(sender);
                return true;
            }

            Player target = Bukkit.getPlayer(args[1]);

            if (args[0].equalsIgnoreCase("set")) {
                PlayerEXP.setPlayerXP(target, Integer.parseInt(args[2]));
                PlayerEXP.setPlayerRealXP(target);
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(BetterLeveling.config.getString("messages.bladmin.setxp"), target.getName(), args[2])));
                return true;
            }

            if (args[0].equalsIgnoreCase("add")) {
                PlayerEXP.addPlayerXP(target, Integer.parseInt(args[2]));
                PlayerEXP.setPlayerRealXP(target);
                // MessageFormat gets the amount as the raw argument string but the new total as an
                // int, so a total of 1500 prints with grouping, as 1,500 under an English locale,
                // while the amount prints exactly as typed.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(BetterLeveling.config.getString("messages.bladmin.addxp"), target.getName(), args[2], PlayerEXP.getPlayerXP(target))));
                return true;
            }
            if (args[0].equalsIgnoreCase("remove")) {
                PlayerEXP.removePlayerXP(target, Integer.parseInt(args[2]));
                PlayerEXP.setPlayerRealXP(target);
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', MessageFormat.format(BetterLeveling.config.getString("messages.bladmin.removexp"), target.getName(), args[2], PlayerEXP.getPlayerXP(target))));
                return true;
            }
            sendFormat(sender);
            return true;
        }
        return false;
    }

    public void sendFormat(CommandSender sender) {
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', BetterLeveling.config.getString("messages.bladmin.usage")));
    }

    public boolean tryParse(String parsableString) {
        try {
            Integer.parseInt(parsableString);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

}
