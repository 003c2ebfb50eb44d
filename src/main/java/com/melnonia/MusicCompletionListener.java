/*
 * Completion handler that starts again the same MediaPlayer it is called with, so playback loops;
 * the stored activity is not used.
 */
package com.melnonia;

import android.media.MediaPlayer;

import com.bramerel.editor.make.sticker.activity.HomeActivity;

/**
 * Plays the background music again when it ends.
 */
public class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    public final HomeActivity activity;

    public MusicCompletionListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        player.start();
    }
}
