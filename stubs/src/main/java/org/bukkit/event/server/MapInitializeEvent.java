// Stand-in for the Bukkit API: a new map is created.
package org.bukkit.event.server;

import org.bukkit.map.MapView;

public class MapInitializeEvent {

    private final MapView map;

    public MapInitializeEvent(MapView map) {
        this.map = map;
    }

    public MapView getMap() {
        return map;
    }
}
