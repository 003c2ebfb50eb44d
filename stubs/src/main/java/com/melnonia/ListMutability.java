// Stand-in for protobuf's AbstractProtobufList: an ArrayList that refuses additions once made immutable.
package com.melnonia;

import java.util.ArrayList;
import java.util.Collection;

public class ListMutability<E> extends ArrayList<E> implements ProtoList<E> {
    public boolean mutable = true;

    public ListMutability(int capacity) {
        super(capacity);
    }

    @Override
    public ProtoList<E> copyWithCapacity(int capacity) {
        ListMutability<E> copy = new ListMutability<>(Math.max(capacity, size()));
        copy.addAll(this);
        return copy;
    }

    /**
     * Only add and addAll check here; protobuf's list also guards set, remove and clear.
     */
    @Override
    public boolean add(E element) {
        checkMutable();
        return super.add(element);
    }

    @Override
    public boolean addAll(Collection<? extends E> elements) {
        checkMutable();
        return super.addAll(elements);
    }

    public void checkMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
