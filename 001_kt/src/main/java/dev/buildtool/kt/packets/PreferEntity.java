/*
 * Network payload under the id prefer_entity that carries a name string and a table position.
 */
package dev.buildtool.kt.packets;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record PreferEntity(String name, BlockPos tablePos) implements CustomPacketPayload {
    public static final Type<PreferEntity> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("killer_table", "prefer_entity"));
    /**
     * The name is encoded first as UTF-8 and the position second, the reverse of the sibling
     * payloads, which lead with the position.
     */
    public static final StreamCodec<ByteBuf, PreferEntity> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.STRING_UTF8,
            PreferEntity::name, BlockPos.STREAM_CODEC, PreferEntity::tablePos, PreferEntity::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
