// Minecraft 1.21 stand-in: a kind of value that a living thing has, such as its attack damage.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
