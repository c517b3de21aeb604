// Minecraft 1.21 stand-in: the local difficulty handed to a spawning mob.
package net.minecraft.world;

public class DifficultyInstance {
}
