// Stand-in for the Bukkit API: makes a world's chunks; the server asks it for the spawn chunk.
package org.bukkit.generator;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import org.bukkit.Material;
import org.bukkit.World;

public abstract class ChunkGenerator {

    public static class ChunkData {
        public final Map<String, Material> blocks = new HashMap<>();

        public void setBlock(int x, int y, int z, Material material) { blocks.put(x + " " + y + " " + z, material); }
    }

    public static class BiomeGrid {}

    public abstract ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biome);

    protected final ChunkData createChunkData(World world) { return new ChunkData(); }
}
