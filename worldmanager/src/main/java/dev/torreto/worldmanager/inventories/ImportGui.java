/*
 * Lists folders in the server's world container that hold a level.dat but are not loaded as a
 * world, one paper icon each. Clicking an icon loads that folder as a world with the normal
 * environment and saves the world list through FileManager. A barrier fills slot 13 when no folder
 * qualifies. The head in slot 27 returns to WorldsGui.
 */
package dev.torreto.worldmanager.inventories;

import dev.torreto.worldmanager.WorldManager;
import dev.torreto.worldmanager.manager.FileManager;
import dev.torreto.worldmanager.manager.PaginationManager;
import dev.torreto.worldmanager.utils.ItemBuilder;

import java.io.File;
import java.util.Arrays;

import mc.obliviate.inventory.Gui;
import mc.obliviate.inventory.Icon;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryOpenEvent;

public class ImportGui extends Gui {

    private WorldManager plugin;
    /**
     * Pagination bound to this Gui; the constructor registers slots 10 to 16 in the second row as
     * its page slots.
     */
    private final PaginationManager pagination = new PaginationManager(this);

    public ImportGui(WorldManager plugin, Player player) {
        super(player, "import-gui", "Unloaded World Folder", 4);
        this.plugin = plugin;
        pagination.registerPageSlotsBetween(10, 16);
    }

    @Override
    public void onOpen(InventoryOpenEvent e) {
        Icon placeholder = new Icon(Material.BLACK_STAINED_GLASS_PANE).setName("§8-/-");
        // Row 3 is the last of the four rows, slots 27 to 35. The back head added later replaces
        // the pane in slot 27.
        fillRow(placeholder, 3);

        int found = 0;
        for(File file : Bukkit.getWorldContainer().listFiles()) {
            // A folder qualifies only if it is a directory, contains level.dat and no loaded world
            // has its name. For example, the folder of a loaded world is skipped because getWorld
            // finds it.
            if(file.isDirectory() && Arrays.asList(file.list()).contains("level.dat") && Bukkit.getWorld(file.getName()) == null) {
                found++;
                addItem(new Icon(new ItemBuilder(Material.PAPER, 1).
                        setDisplayName(plugin.gui.get("import_world_display_name").replace("%world%", file.getName())).
                        setLore(plugin.gui.get("import_world_lore")).build()).onClick(e1 -> {
                    player.closeInventory();
                    player.sendMessage(plugin.messages.get("world_importing").replace("%world%", file.getName()));
                    // Every imported folder is loaded with the NORMAL environment, whatever it
                    // held before.
                    Bukkit.getServer().createWorld(new WorldCreator(file.getName()).
                            environment(World.Environment.NORMAL));
                    player.sendMessage(plugin.messages.get("world_imported").replace("%world%", file.getName()));
                    new FileManager().saveWorlds();
                }));
            }
        }

        // found counts the qualifying folders, so the barrier appears only when the loop added
        // none.
        if(found == 0) addItem(13, new Icon(new ItemBuilder(Material.BARRIER, 1).setDisplayName(plugin.gui.get("no_worlds_found")).build()));

        addItem(27, new Icon(new ItemBuilder(Material.PLAYER_HEAD, 1).
                        setDisplayName(plugin.gui.get("back_display_name")).
                        setLore(plugin.gui.get("back_lore")).
                        toSkull("MHF_ArrowLeft").build()).
                onClick(e1 -> {
            new WorldsGui(plugin, player).open();
        }));
    }
}
