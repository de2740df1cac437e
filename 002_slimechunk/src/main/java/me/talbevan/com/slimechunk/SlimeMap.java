/*
 * Hooks map initialisation so that each new map view gets unlimited tracking and a fresh Renderer
 * added to its renderers.
 */
package me.talbevan.com.slimechunk;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.MapInitializeEvent;
import org.bukkit.map.MapView;

public class SlimeMap implements Listener {
    @EventHandler
    void onMapInitialise(MapInitializeEvent e) {
        MapView mapView = e.getMap();
        mapView.setUnlimitedTracking(true);
        mapView.addRenderer(new Renderer());
    }


}
