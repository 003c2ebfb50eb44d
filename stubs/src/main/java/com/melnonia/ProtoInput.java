// Stand-in for protobuf-nano's CodedInputByteBufferNano: reads the protobuf wire format from a byte array.
package com.melnonia;

public class ProtoInput {
    public final byte[] buffer;
    public int position;
    public int limit;
    // Where the last tag read began.
    public int tagStart;

    public ProtoInput(byte[] buffer) {
        this.buffer = buffer;
        this.limit = buffer.length;
    }

    // 0 at the end of the input or of the message being read.
    public int readTag() {
        tagStart = position;
        return position >= limit ? 0 : readInt();
    }

    // A varint; negative ints take ten bytes.
    public int readInt() {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = buffer[position++];
            value |= (long) (b & 0x7F) << shift;
            if (b >= 0) {
                return (int) value;
            }
        }
    }

    public void readMessage(ProtoMessage message) {
        int length = readInt();
        int outer = limit;
        limit = position + length;
        message.mergeFrom(this);
        position = limit;
        limit = outer;
    }

    // Steps over the value of a field whose tag was just read; false for group markers.
    public boolean skipField(int tag) {
        int skip;
        switch (tag & 7) {
            case 0:
                readInt();
                return true;
            case 1:
                skip = 8;
                break;
            case 2:
                skip = readInt();
                break;
            case 5:
                skip = 4;
                break;
            // Type 3 gives false here too; protobuf-nano skips a start-group field together with
            // its group.
            default:
                return false;
        }
        position += skip;
        return true;
    }
}
