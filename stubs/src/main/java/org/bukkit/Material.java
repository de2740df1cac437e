// Stand-in for the Bukkit API: the item types that the plug-ins and the console use.
package org.bukkit;

public enum Material {
    AIR, MAP, FILLED_MAP, SLIME_BALL
}
