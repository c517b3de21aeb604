/*
 * Carries one candidate entity type, as a registry id, together with the table position;
 * KillerTableEntity sends one for each candidate to players within 10 blocks.
 */
package dev.buildtool.kt.packets;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record AddEntity(ResourceLocation entity, BlockPos blockPos) implements CustomPacketPayload {
    public static final Type<AddEntity> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("killer_table", "add_entity"));
    /**
     * Encodes the id first and then the position, matching the constructor order. Unlike the
     * sibling payloads it is typed on RegistryFriendlyByteBuf.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, AddEntity> STREAM_CODEC = StreamCodec.composite(
            ResourceLocation.STREAM_CODEC, AddEntity::entity, BlockPos.STREAM_CODEC, AddEntity::blockPos,
            AddEntity::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
