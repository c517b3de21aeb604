// Minecraft 1.21 stand-in: why a mob spawns.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL
}
