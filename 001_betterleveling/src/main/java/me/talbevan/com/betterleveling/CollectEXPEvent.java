/*
 * Keeps each player's stored XP total in step with vanilla XP events. Gained orb XP is added to
 * the total, and death takes a configured amount instead of dropping XP. Joining makes sure a
 * stored entry exists. After gains and deaths the vanilla level and bar are redrawn from the
 * stored total.
 */
package me.talbevan.com.betterleveling;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;

public class CollectEXPEvent implements Listener {

    Plugin plugin;

    CollectEXPEvent(Plugin plugin) {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.MONITOR)
    void ExpCollect(PlayerExpChangeEvent e) {
        PlayerEXP.addPlayerXP(e.getPlayer(), e.getAmount());
        // The redraw waits one tick, so it runs after the server has applied this XP change itself
        // and replaces that result.
        plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, () -> {
            PlayerEXP.setPlayerRealXP(e.getPlayer());
        }, 1L);
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    void playerDeath(PlayerDeathEvent e) {
        e.setDroppedExp(0);
        PlayerEXP.removePlayerXP(e.getEntity(), BetterLeveling.config.getInt("events.onDeathTake", 0));
        e.setKeepLevel(true);
        PlayerEXP.setPlayerRealXP(e.getEntity());
    }

    @EventHandler
    void playerJoin(PlayerJoinEvent e) {
        if (PlayerEXP.getPlayerXP(e.getPlayer()) == 0) {
            PlayerEXP.setPlayerXP(e.getPlayer(), 0);
        }
    }

}
