/*
 * Handles a player command that adds or removes the id of the filled map in the player's main hand
 * to or from Renderer.ids, then replies with a colour-coded message from config. onCommand first
 * resolves the id through getMap, then chooses add, remove or toggle from the argument.
 */
package me.talbevan.com.slimechunk;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.MapMeta;

import static me.talbevan.com.slimechunk.Slimechunk.config;

public class SlimeMapCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!(sender instanceof Player)) {
            Slimechunk.plugin.getLogger().warning("/slimemap cannot be used by console or entities who are not players.");
            return true;
        }
        Player player = ((Player)sender).getPlayer();
        int id = getMap(player);
        // getMap gives -1 when the held item is not a filled map, so nothing is changed and the
        // sender only gets a short reply.
        if(id == -1) {
            sender.sendMessage("Yeh no");
            return true;
        }
        // Any argument count other than one falls back to toggle, so a bare /slimemap toggles; the
        // words true, false and toggle match in any case.
        if(args.length != 1) {
            toggle(player, id);
        } else if (args[0].equalsIgnoreCase("true")) {
            add(player, id);
        } else if (args[0].equalsIgnoreCase("false")) {
            remove(player, id);
        } else if (args[0].equalsIgnoreCase("toggle")) {
            toggle(player, id);
        } else {
            player.sendMessage("Dont know what u mean");
        }
        return true;
    }

    void toggle(Player player, int id) {
        if(Renderer.newLoads.contains(player)) {
            remove(player, id);
        } else {
            add(player, id);
        }
    }

    void add(Player player, int id) {
        Renderer.ids.add(id);
        // If map.messages.enabled is missing from config, the literal text error is sent instead.
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("map.messages.enabled","error")));
    }

    void remove(Player player, int id) {
        Renderer.ids.remove(id);
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("map.messages.disabled", "error")));
    }

    int getMap(Player player) {
        ItemStack item = player.getInventory().getItemInMainHand();
        // Only a drawn map, Material.FILLED_MAP, is accepted, and any other type returns -1.
        if(!item.getType().equals(Material.FILLED_MAP)) return -1;
        // The cast relies on the FILLED_MAP check above, since that item type carries MapMeta.
        MapMeta mapMeta = (MapMeta) item.getItemMeta();
        return mapMeta.getMapId();
    }
}
