// Stand-in for the Bukkit API: what a plug-in's plugin.yml says.
package org.bukkit.plugin;

import java.util.Map;

public class PluginDescriptionFile {
    private final Map<String, Object> yml;

    public PluginDescriptionFile(Map<String, Object> yml) { this.yml = yml; }

    public String getName() { return (String) yml.get("name"); }
    /**
     * No version gives "null"; Bukkit rejects that plugin.yml.
     */
    public String getVersion() { return String.valueOf(yml.get("version")); }

    public boolean declaresCommand(String name) {
        return yml.get("commands") instanceof Map<?, ?> commands && commands.containsKey(name);
    }
}
