// Minecraft 1.21 stand-in: an effect on an entity.
package net.minecraft.world.effect;

public class MobEffectInstance {
}
