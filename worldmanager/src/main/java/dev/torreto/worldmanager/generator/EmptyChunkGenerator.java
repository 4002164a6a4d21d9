package dev.torreto.worldmanager.generator;

import java.util.Random;

import org.bukkit.World;
import org.bukkit.generator.ChunkGenerator;

// Produces chunks without any blocks, used for void worlds.
public class EmptyChunkGenerator extends ChunkGenerator {

    /**
     * Hands back fresh, unfilled chunk data, so every chunk stays air at any coordinates.
     */
    @Override
    public ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biomeGrid) {
        return createChunkData(world);
    }
}
