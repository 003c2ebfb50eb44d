// Stand-in for Glide's Resource: a loaded value with its size.
package com.melnonia;

public interface Resource<Z> {
    Class<Z> getResourceClass();

    Z get();

    int getSize();

    void recycle();
}
