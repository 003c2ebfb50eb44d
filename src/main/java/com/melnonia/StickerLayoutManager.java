package com.melnonia;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bramerel.editor.make.sticker.activity.EGifActivity;

/**
 * Sticker grid that does not scroll by itself; the page around it scrolls.
 */
public class StickerLayoutManager extends GridLayoutManager {
    public final EGifActivity activity;

    public StickerLayoutManager(Context context, EGifActivity activity, int spanCount) {
        super(context, spanCount);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        // The grid never scrolls itself, so drags go to the enclosing scrolling view.
        return false;
    }
}
