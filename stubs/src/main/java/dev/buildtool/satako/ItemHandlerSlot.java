// Replacement for the satako library: an item handler slot with a color.
package dev.buildtool.satako;

import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

public class ItemHandlerSlot extends SlotItemHandler {
    private IntegerColor color;

    public ItemHandlerSlot(IItemHandler itemHandler, int index, int x, int y) {
        super(itemHandler, index, x, y);
    }

    public ItemHandlerSlot setColor(IntegerColor color) {
        this.color = color;
        return this;
    }
}
