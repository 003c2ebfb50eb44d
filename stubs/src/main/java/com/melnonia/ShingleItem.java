// Stand-in for the ads SDK's shingle entry: the index of a text in the caller's list.
package com.melnonia;

public class ShingleItem {
    public int index;

    public ShingleItem(int index) {
        this.index = index;
    }
}
