/*
 * Starts the plugin. On enable it initialises the inventory library and then the language, config
 * and file managers, registers the two commands, optionally checks for updates, and records
 * whether WorldFlags is installed. LangManager fills the public messages and gui maps, and the
 * GUIs read those maps together with the depends list.
 */
package dev.torreto.worldmanager;

import dev.torreto.worldmanager.commands.GuiCommand;
import dev.torreto.worldmanager.commands.WorldCommand;
import dev.torreto.worldmanager.manager.ConfigManager;
import dev.torreto.worldmanager.manager.FileManager;
import dev.torreto.worldmanager.manager.LangManager;
import dev.torreto.worldmanager.utils.UpdateChecker;

import java.util.ArrayList;
import java.util.HashMap;

import mc.obliviate.inventory.InventoryAPI;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class WorldManager extends JavaPlugin {

    /**
     * Holds chat lines keyed by their name under the messages section of messages.yml. Each one is
     * already prefixed and colour-translated by LangManager.
     */
    public HashMap<String, String> messages = new HashMap<>();
    public HashMap<String, String> gui = new HashMap<>();

    public ArrayList<String> depends = new ArrayList<>();

    /**
     * This flag is read once in onEnable, after every manager's init call has run.
     */
    public boolean checkForUpdates = true;

    @Override
    public void onEnable() {
        new InventoryAPI(this).init();
        new LangManager(this).init();
        new ConfigManager(this).init();
        new FileManager().init();

        registerCommands();

        if (checkForUpdates) {
            // The check compares the strings for plain inequality, so any version that differs,
            // whether older or newer, prints the notice.
            new UpdateChecker(this, 107187).getVersion(version -> {
                if (!(this.getDescription().getVersion().equals(version))) {
                    Bukkit.getConsoleSender().sendMessage("§aThere is a new update for WorldManager available.");
                    Bukkit.getConsoleSender().sendMessage("§7Download latest version §8(§a" + version + "§8)§7: §2https://www.spigotmc.org/resources/107187");
                }
            });
        }

        // EditGui reads this list each time a menu opens and shows its flags item only when the
        // entry is present.
        if (Bukkit.getPluginManager().getPlugin("WorldFlags") != null) {
            depends.add("WorldFlags");
        }

        // The line depends on the prefix that LangManager loaded, which is why language init runs
        // before this point.
        Bukkit.getConsoleSender().sendMessage(messages.get("prefix") + " §7WorldManager §a" + this.getDescription().getVersion() + " §7loaded.");
    }

    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage(messages.get("prefix") + " §7WorldManager §c" + this.getDescription().getVersion() + " §7unloaded.");
    }

    private void registerCommands() {
        this.getCommand("worlds").setExecutor(new GuiCommand(this));
        this.getCommand("world").setExecutor(new WorldCommand(this));
    }
}
