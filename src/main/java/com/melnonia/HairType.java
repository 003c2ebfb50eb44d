package com.melnonia;

import java.util.ArrayList;

/**
 * One part category of boy.xml or girl.xml, with its elements.
 */
public class HairType {
    public String id;
    public String name;
    public String typeThumb;
    /**
     * Starts empty, so a type with no elements gives an empty grid, not null.
     */
    public ArrayList<HairElement> elements = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
