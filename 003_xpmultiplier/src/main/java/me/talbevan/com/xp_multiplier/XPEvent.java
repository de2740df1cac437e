/*
 * Scales each experience gain by the plugin's configured multiplier, reading the multiplier and
 * rounding mode from the plugin's static getters on every event.
 */
package me.talbevan.com.xp_multiplier;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerExpChangeEvent;

public class XPEvent implements Listener {
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void GainXP(PlayerExpChangeEvent e) {
		// Get amount of XP being gained and multiply it by multiplier 
		if(Xp_multiplier.getRound().equals("up")) {
		// For 5 XP at multiplier 1.5, the product 7.5 gives 8 here, 7 for "down", and 8 for any
		// other mode.
		e.setAmount((int) Math.ceil(e.getAmount() * Xp_multiplier.getMultiplier()));
		}else if(Xp_multiplier.getRound().equals("down")) {
			e.setAmount((int) Math.floor(e.getAmount() * Xp_multiplier.getMultiplier()));
		}else {
			e.setAmount((int) Math.round(e.getAmount() * Xp_multiplier.getMultiplier()));
		}
	}
}
