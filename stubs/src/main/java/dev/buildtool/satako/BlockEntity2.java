// Replacement for the satako library: a block entity that knows its coordinates and hands out its saved data as its update tag.
package dev.buildtool.satako;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity2 extends BlockEntity {
    public BlockEntity2(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public int getX() {
        return worldPosition.getX();
    }

    public int getY() {
        return worldPosition.getY();
    }

    public int getZ() {
        return worldPosition.getZ();
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries);
    }
}
