/*
 * Handles the /worlds command: the sender must be a player with the worldmanager.admin permission,
 * and then the worlds menu opens for them. The static admin check is shared with WorldCommand, and
 * that check sends the refusal message itself.
 */
package dev.torreto.worldmanager.commands;

import dev.torreto.worldmanager.WorldManager;
import dev.torreto.worldmanager.inventories.WorldsGui;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /worlds: opens the worlds menu.
 */
public class GuiCommand implements CommandExecutor {

    /**
     * Set once in the constructor; it supplies the message texts for refusals and is handed to the
     * menu.
     */
    private WorldManager plugin;

    public GuiCommand(WorldManager plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // On a refusal, admin has already told the sender why, so a null here needs no further
        // reply.
        Player player = admin(plugin, sender);
        if (player != null) {
            new WorldsGui(plugin, player).open();
        }
        // Returning true even on a refusal keeps Bukkit from also printing the command's usage
        // line.
        return true;
    }

    /**
     * The sender as a player with the admin permission; otherwise it is told why not, and null is returned.
     */
    static Player admin(WorldManager plugin, CommandSender sender) {
        // The player check comes first, so the console gets "You're not a player." rather than the
        // permission message.
        if (!(sender instanceof Player)) {
            sender.sendMessage(plugin.messages.get("no_player_instance"));
            return null;
        }
        if (!sender.hasPermission("worldmanager.admin")) {
            sender.sendMessage(plugin.messages.get("no_permissions"));
            return null;
        }
        return (Player) sender;
    }
}
