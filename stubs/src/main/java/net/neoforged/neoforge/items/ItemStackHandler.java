// NeoForge stand-in: an item handler of n slots, saved with each stack's id, count and wear.
package net.neoforged.neoforge.items;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
    protected final List<ItemStack> stacks;

    public ItemStackHandler(int size) {
        stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY));
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        if (stack.isEmpty() || !isItemValid(slot, stack)
                || !existing.isEmpty() && !ItemStack.isSameItemSameComponents(stack, existing)) return stack;
        // The limit here is only the stack's max size; NeoForge also caps it at the slot limit, 64
        // by default.
        int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - existing.getCount());
        if (moved <= 0) return stack;
        if (!simulate) {
            if (existing.isEmpty()) stacks.set(slot, stack.copyWithCount(moved));
            else existing.grow(moved);
            onContentsChanged(slot);
        }
        return stack.copyWithCount(stack.getCount() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        // NeoForge also caps this at the stack's max size.
        ItemStack taken = existing.copyWithCount(Math.min(amount, existing.getCount()));
        if (!simulate && !taken.isEmpty()) {
            existing.shrink(taken.getCount());
            onContentsChanged(slot);
        }
        return taken;
    }

    protected void onContentsChanged(int slot) {
    }

    /**
     * Saves only id, count and damage under "Slot n" keys; NeoForge saves whole stacks in an Items
     * list with a Size.
     */
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        for (int slot = 0; slot < stacks.size(); slot++) {
            ItemStack stack = stacks.get(slot);
            if (stack.isEmpty()) continue;
            CompoundTag item = new CompoundTag();
            item.putString("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
            item.putInt("count", stack.getCount());
            item.putInt("damage", stack.getDamageValue());
            tag.put("Slot " + slot, item);
        }
        return tag;
    }

    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        for (int slot = 0; slot < stacks.size(); slot++) {
            CompoundTag item = tag.getCompound("Slot " + slot);
            ItemStack stack = ItemStack.EMPTY;
            if (!item.getString("id").isEmpty()) {
                stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(item.getString("id"))), item.getInt("count"));
                stack.setDamageValue(item.getInt("damage"));
            }
            stacks.set(slot, stack);
        }
    }
}
