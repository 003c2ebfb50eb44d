/*
 * Item handler for the placement screen's background strip: it decodes the tapped item's asset and
 * sets it as bgView's background drawable, replacing whatever was there.
 */
package com.melnonia;

import android.graphics.drawable.BitmapDrawable;

import com.bramerel.editor.make.sticker.activity.BgMarkActivity;

/**
 * Puts the tapped background behind the person image.
 */
public class MarkItemListener implements BgListAdapter.ItemListener {
    public final BgMarkActivity activity;

    public MarkItemListener(BgMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BackgroundItem item) {
        activity.bgView.setBackground(new BitmapDrawable(activity.getResources(), ImageUtil.loadAssetBitmap(activity, item.path)));
    }
}
