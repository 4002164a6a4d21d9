/*
 * Second step of the create-world flow: it offers five generators for a name accepted earlier in
 * NameGui. A click closes the menu, creates and loads the world through WorldCreator and has
 * FileManager save the world list. NORMAL, NETHER and END differ only in environment. FLAT uses
 * the flat type without structures, and VOID adds EmptyChunkGenerator on top of the flat settings.
 * The success flag links the handlers to onClose, so only a close without a choice reports
 * setup_canceled.
 */
package dev.torreto.worldmanager.inventories;

import dev.torreto.worldmanager.WorldManager;
import dev.torreto.worldmanager.generator.EmptyChunkGenerator;
import dev.torreto.worldmanager.manager.FileManager;
import dev.torreto.worldmanager.utils.ItemBuilder;

import mc.obliviate.inventory.Gui;
import mc.obliviate.inventory.Icon;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;

public class GeneratorGui extends Gui {

    private WorldManager plugin;
    /**
     * Starts false. Every icon handler sets it to true before the close it causes, because that
     * close fires onClose, which reads the flag.
     */
    private boolean success;
    /**
     * Already checked by NameGui against the loaded worlds. It is used unchanged as the name of
     * the new world.
     */
    private String name;

    public GeneratorGui(WorldManager plugin, Player player, String name) {
        // The title comes from the gui key choose_generator. With three rows, slots 10 to 16 lie
        // in the middle row.
        super(player, "generator-gui", plugin.gui.get("choose_generator"), 3);
        this.plugin = plugin;
        this.success = false;
        this.name = name;
    }

    @Override
    public void onOpen(InventoryOpenEvent e) {
        fillGui(new Icon(Material.BLACK_STAINED_GLASS_PANE).setName("§8-/-"));

        addItem(10, new Icon(new ItemBuilder(Material.PLAYER_HEAD, 1).
                setDisplayName(plugin.gui.get("back_display_name")).
                setLore(plugin.gui.get("back_lore")).
                toSkull("MHF_ArrowLeft").build()).onClick(e1 -> {
            // Set before NameGui opens, because opening another inventory closes this one, and
            // onClose would otherwise send the cancel message.
            success = true;
            new NameGui(plugin, player).open();
        }));

        addItem(12, new Icon(new ItemBuilder(Material.OAK_LOG, 1).
                setDisplayName("§aNORMAL").
                setLore(plugin.gui.get("click_to_choose")).build()).onClick(e1 -> {
            success = true;
            // The close runs first and fires onClose with success already true. The world is then
            // created inside the same click handler.
            player.closeInventory();
            player.sendMessage(plugin.messages.get("world_creating").replace("%world%", name));
            // createWorld returns once the world is loaded, so world_created is sent only after
            // generation has finished.
            Bukkit.getServer().createWorld(new WorldCreator(name).
                    environment(World.Environment.NORMAL).
                    type(WorldType.NORMAL));
            player.sendMessage(plugin.messages.get("world_created").replace("%world%", name));
            new FileManager().saveWorlds();
        }));

        addItem(13, new Icon(new ItemBuilder(Material.NETHER_QUARTZ_ORE, 1).
                setDisplayName("§6NETHER").
                setLore(plugin.gui.get("click_to_choose")).build()).onClick(e1 -> {
            success = true;
            player.closeInventory();
            player.sendMessage(plugin.messages.get("world_creating").replace("%world%", name));
            Bukkit.getServer().createWorld(new WorldCreator(name).
                    environment(World.Environment.NETHER).
                    type(WorldType.NORMAL));
            player.sendMessage(plugin.messages.get("world_created").replace("%world%", name));
            new FileManager().saveWorlds();
        }));

        addItem(14, new Icon(new ItemBuilder(Material.END_STONE, 1).
                setDisplayName("§dEND").
                setLore(plugin.gui.get("click_to_choose")).build()).onClick(e1 -> {
            success = true;
            player.closeInventory();
            player.sendMessage(plugin.messages.get("world_creating").replace("%world%", name));
            Bukkit.getServer().createWorld(new WorldCreator(name).
                    environment(World.Environment.THE_END).
                    type(WorldType.NORMAL));
            player.sendMessage(plugin.messages.get("world_created").replace("%world%", name));
            new FileManager().saveWorlds();
        }));

        addItem(15, new Icon(new ItemBuilder(Material.GRASS_BLOCK, 1).
                setDisplayName("§2FLAT").
                setLore(plugin.gui.get("click_to_choose")).build()).onClick(e1 -> {
            success = true;
            player.closeInventory();
            player.sendMessage(plugin.messages.get("world_creating").replace("%world%", name));
            // The flat type with generateStructures(false) gives a superflat world without
            // generated structures.
            Bukkit.getServer().createWorld(new WorldCreator(name).
                    environment(World.Environment.NORMAL).
                    type(WorldType.FLAT).
                    generateStructures(false));
            player.sendMessage(plugin.messages.get("world_created").replace("%world%", name));
            new FileManager().saveWorlds();
        }));

        addItem(16, new Icon(new ItemBuilder(Material.GLASS, 1).
                setDisplayName("§fVOID").
                setLore(plugin.gui.get("click_to_choose")).build()).onClick(e1 -> {
            success = true;
            player.closeInventory();
            player.sendMessage(plugin.messages.get("world_creating").replace("%world%", name));
            // The custom generator returns empty chunk data, so the world gets no blocks even
            // though the flat type is set.
            Bukkit.getServer().createWorld(new WorldCreator(name).
                    environment(World.Environment.NORMAL).
                    type(WorldType.FLAT).
                    generateStructures(false).
                    generator(new EmptyChunkGenerator()));
            player.sendMessage(plugin.messages.get("world_created").replace("%world%", name));
            new FileManager().saveWorlds();
        }));

    }

    @Override
    public void onClose(InventoryCloseEvent e) {
        // Runs on every close, including the ones the buttons cause. The flag keeps those from
        // being reported as a cancel.
        if(!success) {
            player.sendMessage(plugin.messages.get("setup_canceled"));
        }
    }
}
