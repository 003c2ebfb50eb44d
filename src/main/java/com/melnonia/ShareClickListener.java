/*
 * Share button handler: when every permission in activity.permissions is granted it shares the
 * file at savedPath through ImageUtil.shareImage; otherwise it requests them and shares nothing on
 * that click.
 */
package com.melnonia;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.bramerel.editor.make.sticker.activity.EGIFShareActivity;

/**
 * Shares the saved sticker, asking for the storage permissions first (request 111).
 */
public class ShareClickListener implements View.OnClickListener {
    public final EGIFShareActivity activity;

    public ShareClickListener(EGIFShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.allPermissionsGranted(activity.permissions, activity)) {
            ImageUtil.shareImage(activity, activity.savedPath);
        } else {
            // The answer comes back to the activity's permission callback under request code 111.
            ActivityCompat.requestPermissions(activity, activity.permissions, 111);
        }
    }
}
