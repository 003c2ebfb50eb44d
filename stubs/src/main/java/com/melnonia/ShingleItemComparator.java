// Stand-in for the ads SDK's shingle entry order: by index.
package com.melnonia;

import java.util.Comparator;

public class ShingleItemComparator implements Comparator<ShingleItem> {
    @Override
    public int compare(ShingleItem a, ShingleItem b) {
        return Integer.compare(a.index, b.index);
    }
}
