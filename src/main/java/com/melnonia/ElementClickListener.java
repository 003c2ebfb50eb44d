/*
 * Applies a picked character part to the dressing-up screen: for a given element and part name it
 * loads the matching asset bitmap and shows it in that part's image view on the activity. Hair and
 * back hair are handled differently: they keep the source bitmap and build an empty bitmap, canvas
 * and paint of the same size, so the activity can draw a colour-filtered copy when a colour has
 * been chosen. Part names that match no case are ignored.
 */
package com.melnonia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bramerel.editor.make.sticker.activity.GirlActivity;

public class ElementClickListener implements ThumbnailAdapter.PartListener {
    public final GirlActivity activity;

    public ElementClickListener(GirlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void applyPart(HairElement element, String part) {
        switch (part) {
            case "hair":
                // The chosen path is stored on the activity, and the source bitmap is loaded from
                // it.
                activity.selectedImagePath = element.getPath(part);

                activity.sourceBitmap = ImageUtil.loadAssetBitmap(activity,activity.selectedImagePath);


                // The empty target has the source's width, height and config, so a filtered draw
                // maps pixel for pixel.
                activity.filteredBitmap = Bitmap.createBitmap(
                        activity.sourceBitmap.getWidth(),
                        activity.sourceBitmap.getHeight(),
                        activity.sourceBitmap.getConfig()
                );

                activity.filteredCanvas = new Canvas(activity.filteredBitmap);
                activity.filterPaint = new Paint();

                // With a colour chosen, the hair is redrawn through the filter only when a colour
                // matrix exists; without a colour change, the plain source is shown directly.
                if (activity.colorChanged) {
                    if (activity.colorMatrix != null) {
                        activity.applyColorFilter();
                    }
                } else {
                    activity.hairImage.setImageBitmap(activity.sourceBitmap);
                }

                break;
            case "body":
                // Body updates two views: the preview gets the part image and the preview base
                // gets the element's thumbnail.
                activity.previewImage.setImageBitmap(ImageUtil.loadAssetBitmap(activity,element.getPath(part)));
                activity.previewBase.setImageBitmap(ImageUtil.loadAssetBitmap(activity,element.getThumb()));
                break;
            case "eyebrow":
                activity.eyebrowImage.setImageBitmap(ImageUtil.loadAssetBitmap(activity,element.getPath(part)));
                break;
            // The "mouse" part name is routed to the mouth image view.
            case "mouse":
                activity.mouthImage.setImageBitmap(ImageUtil.loadAssetBitmap(activity,element.getPath(part)));
                break;
            case "eye":
                activity.eyeImage.setImageBitmap(ImageUtil.loadAssetBitmap(activity,element.getPath(part)));
                break;
            case "blusher":
                activity.blusherImage.setImageBitmap(ImageUtil.loadAssetBitmap(activity,element.getPath(part)));
                break;
            case "backhair":
                // The flag is set before loading, marking that the back-hair layer has its own
                // source and filter targets.
                activity.secondFilterApplied = true;
                activity.secondSourceBitmap = ImageUtil.loadAssetBitmap(activity,element.getPath(part));
                // As for hair, the back-hair target bitmap, canvas and paint are created on every
                // pick, so a later colour change can tint this layer too.
                activity.secondFilteredBitmap = Bitmap.createBitmap(
                        activity.secondSourceBitmap.getWidth(),
                        activity.secondSourceBitmap.getHeight(),
                        activity.secondSourceBitmap.getConfig()
                );
                activity.secondCanvas = new Canvas(activity.secondFilteredBitmap);
                activity.secondPaint = new Paint();
                // Unlike hair, back hair applies its filter whenever colorChanged is set, without
                // checking colorMatrix.
                if (activity.colorChanged) {
                    activity.applySecondColorFilter();
                } else {
                    activity.backHairImage.setImageBitmap(activity.secondSourceBitmap);
                }
                break;
            // These three part names share the clothes view, so picking any one of them replaces
            // the previous one.
            case "clothes":
            case "suit":
            case "coat":
                activity.clothesImage.setImageBitmap(ImageUtil.loadAssetBitmap(activity,element.getPath(part)));
                break;
            case "shorts":
                activity.shortsImage.setImageBitmap(ImageUtil.loadAssetBitmap(activity,element.getPath(part)));
                break;
            case "shoes":
                activity.shoesImage.setImageBitmap(ImageUtil.loadAssetBitmap(activity,element.getPath(part)));
                break;
            case "wing":
                activity.wingImage.setImageBitmap(ImageUtil.loadAssetBitmap(activity,element.getPath(part)));
                break;
            case "accessories":
                activity.accessoriesImage.setImageBitmap(ImageUtil.loadAssetBitmap(activity,element.getPath(part)));
                break;
            case "tire":
                activity.tireImage.setImageBitmap(ImageUtil.loadAssetBitmap(activity,element.getPath(part)));
                break;
        }
    }
}
