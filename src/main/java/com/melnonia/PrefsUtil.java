package com.melnonia;

import android.content.Context;
import android.content.SharedPreferences;

import com.bramerel.editor.make.sticker.MyApplication;

/**
 * The app's preferences, opened once from the running application.
 */
public final class PrefsUtil {
    /**
     * Read when PrefsUtil is first used, so MyApplication.instance must be set by then.
     */
    public static SharedPreferences prefs = MyApplication.instance.getSharedPreferences("sticker_prefs", Context.MODE_PRIVATE);
    public static SharedPreferences.Editor editor = prefs.edit();
}
