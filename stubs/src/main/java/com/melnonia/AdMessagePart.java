// Stand-in for an ads SDK sub-message: all its fields are kept as unknown fields.
package com.melnonia;

public class AdMessagePart extends ExtendableMessage<AdMessagePart> {
    public static final AdMessagePart[] EMPTY = new AdMessagePart[0];

    public static AdMessagePart[] emptyArray() {
        return EMPTY;
    }

    @Override
    public ProtoMessage mergeFrom(ProtoInput input) {
        int tag;
        while ((tag = input.readTag()) != 0 && consumeUnknownField(input, tag)) {
        }
        return this;
    }
}
