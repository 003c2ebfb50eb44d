// Stand-in for protobuf-nano's size helpers: adds the wire size of an int field.
package com.melnonia;

public final class SizeHelper {
    public static int addIntSize(int value, int field, int size) {
        return size + ProtoOutput.varintSize(field << 3) + ProtoOutput.varintSize(value);
    }
}
