/*
 * PartListener that sends a picked HairElement to one layer ImageView of BoyActivity, chosen by
 * the part string, which ThumbnailAdapter passes as the current type name. Most parts decode the
 * element's asset path into their own layer. Body also fills previewImage with the thumb. Hair
 * rebuilds the activity's shared sourceBitmap, resultBitmap, canvas and paint, then either tints
 * the result or shows the source unchanged.
 */
package com.melnonia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bramerel.editor.make.sticker.activity.BoyActivity;

/**
 * Applies a chosen thumbnail to the matching layer of BoyActivity; unknown part names are
 * ignored.
 */
public class ElementPreviewListener implements ThumbnailAdapter.PartListener {
    public final BoyActivity activity;

    public ElementPreviewListener(BoyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void applyPart(HairElement element, String part) {
        // Matching is exact and case-sensitive; "Hair" would not match "hair".
        switch (part) {
            case "body":
                show(activity.thumbnailImage, element.getPath(part));
                // Body updates two views: its layer gets res and previewImage gets the element's
                // thumb.
                show(activity.previewImage, element.getThumb());
                break;
            case "hair":
                // The hair is kept with a same-sized target, canvas and paint so the colour
                // buttons can tint it.
                activity.selectedPath = element.getPath(part);
                // selectedPath stays on the activity; the colour dialog request later sends it as
                // the "bitmap" extra.
                activity.sourceBitmap = ImageUtil.loadAssetBitmap(activity, activity.selectedPath);
                // The target copies the source's width, height and config, so the canvas below
                // draws into a bitmap of exactly the source's size.
                activity.resultBitmap = Bitmap.createBitmap(activity.sourceBitmap.getWidth(),
                        activity.sourceBitmap.getHeight(), activity.sourceBitmap.getConfig());
                activity.canvas = new Canvas(activity.resultBitmap);
                activity.paint = new Paint();
                // A tint chosen earlier carries over to a newly picked hair, which goes through
                // applyColorMatrix instead of being shown plain.
                if (activity.colorApplied) {
                    activity.applyColorMatrix();
                } else {
                    activity.mainImage.setImageBitmap(activity.sourceBitmap);
                }
                break;
            case "mask":
                show(activity.maskImage, element.getPath(part));
                break;
            case "background":
                show(activity.backgroundImage, element.getPath(part));
                break;
            case "clothes":
                show(activity.clothesImage, element.getPath(part));
                break;
            case "coat":
                show(activity.coatImage, element.getPath(part));
                break;
            case "sticker":
                show(activity.stickerImage, element.getPath(part));
                break;
            case "hat":
                show(activity.hatImage, element.getPath(part));
                break;
            case "eyebrow":
                show(activity.eyebrowImage, element.getPath(part));
                break;
            case "face":
                show(activity.faceImage, element.getPath(part));
                break;
            case "accessories":
                show(activity.accessoriesImage, element.getPath(part));
                break;
            case "glasses":
                show(activity.glassesImage, element.getPath(part));
                break;
            // The type name is "mouse", not "mouth"; its element goes to mouthImage.
            case "mouse":
                show(activity.mouthImage, element.getPath(part));
                break;
        }
    }

    /**
     * Every pick reads the asset again; nothing is cached between picks.
     */
    public final void show(ImageView view, String path) {
        view.setImageBitmap(ImageUtil.loadAssetBitmap(activity, path));
    }
}
