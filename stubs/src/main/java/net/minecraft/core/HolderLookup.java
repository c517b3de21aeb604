// Minecraft 1.21 stand-in: the registries handed to saving and loading.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
