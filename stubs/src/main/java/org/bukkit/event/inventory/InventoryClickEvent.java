// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Cannot be cancelled here, unlike Bukkit's.
 */
public class InventoryClickEvent extends InventoryEvent {
    private final int slot;

    public InventoryClickEvent(Player player, Inventory inventory, int slot) {
        super(player, inventory);
        this.slot = slot;
    }

    public int getRawSlot() { return slot; }
}
