// Minecraft 1.21 stand-in: a biome's mob list for each category.
package net.minecraft.world.level.biome;

import java.util.Map;

import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class MobSpawnSettings {
    private final Map<MobCategory, WeightedRandomList<SpawnerData>> spawners;

    public MobSpawnSettings(Map<MobCategory, WeightedRandomList<SpawnerData>> spawners) {
        this.spawners = spawners;
    }

    public WeightedRandomList<SpawnerData> getMobs(MobCategory category) {
        return spawners.getOrDefault(category, WeightedRandomList.create());
    }

    /**
     * Holds only the type; Minecraft's also has a weight and group size bounds.
     */
    public static class SpawnerData {
        public final EntityType<?> type;

        public SpawnerData(EntityType<?> type) {
            this.type = type;
        }
    }
}
