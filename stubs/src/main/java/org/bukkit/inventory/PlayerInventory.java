// Stand-in for the Bukkit API: what a player holds.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

    public ItemStack mainHand = new ItemStack(Material.AIR, null);

    public ItemStack getItemInMainHand() {
        return mainHand;
    }
}
