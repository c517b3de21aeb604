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
        // Reads the position that KillerTable writes when opening the menu. The block entity there
        // must be a KillerTableEntity, or the cast throws.
        killerTableEntity = (KillerTableEntity) inv.player.level().getBlockEntity(data.readBlockPos());
        // Slot order is the weapon row, then 27 loot slots, then the player inventory.
        for (int i1 = 0; i1 < killerTableEntity.weapons.getSlots(); ++i1)
            this.addSlot(new ItemHandlerSlot(killerTableEntity.weapons, i1, 18 * i1, 2).setColor(new IntegerColor(0xFF888800)));
        int ind = 0;
        for (int j = 0; j < 3; ++j)
            for (int i1 = 0; i1 < 9; ++i1)
                this.addSlot(new ItemHandlerSlot(killerTableEntity.loot, ind++, i1 * 18, j * 18 + 30));
        this.addPlayerInventory(0, 90, inv);
    }
    
    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        ItemStack itemStack = this.getSlot(index).getItem();
        if (index < 36)
            if (this.moveItemStackTo(itemStack, 36, slots.size(), false))
                return ItemStack.EMPTY;
        if (itemStack.getItem() instanceof TieredItem)
            if (this.moveItemStackTo(itemStack, 0, 9, false))
                return ItemStack.EMPTY;
        return super.quickMoveStack(playerIn, index);
    }
}
