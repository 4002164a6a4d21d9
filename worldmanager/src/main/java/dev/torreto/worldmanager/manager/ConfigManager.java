package dev.torreto.worldmanager.manager;

import dev.torreto.worldmanager.WorldManager;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 *
 * Handles the configuration file (config.yml)
 *
 */
public class ConfigManager
{

    private WorldManager plugin;
    private File file;
    private FileConfiguration config;

    public ConfigManager(WorldManager plugin)
    {
        this.plugin = plugin;
        this.file = new File("plugins/WorldManager", "config.yml");
        // When the file is missing, this is an empty configuration that init fills with defaults.
        this.config = YamlConfiguration.loadConfiguration(this.file);
    }

    /**
     * Initializes the file creation
     * Loads this file if it exists otherwise create it
     */
    public void init()
    {
        if (this.file.exists())
            this.reload();
        else
        {
            this.config.set("check_for_updates", true);
            this.save();
        }
    }

    /**
     * Processes the cached settings
     * If config needs to reload itself we use this method
     */
    private void reload()
    {
        // A missing key reads as false and also turns update checks off. This only ever clears the
        // flag and never sets it back to true.
        if (!this.config.getBoolean("check_for_updates"))
            this.plugin.checkForUpdates = false;
    }

    /**
     * Default save-method
     * When saved -> reload is called to reload the cached settings
     */
    public void save()
    {
        try {
            this.config.save(this.file);
            // Cached settings are refreshed only after a successful write.
            this.reload();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
