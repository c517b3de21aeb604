// Replacement for the satako library: a whole stack put into an item handler slot by slot.
package dev.buildtool.satako;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

public class NeoforgeFunctions {
    public static boolean canInsertItem(IItemHandler itemHandler, ItemStack stack) {
        return insert(itemHandler, stack, true).isEmpty();
    }

    /** Returns what did not fit. */
    public static ItemStack insertItem(IItemHandler itemHandler, ItemStack stack) {
        return insert(itemHandler, stack, false);
    }

    private static ItemStack insert(IItemHandler itemHandler, ItemStack stack, boolean simulate) {
        for (int slot = 0; slot < itemHandler.getSlots() && !stack.isEmpty(); slot++)
            stack = itemHandler.insertItem(slot, stack, simulate);
        return stack;
    }
}
