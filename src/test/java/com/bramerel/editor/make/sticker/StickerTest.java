/*
 * Robolectric tests for EGifActivity and EGIFShareActivity. The sticker screen shows eleven
 * drawables in a fixed order on a three-column grid. Tapping one starts the share screen with that
 * position, and the share screen shows a preview and saves the matching asset. Sharing asks for
 * both storage permissions first. A granted result leads to a media scan of the saved file, and a
 * later tap sends that file through the chooser.
 */
package com.bramerel.editor.make.sticker;

import static com.bramerel.editor.make.sticker.BoyActivityTest.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bramerel.editor.make.sticker.activity.EGIFShareActivity;
import com.bramerel.editor.make.sticker.activity.EGifActivity;
import com.melnonia.ImageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    @Test
    public void tappedStickerOpensItsShareScreen() {
        EGifActivity gifs = Robolectric.buildActivity(EGifActivity.class).setup().get();
        // The grid order is fixed and not numeric, so position i must show order[i].
        int[] order = {R.drawable.gif_9, R.drawable.gif_12, R.drawable.gif_13, R.drawable.gif_14, R.drawable.gif_11,
                R.drawable.gif_15, R.drawable.gif_16, R.drawable.gif_17, R.drawable.gif_18, R.drawable.gif_19, R.drawable.gif_10};
        assertEquals(3, ((GridLayoutManager) gifs.stickerRecycler.getLayoutManager()).getSpanCount());
        assertEquals(order.length, gifs.stickerRecycler.getAdapter().getItemCount());
        for (int i = 0; i < order.length; i++) {
            ImageView item = (ImageView) gifs.stickerRecycler.findViewHolderForAdapterPosition(i).itemView;
            assertTrue("sticker " + i, shown(item).sameAs(BitmapFactory.decodeResource(gifs.getResources(), order[i])));
        }
        BoyActivityTest.tap(gifs.stickerRecycler, 4);
        Intent next = shadowOf(gifs).getNextStartedActivity();
        assertEquals(EGIFShareActivity.class.getName(), next.getComponent().getClassName());
        // Position 4 is passed as the int extra photoPosition, and the share screen then shows
        // zqif5empty and saves zqgif/zq_5.png.
        assertEquals(4, next.getIntExtra("photoPosition", -1));

        EGIFShareActivity share = Robolectric.buildActivity(EGIFShareActivity.class, next).setup().get();
        assertShows(share, R.drawable.zqif5empty, "zqgif/zq_5.png");
    }

    @Test
    public void shareAsksForStorageScansWhenGrantedAndSharesOnceAllowed() throws Exception {
        // Without an extra the screen shows the second sticker.
        EGIFShareActivity share = Robolectric.buildActivity(EGIFShareActivity.class).setup().get();
        assertShows(share, R.drawable.zqif2empty, "zqgif/zq_2.png");

        share.findViewById(R.id.lay_share).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(share).getLastRequestedPermission();
        assertEquals(111, request.requestCode);
        // The two storage permissions are requested in the reverse of STORAGE's order, under
        // request code 111.
        assertArrayEquals(new String[]{BoyActivityTest.STORAGE[1], BoyActivityTest.STORAGE[0]}, request.requestedPermissions);
        // Nothing is scanned until permission comes back.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        Intent ask = shadowOf(share).getNextStartedActivity(); // the permission dialog

        // The user allows both: the result comes back as the framework delivers it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BoyActivityTest.STORAGE);
        // Both results are 0, the value of PackageManager.PERMISSION_GRANTED, and the names match
        // the request.
        Intent granted = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{0, 0});
        // Delivering the result against the permission dialog's intent routes it to the screen's
        // permission callback.
        shadowOf(share).receiveResult(ask, Activity.RESULT_OK, granted);
        // Exactly one path is scanned, the saved sticker file.
        assertEquals(Collections.singleton(share.savedPath), ShadowMediaScannerConnection.getSavedPaths());

        assertTrue(ShareAndBackgroundTest.sharedBy(share, R.id.lay_share).sameAs(BitmapFactory.decodeFile(share.savedPath)));
    }

    /**
     * Checks the preview drawable and that the file at savedPath holds the same pixels as the
     * asset.
     */
    private static void assertShows(EGIFShareActivity share, int preview, String asset) {
        assertTrue(shown(share.previewImage).sameAs(BitmapFactory.decodeResource(share.getResources(), preview)));
        assertTrue(ImageUtil.loadAssetBitmap(share, asset).sameAs(BitmapFactory.decodeFile(share.savedPath)));
    }
}
