// Minecraft 1.21 stand-in: the server's structure manager.
package net.minecraft.world.level;

public class StructureManager {
}
