// Minecraft 1.21 stand-in: where an item is held.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND
}
