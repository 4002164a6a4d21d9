// Stand-in for ObliviateInvs (not served here): an item in a Gui, with what a click on it does.
package mc.obliviate.inventory;

import java.util.function.Consumer;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class Icon {
    private final ItemStack item;
    Consumer<InventoryClickEvent> action;

    public Icon(Material material) { this(new ItemStack(material)); }
    public Icon(ItemStack item) { this.item = item; }

    public ItemStack getItem() { return item; }

    public Icon setName(String name) {
        item.getItemMeta().setDisplayName(name);
        return this;
    }

    public Icon onClick(Consumer<InventoryClickEvent> action) {
        this.action = action;
        return this;
    }
}
