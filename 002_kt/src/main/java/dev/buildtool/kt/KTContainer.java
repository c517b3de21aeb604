/*
 * Builds the table's menu on either side from a block position in the opening buffer. It lays out
 * a row of weapon slots, a three-by-nine loot grid and the player's inventory beneath. Slots are
 * added weapons first, then loot, then player, which fixes their menu indices.
 */
package dev.buildtool.kt;

import dev.buildtool.satako.Container2;
import dev.buildtool.satako.IntegerColor;
import dev.buildtool.satako.ItemHandlerSlot;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.network.PacketBuffer;

public class KTContainer extends Container2 {
    KillerTableEntity killerTableEntity;

    public KTContainer(@Nullable ContainerType<?> type, int windowId, PlayerInventory inv, PacketBuffer data) {
        super(type, windowId);
        //noinspection ConstantConditions
        killerTableEntity = (KillerTableEntity) inv.field_70458_d.field_70170_p.func_175625_s(data.func_179259_c());
        // One slot is made per slot the weapons handler reports, spaced 18 pixels apart on the row
        // at y 2.
        for(int weaponIndex = 0; weaponIndex < killerTableEntity.weapons.getSlots(); weaponIndex++){
            func_75146_a(new ItemHandlerSlot(killerTableEntity.weapons, weaponIndex,18 * weaponIndex,2)
                    .setColor(new IntegerColor(0xFF888800)));
        }
        int index = 0;
        for(int row = 0; row < 3; row++)
            for(int column = 0; column < 9; column++)
                func_75146_a(new ItemHandlerSlot(killerTableEntity.loot, index++, column * 18, row * 18 + 30));
        addPlayerInventory(0, 90,  inv);
    }
}
