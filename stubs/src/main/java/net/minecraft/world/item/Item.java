// Minecraft 1.21 stand-in: a kind of item with its stack size, durability and attribute modifiers.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    final int maxStackSize;
    final int maxDamage;
    final Map<Holder<Attribute>, AttributeModifier> attributeModifiers;

    public Item(Properties properties) {
        maxStackSize = properties.maxStackSize;
        maxDamage = properties.maxDamage;
        attributeModifiers = properties.attributeModifiers;
    }

    public static Item byBlock(Block block) {
        // A block with no item gives null here, unlike Minecraft, which gives air.
        return BY_BLOCK.get(block);
    }

    @Override
    public Item asItem() {
        return this;
    }

    public static class Properties {
        private int maxStackSize = 64;
        private int maxDamage;
        private final Map<Holder<Attribute>, AttributeModifier> attributeModifiers = new HashMap<>();

        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            maxStackSize = 1;
            return this;
        }

        /** A main-hand modifier, as the item's attribute modifiers component holds it. */
        public Properties attributes(Holder<Attribute> attribute, AttributeModifier modifier) {
            // Keyed by attribute, so a repeat replaces the first; Minecraft's component keeps a
            // list.
            attributeModifiers.put(attribute, modifier);
            return this;
        }
    }
}
