// Stand-in for ObliviateInvs (not served here): a chest menu of icons for one player.
package mc.obliviate.inventory;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;

public abstract class Gui {
    protected final Player player;
    private final Inventory inventory;
    final Map<Integer, Icon> icons = new HashMap<>();

    /**
     * The id is dropped here; ObliviateInvs keeps it on the menu.
     */
    public Gui(Player player, String id, String title, int rows) {
        this.player = player;
        this.inventory = new Inventory(this, rows * 9, title);
    }

    public void open() { player.openInventory(inventory); }

    public void onOpen(InventoryOpenEvent event) {}
    public void onClose(InventoryCloseEvent event) {}

    public void addItem(int slot, Icon icon) {
        icons.put(slot, icon);
        inventory.setItem(slot, icon.getItem());
    }

    public void addItem(Icon icon) { addItem(inventory.firstEmpty(), icon); }

    public void fillGui(Icon icon) {
        for (int slot = 0; slot < inventory.items.length; slot++) addItem(slot, icon);
    }

    public void fillRow(Icon icon, int row) {
        for (int slot = row * 9; slot < row * 9 + 9; slot++) addItem(slot, icon);
    }
}
