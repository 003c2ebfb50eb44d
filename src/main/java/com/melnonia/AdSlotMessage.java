/*
 * Protocol-buffer style message with six optional fields: an int mode, three nested AdMessagePart
 * messages, a repeated AdMessagePart list and an int timeout. mergeFrom reads tagged fields from a
 * ProtoInput into these members, writeTo emits the set fields in field-number order, and
 * computeSize adds up the same fields, so the two must change together. Null fields and null array
 * entries are skipped on output.
 */
package com.melnonia;

public final class AdSlotMessage
extends ExtendableMessage<AdSlotMessage> {
    public Integer mode = null;
    public AdMessagePart adSize = null;
    public AdMessagePart adRequest = null;
    public AdMessagePart adOptions = null;
    public AdMessagePart[] adSlots = AdMessagePart.emptyArray();
    public Integer timeout = null;

    public AdSlotMessage() {
        this.unknownFields = null;
        this.cachedSize = -1;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoInput input) {
        // Each tag is the field number times eight plus the wire type: 8 is field 1 as a varint,
        // 18, 26, 34 and 42 are fields 2 to 5 length-delimited, and 48 is field 6 as a varint.
        while (true) {
            int tag = input.readTag();
            // Tag 0 marks the end of input.
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.mode = input.readInt();
                continue;
            }
            if (tag == 18) {
                // A repeated occurrence of the field merges into the existing part instead of
                // replacing it.
                if (this.adSize == null) {
                    this.adSize = new AdMessagePart();
                }
                input.readMessage(this.adSize);
                continue;
            }
            if (tag == 26) {
                if (this.adRequest == null) {
                    this.adRequest = new AdMessagePart();
                }
                input.readMessage(this.adRequest);
                continue;
            }
            if (tag == 34) {
                if (this.adOptions == null) {
                    this.adOptions = new AdMessagePart();
                }
                input.readMessage(this.adOptions);
                continue;
            }
            if (tag == 42) {
                // Grow the repeated field by the number of consecutive entries that follow
                int count = ProtoWire.repeatedFieldCount(input, 42);
                AdMessagePart[] current = this.adSlots;
                // A null adSlots counts as empty.
                int length = current == null ? 0 : current.length;
                AdMessagePart[] slots = new AdMessagePart[length + count];
                if (length != 0) {
                    System.arraycopy(this.adSlots, 0, slots, 0, length);
                }
                // Example: one existing slot and count 2 give a three-slot array; slot 0 is
                // copied, slot 1 is read and followed by readTag to consume the next 42, and slot
                // 2 is read without it, so the outer loop reads the next new tag itself.
                int n = length;
                while (n < slots.length - 1) {
                    slots[n] = new AdMessagePart();
                    input.readMessage(slots[n]);
                    input.readTag();
                    ++n;
                }
                slots[n] = new AdMessagePart();
                input.readMessage(slots[n]);
                this.adSlots = slots;
                continue;
            }
            if (tag == 48) {
                this.timeout = input.readInt();
                continue;
            }
            // Unrecognised tags go to the base class; if it does not consume one, parsing stops
            // and the partly filled message is returned.
            if (super.consumeUnknownField(input, tag)) continue;
            break;
        }
        return this;
    }

    @Override
    public final void writeTo(ProtoOutput output) throws ProtoWriteException {
        Integer mode = this.mode;
        if (mode != null) {
            output.writeInt(1, mode.intValue());
        }
        if (this.adSize != null) {
            output.writeMessage(2, this.adSize);
        }
        if (this.adRequest != null) {
            output.writeMessage(3, this.adRequest);
        }
        if (this.adOptions != null) {
            output.writeMessage(4, this.adOptions);
        }
        AdMessagePart[] slots = this.adSlots;
        // Each non-null slot is written as its own field-5 entry, in array order.
        if (slots != null && slots.length > 0) {
            int n = 0;
            while (true) {
                slots = this.adSlots;
                if (n >= slots.length) break;
                AdMessagePart slot = slots[n];
                if (slot != null) {
                    output.writeMessage(5, slot);
                }
                ++n;
            }
        }
        Integer timeout = this.timeout;
        if (timeout != null) {
            output.writeInt(6, timeout.intValue());
        }
        // Base class output comes last, after the six known fields.
        super.writeTo(output);
    }

    @Override
    public final int computeSize() {
        // Starts from the base class size, matching writeTo, which ends with super.writeTo.
        int size = super.computeSize();
        Integer mode = this.mode;
        if (mode != null) {
            size = SizeHelper.addIntSize(mode, 1, size);
        }
        if (this.adSize != null) {
            size += ProtoOutput.messageSize(2, this.adSize);
        }
        if (this.adRequest != null) {
            size += ProtoOutput.messageSize(3, this.adRequest);
        }
        if (this.adOptions != null) {
            size += ProtoOutput.messageSize(4, this.adOptions);
        }
        AdMessagePart[] slots = this.adSlots;
        if (slots != null && slots.length > 0) {
            int n = 0;
            while (true) {
                slots = this.adSlots;
                if (n >= slots.length) break;
                AdMessagePart slot = slots[n];
                if (slot != null) {
                    // Uses the same null skipping as writeTo, so the computed size matches the
                    // bytes written.
                    size += ProtoOutput.messageSize(5, slot);
                }
                ++n;
            }
        }
        Integer timeout = this.timeout;
        return timeout != null ? SizeHelper.addIntSize(timeout, 6, size) : size;
    }
}
