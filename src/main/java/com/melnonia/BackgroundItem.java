package com.melnonia;

/**
 * A bundled background: id is its position in assets/bg, path its asset path.
 */
public class BackgroundItem {
    /**
     * Decimal string of the item's index in the assets/bg listing, such as "0".
     */
    public String id;
    public String path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }
}
