// Minecraft 1.21 stand-in: a few vanilla items.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    /**
     * A TieredItem here; Minecraft makes the iron sword a SwordItem.
     */
    public static final Item IRON_SWORD = register("iron_sword", new TieredItem(new Item.Properties().durability(250)
            .attributes(Attributes.ATTACK_DAMAGE, new AttributeModifier(5))));
    public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item(new Item.Properties()));
    public static final Item BONE = register("bone", new Item(new Item.Properties()));
    public static final Item BEEF = register("beef", new Item(new Item.Properties()));

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }
}
