/*
 * Builds the edit menu for one world. Three rows are filled with panes, then buttons are added to
 * return to the worlds list, teleport to the world's spawn, set the spawn to the player's
 * position, and unload the world. A flags item is added when WorldFlags was detected. The world is
 * resolved by name once, at construction, and every click handler uses that reference together
 * with the plugin's messages and gui maps.
 */
package dev.torreto.worldmanager.inventories;

import dev.torreto.worldmanager.WorldManager;
import dev.torreto.worldmanager.manager.FileManager;
import dev.torreto.worldmanager.utils.ItemBuilder;

import mc.obliviate.inventory.Gui;
import mc.obliviate.inventory.Icon;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryOpenEvent;

public class EditGui extends Gui {

    private WorldManager plugin;
    private World world;

    public EditGui(WorldManager plugin, Player player, String world) {
        // The world name doubles as the inventory title, and 3 rows give slots 0 to 26, which
        // covers the indexes used below.
        super(player, "edit-gui", world, 3);
        this.plugin = plugin;
        // The world is resolved once here, so every button acts on this same World object.
        this.world = Bukkit.getWorld(world);
    }

    @Override
    public void onOpen(InventoryOpenEvent e) {
        // Filling the menu first lets each addItem call replace only its own slot, so the
        // remaining slots stay as filler panes.
        fillGui(new Icon(Material.BLACK_STAINED_GLASS_PANE).setName("§8-/-"));

        // The back button opens a new WorldsGui instead of returning to an earlier instance.
        addItem(10, new Icon(new ItemBuilder(Material.PLAYER_HEAD, 1).
                setDisplayName(plugin.gui.get("back_display_name"))
                .setLore(plugin.gui.get("back_lore")).toSkull("MHF_ArrowLeft").build())
                .onClick(event -> new WorldsGui(plugin, player).open()));

        addItem(12, new Icon(new ItemBuilder(Material.ENDER_EYE, 1)
                .setDisplayName(plugin.gui.get("teleport_display_name"))
                .setLore(plugin.gui.get("teleport_lore")).build())
                .onClick(event -> player.teleport(world.getSpawnLocation())));

        if (plugin.depends.contains("WorldFlags")) {
            // This item has no click handler and is only shown when the plugin detected WorldFlags
            // at enable.
            addItem(13, new Icon(new ItemBuilder(Material.COMPARATOR, 1)
                    .setDisplayName(plugin.gui.get("worldflags_display_name"))
                    .setLore(plugin.gui.get("worldflags_lore")).build()));
        }

        addItem(14, new Icon(new ItemBuilder(Material.SLIME_BALL, 1)
                .setDisplayName(plugin.gui.get("spawn_display_name"))
                .setLore(plugin.gui.get("spawn_lore")).build())
                .onClick(event -> {
                    player.closeInventory();
                    // The player's own location can become the spawn only when they stand in this
                    // world; otherwise the player only receives a message.
                    if (player.getWorld().equals(world)) {
                        world.setSpawnLocation(player.getLocation());
                        player.sendMessage(plugin.messages.get("spawn_point_set").replace("%world%", world.getName()));
                    } else {
                        player.sendMessage(plugin.messages.get("not_in_world").replace("%world%", world.getName()));
                    }
                }));

        addItem(16, new Icon(new ItemBuilder(Material.RED_DYE, 1)
                .setDisplayName(plugin.gui.get("delete_display_name"))
                .setLore(plugin.gui.get("delete_lore")).build())
                .onClick(event -> {

                    // Bukkit will not unload a world that still has players, so everyone in it is
                    // kicked first. The main world is never unloaded, so no one is kicked from it.
                    if (!world.equals(Bukkit.getWorlds().get(0)))
                        world.getPlayers().forEach(target -> target.kickPlayer("§cYour current world has been deleted."));

                    player.closeInventory();
                    player.sendMessage(plugin.messages.get("world_deleting").replace("%world%", world.getName()));
                    // With save set to true, Bukkit writes the world before unloading it. A false
                    // result, which includes the main world whose players were not kicked, ends
                    // the handler here.
                    if (!Bukkit.unloadWorld(world, true)) {
                        player.sendMessage(plugin.messages.get("world_not_deleted").replace("%world%", world.getName()));
                        return;
                    }
                    player.sendMessage(plugin.messages.get("world_deleted").replace("%world%", world.getName()));
                    // This line is reached only after a successful unload, so the world list is
                    // saved only in that case.
                    new FileManager().saveWorlds();
                }));
    }
}
