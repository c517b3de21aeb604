/*
 * Builds the killer table's menu. It finds the table from the position written into the buffer
 * when the menu opened, lays out the weapon slots, 27 loot slots and the player inventory, and
 * routes shift-clicks between them.
 */
package dev.buildtool.kt;

import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.ItemHandlerSlot;
import dev.buildtool.satako.Menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;

public class KTContainer extends Menu {
    KillerTableEntity killerTableEntity;

    public KTContainer(int containerId, Inventory inv, FriendlyByteBuf data) {
        super(KT.ktContainerContainerType.get(), containerId, inv, data);
        killerTableEntity = (KillerTableEntity) inv.player.level().getBlockEntity(data.readBlockPos());
        for (int weaponIndex = 0; weaponIndex < killerTableEntity.weapons.getSlots(); ++weaponIndex)
            this.addSlot(new ItemHandlerSlot(killerTableEntity.weapons, weaponIndex, 18 * weaponIndex, 2).setColor(new IntegerColor(0xFF888800)));
        int index = 0;
        for (int row = 0; row < 3; ++row)
            for (int column = 0; column < 9; ++column)
                this.addSlot(new ItemHandlerSlot(killerTableEntity.loot, index++, column * 18, row * 18 + 30));
        this.addPlayerInventory(0, 90, inv);
    }
    
    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack itemStack = this.getSlot(index).getItem();
        // The bound 36 and the weapon range 0 to 9 assume 9 weapon slots plus 27 loot slots, 36 in
        // all, with player slots from 36 on. A table stack goes to the player first, a tiered item
        // then tries the weapon slots, and anything else falls back to Menu's handling.
        if (index < 36)
            if (this.moveItemStackTo(itemStack, 36, slots.size(), false))
                return ItemStack.EMPTY;
        if (itemStack.getItem() instanceof TieredItem)
            if (this.moveItemStackTo(itemStack, 0, 9, false))
                return ItemStack.EMPTY;
        return super.quickMoveStack(playerIn, index);
    }
}
