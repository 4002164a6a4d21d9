// Stand-in for the Bukkit API: the settings a world is made with.
package org.bukkit;

import org.bukkit.generator.ChunkGenerator;

public class WorldCreator {
    final String name;
    World.Environment environment = World.Environment.NORMAL;
    WorldType type = WorldType.NORMAL;
    boolean structures = true;
    ChunkGenerator generator;

    /**
     * A null name is accepted here; Bukkit throws IllegalArgumentException.
     */
    public WorldCreator(String name) { this.name = name; }

    public WorldCreator environment(World.Environment environment) { this.environment = environment; return this; }
    public WorldCreator type(WorldType type) { this.type = type; return this; }
    public WorldCreator generateStructures(boolean structures) { this.structures = structures; return this; }
    public WorldCreator generator(ChunkGenerator generator) { this.generator = generator; return this; }
}
