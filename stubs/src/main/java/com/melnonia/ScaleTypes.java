// Stand-in for the image library's scale types: the seven kinds its switch tables index.
package com.melnonia;

public class ScaleTypes {
    public enum Kind {
        FIT_XY, FIT_START, FIT_CENTER, FIT_END, CENTER, CENTER_CROP, CENTER_INSIDE
    }
}
