// Stand-in for the WorldFlags plug-in: it only has to be loaded (plugin.yml in stubs/worldflags).
package worldflags;

import org.bukkit.plugin.java.JavaPlugin;

public class WorldFlags extends JavaPlugin {}
