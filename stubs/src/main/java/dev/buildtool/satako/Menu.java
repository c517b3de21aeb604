// Replacement for the satako library: a menu that adds the player's inventory and shift-clicks between it and its own slots.
package dev.buildtool.satako;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class Menu extends AbstractContainerMenu {
    private int playerSlotsStart;

    public Menu(MenuType<?> type, int containerId, Inventory inventory, FriendlyByteBuf data) {
        super(type, containerId);
    }

    /** The 27 main slots, then the 9 hotbar slots below them. */
    protected void addPlayerInventory(int x, int y, Inventory inventory) {
        playerSlotsStart = slots.size();
        for (int row = 0; row < 3; row++)
            for (int column = 0; column < 9; column++)
                addSlot(new Slot(inventory, column + row * 9 + 9, x + column * 18, y + row * 18));
        for (int column = 0; column < 9; column++)
            addSlot(new Slot(inventory, column, x + column * 18, y + 58));
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack stack = getSlot(index).getItem();
        if (index < playerSlotsStart) moveItemStackTo(stack, playerSlotsStart, slots.size(), false);
        else moveItemStackTo(stack, 0, playerSlotsStart, false);
        return ItemStack.EMPTY;
    }
}
