// Stand-in for Glide's request chain: decodes a drawable id or an asset path at once and shows it.
package com.melnonia;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class ImageLoader {
    public final Context context;
    public Activity activity;
    public Object model;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader lifecycle(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ImageLoader asBitmap() {
        return this;
    }

    public ImageLoader load(Object model) {
        this.model = model;
        return this;
    }

    // Nothing is shown once the activity is destroyed.
    public void into(ImageView view) {
        if (activity != null && activity.isDestroyed()) {
            return;
        }
        Bitmap bitmap = null;
        if (model instanceof Integer) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), (Integer) model);
        } else if (model instanceof String) {
            bitmap = ImageUtil.loadAssetBitmap(context, (String) model);
        }
        view.setImageBitmap(bitmap);
    }
}
