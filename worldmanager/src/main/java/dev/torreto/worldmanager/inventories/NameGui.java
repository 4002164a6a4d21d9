/*
 * First step of the create-world flow. An anvil prompt asks for a world name and accepts it only
 * if no loaded world has that name. On close it opens GeneratorGui with that name, or it sends
 * setup_canceled. The completion handler stores success and name, and the close handler reads
 * them, so the close that completion requests sees both already set.
 */
package dev.torreto.worldmanager.inventories;

import dev.torreto.worldmanager.WorldManager;
import dev.torreto.worldmanager.utils.ItemBuilder;

import java.util.Arrays;

import net.wesjd.anvilgui.AnvilGUI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class NameGui {

    private WorldManager plugin;
    private Player player;
    private boolean success;
    private String name;

    public NameGui(WorldManager plugin, Player player) {
        this.plugin = plugin;
        this.player = player;
        this.success = false;
    }

    public void open() {
        new AnvilGUI.Builder()
                .title(plugin.gui.get("enter_name"))
                .onClose(player -> {
                    if(success) {
                        new GeneratorGui(plugin, this.player, this.name).open();
                    } else {
                        player.sendMessage(plugin.messages.get("setup_canceled"));
                    }
                })
                .onComplete((completion) -> {
                    // Example: typing the name of a loaded world keeps the prompt open and
                    // replaces its text with the world_already_exists message, so it cannot move
                    // on.
                    String name = completion.getText();

                    if (Bukkit.getWorld(name) == null) {
                        success = true;
                        this.name = name;
                        return Arrays.asList(AnvilGUI.ResponseAction.close());
                    }

                    return Arrays.asList(AnvilGUI.ResponseAction.replaceInputText(plugin.gui.get("world_already_exists")));
                })
                .itemLeft(new ItemBuilder(Material.PAPER, 1).setDisplayName("§fWorld").build())
                .plugin(plugin)
                .open(player);
    }
}
