package me.talbevan.com.slimechunk;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;

/**
 * Paints the slime chunks of the player's world in green on the maps whose ids are in ids, and
 * clears every other map.
 */
public class Renderer extends MapRenderer {

    // Map palette colours: 0 is transparent, 30 is a plant green.
    private static final byte CLEAR = 0;
    private static final byte GREEN = 30;

    // Ids of the maps whose slime layer is on.
    static final Set<Integer> ids = new HashSet<>();
    // Players who were last shown a slime layer.
    static final Set<Player> newLoads = new HashSet<>();

    @Override
    public void render(MapView map, MapCanvas canvas, Player player) {
        boolean enabled = ids.contains(map.getId());
        // Each pixel stands for 2^scale blocks, with the map's centre at pixel 64.
        int blocks = 1 << map.getScale().getValue();
        for (int x = 0; x < 128; x++) {
            for (int z = 0; z < 128; z++) {
                boolean slime = enabled && isSlimeChunk(player.getWorld().getSeed(),
                        map.getCenterX() + (x - 64) * blocks, map.getCenterZ() + (z - 64) * blocks);
                canvas.setPixel(x, z, slime ? GREEN : CLEAR);
            }
        }
        if (enabled) {
            newLoads.add(player);
        } else {
            newLoads.remove(player);
        }
    }

    /**
     * Whether the block at x, z lies in a slime chunk of a world with that seed.
     */
    static boolean isSlimeChunk(long seed, int x, int z) {
        int chunkX = x >> 4;
        int chunkZ = z >> 4;
        return new Random(seed + (int) (chunkX * chunkX * 0x4c1906) + (int) (chunkX * 0x5ac0db)
                + (int) (chunkZ * chunkZ) * 0x4307a7L + (int) (chunkZ * 0x5f24f) ^ 0x3ad8025fL).nextInt(10) == 0;
    }
}
