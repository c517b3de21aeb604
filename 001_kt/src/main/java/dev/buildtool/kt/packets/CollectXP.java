/*
 * Network payload under the id collect_xp that pairs a table position with a boolean flag.
 */
package dev.buildtool.kt.packets;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record CollectXP(BlockPos tablePos, boolean collect) implements CustomPacketPayload {
    public static final Type<CollectXP> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("killer_table", "collect_xp"));
    /**
     * StreamCodec.composite writes the position and then the flag and decodes them in the same
     * order, so both sides must agree on this field order.
     */
    public static final StreamCodec<ByteBuf, CollectXP> STREAM_CODEC = StreamCodec.composite(BlockPos.STREAM_CODEC,
            CollectXP::tablePos, ByteBufCodecs.BOOL, CollectXP::collect,
            CollectXP::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
