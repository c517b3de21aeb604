// Replacement for the satako library: an item handler of n slots that marks its block entity changed.
package dev.buildtool.satako;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.items.ItemStackHandler;

public class ItemHandler extends ItemStackHandler {
    private final BlockEntity owner;

    public ItemHandler(int size, BlockEntity owner) {
        super(size);
        this.owner = owner;
    }

    @Override
    protected void onContentsChanged(int slot) {
        owner.setChanged();
    }

    public List<ItemStack> getItems() {
        return stacks;
    }
}
