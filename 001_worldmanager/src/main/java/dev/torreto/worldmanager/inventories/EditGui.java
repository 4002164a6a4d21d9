/*
 * Three-row menu that manages one loaded world. The back head returns to the world list, and the
 * eye teleports the viewer to the world's spawn. The slime ball moves that spawn to the viewer's
 * position, but only while they stand in the world. The red dye kicks everyone in the world,
 * unloads it with saving and saves the world list through FileManager. The name passed in is also
 * the inventory title, and the constructor resolves it to a World once.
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
    /**
     * Resolved once in the constructor. Bukkit.getWorld gives null for an unknown name, and every
     * click handler below uses this value directly.
     */
    private World world;

    public EditGui(WorldManager plugin, Player player, String world) {
        // Arguments are id, title and row count. Three rows give slots 0 to 26, so slots 10, 12,
        // 14 and 16 sit in the middle row.
        super(player, "edit-gui", world, 3);
        this.plugin = plugin;
        this.world = Bukkit.getWorld(world);
    }

    @Override
    public void onOpen(InventoryOpenEvent e) {
        // The filler goes in first, so the action icons added after it replace the panes in their
        // slots.
        fillGui(new Icon(Material.BLACK_STAINED_GLASS_PANE).setName("§8-/-"));

        addItem(10, new Icon(new ItemBuilder(Material.PLAYER_HEAD, 1).
                setDisplayName(plugin.gui.get("back_display_name")).
                setLore(plugin.gui.get("back_lore")).
                toSkull("MHF_ArrowLeft").build()).onClick(e1 -> {
            new WorldsGui(plugin, player).open();
        }));

        addItem(12, new Icon(new ItemBuilder(Material.ENDER_EYE, 1).
                setDisplayName(plugin.gui.get("teleport_display_name")).
                setLore(plugin.gui.get("teleport_lore")).build()).onClick(e1 -> {
            player.teleport(world.getSpawnLocation());
        }));

        addItem(14, new Icon(new ItemBuilder(Material.SLIME_BALL, 1).
                setDisplayName(plugin.gui.get("spawn_display_name")).
                setLore(plugin.gui.get("spawn_lore")).build()).onClick(e1 -> {
            player.closeInventory();
            // Compares World objects. A click made from any other world sends not_in_world and
            // leaves the spawn where it was.
            if(player.getWorld().equals(world)) {
                world.setSpawnLocation(player.getLocation());
                player.sendMessage(plugin.messages.get("spawn_point_set").replace("%world%", world.getName()));
            } else {
                player.sendMessage(plugin.messages.get("not_in_world").replace("%world%", world.getName()));
            }
        }));

        addItem(16, new Icon(new ItemBuilder(Material.RED_DYE, 1).
                setDisplayName(plugin.gui.get("delete_display_name")).
                setLore(plugin.gui.get("delete_lore")).build()).onClick(e1 -> {
            // Everyone is kicked before the unload, because Bukkit will not unload a world that
            // still has players in it.
            world.getPlayers().forEach(target -> {target.kickPlayer("§cYour current world has been deleted.");});
            player.closeInventory();
            player.sendMessage(plugin.messages.get("world_deleting").replace("%world%", world.getName()));
            // The true flag saves the world's chunks before it is unloaded. The World object still
            // gives its name afterwards for the message.
            Bukkit.unloadWorld(world, true);
            player.sendMessage(plugin.messages.get("world_deleted").replace("%world%", world.getName()));
            // Runs after the unload, so the stored list is written with the world already gone.
            new FileManager().saveWorlds();
        }));
    }
}
