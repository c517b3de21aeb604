// Minecraft 1.21 stand-in: an amount that an item adds to an attribute.
package net.minecraft.world.entity.ai.attributes;

public record AttributeModifier(double amount) {
}
