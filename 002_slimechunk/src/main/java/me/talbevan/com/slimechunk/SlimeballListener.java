/*
 * Answers a right click with a slime ball in the main hand by telling the player whether their
 * current chunk is a slime chunk. slimeballRightClick filters by item, permission and action, then
 * applies a per-player cooldown. sendPlayerMessage picks the action bar or chat from config and
 * sends text built by getMsg.
 */
package me.talbevan.com.slimechunk;

import java.util.Map;
import java.util.WeakHashMap;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import static me.talbevan.com.slimechunk.Slimechunk.config;

public class SlimeballListener implements Listener {

    /**
     * The map is keyed by Player object, and an entry goes once its player object is gone.
     */
    Map<Player, Long> cooldowns = new WeakHashMap<>();

    @EventHandler
    void slimeballRightClick(PlayerInteractEvent e) {
        // Checked first, so any interaction without a slime ball in the main hand returns before
        // the permission and action checks.
        if (e.getPlayer().getInventory().getItemInMainHand().getType() != Material.SLIME_BALL) return;
        if (e.getPlayer().hasPermission("betterslimechunk.slimeball") && (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
            //cooldowns
            if (cooldowns.getOrDefault(e.getPlayer(), 0L) + 100 > System.currentTimeMillis()) return;
            // The check above drops clicks within 100 ms of the last accepted one. A player with
            // no entry counts as 0, so their first click always passes, and storing the time here
            // restarts the window.
            cooldowns.put(e.getPlayer(), System.currentTimeMillis());
            //slimeball shit
            sendPlayerMessage(e.getPlayer());
        }

    }

    void sendPlayerMessage(Player player) {
        ChatMessageType messageType;
        // slimeball.hotbar defaults to true, so without that key the reply goes to the action bar.
        if (config.getBoolean("slimeball.hotbar", true)) messageType = ChatMessageType.ACTION_BAR;
        else messageType = ChatMessageType.CHAT;
        if (player.getWorld().getChunkAt(player.getLocation()).isSlimeChunk()) {
            player.spigot().sendMessage(messageType, getMsg("slimeball.messages.true"));
        } else {
            player.spigot().sendMessage(messageType, getMsg("slimeball.messages.false"));
        }
    }

    /**
     * Turns & colour codes into section codes, then into chat components for the spigot
     * sendMessage call.
     */
    BaseComponent[] getMsg(String path) {
        return TextComponent.fromLegacyText(ChatColor.translateAlternateColorCodes('&', config.getString(path)));
    }

}
