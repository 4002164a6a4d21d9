// Stand-in for the Bukkit API: a menu's slots; an anvil's also has a text field.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
    public final Object holder;
    public final String title;
    public final ItemStack[] items;
    /** The anvil's text field; null for other inventories. */
    public String text;

    public Inventory(Object holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null || item.getType() == Material.AIR ? null : item;
    }

    public int firstEmpty() {
        for (int slot = 0; slot < items.length; slot++)
            if (items[slot] == null) return slot;
        return -1;
    }
}
