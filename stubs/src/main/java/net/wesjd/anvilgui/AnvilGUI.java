// Stand-in for AnvilGUI (not served here): an anvil whose text field the player types into; taking
// the result (slot 2) runs onComplete, and closing it in any way runs onClose.
package net.wesjd.anvilgui;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class AnvilGUI implements Listener {
    private final Builder builder;
    private final Player player;
    private final Inventory inventory;

    private AnvilGUI(Builder builder, Player player) {
        this.builder = builder;
        this.player = player;
        this.inventory = new Inventory(this, 3, builder.title);
        inventory.setItem(0, builder.itemLeft);
        inventory.text = builder.itemLeft == null ? "" : builder.itemLeft.getItemMeta().getDisplayName();
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (event.getInventory() != inventory || event.getRawSlot() != 2) return;
        for (ResponseAction action : builder.onComplete.apply(new Completion(inventory.text))) action.accept(this);
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        // Unlike AnvilGUI, which unregisters its listener when the anvil closes, this stub keeps
        // the listener registered after closing.
        if (event.getInventory() == inventory) builder.onClose.accept(player);
    }

    public static class Completion {
        private final String text;

        Completion(String text) { this.text = text; }

        public String getText() { return text; }
    }

    public interface ResponseAction extends Consumer<AnvilGUI> {
        static ResponseAction close() { return gui -> gui.player.closeInventory(); }
        static ResponseAction replaceInputText(String text) { return gui -> gui.inventory.text = text; }
    }

    public static class Builder {
        private String title;
        private ItemStack itemLeft;
        private JavaPlugin plugin;
        private Consumer<Player> onClose = player -> {};
        private Function<Completion, List<ResponseAction>> onComplete;

        public Builder title(String title) { this.title = title; return this; }
        public Builder itemLeft(ItemStack itemLeft) { this.itemLeft = itemLeft; return this; }
        public Builder plugin(JavaPlugin plugin) { this.plugin = plugin; return this; }
        public Builder onClose(Consumer<Player> onClose) { this.onClose = onClose; return this; }
        public Builder onComplete(Function<Completion, List<ResponseAction>> onComplete) { this.onComplete = onComplete; return this; }

        public AnvilGUI open(Player player) {
            AnvilGUI gui = new AnvilGUI(this, player);
            Bukkit.getPluginManager().registerEvents(gui, plugin);
            player.openInventory(gui.inventory);
            return gui;
        }
    }
}
