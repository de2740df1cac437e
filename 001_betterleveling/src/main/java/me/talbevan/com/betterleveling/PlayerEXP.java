/*
 * Stores each player's XP total in users.yml under "UUID.<uuid>" and derives a level and progress
 * bar from the thresholds in config.yml's levels section. Totals change only through the set, add
 * and remove methods. setPlayerRealXP then copies the derived level and bar onto the player's
 * vanilla display.
 */
package me.talbevan.com.betterleveling;

import org.bukkit.entity.Player;

public class PlayerEXP {

    public static int getPlayerXP(Player player) {
        return BetterLeveling.usersConfig.getInt("UUID." + player.getUniqueId(), 0);
    }

    public static void setPlayerXP(Player player, int amount) {
        BetterLeveling.usersConfig.set("UUID." + player.getUniqueId(), amount);
    }

    public static void addPlayerXP(Player player, int amount) {
        setPlayerXP(player, amount + BetterLeveling.usersConfig.getInt("UUID." + player.getUniqueId()));
    }

    public static void removePlayerXP(Player player, int amount) {
        int xp = BetterLeveling.usersConfig.getInt("UUID." + player.getUniqueId());
        if (xp - amount < 0) {
            setPlayerXP(player, 0);
        } else {
            setPlayerXP(player, xp - amount);
        }
    }

    /**
     * Picks the highest numeric key whose threshold the total reaches, or 0 if none is reached.
     * With levels 1:100, 2:250 and 3:500, a total of 300 gives level 2. Every key under levels
     * must parse as an integer.
     */
    public static int getPlayerLevel(Player player) {
        int xp = BetterLeveling.usersConfig.getInt("UUID." + player.getUniqueId());
        int level = 0;
        for (String lvl : BetterLeveling.config.getConfigurationSection("levels").getKeys(false)) {
            if (xp >= BetterLeveling.config.getInt("levels." + lvl) && level < Integer.parseInt(lvl)) {
                level = Integer.parseInt(lvl);
            }
        }
        return level;
    }

    public static int getPlayerNextLevelTotal(Player player) {
        int level = PlayerEXP.getPlayerLevel(player);
        int nextlevel = BetterLeveling.config.getInt("levels." + (level + 1), 0);
        // A missing or zero next threshold marks the top level.
        if (nextlevel == 0) return 0;
        return nextlevel - BetterLeveling.config.getInt("levels." + (level), 0);
    }

    public static int getPlayerXPInLevel(Player player) {
        return getPlayerXP(player) - BetterLeveling.config.getInt("levels." + getPlayerLevel(player));
    }

    public static void setPlayerRealXP(Player player) {
        player.setLevel(getPlayerLevel(player));
        if (PlayerEXP.getPlayerNextLevelTotal(player) == 0) {
            player.setExp(0.999f);
        } else {
            // With the thresholds above, a total of 300 is 50 into a 250-wide level, so the bar
            // shows 0.2.
            player.setExp((float) getPlayerXPInLevel(player) / getPlayerNextLevelTotal(player));
        }
    }

}
