package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.util.ByteProcessor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.channels.GatheringByteChannel;
import java.nio.channels.ScatteringByteChannel;
import java.nio.charset.Charset;

/**
 * Stand-in for Minecraft 1.21.1: network.PacketByteBuf (class_2540). Only what the mod calls.
 * Wraps a netty buffer: every ByteBuf method goes to it, and the methods below write and read the
 * game's own types over it (var-ints, positions, byte arrays).
 */
public class class_2540 extends ByteBuf {
    private final ByteBuf parent;

    public class_2540(ByteBuf arg0) {
        this.parent = arg0;
    }

    /**
     * An int in 7-bit groups, low group first; the top bit of each byte says more follow.
     */
    public class_2540 method_10804(int arg0) {
        int value = arg0;
        while ((value & ~0x7F) != 0) {
            this.parent.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        this.parent.writeByte(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        int shift = 0;
        byte current;
        do {
            if (shift >= 35) {
                throw new RuntimeException("VarInt too big");
            }
            current = this.parent.readByte();
            value |= (current & 0x7F) << shift;
            shift += 7;
        } while ((current & 0x80) != 0);
        return value;
    }

    /**
     * A position as the one long of class_2338.method_10063.
     */
    public class_2540 method_10807(class_2338 arg0) {
        this.parent.writeLong(arg0.method_10063());
        return this;
    }

    public class_2338 method_10811() {
        return class_2338.method_10092(this.parent.readLong());
    }

    /**
     * The length as a var-int, then the bytes.
     */
    public class_2540 method_10813(byte[] arg0) {
        this.method_10804(arg0.length);
        this.parent.writeBytes(arg0);
        return this;
    }

    public byte[] method_10795() {
        int length = this.method_10816();
        // Unlike the game, which throws netty's DecoderException and bounds the length by the
        // bytes readable before the var-int, this stub throws IllegalStateException and bounds it
        // by the bytes left after it.
        if (length < 0 || length > this.parent.readableBytes()) {
            throw new IllegalStateException("ByteArray with size " + length + " is bigger than allowed " + this.parent.readableBytes());
        }
        byte[] bytes = new byte[length];
        this.parent.readBytes(bytes);
        return bytes;
    }

    public class_2540 method_52964(boolean arg0) {
        this.parent.writeBoolean(arg0);
        return this;
    }

    public class_2540 method_52997(int arg0) {
        this.parent.writeByte(arg0);
        return this;
    }

    public class_2540 method_52974(long arg0) {
        this.parent.writeLong(arg0);
        return this;
    }

    public class_2540 method_52940(double arg0) {
        this.parent.writeDouble(arg0);
        return this;
    }

    public class_2540 method_52952(int arg0, byte[] arg1) {
        this.parent.getBytes(arg0, arg1);
        return this;
    }

    // Everything below hands the call to the wrapped buffer; where that returns the wrapped buffer
    // itself, this one is returned instead.

    @Override
    public ByteBufAllocator alloc() {
        return this.parent.alloc();
    }

    @Override
    public byte[] array() {
        return this.parent.array();
    }

    @Override
    public int arrayOffset() {
        return this.parent.arrayOffset();
    }

    @Override
    public ByteBuf asByteBuf() {
        ByteBuf result = this.parent.asByteBuf();
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf asReadOnly() {
        ByteBuf result = this.parent.asReadOnly();
        return result == this.parent ? this : result;
    }

    @Override
    public int bytesBefore(byte arg0) {
        return this.parent.bytesBefore(arg0);
    }

    @Override
    public int bytesBefore(int arg0, byte arg1) {
        return this.parent.bytesBefore(arg0, arg1);
    }

    @Override
    public int bytesBefore(int arg0, int arg1, byte arg2) {
        return this.parent.bytesBefore(arg0, arg1, arg2);
    }

    @Override
    public int capacity() {
        return this.parent.capacity();
    }

    @Override
    public ByteBuf capacity(int arg0) {
        ByteBuf result = this.parent.capacity(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf clear() {
        ByteBuf result = this.parent.clear();
        return result == this.parent ? this : result;
    }

    @Override
    public int compareTo(ByteBuf arg0) {
        return this.parent.compareTo(arg0);
    }

    @Override
    public ByteBuf copy() {
        ByteBuf result = this.parent.copy();
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf copy(int arg0, int arg1) {
        ByteBuf result = this.parent.copy(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf discardReadBytes() {
        ByteBuf result = this.parent.discardReadBytes();
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf discardSomeReadBytes() {
        ByteBuf result = this.parent.discardSomeReadBytes();
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf duplicate() {
        ByteBuf result = this.parent.duplicate();
        return result == this.parent ? this : result;
    }

    @Override
    public int ensureWritable(int arg0, boolean arg1) {
        return this.parent.ensureWritable(arg0, arg1);
    }

    @Override
    public ByteBuf ensureWritable(int arg0) {
        ByteBuf result = this.parent.ensureWritable(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public boolean equals(Object arg0) {
        return this.parent.equals(arg0);
    }

    @Override
    public int forEachByte(int arg0, int arg1, ByteProcessor arg2) {
        return this.parent.forEachByte(arg0, arg1, arg2);
    }

    @Override
    public int forEachByte(ByteProcessor arg0) {
        return this.parent.forEachByte(arg0);
    }

    @Override
    public int forEachByteDesc(int arg0, int arg1, ByteProcessor arg2) {
        return this.parent.forEachByteDesc(arg0, arg1, arg2);
    }

    @Override
    public int forEachByteDesc(ByteProcessor arg0) {
        return this.parent.forEachByteDesc(arg0);
    }

    @Override
    public boolean getBoolean(int arg0) {
        return this.parent.getBoolean(arg0);
    }

    @Override
    public byte getByte(int arg0) {
        return this.parent.getByte(arg0);
    }

    @Override
    public ByteBuf getBytes(int arg0, byte[] arg1, int arg2, int arg3) {
        ByteBuf result = this.parent.getBytes(arg0, arg1, arg2, arg3);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf getBytes(int arg0, byte[] arg1) {
        ByteBuf result = this.parent.getBytes(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf getBytes(int arg0, ByteBuf arg1, int arg2, int arg3) {
        ByteBuf result = this.parent.getBytes(arg0, arg1, arg2, arg3);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf getBytes(int arg0, ByteBuf arg1, int arg2) {
        ByteBuf result = this.parent.getBytes(arg0, arg1, arg2);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf getBytes(int arg0, ByteBuf arg1) {
        ByteBuf result = this.parent.getBytes(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf getBytes(int arg0, OutputStream arg1, int arg2) throws IOException {
        ByteBuf result = this.parent.getBytes(arg0, arg1, arg2);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf getBytes(int arg0, ByteBuffer arg1) {
        ByteBuf result = this.parent.getBytes(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public int getBytes(int arg0, FileChannel arg1, long arg2, int arg3) throws IOException {
        return this.parent.getBytes(arg0, arg1, arg2, arg3);
    }

    @Override
    public int getBytes(int arg0, GatheringByteChannel arg1, int arg2) throws IOException {
        return this.parent.getBytes(arg0, arg1, arg2);
    }

    @Override
    public char getChar(int arg0) {
        return this.parent.getChar(arg0);
    }

    @Override
    public CharSequence getCharSequence(int arg0, int arg1, Charset arg2) {
        return this.parent.getCharSequence(arg0, arg1, arg2);
    }

    @Override
    public double getDouble(int arg0) {
        return this.parent.getDouble(arg0);
    }

    @Override
    public double getDoubleLE(int arg0) {
        return this.parent.getDoubleLE(arg0);
    }

    @Override
    public float getFloat(int arg0) {
        return this.parent.getFloat(arg0);
    }

    @Override
    public float getFloatLE(int arg0) {
        return this.parent.getFloatLE(arg0);
    }

    @Override
    public int getInt(int arg0) {
        return this.parent.getInt(arg0);
    }

    @Override
    public int getIntLE(int arg0) {
        return this.parent.getIntLE(arg0);
    }

    @Override
    public long getLong(int arg0) {
        return this.parent.getLong(arg0);
    }

    @Override
    public long getLongLE(int arg0) {
        return this.parent.getLongLE(arg0);
    }

    @Override
    public int getMedium(int arg0) {
        return this.parent.getMedium(arg0);
    }

    @Override
    public int getMediumLE(int arg0) {
        return this.parent.getMediumLE(arg0);
    }

    @Override
    public short getShort(int arg0) {
        return this.parent.getShort(arg0);
    }

    @Override
    public short getShortLE(int arg0) {
        return this.parent.getShortLE(arg0);
    }

    @Override
    public short getUnsignedByte(int arg0) {
        return this.parent.getUnsignedByte(arg0);
    }

    @Override
    public long getUnsignedInt(int arg0) {
        return this.parent.getUnsignedInt(arg0);
    }

    @Override
    public long getUnsignedIntLE(int arg0) {
        return this.parent.getUnsignedIntLE(arg0);
    }

    @Override
    public int getUnsignedMedium(int arg0) {
        return this.parent.getUnsignedMedium(arg0);
    }

    @Override
    public int getUnsignedMediumLE(int arg0) {
        return this.parent.getUnsignedMediumLE(arg0);
    }

    @Override
    public int getUnsignedShort(int arg0) {
        return this.parent.getUnsignedShort(arg0);
    }

    @Override
    public int getUnsignedShortLE(int arg0) {
        return this.parent.getUnsignedShortLE(arg0);
    }

    @Override
    public boolean hasArray() {
        return this.parent.hasArray();
    }

    @Override
    public boolean hasMemoryAddress() {
        return this.parent.hasMemoryAddress();
    }

    @Override
    public int hashCode() {
        return this.parent.hashCode();
    }

    @Override
    public int indexOf(int arg0, int arg1, byte arg2) {
        return this.parent.indexOf(arg0, arg1, arg2);
    }

    @Override
    public ByteBuffer internalNioBuffer(int arg0, int arg1) {
        return this.parent.internalNioBuffer(arg0, arg1);
    }

    @Override
    public boolean isContiguous() {
        return this.parent.isContiguous();
    }

    @Override
    public boolean isDirect() {
        return this.parent.isDirect();
    }

    @Override
    public boolean isReadOnly() {
        return this.parent.isReadOnly();
    }

    @Override
    public boolean isReadable() {
        return this.parent.isReadable();
    }

    @Override
    public boolean isReadable(int arg0) {
        return this.parent.isReadable(arg0);
    }

    @Override
    public boolean isWritable() {
        return this.parent.isWritable();
    }

    @Override
    public boolean isWritable(int arg0) {
        return this.parent.isWritable(arg0);
    }

    @Override
    public ByteBuf markReaderIndex() {
        ByteBuf result = this.parent.markReaderIndex();
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf markWriterIndex() {
        ByteBuf result = this.parent.markWriterIndex();
        return result == this.parent ? this : result;
    }

    @Override
    public int maxCapacity() {
        return this.parent.maxCapacity();
    }

    @Override
    public int maxFastWritableBytes() {
        return this.parent.maxFastWritableBytes();
    }

    @Override
    public int maxWritableBytes() {
        return this.parent.maxWritableBytes();
    }

    @Override
    public long memoryAddress() {
        return this.parent.memoryAddress();
    }

    @Override
    public ByteBuffer nioBuffer() {
        return this.parent.nioBuffer();
    }

    @Override
    public ByteBuffer nioBuffer(int arg0, int arg1) {
        return this.parent.nioBuffer(arg0, arg1);
    }

    @Override
    public int nioBufferCount() {
        return this.parent.nioBufferCount();
    }

    @Override
    public ByteBuffer[] nioBuffers() {
        return this.parent.nioBuffers();
    }

    @Override
    public ByteBuffer[] nioBuffers(int arg0, int arg1) {
        return this.parent.nioBuffers(arg0, arg1);
    }

    @Override
    public ByteOrder order() {
        return this.parent.order();
    }

    @Override
    public ByteBuf order(ByteOrder arg0) {
        ByteBuf result = this.parent.order(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public boolean readBoolean() {
        return this.parent.readBoolean();
    }

    @Override
    public byte readByte() {
        return this.parent.readByte();
    }

    @Override
    public ByteBuf readBytes(byte[] arg0, int arg1, int arg2) {
        ByteBuf result = this.parent.readBytes(arg0, arg1, arg2);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf readBytes(byte[] arg0) {
        ByteBuf result = this.parent.readBytes(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf readBytes(ByteBuf arg0, int arg1, int arg2) {
        ByteBuf result = this.parent.readBytes(arg0, arg1, arg2);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf readBytes(ByteBuf arg0, int arg1) {
        ByteBuf result = this.parent.readBytes(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf readBytes(ByteBuf arg0) {
        ByteBuf result = this.parent.readBytes(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf readBytes(OutputStream arg0, int arg1) throws IOException {
        ByteBuf result = this.parent.readBytes(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf readBytes(ByteBuffer arg0) {
        ByteBuf result = this.parent.readBytes(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public int readBytes(FileChannel arg0, long arg1, int arg2) throws IOException {
        return this.parent.readBytes(arg0, arg1, arg2);
    }

    @Override
    public ByteBuf readBytes(int arg0) {
        ByteBuf result = this.parent.readBytes(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public int readBytes(GatheringByteChannel arg0, int arg1) throws IOException {
        return this.parent.readBytes(arg0, arg1);
    }

    @Override
    public char readChar() {
        return this.parent.readChar();
    }

    @Override
    public CharSequence readCharSequence(int arg0, Charset arg1) {
        return this.parent.readCharSequence(arg0, arg1);
    }

    @Override
    public double readDouble() {
        return this.parent.readDouble();
    }

    @Override
    public double readDoubleLE() {
        return this.parent.readDoubleLE();
    }

    @Override
    public float readFloat() {
        return this.parent.readFloat();
    }

    @Override
    public float readFloatLE() {
        return this.parent.readFloatLE();
    }

    @Override
    public int readInt() {
        return this.parent.readInt();
    }

    @Override
    public int readIntLE() {
        return this.parent.readIntLE();
    }

    @Override
    public long readLong() {
        return this.parent.readLong();
    }

    @Override
    public long readLongLE() {
        return this.parent.readLongLE();
    }

    @Override
    public int readMedium() {
        return this.parent.readMedium();
    }

    @Override
    public int readMediumLE() {
        return this.parent.readMediumLE();
    }

    @Override
    public ByteBuf readRetainedSlice(int arg0) {
        ByteBuf result = this.parent.readRetainedSlice(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public short readShort() {
        return this.parent.readShort();
    }

    @Override
    public short readShortLE() {
        return this.parent.readShortLE();
    }

    @Override
    public ByteBuf readSlice(int arg0) {
        ByteBuf result = this.parent.readSlice(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public short readUnsignedByte() {
        return this.parent.readUnsignedByte();
    }

    @Override
    public long readUnsignedInt() {
        return this.parent.readUnsignedInt();
    }

    @Override
    public long readUnsignedIntLE() {
        return this.parent.readUnsignedIntLE();
    }

    @Override
    public int readUnsignedMedium() {
        return this.parent.readUnsignedMedium();
    }

    @Override
    public int readUnsignedMediumLE() {
        return this.parent.readUnsignedMediumLE();
    }

    @Override
    public int readUnsignedShort() {
        return this.parent.readUnsignedShort();
    }

    @Override
    public int readUnsignedShortLE() {
        return this.parent.readUnsignedShortLE();
    }

    @Override
    public int readableBytes() {
        return this.parent.readableBytes();
    }

    @Override
    public int readerIndex() {
        return this.parent.readerIndex();
    }

    @Override
    public ByteBuf readerIndex(int arg0) {
        ByteBuf result = this.parent.readerIndex(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public int refCnt() {
        return this.parent.refCnt();
    }

    @Override
    public boolean release() {
        return this.parent.release();
    }

    @Override
    public boolean release(int arg0) {
        return this.parent.release(arg0);
    }

    @Override
    public ByteBuf resetReaderIndex() {
        ByteBuf result = this.parent.resetReaderIndex();
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf resetWriterIndex() {
        ByteBuf result = this.parent.resetWriterIndex();
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf retain() {
        ByteBuf result = this.parent.retain();
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf retain(int arg0) {
        ByteBuf result = this.parent.retain(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf retainedDuplicate() {
        ByteBuf result = this.parent.retainedDuplicate();
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf retainedSlice() {
        ByteBuf result = this.parent.retainedSlice();
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf retainedSlice(int arg0, int arg1) {
        ByteBuf result = this.parent.retainedSlice(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf setBoolean(int arg0, boolean arg1) {
        ByteBuf result = this.parent.setBoolean(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf setByte(int arg0, int arg1) {
        ByteBuf result = this.parent.setByte(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf setBytes(int arg0, byte[] arg1, int arg2, int arg3) {
        ByteBuf result = this.parent.setBytes(arg0, arg1, arg2, arg3);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf setBytes(int arg0, byte[] arg1) {
        ByteBuf result = this.parent.setBytes(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf setBytes(int arg0, ByteBuf arg1, int arg2, int arg3) {
        ByteBuf result = this.parent.setBytes(arg0, arg1, arg2, arg3);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf setBytes(int arg0, ByteBuf arg1, int arg2) {
        ByteBuf result = this.parent.setBytes(arg0, arg1, arg2);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf setBytes(int arg0, ByteBuf arg1) {
        ByteBuf result = this.parent.setBytes(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public int setBytes(int arg0, InputStream arg1, int arg2) throws IOException {
        return this.parent.setBytes(arg0, arg1, arg2);
    }

    @Override
    public ByteBuf setBytes(int arg0, ByteBuffer arg1) {
        ByteBuf result = this.parent.setBytes(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public int setBytes(int arg0, FileChannel arg1, long arg2, int arg3) throws IOException {
        return this.parent.setBytes(arg0, arg1, arg2, arg3);
    }

    @Override
    public int setBytes(int arg0, ScatteringByteChannel arg1, int arg2) throws IOException {
        return this.parent.setBytes(arg0, arg1, arg2);
    }

    @Override
    public ByteBuf setChar(int arg0, int arg1) {
        ByteBuf result = this.parent.setChar(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public int setCharSequence(int arg0, CharSequence arg1, Charset arg2) {
        return this.parent.setCharSequence(arg0, arg1, arg2);
    }

    @Override
    public ByteBuf setDouble(int arg0, double arg1) {
        ByteBuf result = this.parent.setDouble(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf setDoubleLE(int arg0, double arg1) {
        ByteBuf result = this.parent.setDoubleLE(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf setFloat(int arg0, float arg1) {
        ByteBuf result = this.parent.setFloat(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf setFloatLE(int arg0, float arg1) {
        ByteBuf result = this.parent.setFloatLE(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf setIndex(int arg0, int arg1) {
        ByteBuf result = this.parent.setIndex(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf setInt(int arg0, int arg1) {
        ByteBuf result = this.parent.setInt(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf setIntLE(int arg0, int arg1) {
        ByteBuf result = this.parent.setIntLE(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf setLong(int arg0, long arg1) {
        ByteBuf result = this.parent.setLong(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf setLongLE(int arg0, long arg1) {
        ByteBuf result = this.parent.setLongLE(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf setMedium(int arg0, int arg1) {
        ByteBuf result = this.parent.setMedium(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf setMediumLE(int arg0, int arg1) {
        ByteBuf result = this.parent.setMediumLE(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf setShort(int arg0, int arg1) {
        ByteBuf result = this.parent.setShort(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf setShortLE(int arg0, int arg1) {
        ByteBuf result = this.parent.setShortLE(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf setZero(int arg0, int arg1) {
        ByteBuf result = this.parent.setZero(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf skipBytes(int arg0) {
        ByteBuf result = this.parent.skipBytes(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf slice() {
        ByteBuf result = this.parent.slice();
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf slice(int arg0, int arg1) {
        ByteBuf result = this.parent.slice(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public String toString() {
        return this.parent.toString();
    }

    @Override
    public String toString(Charset arg0) {
        return this.parent.toString(arg0);
    }

    @Override
    public String toString(int arg0, int arg1, Charset arg2) {
        return this.parent.toString(arg0, arg1, arg2);
    }

    @Override
    public ByteBuf touch() {
        ByteBuf result = this.parent.touch();
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf touch(Object arg0) {
        ByteBuf result = this.parent.touch(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf unwrap() {
        ByteBuf result = this.parent.unwrap();
        return result == this.parent ? this : result;
    }

    @Override
    public int writableBytes() {
        return this.parent.writableBytes();
    }

    @Override
    public ByteBuf writeBoolean(boolean arg0) {
        ByteBuf result = this.parent.writeBoolean(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf writeByte(int arg0) {
        ByteBuf result = this.parent.writeByte(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf writeBytes(byte[] arg0, int arg1, int arg2) {
        ByteBuf result = this.parent.writeBytes(arg0, arg1, arg2);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf writeBytes(byte[] arg0) {
        ByteBuf result = this.parent.writeBytes(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf writeBytes(ByteBuf arg0, int arg1, int arg2) {
        ByteBuf result = this.parent.writeBytes(arg0, arg1, arg2);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf writeBytes(ByteBuf arg0, int arg1) {
        ByteBuf result = this.parent.writeBytes(arg0, arg1);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf writeBytes(ByteBuf arg0) {
        ByteBuf result = this.parent.writeBytes(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public int writeBytes(InputStream arg0, int arg1) throws IOException {
        return this.parent.writeBytes(arg0, arg1);
    }

    @Override
    public ByteBuf writeBytes(ByteBuffer arg0) {
        ByteBuf result = this.parent.writeBytes(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public int writeBytes(FileChannel arg0, long arg1, int arg2) throws IOException {
        return this.parent.writeBytes(arg0, arg1, arg2);
    }

    @Override
    public int writeBytes(ScatteringByteChannel arg0, int arg1) throws IOException {
        return this.parent.writeBytes(arg0, arg1);
    }

    @Override
    public ByteBuf writeChar(int arg0) {
        ByteBuf result = this.parent.writeChar(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public int writeCharSequence(CharSequence arg0, Charset arg1) {
        return this.parent.writeCharSequence(arg0, arg1);
    }

    @Override
    public ByteBuf writeDouble(double arg0) {
        ByteBuf result = this.parent.writeDouble(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf writeDoubleLE(double arg0) {
        ByteBuf result = this.parent.writeDoubleLE(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf writeFloat(float arg0) {
        ByteBuf result = this.parent.writeFloat(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf writeFloatLE(float arg0) {
        ByteBuf result = this.parent.writeFloatLE(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf writeInt(int arg0) {
        ByteBuf result = this.parent.writeInt(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf writeIntLE(int arg0) {
        ByteBuf result = this.parent.writeIntLE(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf writeLong(long arg0) {
        ByteBuf result = this.parent.writeLong(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf writeLongLE(long arg0) {
        ByteBuf result = this.parent.writeLongLE(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf writeMedium(int arg0) {
        ByteBuf result = this.parent.writeMedium(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf writeMediumLE(int arg0) {
        ByteBuf result = this.parent.writeMediumLE(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf writeShort(int arg0) {
        ByteBuf result = this.parent.writeShort(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf writeShortLE(int arg0) {
        ByteBuf result = this.parent.writeShortLE(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public ByteBuf writeZero(int arg0) {
        ByteBuf result = this.parent.writeZero(arg0);
        return result == this.parent ? this : result;
    }

    @Override
    public int writerIndex() {
        return this.parent.writerIndex();
    }

    @Override
    public ByteBuf writerIndex(int arg0) {
        ByteBuf result = this.parent.writerIndex(arg0);
        return result == this.parent ? this : result;
    }
}
