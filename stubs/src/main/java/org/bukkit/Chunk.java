// Stand-in for the Bukkit API: a chunk of the stand-in world.
package org.bukkit;

import java.util.Random;

public class Chunk {

    private final long seed;
    private final int x, z;

    Chunk(long seed, int x, int z) {
        this.seed = seed;
        this.x = x;
        this.z = z;
    }

    public boolean isSlimeChunk() {
        return new Random(seed + (int) (x * x * 0x4c1906) + (int) (x * 0x5ac0db) + (int) (z * z) * 0x4307a7L + (int) (z * 0x5f24f) ^ 0x3ad8025fL).nextInt(10) == 0;
    }
}
