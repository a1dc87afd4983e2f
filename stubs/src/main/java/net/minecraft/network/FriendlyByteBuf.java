// Stand-in for Minecraft's FriendlyByteBuf (the game can't be had here): a netty ByteBuf over the given one (netty's DuplicatedByteBuf does the delegation), plus the game's string, id, array, var-int and enum codecs.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

import net.minecraft.resources.ResourceLocation;

@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {

    public FriendlyByteBuf(ByteBuf source) { super(source); }

    public int m_130242_() {
        int value = 0, shift = 0;
        byte in;
        do {
            in = readByte();
            value |= (in & 0x7F) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((in & 0x80) != 0);
        return value;
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) { writeByte((value & 0x7F) | 0x80); value >>>= 7; }
        writeByte(value);
        return this;
    }

    public FriendlyByteBuf m_130087_(byte[] bytes) { m_130130_(bytes.length); writeBytes(bytes); return this; }
    public byte[] m_130052_() {
        int length = m_130242_();
        // Throws a plain RuntimeException, where the game throws netty's DecoderException; a catch
        // of DecoderException misses it.
        if (length > readableBytes()) throw new RuntimeException("ByteArray with size " + length + " is bigger than allowed " + readableBytes());
        byte[] bytes = new byte[length];
        readBytes(bytes);
        return bytes;
    }

    /**
     * No length limit on either side; the game's default string codec rejects strings over 32767
     * characters.
     */
    public FriendlyByteBuf m_130070_(String s) { return m_130087_(s.getBytes(StandardCharsets.UTF_8)); }
    public String m_130277_() { return new String(m_130052_(), StandardCharsets.UTF_8); }

    public FriendlyByteBuf m_130085_(ResourceLocation location) { return m_130070_(location.toString()); }
    public ResourceLocation m_130281_() { return new ResourceLocation(m_130277_()); }

    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); }
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }
}
