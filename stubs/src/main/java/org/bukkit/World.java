// Stand-in for the Bukkit API: the stand-in server's one world.
package org.bukkit;

public class World {

    private final long seed;

    World(long seed) {
        this.seed = seed;
    }

    public long getSeed() {
        return seed;
    }

    public Chunk getChunkAt(Location location) {
        return new Chunk(seed, (int) Math.floor(location.getX()) >> 4, (int) Math.floor(location.getZ()) >> 4);
    }
}
