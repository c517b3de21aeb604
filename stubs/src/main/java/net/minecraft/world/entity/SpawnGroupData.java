// Minecraft 1.21 stand-in: data shared by a group of spawning mobs.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
