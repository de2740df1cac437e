package me.talbevan.com.slimechunk;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import static me.talbevan.com.slimechunk.Slimechunk.config;

/**
 * Handles /slimechunk: prints a size-by-size grid of chunks around the player, one chat line per
 * row, then a colour legend.
 */
public class SCCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        //check if its player
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("command.messages.notplayer")));
            return true;
        }

        // The size comes from the config, or 13 if unset, unless the first argument overrides it.
        // A zero or negative size passes every check and prints only the legend.
        int size = config.getInt("command.defaultMapSize", 13);
        //check for input
        if (args.length > 0) {
            try {
                //this is when we get the input
                size = Integer.parseInt(args[0]);
            } catch (Exception ex) {
                //not a integer
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("command.messages.notnumber")));
                return true;
            }
        }

        //too big
        if (size > config.getInt("command.maxMap", 17)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                    config.getString("command.messages.toobig").replace("{max}",
                            config.getString("command.maxMap", "17"))
            ));
            return true;
        }

        //no permission
        if (!(sender.hasPermission("betterslimechunk.slimechunk.max"))) {
            //check each size from the requested one up to max
            boolean noperm = true;
            // The sender passes with any size node from the requested size up to maxMap. For
            // example, holding .15 allows sizes up to 15. A negative size starts the check at 0.
            for (int i = Math.max(size, 0); i <= config.getInt("command.maxMap", 17); i++) {
                if (sender.hasPermission("betterslimechunk.slimechunk.{size}".replace("{size}", String.valueOf(i)))) {
                    noperm = false;
                }
            }
            if (noperm) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("command.messages.noperm")));
                return true;
            }
        }

        //not too big, not invalid, has perm! :)

        Location playerLoc = ((Player) sender).getLocation();

        //this is the middle block (x and z)
        int middle = ((size + 1) / 2) - 1;

        for (int z = 0; z < size; z++) {
            String row = "";
            for (int x = 0; x < size; x++) {
                if (x == middle && z == middle) {
                    // The player's own chunk asks the server directly and uses the darker shades,
                    // so it stands out from the rest of the grid.
                    if (((Player) sender).getWorld().getChunkAt(playerLoc).isSlimeChunk()) {
                        row += ChatColor.translateAlternateColorCodes('&', "&2⬛ ");
                    } else {
                        row += ChatColor.translateAlternateColorCodes('&', "&8⬛ ");
                    }

                } else {
                    // The other cells offset the player's block position by 16 blocks per cell
                    // step, so each one lands in a neighbouring chunk. Here x runs east and z runs
                    // south.
                    if (Renderer.isSlimeChunk(((Player) sender).getWorld().getSeed(),
                            (int) Math.floor(playerLoc.getX() + (16 * (x - middle))),
                            (int) Math.floor(playerLoc.getZ() + (16 * (z - middle))))
                    ) {
                        row += ChatColor.translateAlternateColorCodes('&', "&a⬛ ");
                    } else {
                        row += ChatColor.translateAlternateColorCodes('&', "&7⬛ ");
                    }
                }
            }
            sender.sendMessage(row);
        }
        //legend for the colours
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a⬛ &b= Slime chunk | &7⬛ &b= Normal chunk | &2⬛ &8⬛ &b = Current Chunk"));

        return true;
    }
}
