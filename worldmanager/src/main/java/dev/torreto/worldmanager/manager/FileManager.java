package dev.torreto.worldmanager.manager;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 *
 * Handles the list of worlds (worlds.yml)
 * One thing to note here: the config will not be reloaded!
 *
 */
public class FileManager
{

    private File file;
    private FileConfiguration config;

    public FileManager()
    {
        this.file = new File("plugins/WorldManager", "worlds.yml");
        // Read once here and never reloaded, so edits to worlds.yml after construction are not
        // seen.
        this.config = YamlConfiguration.loadConfiguration(this.file);
    }

    /**
     * Initializes the file creation
     * Loads this file if it exists otherwise create it
     */
    public void init()
    {
        if (this.file.exists())
            this.loadWorlds();
        else
            this.saveWorlds();
    }

    /**
     * Loads all worlds that are in the list as normal worlds
     */
    private void loadWorlds()
    {
        // A missing "worlds" key gives an empty list, so no world is loaded.
        // Every listed world is loaded as NORMAL, whatever environment it was created with.
        for (String name : this.config.getStringList("worlds"))
            Bukkit.getServer().createWorld(new WorldCreator(name).environment(World.Environment.NORMAL));
    }

    /**
     * Saves the current worlds of the server to the list
     * If the file does not exist yet it will be created
     */
    public void saveWorlds()
    {
        ArrayList<String> list = new ArrayList<>();
        for (World world : Bukkit.getServer().getWorlds())
            list.add(world.getName());

        // Replaces the whole list, so worlds not loaded at this moment drop out of the file.
        this.config.set("worlds", list);
        this.saveConfig();
    }

    /**
     * Writes the config to the file
     */
    private void saveConfig()
    {
        try {
            this.config.save(this.file);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
