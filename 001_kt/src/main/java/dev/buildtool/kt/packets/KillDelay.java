/*
 * Network payload under the id set_delay that pairs a table position with an integer delay.
 */
package dev.buildtool.kt.packets;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record KillDelay(BlockPos tablePos, int delay) implements CustomPacketPayload {
    public static final Type<KillDelay> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("killer_table", "set_delay"));
    /**
     * The delay is a variable-length int, so small positive values take a single byte, while
     * negative values take five.
     */
    public static final StreamCodec<ByteBuf, KillDelay> STREAM_CODEC = StreamCodec.composite(BlockPos.STREAM_CODEC,
            KillDelay::tablePos, ByteBufCodecs.VAR_INT, KillDelay::delay, KillDelay::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
