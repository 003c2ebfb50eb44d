/*
 * Robolectric tests for GirlActivity covering placing parts, tinting hair and resetting and
 * saving. Choosing a part in typeRecycler hands that part's elements to the element grid, and
 * tapping an element draws its asset on the matching layer view. The hair presets and the colour
 * dialog tint the hair and back-hair layers, but only once both hold an element. Reset empties the
 * layers, and save asks for storage permission before it opens the share screen. The tap, shown
 * and tinting helpers are shared with BoyActivityTest, and pick selects the first element of a
 * named part.
 */
package com.bramerel.editor.make.sticker;

import static com.bramerel.editor.make.sticker.BoyActivityTest.assertTinted;
import static com.bramerel.editor.make.sticker.BoyActivityTest.shown;
import static com.bramerel.editor.make.sticker.BoyActivityTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.bramerel.editor.make.sticker.activity.GirlActivity;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GirlActivityTest {
    /**
     * Names in the same order as hairTypes and the positions of typeRecycler; pick finds a
     * position by indexOf, so a name missing from this list gives -1.
     */
    public static final String[] PARTS = {"body", "hair", "eyebrow", "mouse", "eye", "blusher", "backhair", "clothes",
            "suit", "coat", "shorts", "shoes", "wing", "accessories", "tire"};

    @Test
    public void everyPartGoesOnItsView() {
        GirlActivity girl = Robolectric.buildActivity(GirlActivity.class).setup().get();
        // The first type is the body, and its first element is already on previewImage (res) and
        // previewBase (thumb) before any tap.
        HairType body = girl.hairTypes.get(0);
        assertTrue(shown(girl.previewImage).sameAs(ImageUtil.loadAssetBitmap(girl, body.elements.get(0).res)));
        assertTrue(shown(girl.previewBase).sameAs(ImageUtil.loadAssetBitmap(girl, body.elements.get(0).thumb)));
        // Lined up with PARTS by index; clothes, suit and coat all draw on clothesImage, so each
        // of the three replaces what the one before it drew.
        ImageView[] views = {girl.previewImage, girl.hairImage, girl.eyebrowImage, girl.mouthImage, girl.eyeImage,
                girl.blusherImage, girl.backHairImage, girl.clothesImage, girl.clothesImage, girl.clothesImage, girl.shortsImage,
                girl.shoesImage, girl.wingImage, girl.accessoriesImage, girl.tireImage};
        ThumbnailAdapter grid = (ThumbnailAdapter) girl.elementRecycler.getAdapter();
        assertEquals(PARTS.length, girl.typeRecycler.getAdapter().getItemCount());
        for (int i = 0; i < PARTS.length; i++) {
            HairType type = girl.hairTypes.get(i);
            assertEquals(PARTS[i], type.name);
            assertEquals(2, type.elements.size());
            tap(girl.typeRecycler, i);
            // assertSame proves the grid gets the type's own list object, not an equal copy.
            assertSame(type.elements, grid.elements);
            // Element 1 is chosen because element 0 of the body is already showing, so only
            // element 1 makes a visible change.
            tap(girl.elementRecycler, 1);
            assertTrue(PARTS[i], shown(views[i]).sameAs(ImageUtil.loadAssetBitmap(girl, type.elements.get(1).res)));
        }
        // The loop left the body at element 1, so previewBase must now show that element's thumb
        // rather than the first one's.
        assertTrue(shown(girl.previewBase).sameAs(ImageUtil.loadAssetBitmap(girl, body.elements.get(1).thumb)));
    }

    @Test
    public void presetsAndColourDialogTintHairAndBackHair() {
        int[] presets = {R.id.hairStyleButton0, R.id.hairStyleButton1, R.id.hairStyleButton2, R.id.hairStyleButton3,
                R.id.hairStyleButton4, R.id.hairStyleButton5};
        // Row i holds the three factors expected after presets[i], and the same row applies to
        // hair and back hair.
        float[][] factors = {{0.515625f, 0.2734375f, 0.125f}, {0.609375f, 0.8046875f, 0.890625f},
                {1.0859375f, 0.59375f, 0.59375f}, {0.484375f, 0.625f, 0.5078125f}, {1.5078125f, 0.9375f, 0.53125f},
                {0.75f, 0.1015625f, 0f}};
        GirlActivity girl = Robolectric.buildActivity(GirlActivity.class).setup().get();
        // With no hair element chosen, a preset only shows the toast and leaves hairImage without
        // a drawable.
        girl.findViewById(R.id.hairStyleButton3).performClick();
        assertEquals("Choose your hair style freely!", ShadowToast.getTextOfLatestToast());
        assertNull(girl.hairImage.getDrawable());

        // Both layers need content before a preset has anything to tint; sourceBitmap and
        // secondSourceBitmap are the untinted bases compared against.
        pick(girl, "hair");
        pick(girl, "backhair");
        for (int i = 0; i < presets.length; i++) {
            girl.findViewById(presets[i]).performClick();
            assertTinted(girl.sourceBitmap, shown(girl.hairImage), factors[i][0], factors[i][1], factors[i][2]);
            assertTinted(girl.secondSourceBitmap, shown(girl.backHairImage), factors[i][0], factors[i][1], factors[i][2]);
        }

        girl.findViewById(R.id.colorButton).performClick();
        ShadowActivity.IntentForResult request = shadowOf(girl).getNextStartedActivityForResult();
        assertEquals(111, request.requestCode);
        assertEquals(girl.selectedImagePath, request.intent.getStringExtra("bitmap"));
        ChangeColorDialog dialog = Robolectric.buildActivity(ChangeColorDialog.class, request.intent).setup().get();
        // The expected factors at the end are each progress over 128: 32 gives 0.25, 192 gives 1.5
        // and 128 gives 1.
        dialog.redSeekBar.setProgress(32);
        dialog.greenSeekBar.setProgress(192);
        dialog.blueSeekBar.setProgress(128);
        // Called directly because setProgress does not fire onStopTrackingTouch.
        dialog.seekBarListener.onStopTrackingTouch(dialog.redSeekBar);
        dialog.findViewById(R.id.home_button).performClick();
        // Robolectric does not carry the dialog's result back, so the result code 222 and its
        // intent are handed to the girl screen by hand.
        shadowOf(girl).receiveResult(request.intent, 222, shadowOf(dialog).getResultIntent());
        assertTinted(girl.sourceBitmap, shown(girl.hairImage), 0.25f, 1.5f, 1f);
        assertTinted(girl.secondSourceBitmap, shown(girl.backHairImage), 0.25f, 1.5f, 1f);
    }

    @Test
    public void resetClearsLayersAndSaveOpensShare() throws Exception {
        GirlActivity girl = Robolectric.buildActivity(GirlActivity.class).setup().get();
        for (String part : PARTS) {
            pick(girl, part);
        }
        girl.findViewById(R.id.iv_change).performClick();
        // previewImage is left out, so the body layer is not required to clear.
        for (ImageView layer : new ImageView[]{girl.wingImage, girl.blusherImage, girl.eyeImage, girl.eyebrowImage,
                girl.mouthImage, girl.hairImage, girl.backHairImage, girl.shortsImage, girl.clothesImage,
                girl.accessoriesImage, girl.tireImage, girl.shoesImage}) {
            assertNull(shown(layer));
        }
        // Reset emptied the hair layer, so a preset again only shows the toast.
        girl.findViewById(R.id.hairStyleButton1).performClick();
        assertEquals("Choose your hair style freely!", ShadowToast.getTextOfLatestToast());

        pick(girl, "hair");
        // Without the storage grant, the first save only requests permission and leaves
        // resultImageUrl null.
        girl.findViewById(R.id.iv_layout_save).performClick();
        assertArrayEquals(BoyActivityTest.STORAGE, shadowOf(girl).getLastRequestedPermission().requestedPermissions);
        assertNull(girl.resultImageUrl);
        // Dropping the activities started so far leaves the helper below to see only what the
        // granted save starts.
        shadowOf(girl).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BoyActivityTest.STORAGE);
        girl.findViewById(R.id.iv_layout_save).performClick();
        BoyActivityTest.assertOpensShareWithImage(girl, 1);
        assertTrue(girl.isFinishing());
    }

    /**
     * Picks element 0 of the named part; a name missing from PARTS passes -1 to tap.
     */
    public static void pick(GirlActivity girl, String part) {
        tap(girl.typeRecycler, java.util.Arrays.asList(PARTS).indexOf(part));
        tap(girl.elementRecycler, 0);
    }
}
