package com.melnonia;

/**
 * One choice of a part: res is already the asset path "type/file", thumb a full asset path.
 */
public class HairElement {
    public String thumb;
    public String res;

    /**
     * part is ignored, so every part reads the same res path.
     */
    public String getPath(String part) {
        return res;
    }

    public String getThumb() {
        return thumb;
    }
}
