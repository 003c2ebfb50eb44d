package com.melnonia;

/**
 * A hair colour preset as red, green and blue factors.
 */
public class ColorMatrixItem {
    public float red;
    public float green;
    public float blue;

    /**
     * Keeps the factors as given; no range check is made here.
     */
    public ColorMatrixItem(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
