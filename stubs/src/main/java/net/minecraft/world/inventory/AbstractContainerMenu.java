// Minecraft 1.21 stand-in: a menu's slots, and moving a stack into a range of them.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    /** Merges the stack into matching stacks from startIndex up to endIndex, then fills empty slots that take it. */
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        // reverseDirection is ignored; Minecraft walks from endIndex - 1 down when it is true.
        for (int i = startIndex; i < endIndex && !stack.isEmpty(); i++) {
            ItemStack there = slots.get(i).getItem();
            int count = Math.min(stack.getCount(), there.getMaxStackSize() - there.getCount());
            if (!there.isEmpty() && ItemStack.isSameItemSameComponents(stack, there) && count > 0) {
                there.grow(count);
                stack.shrink(count);
                moved = true;
            }
        }
        for (int i = startIndex; i < endIndex && !stack.isEmpty(); i++) {
            Slot slot = slots.get(i);
            if (slot.getItem().isEmpty() && slot.mayPlace(stack)) {
                // Puts the whole rest in one slot; Minecraft caps it at the slot's limit.
                slot.set(stack.split(stack.getCount()));
                moved = true;
            }
        }
        return moved;
    }
}
