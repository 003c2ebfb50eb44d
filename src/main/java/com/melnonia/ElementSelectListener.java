/*
 * Moves a ThumbnailAdapter's single selected position and asks it to rebind only the old row and
 * the new row, so just those two redraw their selected state.
 */
package com.melnonia;

import android.app.Activity;

/**
 * Moves the grid's selection to the tapped element.
 */
public class ElementSelectListener {
    public final Activity activity;

    public ElementSelectListener(Activity activity) {
        this.activity = activity;
    }

    public void onSelect(ThumbnailAdapter adapter, int position) {
        int previous = adapter.selectedPosition;
        adapter.selectedPosition = position;
        // -1 means no row was selected yet, so there is no old row to refresh.
        if (previous >= 0) {
            adapter.notifyItemChanged(previous);
        }
        adapter.notifyItemChanged(position);
    }
}
