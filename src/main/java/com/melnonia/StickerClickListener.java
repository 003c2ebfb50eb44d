/*
 * Turns a tapped sticker's list position into an explicit intent for EGIFShareActivity, with the
 * position as the int extra "photoPosition", and starts it from EGifActivity.
 */
package com.melnonia;

import android.content.Intent;

import com.bramerel.editor.make.sticker.activity.EGIFShareActivity;
import com.bramerel.editor.make.sticker.activity.EGifActivity;

/**
 * Opens the share screen of the tapped sticker.
 */
public class StickerClickListener {
    public final EGifActivity activity;

    public StickerClickListener(EGifActivity activity) {
        this.activity = activity;
    }

    public void onStickerClick(int position) {
        Intent intent = new Intent(activity, EGIFShareActivity.class);
        intent.putExtra("photoPosition", position);
        activity.startActivity(intent);
    }
}
