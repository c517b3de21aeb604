// Minecraft 1.21 stand-in: a mob with its type's health; killed, it drops its type's items and experience where it stands.
package net.minecraft.world.entity;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class Mob extends Entity {
    private final EntityType<?> type;
    private float health;

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(level);
        this.type = type;
        health = type.health;
    }

    public float getHealth() {
        return health;
    }

    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                        SpawnGroupData spawnGroupData) {
        return spawnGroupData;
    }

    /**
     * Damage comes straight off health here and drops follow at once; Minecraft applies armour and
     * invulnerability time and uses loot tables.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (health <= 0) return false;
        health -= amount;
        if (health <= 0) {
            for (Item drop : type.drops)
                level().addFreshEntity(new ItemEntity(level(), getX(), getY(), getZ(), new ItemStack(drop)));
            level().addFreshEntity(new ExperienceOrb(level(), getX(), getY(), getZ(), type.experience));
        }
        return true;
    }
}
