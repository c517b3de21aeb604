// Minecraft 1.21 stand-in: the server's chunk generator.
package net.minecraft.world.level.chunk;

public class ChunkGenerator {
}
