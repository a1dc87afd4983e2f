// Stand-in for Minecraft's FriendlyByteBuf (the game can't be had here): netty's ByteBuf by delegation, plus the game's string, id, array, var-int and enum codecs.
package net.minecraft.network;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.channels.GatheringByteChannel;
import java.nio.channels.ScatteringByteChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;

import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf extends ByteBuf {
    private final ByteBuf b;

    public FriendlyByteBuf(ByteBuf source) { b = source; }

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
        if (length > readableBytes()) throw new RuntimeException("ByteArray with size " + length + " is bigger than allowed " + readableBytes());
        byte[] bytes = new byte[length];
        readBytes(bytes);
        return bytes;
    }

    public FriendlyByteBuf m_130070_(String s) { return m_130087_(s.getBytes(StandardCharsets.UTF_8)); }
    public String m_130277_() { return new String(m_130052_(), StandardCharsets.UTF_8); }

    public FriendlyByteBuf m_130085_(ResourceLocation location) { return m_130070_(location.toString()); }
    public ResourceLocation m_130281_() { return new ResourceLocation(m_130277_()); }

    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); }
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }

    // netty's ByteBuf, delegated
    @Override public ByteBuf asReadOnly() { return b.asReadOnly(); }
    @Override public ByteBuf capacity(int a0) { return b.capacity(a0); }
    @Override public ByteBuf clear() { return b.clear(); }
    @Override public ByteBuf copy() { return b.copy(); }
    @Override public ByteBuf copy(int a0, int a1) { return b.copy(a0, a1); }
    @Override public ByteBuf discardReadBytes() { return b.discardReadBytes(); }
    @Override public ByteBuf discardSomeReadBytes() { return b.discardSomeReadBytes(); }
    @Override public ByteBuf duplicate() { return b.duplicate(); }
    @Override public ByteBuf ensureWritable(int a0) { return b.ensureWritable(a0); }
    @Override public ByteBuf getBytes(int a0, ByteBuf a1) { return b.getBytes(a0, a1); }
    @Override public ByteBuf getBytes(int a0, ByteBuf a1, int a2) { return b.getBytes(a0, a1, a2); }
    @Override public ByteBuf getBytes(int a0, ByteBuf a1, int a2, int a3) { return b.getBytes(a0, a1, a2, a3); }
    @Override public ByteBuf getBytes(int a0, ByteBuffer a1) { return b.getBytes(a0, a1); }
    @Override public ByteBuf getBytes(int a0, OutputStream a1, int a2) throws java.io.IOException { return b.getBytes(a0, a1, a2); }
    @Override public ByteBuf getBytes(int a0, byte[] a1) { return b.getBytes(a0, a1); }
    @Override public ByteBuf getBytes(int a0, byte[] a1, int a2, int a3) { return b.getBytes(a0, a1, a2, a3); }
    @Override public ByteBuf markReaderIndex() { return b.markReaderIndex(); }
    @Override public ByteBuf markWriterIndex() { return b.markWriterIndex(); }
    @Override public ByteBuf order(ByteOrder a0) { return b.order(a0); }
    @Override public ByteBuf readBytes(ByteBuf a0) { return b.readBytes(a0); }
    @Override public ByteBuf readBytes(ByteBuf a0, int a1) { return b.readBytes(a0, a1); }
    @Override public ByteBuf readBytes(ByteBuf a0, int a1, int a2) { return b.readBytes(a0, a1, a2); }
    @Override public ByteBuf readBytes(ByteBuffer a0) { return b.readBytes(a0); }
    @Override public ByteBuf readBytes(OutputStream a0, int a1) throws java.io.IOException { return b.readBytes(a0, a1); }
    @Override public ByteBuf readBytes(byte[] a0) { return b.readBytes(a0); }
    @Override public ByteBuf readBytes(byte[] a0, int a1, int a2) { return b.readBytes(a0, a1, a2); }
    @Override public ByteBuf readBytes(int a0) { return b.readBytes(a0); }
    @Override public ByteBuf readRetainedSlice(int a0) { return b.readRetainedSlice(a0); }
    @Override public ByteBuf readSlice(int a0) { return b.readSlice(a0); }
    @Override public ByteBuf readerIndex(int a0) { return b.readerIndex(a0); }
    @Override public ByteBuf resetReaderIndex() { return b.resetReaderIndex(); }
    @Override public ByteBuf resetWriterIndex() { return b.resetWriterIndex(); }
    @Override public ByteBuf retain() { return b.retain(); }
    @Override public ByteBuf retain(int a0) { return b.retain(a0); }
    @Override public ByteBuf retainedDuplicate() { return b.retainedDuplicate(); }
    @Override public ByteBuf retainedSlice() { return b.retainedSlice(); }
    @Override public ByteBuf retainedSlice(int a0, int a1) { return b.retainedSlice(a0, a1); }
    @Override public ByteBuf setBoolean(int a0, boolean a1) { return b.setBoolean(a0, a1); }
    @Override public ByteBuf setByte(int a0, int a1) { return b.setByte(a0, a1); }
    @Override public ByteBuf setBytes(int a0, ByteBuf a1) { return b.setBytes(a0, a1); }
    @Override public ByteBuf setBytes(int a0, ByteBuf a1, int a2) { return b.setBytes(a0, a1, a2); }
    @Override public ByteBuf setBytes(int a0, ByteBuf a1, int a2, int a3) { return b.setBytes(a0, a1, a2, a3); }
    @Override public ByteBuf setBytes(int a0, ByteBuffer a1) { return b.setBytes(a0, a1); }
    @Override public ByteBuf setBytes(int a0, byte[] a1) { return b.setBytes(a0, a1); }
    @Override public ByteBuf setBytes(int a0, byte[] a1, int a2, int a3) { return b.setBytes(a0, a1, a2, a3); }
    @Override public ByteBuf setChar(int a0, int a1) { return b.setChar(a0, a1); }
    @Override public ByteBuf setDouble(int a0, double a1) { return b.setDouble(a0, a1); }
    @Override public ByteBuf setFloat(int a0, float a1) { return b.setFloat(a0, a1); }
    @Override public ByteBuf setIndex(int a0, int a1) { return b.setIndex(a0, a1); }
    @Override public ByteBuf setInt(int a0, int a1) { return b.setInt(a0, a1); }
    @Override public ByteBuf setIntLE(int a0, int a1) { return b.setIntLE(a0, a1); }
    @Override public ByteBuf setLong(int a0, long a1) { return b.setLong(a0, a1); }
    @Override public ByteBuf setLongLE(int a0, long a1) { return b.setLongLE(a0, a1); }
    @Override public ByteBuf setMedium(int a0, int a1) { return b.setMedium(a0, a1); }
    @Override public ByteBuf setMediumLE(int a0, int a1) { return b.setMediumLE(a0, a1); }
    @Override public ByteBuf setShort(int a0, int a1) { return b.setShort(a0, a1); }
    @Override public ByteBuf setShortLE(int a0, int a1) { return b.setShortLE(a0, a1); }
    @Override public ByteBuf setZero(int a0, int a1) { return b.setZero(a0, a1); }
    @Override public ByteBuf skipBytes(int a0) { return b.skipBytes(a0); }
    @Override public ByteBuf slice() { return b.slice(); }
    @Override public ByteBuf slice(int a0, int a1) { return b.slice(a0, a1); }
    @Override public ByteBuf touch() { return b.touch(); }
    @Override public ByteBuf touch(Object a0) { return b.touch(a0); }
    @Override public ByteBuf unwrap() { return b.unwrap(); }
    @Override public ByteBuf writeBoolean(boolean a0) { return b.writeBoolean(a0); }
    @Override public ByteBuf writeByte(int a0) { return b.writeByte(a0); }
    @Override public ByteBuf writeBytes(ByteBuf a0) { return b.writeBytes(a0); }
    @Override public ByteBuf writeBytes(ByteBuf a0, int a1) { return b.writeBytes(a0, a1); }
    @Override public ByteBuf writeBytes(ByteBuf a0, int a1, int a2) { return b.writeBytes(a0, a1, a2); }
    @Override public ByteBuf writeBytes(ByteBuffer a0) { return b.writeBytes(a0); }
    @Override public ByteBuf writeBytes(byte[] a0) { return b.writeBytes(a0); }
    @Override public ByteBuf writeBytes(byte[] a0, int a1, int a2) { return b.writeBytes(a0, a1, a2); }
    @Override public ByteBuf writeChar(int a0) { return b.writeChar(a0); }
    @Override public ByteBuf writeDouble(double a0) { return b.writeDouble(a0); }
    @Override public ByteBuf writeFloat(float a0) { return b.writeFloat(a0); }
    @Override public ByteBuf writeInt(int a0) { return b.writeInt(a0); }
    @Override public ByteBuf writeIntLE(int a0) { return b.writeIntLE(a0); }
    @Override public ByteBuf writeLong(long a0) { return b.writeLong(a0); }
    @Override public ByteBuf writeLongLE(long a0) { return b.writeLongLE(a0); }
    @Override public ByteBuf writeMedium(int a0) { return b.writeMedium(a0); }
    @Override public ByteBuf writeMediumLE(int a0) { return b.writeMediumLE(a0); }
    @Override public ByteBuf writeShort(int a0) { return b.writeShort(a0); }
    @Override public ByteBuf writeShortLE(int a0) { return b.writeShortLE(a0); }
    @Override public ByteBuf writeZero(int a0) { return b.writeZero(a0); }
    @Override public ByteBuf writerIndex(int a0) { return b.writerIndex(a0); }
    @Override public ByteBufAllocator alloc() { return b.alloc(); }
    @Override public ByteBuffer internalNioBuffer(int a0, int a1) { return b.internalNioBuffer(a0, a1); }
    @Override public ByteBuffer nioBuffer() { return b.nioBuffer(); }
    @Override public ByteBuffer nioBuffer(int a0, int a1) { return b.nioBuffer(a0, a1); }
    @Override public ByteBuffer[] nioBuffers() { return b.nioBuffers(); }
    @Override public ByteBuffer[] nioBuffers(int a0, int a1) { return b.nioBuffers(a0, a1); }
    @Override public ByteOrder order() { return b.order(); }
    @Override public CharSequence getCharSequence(int a0, int a1, Charset a2) { return b.getCharSequence(a0, a1, a2); }
    @Override public CharSequence readCharSequence(int a0, Charset a1) { return b.readCharSequence(a0, a1); }
    @Override public String toString() { return b.toString(); }
    @Override public String toString(Charset a0) { return b.toString(a0); }
    @Override public String toString(int a0, int a1, Charset a2) { return b.toString(a0, a1, a2); }
    @Override public boolean equals(Object a0) { return b.equals(a0); }
    @Override public boolean getBoolean(int a0) { return b.getBoolean(a0); }
    @Override public boolean hasArray() { return b.hasArray(); }
    @Override public boolean hasMemoryAddress() { return b.hasMemoryAddress(); }
    @Override public boolean isDirect() { return b.isDirect(); }
    @Override public boolean isReadOnly() { return b.isReadOnly(); }
    @Override public boolean isReadable() { return b.isReadable(); }
    @Override public boolean isReadable(int a0) { return b.isReadable(a0); }
    @Override public boolean isWritable() { return b.isWritable(); }
    @Override public boolean isWritable(int a0) { return b.isWritable(a0); }
    @Override public boolean readBoolean() { return b.readBoolean(); }
    @Override public boolean release() { return b.release(); }
    @Override public boolean release(int a0) { return b.release(a0); }
    @Override public byte getByte(int a0) { return b.getByte(a0); }
    @Override public byte readByte() { return b.readByte(); }
    @Override public byte[] array() { return b.array(); }
    @Override public char getChar(int a0) { return b.getChar(a0); }
    @Override public char readChar() { return b.readChar(); }
    @Override public double getDouble(int a0) { return b.getDouble(a0); }
    @Override public double readDouble() { return b.readDouble(); }
    @Override public float getFloat(int a0) { return b.getFloat(a0); }
    @Override public float readFloat() { return b.readFloat(); }
    @Override public int arrayOffset() { return b.arrayOffset(); }
    @Override public int bytesBefore(byte a0) { return b.bytesBefore(a0); }
    @Override public int bytesBefore(int a0, byte a1) { return b.bytesBefore(a0, a1); }
    @Override public int bytesBefore(int a0, int a1, byte a2) { return b.bytesBefore(a0, a1, a2); }
    @Override public int capacity() { return b.capacity(); }
    @Override public int compareTo(ByteBuf a0) { return b.compareTo(a0); }
    @Override public int ensureWritable(int a0, boolean a1) { return b.ensureWritable(a0, a1); }
    @Override public int forEachByte(int a0, int a1, io.netty.util.ByteProcessor a2) { return b.forEachByte(a0, a1, a2); }
    @Override public int forEachByte(io.netty.util.ByteProcessor a0) { return b.forEachByte(a0); }
    @Override public int forEachByteDesc(int a0, int a1, io.netty.util.ByteProcessor a2) { return b.forEachByteDesc(a0, a1, a2); }
    @Override public int forEachByteDesc(io.netty.util.ByteProcessor a0) { return b.forEachByteDesc(a0); }
    @Override public int getBytes(int a0, FileChannel a1, long a2, int a3) throws java.io.IOException { return b.getBytes(a0, a1, a2, a3); }
    @Override public int getBytes(int a0, GatheringByteChannel a1, int a2) throws java.io.IOException { return b.getBytes(a0, a1, a2); }
    @Override public int getInt(int a0) { return b.getInt(a0); }
    @Override public int getIntLE(int a0) { return b.getIntLE(a0); }
    @Override public int getMedium(int a0) { return b.getMedium(a0); }
    @Override public int getMediumLE(int a0) { return b.getMediumLE(a0); }
    @Override public int getUnsignedMedium(int a0) { return b.getUnsignedMedium(a0); }
    @Override public int getUnsignedMediumLE(int a0) { return b.getUnsignedMediumLE(a0); }
    @Override public int getUnsignedShort(int a0) { return b.getUnsignedShort(a0); }
    @Override public int getUnsignedShortLE(int a0) { return b.getUnsignedShortLE(a0); }
    @Override public int hashCode() { return b.hashCode(); }
    @Override public int indexOf(int a0, int a1, byte a2) { return b.indexOf(a0, a1, a2); }
    @Override public int maxCapacity() { return b.maxCapacity(); }
    @Override public int maxWritableBytes() { return b.maxWritableBytes(); }
    @Override public int nioBufferCount() { return b.nioBufferCount(); }
    @Override public int readBytes(FileChannel a0, long a1, int a2) throws java.io.IOException { return b.readBytes(a0, a1, a2); }
    @Override public int readBytes(GatheringByteChannel a0, int a1) throws java.io.IOException { return b.readBytes(a0, a1); }
    @Override public int readInt() { return b.readInt(); }
    @Override public int readIntLE() { return b.readIntLE(); }
    @Override public int readMedium() { return b.readMedium(); }
    @Override public int readMediumLE() { return b.readMediumLE(); }
    @Override public int readUnsignedMedium() { return b.readUnsignedMedium(); }
    @Override public int readUnsignedMediumLE() { return b.readUnsignedMediumLE(); }
    @Override public int readUnsignedShort() { return b.readUnsignedShort(); }
    @Override public int readUnsignedShortLE() { return b.readUnsignedShortLE(); }
    @Override public int readableBytes() { return b.readableBytes(); }
    @Override public int readerIndex() { return b.readerIndex(); }
    @Override public int refCnt() { return b.refCnt(); }
    @Override public int setBytes(int a0, FileChannel a1, long a2, int a3) throws java.io.IOException { return b.setBytes(a0, a1, a2, a3); }
    @Override public int setBytes(int a0, InputStream a1, int a2) throws java.io.IOException { return b.setBytes(a0, a1, a2); }
    @Override public int setBytes(int a0, ScatteringByteChannel a1, int a2) throws java.io.IOException { return b.setBytes(a0, a1, a2); }
    @Override public int setCharSequence(int a0, CharSequence a1, Charset a2) { return b.setCharSequence(a0, a1, a2); }
    @Override public int writableBytes() { return b.writableBytes(); }
    @Override public int writeBytes(FileChannel a0, long a1, int a2) throws java.io.IOException { return b.writeBytes(a0, a1, a2); }
    @Override public int writeBytes(InputStream a0, int a1) throws java.io.IOException { return b.writeBytes(a0, a1); }
    @Override public int writeBytes(ScatteringByteChannel a0, int a1) throws java.io.IOException { return b.writeBytes(a0, a1); }
    @Override public int writeCharSequence(CharSequence a0, Charset a1) { return b.writeCharSequence(a0, a1); }
    @Override public int writerIndex() { return b.writerIndex(); }
    @Override public long getLong(int a0) { return b.getLong(a0); }
    @Override public long getLongLE(int a0) { return b.getLongLE(a0); }
    @Override public long getUnsignedInt(int a0) { return b.getUnsignedInt(a0); }
    @Override public long getUnsignedIntLE(int a0) { return b.getUnsignedIntLE(a0); }
    @Override public long memoryAddress() { return b.memoryAddress(); }
    @Override public long readLong() { return b.readLong(); }
    @Override public long readLongLE() { return b.readLongLE(); }
    @Override public long readUnsignedInt() { return b.readUnsignedInt(); }
    @Override public long readUnsignedIntLE() { return b.readUnsignedIntLE(); }
    @Override public short getShort(int a0) { return b.getShort(a0); }
    @Override public short getShortLE(int a0) { return b.getShortLE(a0); }
    @Override public short getUnsignedByte(int a0) { return b.getUnsignedByte(a0); }
    @Override public short readShort() { return b.readShort(); }
    @Override public short readShortLE() { return b.readShortLE(); }
    @Override public short readUnsignedByte() { return b.readUnsignedByte(); }
}
