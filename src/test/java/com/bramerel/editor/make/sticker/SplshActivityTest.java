/*
 * Checks that SplshActivity waits before moving on: after 1900 ms nothing is started and it has
 * not finished, and after 200 ms more (2100 ms in all) it has started HomeActivity and is
 * finishing.
 */
package com.bramerel.editor.make.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bramerel.editor.make.sticker.activity.HomeActivity;
import com.bramerel.editor.make.sticker.activity.SplshActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplshActivityTest {
    @Test
    public void opensHomeAfterTwoSecondsAndFinishes() {
        SplshActivity splash = Robolectric.buildActivity(SplshActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
