// Minecraft 1.21 stand-in: the spawns a structure has for one category.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.level.biome.MobSpawnSettings;

public record StructureSpawnOverride(WeightedRandomList<MobSpawnSettings.SpawnerData> spawns) {
}
