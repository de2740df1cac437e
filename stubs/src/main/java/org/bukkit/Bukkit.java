// Stand-in for the Bukkit API: static access to the running stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {

    static Server server;

    /**
     * The online player of that name, ignoring case, else one whose name starts with it, else null.
     */
    public static Player getPlayer(String name) {
        Player found = null;
        for (Player player : getOnlinePlayers()) {
            if (player.getName().equalsIgnoreCase(name)) return player;
            if (found == null && player.getName().toLowerCase().startsWith(name.toLowerCase())) found = player;
        }
        return found;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players.values();
    }
}
