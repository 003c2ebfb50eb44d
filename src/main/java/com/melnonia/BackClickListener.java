/*
 * Click handler that keeps the activity given at construction; every click starts BackDialog from
 * that activity through an explicit intent and ignores the clicked view.
 */
package com.melnonia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bramerel.editor.make.sticker.dialog.BackDialog;

/**
 * Opens the back dialog over the screen.
 */
public class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, BackDialog.class));
    }
}
