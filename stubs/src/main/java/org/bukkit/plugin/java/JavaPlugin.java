// Stand-in for the Bukkit API: a plug-in's main class, enabled and disabled by the server.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    public PluginDescriptionFile description;

    public PluginDescriptionFile getDescription() { return description; }
    public String getName() { return description.getName(); }

    public PluginCommand getCommand(String name) {
        return description.declaresCommand(name) ? Bukkit.getServer().getPluginCommand(name) : null;
    }

    public void onEnable() {}
    public void onDisable() {}
}
