// Stand-in for the Bukkit API: a position in the stand-in world.
package org.bukkit;

public class Location {

    private final double x, z;

    public Location(double x, double z) {
        this.x = x;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getZ() {
        return z;
    }

}
