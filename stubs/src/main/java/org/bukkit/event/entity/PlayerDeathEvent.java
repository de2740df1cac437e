// Stand-in for the Bukkit API: a player dies; the server drops the XP and keeps the level as set.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent {

    private final Player player;
    public int droppedExp;
    public boolean keepLevel;

    public PlayerDeathEvent(Player player, int droppedExp) {
        this.player = player;
        this.droppedExp = droppedExp;
    }

    public Player getEntity() {
        return player;
    }

    public void setDroppedExp(int exp) {
        droppedExp = exp;
    }

    public void setKeepLevel(boolean keepLevel) {
        this.keepLevel = keepLevel;
    }
}
