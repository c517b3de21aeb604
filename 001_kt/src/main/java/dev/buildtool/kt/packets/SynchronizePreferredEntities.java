/*
 * Carries a table's preferred entity ids to clients. KillerTableEntity.onLoad fills the tag with
 * "Entity #i" strings and a "Count" int and sends it to players within 10 blocks.
 */
package dev.buildtool.kt.packets;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SynchronizePreferredEntities(BlockPos tablePos, CompoundTag entities) implements CustomPacketPayload {
    public static final Type<SynchronizePreferredEntities> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("killer_table", "preferred_entities"));
    /**
     * The whole CompoundTag travels as one NBT value after the position, so the key layout is
     * defined by the sender, not by this codec.
     */
    public static final StreamCodec<ByteBuf, SynchronizePreferredEntities> STREAM_CODEC = StreamCodec.composite(BlockPos.STREAM_CODEC, SynchronizePreferredEntities::tablePos, ByteBufCodecs.COMPOUND_TAG, SynchronizePreferredEntities::entities, SynchronizePreferredEntities::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
