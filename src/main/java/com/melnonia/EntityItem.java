package com.melnonia;

/**
 * One sticker of zqgif.xml; thumb is a file name in assets/zqgif.
 */
public class EntityItem {
    public String id;
    /**
     * File name only. The asset path is "zqgif/" followed by this name.
     */
    public String thumb;

    public void setId(String id) {
        this.id = id;
    }
}
