// Stand-in for ObliviateInvs (not served here): routes a player's open, close and click events to his Gui.
package mc.obliviate.inventory;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class InventoryAPI implements Listener {
    private final JavaPlugin plugin;

    public InventoryAPI(JavaPlugin plugin) { this.plugin = plugin; }

    public void init() { Bukkit.getPluginManager().registerEvents(this, plugin); }

    @EventHandler
    public void onOpen(InventoryOpenEvent event) {
        if (event.getInventory().holder instanceof Gui gui) gui.onOpen(event);
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        if (event.getInventory().holder instanceof Gui gui) gui.onClose(event);
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (event.getInventory().holder instanceof Gui gui) {
            Icon icon = gui.icons.get(event.getRawSlot());
            if (icon != null && icon.action != null) icon.action.accept(event);
        }
    }
}
