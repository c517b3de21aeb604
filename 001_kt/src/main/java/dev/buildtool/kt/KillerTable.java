/*
 * Defines the killer table block. Using it with an empty hand opens the table's menu, and it
 * creates a KillerTableEntity that ticks only in server levels. The open-menu buffer carries the
 * block position, which KTContainer reads back to find the same block entity on the client.
 */
package dev.buildtool.kt;

import dev.buildtool.satako.blocks.Block2;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class KillerTable extends Block2 implements EntityBlock {
    public KillerTable(Properties properties) {
        super(properties, true);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hitResult) {
        // Only the server opens the menu. The client still returns SUCCESS, so the hand swings and
        // the click is not passed on.
        if (level instanceof ServerLevel) {
            BlockEntity tileEntity = level.getBlockEntity(pos);
            if (tileEntity instanceof KillerTableEntity) {
                // The cast requires KillerTableEntity to be a MenuProvider, and the position
                // written here is the value KTContainer reads first.
                player.openMenu((MenuProvider) tileEntity,
                        packetBuffer -> packetBuffer.writeBlockPos(pos));
            }
        }
        return InteractionResult.SUCCESS;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new KillerTableEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level,
                                                                  BlockState state, BlockEntityType<T> type) {
        // A null ticker on the client means tick runs only in server levels.
        if (level.isClientSide) return null;
        return (tickerLevel, tickerPos, tickerState, blockEntity) -> {
            // The ticker is returned for whatever type is requested, so the instanceof check
            // limits it to tables.
            if (blockEntity instanceof KillerTableEntity tableEntity)
                tableEntity.tick();
        };
    }
}
