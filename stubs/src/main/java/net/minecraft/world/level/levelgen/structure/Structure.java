// Minecraft 1.21 stand-in: a structure with the mobs that spawn in it instead of the biome's.
package net.minecraft.world.level.levelgen.structure;

import java.util.Map;

import net.minecraft.world.entity.MobCategory;

public class Structure {
    private final Map<MobCategory, StructureSpawnOverride> spawnOverrides;

    public Structure(Map<MobCategory, StructureSpawnOverride> spawnOverrides) {
        this.spawnOverrides = spawnOverrides;
    }

    public Map<MobCategory, StructureSpawnOverride> spawnOverrides() {
        return spawnOverrides;
    }
}
