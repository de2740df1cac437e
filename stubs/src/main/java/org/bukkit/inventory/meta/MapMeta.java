// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

public class MapMeta {

    private final int mapId;

    public MapMeta(int mapId) {
        this.mapId = mapId;
    }

    public int getMapId() {
        return mapId;
    }
}
