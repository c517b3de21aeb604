// Minecraft 1.21 stand-in: a weapon or tool; its attack damage is an attribute modifier of its properties.
package net.minecraft.world.item;

public class TieredItem extends Item {
    public TieredItem(Properties properties) {
        super(properties);
    }
}
