/*
 * Entry point of the Bukkit plugin. On enable it starts the inventory library, then the language,
 * config and file managers, and then binds the worlds and world commands to their executors. If
 * checkForUpdates is set, it compares the running version with the one the update checker fetches.
 * Other classes read the public messages and gui maps by key through this instance. The startup
 * log line reads the prefix key from messages.
 */
package dev.torreto.worldmanager;

import dev.torreto.worldmanager.commands.GuiCommand;
import dev.torreto.worldmanager.commands.WorldCommand;
import dev.torreto.worldmanager.manager.ConfigManager;
import dev.torreto.worldmanager.manager.FileManager;
import dev.torreto.worldmanager.manager.LangManager;
import dev.torreto.worldmanager.utils.UpdateChecker;

import java.util.HashMap;

import mc.obliviate.inventory.InventoryAPI;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class WorldManager extends JavaPlugin {

    /**
     * Chat texts keyed by name, such as prefix and the templates with a %world% placeholder. Get
     * returns null for a missing key, and the callers run replace on the result directly.
     */
    public HashMap<String, String> messages = new HashMap<>();
    public HashMap<String, String> gui = new HashMap<>();

    /**
     * Only read in onEnable, after the three managers have run.
     */
    public boolean checkForUpdates = true;

    @Override
    public void onEnable() {
        new InventoryAPI(this).init();

        new LangManager(this).init();

        new ConfigManager(this).init();

        new FileManager().init();

        registerCommands();

        if(checkForUpdates) {
            // The callback receives the fetched version string. The comparison is plain equality,
            // so any difference, older or newer, prints the notice.
            new UpdateChecker(this, 107187).getVersion(version -> {
                if(!this.getDescription().getVersion().equals(version)) {
                    Bukkit.getConsoleSender().sendMessage(messages.get("prefix") + " §aThere is a new update for WorldManager available.");
                    Bukkit.getConsoleSender().sendMessage(messages.get("prefix") + " §7Download latest version §8(§a" + version + "§8)§7: §2https://www.spigotmc.org/resources/107187");
                }
            });
        }

        Bukkit.getConsoleSender().sendMessage(messages.get("prefix") + " §7WorldManager §a" + this.getDescription().getVersion() + " §7loaded.");
    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage(messages.get("prefix") + " §7WorldManager §c" + this.getDescription().getVersion() + " §7unloaded.");
    }

    private void registerCommands() {
        // getCommand returns null for a name not declared in the plugin descriptor, so both names
        // must be listed there.
        this.getCommand("worlds").setExecutor(new GuiCommand(this));

        this.getCommand("world").setExecutor(new WorldCommand(this));
    }
}
