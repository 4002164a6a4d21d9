/*
 * Main world menu: one map icon per loaded world, paged across slots 10 to 16 with arrow heads in
 * slots 9 and 17. Each map icon opens EditGui for that world by name. The anvil in slot 30 starts
 * world creation through NameGui, and the minecart in slot 32 opens ImportGui to list unloaded
 * folders.
 */
package dev.torreto.worldmanager.inventories;

import dev.torreto.worldmanager.WorldManager;
import dev.torreto.worldmanager.manager.PaginationManager;
import dev.torreto.worldmanager.utils.ItemBuilder;

import mc.obliviate.inventory.Gui;
import mc.obliviate.inventory.Icon;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryOpenEvent;

public class WorldsGui extends Gui {

    private WorldManager plugin;
    private final PaginationManager pagination = new PaginationManager(this);

    public WorldsGui(WorldManager plugin, Player player) {
        // The title carries the plugin version from its descriptor. Four rows give slots 0 to 35.
        super(player, "worlds-gui", "WorldManager " + plugin.getDescription().getVersion(), 4);
        this.plugin = plugin;
        pagination.registerPageSlotsBetween(10, 16);
    }

    @Override
    public void onOpen(InventoryOpenEvent e) {
        Icon placeholder = new Icon(Material.BLACK_STAINED_GLASS_PANE).setName("§8-/-");
        // Rows 0, 2 and 3 are filled, which leaves row 1 for the world icons and the two arrow
        // heads.
        fillRow(placeholder, 0);
        fillRow(placeholder, 2);
        fillRow(placeholder, 3);

        // Icons are queued in the pagination in the order Bukkit.getWorlds returns them, not
        // placed directly. If a page holds the seven slots 10 to 16, ten worlds span two pages,
        // with seven on the first and three on the second.
        Bukkit.getWorlds().forEach(world ->
                pagination.addItem(new Icon(new ItemBuilder(Material.MAP, 1).
                        setDisplayName(plugin.gui.get("world_display_name").replace("%world%", world.getName())).
                        setLore(plugin.gui.get("world_lore")).build()).onClick(e1 -> {
                    // EditGui looks the world up again by name, so a world unloaded since this
                    // menu opened resolves to null there.
                    new EditGui(plugin, player, world.getName()).open();
                })));

        // update draws the current page, so it must follow the loop. Each arrow handler below also
        // calls it after changing the page, so the new page is shown.
        pagination.update();

        addItem(9, new Icon(new ItemBuilder(Material.PLAYER_HEAD, 1).
                setDisplayName(plugin.gui.get("previous_page")).
                toSkull("MHF_ArrowLeft").build()).onClick(e1 -> {
            pagination.goPreviousPage();
            pagination.update();
        }));

        addItem(17, new Icon(new ItemBuilder(Material.PLAYER_HEAD, 1).
                setDisplayName(plugin.gui.get("next_page")).
                toSkull("MHF_ArrowRight").build()).onClick(e1 -> {
            pagination.goNextPage();
            pagination.update();
        }));

        addItem(30, new Icon(new ItemBuilder(Material.ANVIL, 1).
                setDisplayName(plugin.gui.get("create_display_name")).
                setLore(plugin.gui.get("create_lore")).build()).onClick(e1 -> {
            new NameGui(plugin, player).open();
        }));

        addItem(32, new Icon(new ItemBuilder(Material.CHEST_MINECART, 1).
                setDisplayName(plugin.gui.get("import_display_name")).
                setLore(plugin.gui.get("import_lore")).build()).onClick(e1 -> {
            new ImportGui(plugin, player).open();
        }));
    }
}
