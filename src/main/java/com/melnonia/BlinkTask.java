/*
 * Self-rescheduling Runnable: each run shows backgroundIds[index] on egifLayout, advances index
 * and posts itself on the activity's handler again, so the loop continues until it is removed from
 * that handler.
 */
package com.melnonia;

import com.bramerel.editor.make.sticker.activity.HomeActivity;

/**
 * Moves the GIF entry to its next background every second.
 */
public class BlinkTask implements Runnable {
    public final HomeActivity activity;
    public int index = 0;

    public BlinkTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.egifLayout.setBackgroundResource(activity.backgroundIds[index]);
        // Wraps around; with 3 ids, index goes 0, 1, 2, 0.
        index = (index + 1) % activity.backgroundIds.length;
        activity.handler.postDelayed(this, 1000);
    }
}
