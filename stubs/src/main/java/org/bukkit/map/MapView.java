// Stand-in for the Bukkit API: a map, centred where it was made, one block a pixel.
package org.bukkit.map;

import java.util.ArrayList;
import java.util.List;

public class MapView {

    public enum Scale {
        CLOSEST;

        public byte getValue() {
            return (byte) ordinal();
        }
    }

    private final int id, centerX, centerZ;
    private final List<MapRenderer> renderers = new ArrayList<>();

    public MapView(int id, int centerX, int centerZ) {
        this.id = id;
        this.centerX = centerX;
        this.centerZ = centerZ;
    }

    public int getId() {
        return id;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterZ() {
        return centerZ;
    }

    public Scale getScale() {
        return Scale.CLOSEST;
    }

    /**
     * Empty here; in Bukkit it sets whether players off the map still show on it.
     */
    public void setUnlimitedTracking(boolean unlimited) {
    }

    public void addRenderer(MapRenderer renderer) {
        renderers.add(renderer);
    }

    public List<MapRenderer> getRenderers() {
        return renderers;
    }
}
