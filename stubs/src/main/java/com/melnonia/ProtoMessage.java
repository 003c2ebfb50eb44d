// Stand-in for protobuf-nano's MessageNano: a message read from ProtoInput and written to ProtoOutput.
package com.melnonia;

public abstract class ProtoMessage {
    // The size found by the last computeSize made through ProtoOutput, -1 before that.
    public int cachedSize = -1;

    public abstract ProtoMessage mergeFrom(ProtoInput input);

    public void writeTo(ProtoOutput output) throws ProtoWriteException {
    }

    public int computeSize() {
        return 0;
    }
}
