/*
 * Robolectric tests for ShareActivity, BgListActivity and BgMarkActivity, using a saved 60 by 90
 * red bitmap as the person. The isbg extra changes the share screen: 1 stores the path under
 * bitmap_people and shows the change-background button, and 2 shows the save button and keeps the
 * stored person. The background list opens the placement screen with the chosen index. There a
 * one-finger drag moves the person and a two-finger spread scales it. Saving from placement needs
 * the storage grant, then opens the share screen with the combined image written to a file.
 * sharedBy is public and is also used by StickerTest.
 */
package com.bramerel.editor.make.sticker;

import static com.bramerel.editor.make.sticker.BoyActivityTest.shown;
import static com.bramerel.editor.make.sticker.BoyActivityTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bramerel.editor.make.sticker.activity.BgListActivity;
import com.bramerel.editor.make.sticker.activity.BgMarkActivity;
import com.bramerel.editor.make.sticker.activity.ShareActivity;
import com.bramerel.editor.make.sticker.weight.MyImageView;
import com.melnonia.ImageUtil;
import com.melnonia.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareAndBackgroundTest {
    @Test
    public void shareScreenShowsAndSharesTheSavedImage() throws Exception {
        Bitmap person = person();
        ShareActivity share = open(ShareActivity.class, share(save(person), 1));
        assertTrue(shown(share.previewImage).sameAs(person));
        assertTrue(sharedBy(share, R.id.shareButton).sameAs(person));
    }

    @Test
    public void isbgOneStoresThePersonAndTwoStylesSaveAndPassesItOn() {
        String person = save(person());
        ShareActivity first = open(ShareActivity.class, share(person, 1));
        // The first share stores the path in PrefsUtil.prefs, which the background list later
        // reads as imgurl.
        assertEquals(person, PrefsUtil.prefs.getString("bitmap_people", null));
        assertEquals(R.drawable.change_bg_btn, shadowOf(first.backgroundButton.getBackground()).getCreatedFromResId());
        assertEquals(person, backgroundListFrom(first).getStringExtra("imgurl"));

        String combined = save(person());
        ShareActivity second = open(ShareActivity.class, share(combined, 2));
        assertEquals(R.drawable.save_btn, shadowOf(second.backgroundButton.getBackground()).getCreatedFromResId());
        // Opening with isbg 2 leaves the stored person unchanged, so the list still receives the
        // first path, not the combined image.
        assertEquals(person, PrefsUtil.prefs.getString("bitmap_people", null));
        assertEquals(person, backgroundListFrom(second).getStringExtra("imgurl"));
    }

    @Test
    public void backgroundListLeadsToPlacementWhereThePersonMovesAndScales() {
        Bitmap person = person();
        String path = save(person);
        BgListActivity list = open(BgListActivity.class, backgroundListFrom(open(ShareActivity.class, share(path, 1))));
        // Two columns of four backgrounds, each item being the asset bg/bg_i.png.
        assertEquals(2, ((GridLayoutManager) list.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(4, list.recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            assertTrue(shown((ImageView) list.recyclerView.findViewHolderForAdapterPosition(i).itemView).sameAs(bg(list, i)));
        }
        tap(list.recyclerView, 2);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(BgMarkActivity.class.getName(), next.getComponent().getClassName());
        // The index travels as a String extra, not an int.
        assertEquals("2", next.getStringExtra("index"));
        assertEquals(path, next.getStringExtra("imgurl"));
        list.backButton.performClick();
        assertTrue(list.isFinishing());

        BgMarkActivity mark = open(BgMarkActivity.class, next);
        assertTrue(person.sameAs(mark.markView.bitmap));
        assertTrue(background(mark).sameAs(bg(mark, 2)));
        // The chosen background (2) comes first in the strip, then the others in their order: 0,
        // 1, 3.
        int[] strip = {2, 0, 1, 3};
        for (int i = 0; i < 4; i++) {
            assertTrue(shown((ImageView) mark.recyclerView.findViewHolderForAdapterPosition(i).itemView).sameAs(bg(mark, strip[i])));
        }
        tap(mark.recyclerView, 3);
        assertTrue(background(mark).sameAs(bg(mark, 3)));

        MyImageView view = mark.markView;
        ImageUtil.captureView(mark.frameLayout, 300, 300); // a first frame fits the person in
        float x = view.offsetX, y = view.offsetY, scale = view.scale;
        // A drag of 40 by 30 pixels should shift the offsets by the same amount and leave the
        // scale alone.
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 140, 130);
        touch(view, MotionEvent.ACTION_UP, 140, 130);
        assertEquals(x + 40, view.offsetX, 0.01f);
        assertEquals(y + 30, view.offsetY, 0.01f);
        assertEquals(scale, view.scale, 0.0001f);

        // Puts pointer index 1 into the action bits, so the POINTER_DOWN and POINTER_UP events
        // refer to the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(view, MotionEvent.ACTION_DOWN, 130, 150);
        // The spread goes 40, 100, 200 pixels while the midpoint stays at x 150; the expected
        // doubling equals 200 over 100, the spread between the two moves.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | second, 130, 150, 170, 150);
        touch(view, MotionEvent.ACTION_MOVE, 100, 150, 200, 150);
        touch(view, MotionEvent.ACTION_MOVE, 50, 150, 250, 150);
        touch(view, MotionEvent.ACTION_POINTER_UP | second, 50, 150, 250, 150);
        touch(view, MotionEvent.ACTION_UP, 50, 150);
        assertEquals(scale * 2, view.scale, 0.0001f);
        // With the midpoint fixed, the pinch must not move the person sideways.
        assertEquals(x + 40, view.offsetX, 0.01f);
    }

    @Test
    public void placementSaveAsksForStorageThenOpensShareWithTheCombinedImage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BgMarkActivity.class)
                .putExtra("index", "0").putExtra("imgurl", save(person()));
        BgMarkActivity mark = open(BgMarkActivity.class, intent);
        mark.saveButton.performClick();
        assertArrayEquals(BoyActivityTest.STORAGE, shadowOf(mark).getLastRequestedPermission().requestedPermissions);
        // With no grant yet, save only requests permission and writes no image.
        assertNull(mark.imagePath);
        shadowOf(mark).clearNextStartedActivities();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BoyActivityTest.STORAGE);
        mark.saveButton.performClick();
        BoyActivityTest.assertOpensShareWithImage(mark, 2);
        assertTrue(mark.isFinishing());
        // The helper took the intent from the started list; the for-result list still holds it.
        String saved = shadowOf(mark).getNextStartedActivityForResult().intent.getStringExtra("imgurl");
        assertEquals(mark.imagePath, saved);
        // The saved file must match a fresh capture of the frame layout at its laid-out size.
        Bitmap view = ImageUtil.captureView(mark.frameLayout, mark.frameLayout.getWidth(), mark.frameLayout.getHeight());
        assertTrue(view.sameAs(BitmapFactory.decodeFile(saved)));
    }

    /** Taps a share button; checks the chooser sends one PNG by content Uri and returns that image. */
    public static Bitmap sharedBy(Activity from, int button) throws Exception {
        // FileProvider caches the roots of the first test's temporary folders in a static map.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection must open it before the map can be read.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        from.findViewById(button).performClick();
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // Decoding through the content resolver shows the Uri resolves to a readable PNG.
        return BitmapFactory.decodeStream(from.getContentResolver().openInputStream(uri));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent share(String path, int isbg) {
        // isbg is put as an int, and the share screen's mode comes from it.
        return new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("imgurl", path).putExtra("isbg", isbg);
    }

    private static Intent backgroundListFrom(ShareActivity share) {
        // Uses up the started intent and checks that it targets the background list.
        share.backgroundButton.performClick();
        Intent next = shadowOf(share).getNextStartedActivity();
        assertEquals(BgListActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static Bitmap person() {
        // A solid red bitmap, so sameAs compares against a plain known image.
        Bitmap bitmap = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    private static String save(Bitmap bitmap) {
        return ImageUtil.saveBitmap(RuntimeEnvironment.getApplication(), bitmap);
    }

    private static Bitmap bg(Activity activity, int i) {
        return ImageUtil.loadAssetBitmap(activity, "bg/bg_" + i + ".png");
    }

    private static Bitmap background(BgMarkActivity mark) {
        return ((BitmapDrawable) mark.bgView.getBackground()).getBitmap();
    }

    /**
     * xy holds x and y pairs, one pair per finger, and finger i gets pointer id i with pressure 1.
     */
    private static void touch(View view, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
            at[i].pressure = 1;
        }
        long now = android.os.SystemClock.uptimeMillis();
        // Same down and event time, metaState and buttonState 0, precision 1, and deviceId,
        // edgeFlags, source and flags 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
