// Stand-in for the Bukkit API: a loaded world, its settings and spawn.
package org.bukkit;

import java.util.List;
import java.util.stream.Collectors;
import org.bukkit.entity.Player;
import org.bukkit.generator.ChunkGenerator;

public class World {
    public enum Environment { NORMAL, NETHER, THE_END }

    private final WorldCreator settings;
    /**
     * The spawn always starts at 0 64 0, while a real world works out its own spawn.
     */
    private Location spawn = new Location(this, 0, 64, 0);
    ChunkGenerator.ChunkData spawnChunk;

    World(WorldCreator settings) { this.settings = settings; }

    public String getName() { return settings.name; }
    public Location getSpawnLocation() { return spawn; }
    public boolean setSpawnLocation(Location location) { spawn = location; return true; }

    public List<Player> getPlayers() {
        return Bukkit.getServer().players.stream().filter(p -> p.getWorld() == this).collect(Collectors.toList());
    }

    @Override
    public String toString() {
        return getName() + " (" + settings.environment + ", " + settings.type + ", structures " + settings.structures
                + (settings.generator == null ? "" : ", generator " + settings.generator.getClass().getSimpleName()
                + ", blocks in spawn chunk " + spawnChunk.blocks.size()) + ")";
    }
}
