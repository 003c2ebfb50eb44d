// Stand-in for protobuf-nano's CodedOutputByteBufferNano: writes the protobuf wire format into a fixed array.
package com.melnonia;

public class ProtoOutput {
    public final byte[] buffer;
    public int position;

    public ProtoOutput(byte[] buffer) {
        this.buffer = buffer;
    }

    public void writeInt(int field, int value) throws ProtoWriteException {
        writeVarint(field << 3);
        writeVarint(value);
    }

    public void writeMessage(int field, ProtoMessage message) throws ProtoWriteException {
        writeVarint(field << 3 | 2);
        // Recomputes the size and stores it in cachedSize here, unlike protobuf-nano, which writes
        // the size its message already cached.
        writeVarint(message.cachedSize = message.computeSize());
        message.writeTo(this);
    }

    public void writeBytes(byte[] bytes) throws ProtoWriteException {
        if (bytes.length > buffer.length - position) {
            throw new ProtoWriteException();
        }
        System.arraycopy(bytes, 0, buffer, position, bytes.length);
        position += bytes.length;
    }

    public void writeVarint(long value) throws ProtoWriteException {
        while (true) {
            if (position == buffer.length) {
                throw new ProtoWriteException();
            }
            if ((value & ~0x7FL) == 0) {
                buffer[position++] = (byte) value;
                return;
            }
            buffer[position++] = (byte) (value | 0x80);
            value >>>= 7;
        }
    }

    public static int varintSize(long value) {
        int size = 1;
        while ((value >>>= 7) != 0) {
            size++;
        }
        return size;
    }

    public static int messageSize(int field, ProtoMessage message) {
        int size = message.cachedSize = message.computeSize();
        return varintSize(field << 3) + varintSize(size) + size;
    }
}
