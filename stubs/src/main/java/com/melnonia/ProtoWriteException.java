// Stand-in for protobuf-nano's OutOfSpaceException: the output array is too small.
package com.melnonia;

import java.io.IOException;

public class ProtoWriteException extends IOException {
    public ProtoWriteException() {
        // Fixed text; protobuf-nano's message also gives the position and limit.
        super("Output buffer is full");
    }
}
