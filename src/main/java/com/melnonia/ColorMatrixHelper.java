/*
 * Appends a new ColorMatrixItem with the given three factors to the caller's list.
 */
package com.melnonia;

import java.util.List;

public final class ColorMatrixHelper {
    public static void addItem(float red, float green, float blue, List<ColorMatrixItem> items) {
        items.add(new ColorMatrixItem(red, green, blue));
    }
}
