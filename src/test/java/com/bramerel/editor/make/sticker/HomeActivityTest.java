/*
 * Robolectric tests for HomeActivity and the back dialog. The first test checks that each entry
 * starts its screen and counts the interstitial closes through a wrapping listener; it also checks
 * the policy link and the native ad. The second follows the background music and the entry
 * background's blink through pause, resume and stop. The third checks that the back buttons open
 * BackDialog and what the dialog's own two buttons do. A media info provider is registered before
 * each test so the shadow player accepts the app's music source.
 */
package com.bramerel.editor.make.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.bramerel.editor.make.sticker.activity.BoyActivity;
import com.bramerel.editor.make.sticker.activity.EGIFShareActivity;
import com.bramerel.editor.make.sticker.activity.EGifActivity;
import com.bramerel.editor.make.sticker.activity.GirlActivity;
import com.bramerel.editor.make.sticker.activity.HomeActivity;
import com.bramerel.editor.make.sticker.dialog.BackDialog;
import com.melnonia.AdListenerBase;
import com.melnonia.AdListenerDelegate;
import com.melnonia.DelegatingListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Before
    public void registerMusic() {
        // Without registered media info, Robolectric's shadow player rejects the data source the
        // screen sets.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void entriesOpenTheirScreensAndShowTheInterstitial() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(home.interstitialAd.isLoaded());
        // Watches the close that the shown ad reports, then passes it on to the app's listener.
        final AdListenerBase appListener = home.interstitialAd.delegate.listener;
        // A one-element array, because the anonymous listener cannot assign a local variable.
        final int[] closed = {0};
        // The wrapper still forwards each event to the app's listener, so the screen reacts to
        // closes exactly as before.
        home.interstitialAd.delegate.listener = new DelegatingListener(new AdListenerDelegate() {
            @Override
            public void onAdEvent() {
                closed[0]++;
                appListener.onAdEvent();
            }
        });

        assertStarts(home, R.id.iv_bath, BoyActivity.class);
        // Each entry tap shows and closes the ad once, so after three entries the count is 3.
        assertEquals(1, closed[0]);
        assertTrue("reloaded after the close", home.interstitialAd.isLoaded());
        assertStarts(home, R.id.iv_bath1, GirlActivity.class);
        assertStarts(home, R.id.first_layout, EGifActivity.class);
        assertEquals(3, closed[0]);

        home.findViewById(R.id.doc_button).performClick();
        Intent browse = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://docs.example/document/privacy-policy", browse.getDataString());

        // Idling the main looper runs the posted ad work before the container is inspected.
        home.loadBannerAd();
        ShadowLooper.idleMainLooper();
        ViewGroup container = home.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        assertNotNull(container.getChildAt(0).findViewById(R.id.native_icon_view));
    }

    @Test
    public void musicLoopsAndEntryBlinksWhileShown() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // A pause and resume with no stop between, as under a dialog: one track and one blink.
        android.media.MediaPlayer first = home.bgMusic;
        // Resuming releases the first player (state END) and starts a new one, so only one track
        // plays.
        controller.pause().resume();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(home.bgMusic.isPlaying());
        // Firing completion must restart playback, so the music loops.
        shadowOf(home.bgMusic).invokeCompletionListener();
        assertTrue("played again", home.bgMusic.isPlaying());

        // Each 1000 ms step moves to the next background: bg2, bg4, bg3, bg1, then back to bg2, a
        // cycle of four.
        int[] expected = {R.drawable.bg2, R.drawable.bg4, R.drawable.bg3, R.drawable.bg1, R.drawable.bg2};
        for (int id : expected) {
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            assertEquals(id, shadowOf(home.egifLayout.getBackground()).getCreatedFromResId());
        }

        // A stop releases the music (field null) and halts the blink, so 3000 ms later the
        // background is unchanged.
        controller.pause().stop();
        assertNull(home.bgMusic);
        Object last = home.egifLayout.getBackground();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(last, home.egifLayout.getBackground());
    }

    @Test
    public void backButtonsOpenTheBackDialog() {
        EGifActivity gifs = Robolectric.buildActivity(EGifActivity.class).setup().get();
        assertStarts(gifs, R.id.back_button, BackDialog.class);
        EGIFShareActivity share = Robolectric.buildActivity(EGIFShareActivity.class).setup().get();
        assertStarts(share, R.id.ib_layout_back, BackDialog.class);

        BackDialog cancel = Robolectric.buildActivity(BackDialog.class).setup().get();
        cancel.findViewById(R.id.cancel_button).performClick();
        // Cancel finishes with result code 222 and starts nothing.
        assertEquals(222, shadowOf(cancel).getResultCode());
        assertTrue(cancel.isFinishing());

        BackDialog home = Robolectric.buildActivity(BackDialog.class).setup().get();
        assertStarts(home, R.id.home_button, HomeActivity.class);
        assertTrue(home.isFinishing());
    }

    /**
     * Clicks the view, then takes the next started intent from the shadow's queue and checks its
     * class, so each call uses up one started activity.
     */
    public static void assertStarts(Activity from, int viewId, Class<?> target) {
        from.findViewById(viewId).performClick();
        assertEquals(target.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }
}
