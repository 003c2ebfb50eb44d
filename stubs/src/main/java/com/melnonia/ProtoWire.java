// Stand-in for protobuf-nano's WireFormatNano: counts a run of one repeated field.
package com.melnonia;

public final class ProtoWire {
    // Called just after the first tag of the run; leaves the input where it was.
    public static int repeatedFieldCount(ProtoInput input, int tag) {
        int start = input.position;
        int count = 1;
        input.skipField(tag);
        while (input.readTag() == tag) {
            input.skipField(tag);
            count++;
        }
        input.position = start;
        return count;
    }
}
