/*
 * Network payload under the id give_exp that carries only a table position, encoded with the
 * standard BlockPos codec.
 */
package dev.buildtool.kt.packets;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record GiveEXP(BlockPos blockPos) implements CustomPacketPayload {
    public static final Type<GiveEXP> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("killer_table", "give_exp"));
    /**
     * With a single field, the encoded message is just the packed block position.
     */
    public static final StreamCodec<ByteBuf, GiveEXP> STREAM_CODEC = StreamCodec.composite(BlockPos.STREAM_CODEC,
            GiveEXP::blockPos, GiveEXP::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
