// Stand-in for protobuf-nano's ExtendableMessageNano: keeps unknown fields as raw bytes and writes them back.
package com.melnonia;

import java.io.ByteArrayOutputStream;

public abstract class ExtendableMessage<M> extends ProtoMessage {
    public ByteArrayOutputStream unknownFields;

    // Keeps the field whose tag was just read, tag included; false when it cannot be skipped.
    public boolean consumeUnknownField(ProtoInput input, int tag) {
        int start = input.tagStart;
        if (!input.skipField(tag)) {
            return false;
        }
        if (unknownFields == null) {
            unknownFields = new ByteArrayOutputStream();
        }
        unknownFields.write(input.buffer, start, input.position - start);
        return true;
    }

    @Override
    public void writeTo(ProtoOutput output) throws ProtoWriteException {
        if (unknownFields != null) {
            output.writeBytes(unknownFields.toByteArray());
        }
    }

    @Override
    public int computeSize() {
        return unknownFields == null ? 0 : unknownFields.size();
    }
}
