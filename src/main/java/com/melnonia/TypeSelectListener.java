package com.melnonia;

import android.app.Activity;

/**
 * Shows the elements of the chosen type in the element grid.
 */
public class TypeSelectListener {
    public final Activity activity;
    public final ThumbnailAdapter adapter;

    public TypeSelectListener(Activity activity, ThumbnailAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    public void onTypeSelected(HairType type) {
        // From now on, the type's name is the part name for each tapped element, and the selection
        // is cleared.
        adapter.setElements(type.elements, type.name);
    }
}
