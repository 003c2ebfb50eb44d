package com.melnonia;

import android.app.Activity;

/**
 * Made by each save task for its activity; it holds nothing.
 */
public class BgTaskHelper {
    /**
     * The activity argument is accepted and not kept.
     */
    public BgTaskHelper(Activity activity) {
    }
}
