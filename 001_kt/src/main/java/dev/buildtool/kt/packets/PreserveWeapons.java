/*
 * Network payload under the id preserve_weapons that pairs a block entity position with a boolean
 * flag.
 */
package dev.buildtool.kt.packets;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record PreserveWeapons(BlockPos bePos, boolean preserve) implements CustomPacketPayload {
    public static final Type<PreserveWeapons> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("killer_table", "preserve_weapons"));
    /**
     * The position is followed by one boolean, and decoding rebuilds the record through its
     * canonical constructor in that order.
     */
    public static final StreamCodec<ByteBuf, PreserveWeapons> STREAM_CODEC = StreamCodec.composite(BlockPos.STREAM_CODEC, PreserveWeapons::bePos, ByteBufCodecs.BOOL, PreserveWeapons::preserve, PreserveWeapons::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
