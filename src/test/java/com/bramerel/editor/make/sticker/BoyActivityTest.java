/*
 * Robolectric tests of BoyActivity's editing flow, driven through its real recyclers and buttons.
 * They cover every part landing on its layer, colour presets that need a hair first, the
 * ChangeColorDialog round trip and the save that waits for storage permission. Taps go through
 * tap(), which scrolls and idles the main looper so the holder exists and posted work runs. Shown
 * results are compared with bitmaps decoded straight from the assets, and tints are checked pixel
 * by pixel with assertTinted.
 */
package com.bramerel.editor.make.sticker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.editor.make.sticker.activity.BoyActivity;
import com.bramerel.editor.make.sticker.activity.ShareActivity;
import com.bramerel.editor.make.sticker.dialog.ChangeColorDialog;
import com.melnonia.HairType;
import com.melnonia.ImageUtil;
import com.melnonia.ThumbnailAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BoyActivityTest {
    /**
     * Both storage permissions, in the order the save button asks for them; assertArrayEquals also
     * checks the order.
     */
    public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void everyPartGoesOnItsLayer() {
        BoyActivity boy = Robolectric.buildActivity(BoyActivity.class).setup().get();
        // 13 part types, one for each layer in the arrays below.
        assertEquals(13, boy.categoryRecycler.getAdapter().getItemCount());
        assertEquals("body", boy.types.get(0).name);
        ThumbnailAdapter grid = (ThumbnailAdapter) boy.itemRecycler.getAdapter();
        // Before any tap, the grid already shows the first type, body.
        assertSame(boy.types.get(0).elements, grid.elements);
        // layers[i] is the view that parts[i] must reach; body goes to thumbnailImage and hair to
        // mainImage.
        ImageView[] layers = {boy.thumbnailImage, boy.mainImage, boy.maskImage, boy.backgroundImage, boy.clothesImage,
                boy.coatImage, boy.stickerImage, boy.hatImage, boy.eyebrowImage, boy.faceImage,
                boy.accessoriesImage, boy.glassesImage, boy.mouthImage};
        String[] parts = {"body", "hair", "mask", "background", "clothes", "coat", "sticker", "hat", "eyebrow", "face",
                "accessories", "glasses", "mouse"};
        for (int i = 0; i < parts.length; i++) {
            HairType type = boy.types.get(i);
            assertEquals(parts[i], type.name);
            // Every type must have exactly 2 elements, so tapping row 1 always hits a real row.
            assertEquals(2, type.elements.size());
            tap(boy.categoryRecycler, i);
            assertSame(type.elements, grid.elements);
            tap(boy.itemRecycler, 1);
            // After the tap, exactly the tapped row shows as selected.
            assertTrue(boy.itemRecycler.findViewHolderForAdapterPosition(1).itemView.isSelected());
            assertFalse(boy.itemRecycler.findViewHolderForAdapterPosition(0).itemView.isSelected());
            // The layer must show element 1's res asset; the part name is the failure message.
            assertTrue(parts[i], shown(layers[i]).sameAs(ImageUtil.loadAssetBitmap(boy, type.elements.get(1).res)));
        }
        // Body also set previewImage to its element's thumb, and the later parts did not change
        // it.
        assertTrue(shown(boy.previewImage).sameAs(ImageUtil.loadAssetBitmap(boy, boy.types.get(0).elements.get(1).thumb)));
    }

    @Test
    public void presetsNeedAHairAndTintIt() {
        BoyActivity boy = Robolectric.buildActivity(BoyActivity.class).setup().get();
        // A preset clicked before any hair is chosen must be refused.
        boy.findViewById(R.id.iv_boy_item_2).performClick();
        assertEquals("Choose your hair style freely!", ShadowToast.getTextOfLatestToast());
        assertNull(boy.mainImage.getDrawable());

        pickHair(boy);
        boy.findViewById(R.id.iv_boy_item_1).performClick();
        // Preset 1's factors: a red of 200 becomes 200 × 0.515625 = 103.125, which passes as 103
        // within the 1.01 tolerance.
        assertTinted(boy.sourceBitmap, shown(boy.mainImage), 0.515625f, 0.2734375f, 0.125f);

        ShadowToast.reset();
        // Afterwards each of the 12 checked layers holds a BitmapDrawable with a null bitmap, and
        // the hair counts as unset again, as the colour click below shows.
        boy.findViewById(R.id.iv_change).performClick();
        for (ImageView layer : new ImageView[]{boy.mainImage, boy.maskImage, boy.backgroundImage, boy.clothesImage,
                boy.coatImage, boy.stickerImage, boy.hatImage, boy.eyebrowImage, boy.faceImage,
                boy.accessoriesImage, boy.glassesImage, boy.mouthImage}) {
            assertNull(((BitmapDrawable) layer.getDrawable()).getBitmap());
        }
        boy.findViewById(R.id.iv_boy_color).performClick();
        assertEquals("Choose your hair style freely!", ShadowToast.getTextOfLatestToast());
        // The refused colour click must not start ChangeColorDialog.
        assertNull(shadowOf(boy).getNextStartedActivity());
    }

    @Test
    public void colourDialogTintsTheHair() {
        BoyActivity boy = Robolectric.buildActivity(BoyActivity.class).setup().get();
        pickHair(boy);
        boy.findViewById(R.id.iv_boy_color).performClick();
        // The request is kept so the dialog can be built from the same intent BoyActivity sent,
        // and the reply can later be fed back with it.
        ShadowActivity.IntentForResult request = shadowOf(boy).getNextStartedActivityForResult();
        assertEquals(111, request.requestCode);
        assertEquals(boy.selectedPath, request.intent.getStringExtra("bitmap"));

        ChangeColorDialog dialog = Robolectric.buildActivity(ChangeColorDialog.class, request.intent).setup().get();
        // Confirming before any seek bar moves is refused with a toast, and the dialog stays open.
        dialog.findViewById(R.id.home_button).performClick();
        assertEquals("Please choose the hair color you want!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());
        // Progress maps to a factor of progress / 128: 64 gives 0.5, 128 gives 1 and 32 gives
        // 0.25, as the assertTinted call below expects.
        dialog.redSeekBar.setProgress(64);
        dialog.greenSeekBar.setProgress(128);
        dialog.blueSeekBar.setProgress(32);
        // Called directly because setProgress on its own does not fire a stop-tracking event.
        dialog.seekBarListener.onStopTrackingTouch(dialog.blueSeekBar);
        assertTinted(boy.sourceBitmap, shown(dialog.imageView), 0.5f, 1f, 0.25f);
        dialog.findViewById(R.id.home_button).performClick();
        // 222 is the result code BoyActivity accepts; the extra is a 20-float colour matrix, the 4
        // × 5 layout that ColorMatrix uses.
        assertEquals(222, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());
        Intent result = shadowOf(dialog).getResultIntent();
        assertEquals(20, result.getFloatArrayExtra("colorMatrix").length);

        // Feeding the result back must tint mainImage with the same factors.
        shadowOf(boy).receiveResult(request.intent, 222, result);
        assertTinted(boy.sourceBitmap, shown(boy.mainImage), 0.5f, 1f, 0.25f);

        // A second dialog built from the same request checks that cancel returns RESULT_CANCELED
        // with no data.
        ChangeColorDialog cancelled = Robolectric.buildActivity(ChangeColorDialog.class, request.intent).setup().get();
        cancelled.findViewById(R.id.cancel_button).performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertNull(shadowOf(cancelled).getResultIntent());
    }

    @Test
    public void saveAsksForStorageThenOpensShare() throws Exception {
        BoyActivity boy = Robolectric.buildActivity(BoyActivity.class).setup().get();
        pickHair(boy);
        boy.findViewById(R.id.iv_layout_save).performClick();
        // Without the permissions, the first click only requests them and saves nothing.
        assertArrayEquals(STORAGE, shadowOf(boy).getLastRequestedPermission().requestedPermissions);
        assertNull(boy.imagePath);
        // Clears the activities started so far, so the wait below sees only the share screen.
        shadowOf(boy).clearNextStartedActivities();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        boy.findViewById(R.id.iv_layout_save).performClick();
        // The save ends asynchronously, so the helper polls; BoyActivity's share intent must carry
        // isbg 1.
        assertOpensShareWithImage(boy, 1);
        // BoyActivity finishes itself once it hands over to the share screen.
        assertTrue(boy.isFinishing());
    }

    /** Waits for a save task and checks the share screen it opens. */
    public static void assertOpensShareWithImage(Activity from, int isbg) throws InterruptedException {
        Intent next = null;
        // Up to 300 rounds of a real 10 ms sleep plus 100 ms of looper time, at least 3 s of wall
        // time, so a background thread can finish and its posted result can run.
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("share screen opened", next);
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra returns the default 0 when the extra is missing, so a missing isbg fails a
        // check for 1.
        assertEquals(isbg, next.getIntExtra("isbg", 0));
        String path = next.getStringExtra("imgurl");
        // The path must name a real file that decodes as an image.
        assertTrue(new File(path).isFile());
        assertNotNull(BitmapFactory.decodeFile(path));
    }

    public static void pickHair(BoyActivity boy) {
        // Category 1 is hair, and its element 0 is picked.
        tap(boy.categoryRecycler, 1);
        tap(boy.itemRecycler, 0);
    }

    public static void tap(RecyclerView list, int position) {
        // Scrolling first makes a holder exist for the position; the idles let layout and the
        // click's posted work run.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    public static Bitmap shown(ImageView view) {
        // The view must hold a BitmapDrawable, or the cast throws ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Each opaque pixel of the tinted image is the source pixel scaled per channel, at most 255. */
    public static void assertTinted(Bitmap source, Bitmap tinted, float red, float green, float blue) {
        int checked = 0;
        // Sampling every 7th pixel in each direction keeps the check short; a 100 × 100 image
        // gives 15 × 15 = 225 samples.
        for (int y = 0; y < source.getHeight(); y += 7) {
            for (int x = 0; x < source.getWidth(); x += 7) {
                int from = source.getPixel(x, y);
                // Pixels that are not fully opaque are skipped.
                if (Color.alpha(from) != 255) {
                    continue;
                }
                int to = tinted.getPixel(x, y);
                // The 1.01 tolerance absorbs rounding: 150 × 0.515625 = 77.34 may come out as 77
                // or 78.
                assertEquals(Math.min(255, Color.red(from) * red), Color.red(to), 1.01f);
                assertEquals(Math.min(255, Color.green(from) * green), Color.green(to), 1.01f);
                assertEquals(Math.min(255, Color.blue(from) * blue), Color.blue(to), 1.01f);
                checked++;
            }
        }
        // Keeps an image with no opaque sampled pixels from passing with nothing checked.
        assertTrue("opaque pixels checked", checked > 0);
    }
}
