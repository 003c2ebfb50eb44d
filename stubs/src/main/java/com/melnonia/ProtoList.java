// Stand-in for protobuf's Internal.ProtobufList.
package com.melnonia;

import java.util.List;

public interface ProtoList<E> extends List<E> {
    ProtoList<E> copyWithCapacity(int capacity);
}
