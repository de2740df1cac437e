// Stand-in for the Bukkit API: an online player; what it is sent prints as [name] text.
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {

    private final World world;
    /**
     * Each player starts at x 0, z 0. This Location has no world, height or facing, unlike
     * Bukkit's.
     */
    public Location location = new Location(0, 0);
    public int level;
    public float exp;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(PrintStream out, String name, World world) {
        super(out, name);
        this.world = world;
    }

    /**
     * Offline mode: the same name always gives the same UUID.
     */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
    }

    public Player getPlayer() {
        return this;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return location;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setExp(float exp) {
        this.exp = exp;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + getName() + "] " + message);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {

        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            String where = position == ChatMessageType.ACTION_BAR ? " action bar" : "";
            out.println("[" + getName() + where + "] " + BaseComponent.toLegacyText(components));
        }
    }
}
