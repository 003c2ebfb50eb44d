// Stand-in for protobuf's ListFieldSchema: reads, freezes and merges list fields at raw offsets.
package com.melnonia;

import java.util.List;

public abstract class SchemaBase {
    public SchemaBase(Object unused) {
    }

    public abstract <L> List<L> getList(Object message, long offset);

    public abstract void makeImmutable(Object message, long offset);

    public abstract <E> void mergeLists(Object message, Object other, long offset);
}
