// Minecraft 1.21 stand-in: a server-side level.
package net.minecraft.world.level;

public interface ServerLevelAccessor {
}
