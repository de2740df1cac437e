// Stand-in for the Bukkit API: an item; a map carries the id of its MapView.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.MapMeta;

public class ItemStack {

    private final Material type;
    private final MapMeta meta;

    public ItemStack(Material type, MapMeta meta) {
        this.type = type;
        this.meta = meta;
    }

    public Material getType() {
        return type;
    }

    public MapMeta getItemMeta() {
        return meta;
    }
}
