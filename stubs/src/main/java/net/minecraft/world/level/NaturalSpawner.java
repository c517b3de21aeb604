// Minecraft 1.21 stand-in: the mobs that may spawn at a position, here the biome's list for the category.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.chunk.ChunkGenerator;

public final class NaturalSpawner {
    public static WeightedRandomList<MobSpawnSettings.SpawnerData> mobsAt(ServerLevel level, StructureManager structureManager,
                                                                         ChunkGenerator generator, MobCategory category,
                                                                         BlockPos pos, Holder<Biome> biome) {
        // Ignores structures here; in Minecraft structures such as fortresses can replace the
        // biome's list.
        return biome.value().getMobSettings().getMobs(category);
    }
}
