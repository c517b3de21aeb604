// Minecraft 1.21 stand-in: the server's level of one biome with its players; a tick runs each block entity's ticker.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final StructureManager structureManager = new StructureManager();
    private final ServerChunkCache chunkSource = new ServerChunkCache();

    public ServerLevel(Biome biome) {
        super(false, Holder.direct(biome));
    }

    public List<ServerPlayer> players() {
        return players;
    }

    public StructureManager structureManager() {
        return structureManager;
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    /** The block, and its block entity's saved data as the update tag, reach the client joined to this level. */
    @Override
    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        super.setBlockAndUpdate(pos, state);
        Minecraft client = Minecraft.getInstance();
        if (client.serverPlayer == null || client.serverPlayer.level() != this) return;
        // The client gets the block and the update tag at once, while Minecraft sends a block
        // entity's data on a block change only when its getUpdatePacket returns a packet.
        client.level.setBlockAndUpdate(pos, state);
        BlockEntity blockEntity = getBlockEntity(pos);
        if (blockEntity != null)
            client.level.getBlockEntity(pos).loadAdditional(blockEntity.getUpdateTag(registryAccess()), registryAccess());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        // Looks up each ticker anew on every tick, while Minecraft binds one when a block entity
        // is placed.
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockState state = getBlockState(blockEntity.getBlockPos());
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntityTicker ticker = entityBlock.getTicker(this, state, blockEntity.getType());
                if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
            }
        }
    }
}
