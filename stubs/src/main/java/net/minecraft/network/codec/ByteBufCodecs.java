// Minecraft 1.21 stand-in: codecs for booleans, var-ints, UTF-8 strings of at most 32767 characters, and compound tags.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.nbt.CompoundTag;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((buffer, value) -> {
        int rest = value;
        for (; (rest & ~0x7F) != 0; rest >>>= 7) buffer.writeByte(rest & 0x7F | 0x80);
        buffer.writeByte(rest);
    }, buffer -> {
        int value = 0;
        // There is no five-byte limit here, while Minecraft throws once a var-int runs longer.
        for (int shift = 0; ; shift += 7) {
            byte part = buffer.readByte();
            value |= (part & 0x7F) << shift;
            if ((part & 0x80) == 0) return value;
        }
    });
    /**
     * Decoding checks neither byte nor character length, where Minecraft refuses oversized strings
     * both ways.
     */
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buffer, text) -> {
        if (text.length() > 32767) throw new IllegalArgumentException("String too long: " + text.length());
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        VAR_INT.encode(buffer, bytes.length);
        buffer.writeBytes(bytes);
    }, buffer -> buffer.readCharSequence(VAR_INT.decode(buffer), StandardCharsets.UTF_8).toString());
    /**
     * Uses Java serialization here, not Minecraft's binary NBT format.
     */
    StreamCodec<ByteBuf, CompoundTag> COMPOUND_TAG = StreamCodec.of((buffer, tag) -> {
        try (ObjectOutputStream out = new ObjectOutputStream(new ByteBufOutputStream(buffer))) {
            out.writeObject(tag);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }, buffer -> {
        try (ObjectInputStream in = new ObjectInputStream(new ByteBufInputStream(buffer))) {
            return (CompoundTag) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    });
}
