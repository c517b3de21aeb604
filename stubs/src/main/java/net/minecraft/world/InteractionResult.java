// Minecraft 1.21 stand-in: the outcome of using a block.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS
}
