/*
 * Loads messages.yml when constructed, and init either reloads it or writes a full set of default
 * texts and saves them. Each save writes the file and then runs reload, which refills the plugin's
 * shared messages and gui maps. All chat messages except the prefix get the prefix prepended, and
 * '&' color codes are translated in both maps. init must run after construction before those maps
 * hold anything.
 */
package dev.torreto.worldmanager.manager;

import dev.torreto.worldmanager.WorldManager;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 *
 * Handles the language / messages file (messages.yml)
 *
 */


public class LangManager
{

    private WorldManager plugin;
    private File file;
    /**
     * In-memory copy of messages.yml; every set call changes only this until save writes it out.
     */
    private FileConfiguration config;

    public LangManager(WorldManager plugin)
    {
        this.plugin = plugin;
        // A relative path, so it resolves against the server's working directory.
        this.file = new File("plugins/WorldManager", "messages.yml");
        // A missing file yields an empty configuration, which init then fills with the defaults.
        this.config = YamlConfiguration.loadConfiguration(this.file);
    }

    /**
     *
     * Initialize this class
     * Same procedure as ConfigManager.java
     *
     */


    public void init()
    {


        // An existing file is only read, so keys absent from it get no default and are simply
        // missing from the caches.
        if (this.file.exists())
            this.reload();
        else
        {
            // Prefix
            this.config.set("messages.prefix", "&8»");

            // Default messages
            this.config.set("messages.no_player_instance", "&cYou're not a player.");
            this.config.set("messages.no_permissions", "&cNo Permissions.");
            this.config.set("messages.wrong_usage", "&7Please use: &2%usage%");
            this.config.set("messages.spawn_point_set", "&7Spawn-point for world &a%world% &7has been set.");

            // World-handling related messages
            this.config.set("messages.world_deleting", "&7Deleting world &a%world%&7...");
            this.config.set("messages.world_deleted", "&7World &a%world% &7has been deleted.");
            this.config.set("messages.world_creating", "&7Creating world &a%world%&7...");
            this.config.set("messages.world_created", "&7World &a%world% &7has been created.");
            this.config.set("messages.world_importing", "&7Importing world &a%world%&7...");
            this.config.set("messages.world_imported", "&7World &a%world% &7has been imported.");
            this.config.set("messages.not_in_world", "&7You're not in the world &a%world%&7.");
            this.config.set("messages.world_not_found", "&7World &c%world% &7not found.");
            this.config.set("messages.setup_canceled", "&7Setup canceled.");

            // GUI
            this.config.set("gui.world_display_name", "&a%world%");
            this.config.set("gui.world_lore", "&7Click to &2edit &7world");

            this.config.set("gui.previous_page", "&7«");
            this.config.set("gui.next_page", "&7»");

            this.config.set("gui.create_display_name", "&aCreate World");
            // The '§' characters are already color characters, so the '&' translation leaves them
            // as they are.
            this.config.set("gui.create_lore", "&7Click to §2start §7the setup");
            this.config.set("gui.import_display_name", "&aImport World");
            this.config.set("gui.import_lore", "&7Click to import an §2unloaded §7world");

            this.config.set("gui.back_display_name", "&cBack");
            this.config.set("gui.back_lore", "&7Click to go to menu");
            this.config.set("gui.teleport_display_name", "&aGo to world");
            this.config.set("gui.teleport_lore", "&7Click to teleport");
            this.config.set("gui.spawn_display_name", "&aSet spawn-point");
            this.config.set("gui.spawn_lore", "&7Click to set the world-spawn");
            this.config.set("gui.delete_display_name", "&cDelete");
            this.config.set("gui.delete_lore", "&7Click to unload world");

            this.config.set("gui.import_world_display_name", "&a%world%");
            this.config.set("gui.import_world_lore", "&7Click to &2load &7world");

            this.config.set("gui.no_worlds_found", "&cNo unloaded worlds found");
            // These entries carry no '&' codes, so they stay uncolored after translation.
            this.config.set("gui.world_already_exists", "Map already exists");
            this.config.set("gui.enter_name", "Enter a world name");
            this.config.set("gui.choose_generator", "Choose a generator");
            this.config.set("gui.click_to_choose", "&7Click to choose");


            // The save also triggers reload, so a newly created file is cached at once.
            this.save();
        }
    }

    /**
     *
     * Caches the messages (with prefix) and GUI texts in the plugin
     * and translates their color codes
     *
     */

    private void reload()
    {

        // Messages

        this.plugin.messages.clear();

        // With the default "&8»" this gives "&8» ", so wrong_usage becomes "&8» &7Please use:
        // &2%usage%" before color translation.
        String prefix = this.config.getString("messages.prefix") + " ";
        // getKeys(false) returns only the direct children of "messages", so nested sections are
        // not walked.
        for (String key : this.config.getConfigurationSection("messages").getKeys(false))
        {
            // The prefix entry is stored alone, without the trailing space and without being
            // prefixed again.
            if (!key.equals("prefix"))
                this.plugin.messages.put(key, prefix + this.config.getString("messages." + key));
            else
                this.plugin.messages.put(key, this.config.getString("messages." + key));
        }

        // Message-Colors

        this.plugin.messages.replaceAll((k, v) -> ChatColor.translateAlternateColorCodes('&', v));

        // GUI

        this.plugin.gui.clear();

        // GUI texts are cached without the message prefix.
        for (String key : this.config.getConfigurationSection("gui").getKeys(false))
            this.plugin.gui.put(key, this.config.getString("gui." + key));

        // GUI Color

        this.plugin.gui.replaceAll((k, v) -> ChatColor.translateAlternateColorCodes('&', v));
    }


    /**
     *
     * Saves the file and reloads the cached texts
     *
     */

    public void save()
    {
        // If writing fails, reload is skipped and the caches keep their earlier contents.
        try {
            this.config.save(this.file);
            this.reload();
        }
        catch (Exception e) {
            // Any failure is only printed, so callers are never told that saving or reloading
            // failed.
            e.printStackTrace();
        }
    }

}
