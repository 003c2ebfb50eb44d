/*
 * Custom view that draws one bitmap and lets the user pinch to zoom and drag it. fitBitmap
 * computes a starting scale and offset that center the bitmap, and onDraw retries it until the
 * view has a size, then scales the canvas around the bitmap's center. The gesture listeners update
 * the same scale and offset fields and invalidate, so each redraw uses the latest values.
 */
package com.bramerel.editor.make.sticker.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.lang.reflect.Field;

/**
 * desc: MyImageView shows a bitmap that can be scaled and dragged with gestures.
 */
public class MyImageView extends View {
    public Bitmap bitmap;
    public float fitScaleX;
    public float fitScaleY;
    public Paint paint = new Paint();
    public boolean sized;
    public float scale = 1f;
    public int viewWidth;
    public int viewHeight;
    public int bitmapWidth;
    public int bitmapHeight;
    public float offsetX, offsetY;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public MyImageView(Context context) {
        super(context);
    }
    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Detectors are created only in this constructor, the one called when the view is inflated
        // from XML.
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        try {
            // Writes 1 into the detector's private mMinSpan through reflection; if the field is
            // missing or inaccessible the exception is printed and the detector keeps its own
            // value.
            Field f = scaleDetector.getClass().getDeclaredField("mMinSpan");
            f.setAccessible(true);
            f.set(scaleDetector,1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        gestureDetector = new GestureDetector(context, new ScrollListener());
    }


    /*sets the image from a drawable resource */
    public void setImageResource(int id) {
        bitmap = BitmapFactory.decodeResource(getResources(), id);
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        fitBitmap();
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // With a null bitmap the previous sizes stay, and onDraw draws nothing.
        if (bitmap != null) {
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
        }
        fitBitmap();
        invalidate();
    }

    /*fits the bitmap into the view's width and height and centers it*/
    public final void fitBitmap() {
        viewWidth = getWidth();
        viewHeight = getHeight();

        // Before layout the size is 0; sized stays false so onDraw calls this again once the view
        // is measured.
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        sized = true;
        fitScaleX = viewWidth * 1f / bitmapWidth;
        fitScaleY = viewHeight * 1f / bitmapHeight;

        // The smaller ratio makes the whole bitmap fit. Example: a 1000x800 view and a 500x500
        // bitmap give ratios 2 and 1.6, so scale is 1.6; offsets become 250 and 150, centering the
        // unscaled bitmap, and scaling by 1.6 around its center shows it at 800x800 in the middle.
        scale = Math.min(fitScaleX, fitScaleY);

        offsetX = viewWidth / 2 - bitmapWidth / 2;
        offsetY = viewHeight / 2 - bitmapHeight / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        if (!sized) {
            fitBitmap();
        }
        canvas.save();
        //x', y' = cx + (x - cx) * scale, cy + (y - cy) * scale
        canvas.scale(scale, scale, offsetX + bitmapWidth / 2, offsetY + bitmapHeight / 2);

        canvas.drawBitmap(bitmap, offsetX, offsetY, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            //计算出缩放倍数
            float sf = detector.getScaleFactor();
            // Factors multiply across events, so two steps of 1.1 give 1.21 times the old scale;
            // no bounds are applied.
            scale *= sf;
            invalidate();
            return true;
        }
    }

    public class ScrollListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * The distances are the previous position minus the current one, so subtracting them moves
         * the bitmap with the finger.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            //累加手势移动的距离
            offsetX -= distanceX;
            offsetY -= distanceY;
            invalidate();
            return true;
        }

    }

}
