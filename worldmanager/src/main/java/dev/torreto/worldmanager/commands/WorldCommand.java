/*
 * Handles /world <name>: after the shared admin check it makes sure the first argument names a
 * loaded world, then opens that world's edit menu. Arguments after the first are ignored.
 */
package dev.torreto.worldmanager.commands;

import dev.torreto.worldmanager.WorldManager;
import dev.torreto.worldmanager.inventories.EditGui;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /world <name>: opens the edit menu of a loaded world.
 */
public class WorldCommand implements CommandExecutor {

    private WorldManager plugin;

    public WorldCommand(WorldManager plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player player = GuiCommand.admin(plugin, sender);
        if (player == null) {
            return true;
        }
        // The %usage% placeholder is filled in, so a bare "/world" replies "» Please use: /world
        // <name>".
        if (args.length == 0) {
            player.sendMessage(plugin.messages.get("wrong_usage").replace("%usage%", "/world <name>"));
        } else if (Bukkit.getWorld(args[0]) == null) {
            player.sendMessage(plugin.messages.get("world_not_found").replace("%world%", args[0]));
        } else {
            new EditGui(plugin, player, args[0]).open();
        }
        return true;
    }
}
