/*
 * Loads messages.yml into the plugin's messages and gui maps, writing a default file first when
 * none exists. When the file exists, init reads it through reload. When it is missing, init fills
 * in defaults and calls save, which writes the file and then calls reload. reload rebuilds both
 * maps from their sections, prefixes every message except the prefix itself, adds fallbacks for
 * keys that older files lack, and translates & colour codes last.
 */
package dev.torreto.worldmanager.manager;

import dev.torreto.worldmanager.WorldManager;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LangManager {

    private WorldManager plugin;
    /**
     * The path is relative to the server's working directory.
     */
    private File file = new File("plugins/WorldManager", "messages.yml");
    /**
     * The file is read when the object is built. A missing file gives an empty configuration,
     * which init's default branch fills in.
     */
    private FileConfiguration config = YamlConfiguration.loadConfiguration(file);

    public LangManager(WorldManager plugin) {
        this.plugin = plugin;
    }

    public void init() {
        // An existing file is used as is: default keys missing from it are not added, apart from
        // the fallbacks in reload.
        if (file.exists()) {
            reload();
        } else {
            // The defaults use & colour codes, which reload translates, and callers such as
            // EditGui replace the %world% placeholder.
            config.set("messages.prefix", "&8»");
            config.set("messages.no_player_instance", "&cYou're not a player.");
            config.set("messages.no_permissions", "&cNo Permissions.");
            config.set("messages.wrong_usage", "&7Please use: &2%usage%");
            config.set("messages.spawn_point_set", "&7Spawn-point for world &a%world% &7has been set.");
            config.set("messages.world_deleting", "&7Deleting world &a%world%&7...");
            config.set("messages.world_deleted", "&7World &a%world% &7has been deleted.");
            config.set("messages.world_not_deleted", "&7World &c%world% &7could not be deleted.");
            config.set("messages.world_creating", "&7Creating world &a%world%&7...");
            config.set("messages.world_created", "&7World &a%world% &7has been created.");
            config.set("messages.world_importing", "&7Importing world &a%world%&7...");
            config.set("messages.world_imported", "&7World &a%world% &7has been imported.");
            config.set("messages.not_in_world", "&7You're not in the world &a%world%&7.");
            config.set("messages.world_not_found", "&7World &c%world% &7not found.");
            config.set("messages.setup_canceled", "&7Setup canceled.");

            config.set("gui.world_display_name", "&a%world%");
            config.set("gui.world_lore", "&7Click to &2edit &7world");
            config.set("gui.previous_page", "&7«");
            config.set("gui.next_page", "&7»");
            config.set("gui.create_display_name", "&aCreate World");
            config.set("gui.create_lore", "&7Click to §2start §7the setup");
            config.set("gui.import_display_name", "&aImport World");
            config.set("gui.import_lore", "&7Click to import an §2unloaded §7world");
            config.set("gui.back_display_name", "&cBack");
            config.set("gui.back_lore", "&7Click to go to menu");
            config.set("gui.teleport_display_name", "&aGo to world");
            config.set("gui.teleport_lore", "&7Click to teleport");
            config.set("gui.spawn_display_name", "&aSet spawn-point");
            config.set("gui.spawn_lore", "&7Click to set the world-spawn");
            config.set("gui.delete_display_name", "&cDelete");
            config.set("gui.delete_lore", "&7Click to unload world");
            config.set("gui.import_world_display_name", "&a%world%");
            config.set("gui.import_world_lore", "&7Click to &2load &7world");
            config.set("gui.no_worlds_found", "&cNo unloaded worlds found");
            config.set("gui.world_already_exists", "Map already exists");
            config.set("gui.enter_name", "Enter a world name");
            config.set("gui.choose_generator", "Choose a generator");
            config.set("gui.click_to_choose", "&7Click to choose");

            save();
        }
    }

    private void reload() {
        plugin.messages.clear();
        // A trailing space is added, so "&8»" joined with "&7Setup canceled." becomes "&8» &7Setup
        // canceled.".
        String prefix = config.getString("messages.prefix") + " ";
        // getKeys(false) lists only the direct children of the messages section.
        for (String key : config.getConfigurationSection("messages").getKeys(false)) {
            if (!key.equals("prefix")) {
                plugin.messages.put(key, prefix + config.getString("messages." + key));
            } else {
                // The prefix entry is stored without a prefix of its own because WorldManager
                // prepends it to its console lines itself.
                plugin.messages.put(key, config.getString("messages." + key));

            }
        }

        // A file written before this message existed lacks it.
        plugin.messages.putIfAbsent("world_not_deleted", prefix + "&7World &c%world% &7could not be deleted.");

        // Translation runs after the prefix was joined and the fallback was added, so the & codes
        // in both are converted as well.
        plugin.messages.replaceAll((k, v) -> ChatColor.translateAlternateColorCodes('&', v));

        plugin.gui.clear();
        for (String key : config.getConfigurationSection("gui").getKeys(false)) {
            // Gui entries get no prefix because they are used as item names and lore.
            plugin.gui.put(key, config.getString("gui." + key));
        }

        // Only the display name is checked. When it is missing, both keys are set, so any
        // worldflags_lore in the file is overwritten.
        if (plugin.gui.get("worldflags_display_name") == null) {
            // These values use § directly, which the translation below leaves unchanged.
            plugin.gui.put("worldflags_display_name", "§aEdit flags");
            plugin.gui.put("worldflags_lore", "§7Click to change world properties");
        }

        plugin.gui.replaceAll((k, v) -> ChatColor.translateAlternateColorCodes('&', v));
    }

    public void save() {
        // If the write fails, the error is printed and reload is skipped, leaving the maps as they
        // were; on a first run that means they stay empty.
        try {
            config.save(file);
            // Reloading here is what fills the maps on a first run, because init's default branch
            // never calls reload itself.
            reload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
