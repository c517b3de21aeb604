// Minecraft 1.21 stand-in: a kind of entity with its health, experience and drops; a few vanilla mobs.
package net.minecraft.world.entity;

import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Mob> ZOMBIE = register("zombie", 20, 5, Items.ROTTEN_FLESH);
    public static final EntityType<Mob> SKELETON = register("skeleton", 20, 5, Items.BONE);
    public static final EntityType<Mob> COW = register("cow", 10, 2, Items.BEEF);
    /**
     * Health, experience and drops sit on the type here; Minecraft takes them from attributes, the
     * mob and loot tables.
     */
    final float health;
    final int experience;
    final List<Item> drops;
    private final BiFunction<EntityType<T>, Level, T> factory;

    public EntityType(BiFunction<EntityType<T>, Level, T> factory, float health, int experience, List<Item> drops) {
        this.factory = factory;
        this.health = health;
        this.experience = experience;
        this.drops = drops;
    }

    private static EntityType<Mob> register(String name, float health, int experience, Item... drops) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name),
                new EntityType<>(Mob::new, health, experience, List.of(drops)));
    }

    public T create(Level level) {
        return factory.apply(this, level);
    }

    public Component getDescription() {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return Component.translatable("entity." + id.namespace() + "." + id.path());
    }
}
