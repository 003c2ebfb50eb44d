package com.melnonia;

import com.bramerel.editor.make.sticker.R;
import com.bramerel.editor.make.sticker.activity.BgMarkActivity;

import java.util.ArrayList;

/**
 * Horizontal strip of backgrounds on the placement screen; a tap hands the item to listener.
 */
public class MarkAdapter extends BgListAdapter {
    public MarkAdapter(BgMarkActivity activity, ArrayList<BackgroundItem> items) {
        // Binding and clicks are the same as in BgListAdapter; only the item layout differs.
        super(activity, items, R.layout.item_mark);
    }
}
