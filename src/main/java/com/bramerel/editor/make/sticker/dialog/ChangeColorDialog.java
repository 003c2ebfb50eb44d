/*
 * Activity that tints an asset image with three seek bars and returns the chosen tint. onCreate
 * loads the image named by the "bitmap" extra and prepares an output bitmap, canvas and paint of
 * the same size. Each time a seek bar is released, the listener rebuilds a 4x5 color matrix from
 * all three bars and redraws the source through it into the output. Confirm returns that matrix
 * under "colorMatrix" with result code 222, and cancel finishes without a result.
 */
package com.bramerel.editor.make.sticker.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.melnonia.BaseActivity;
import com.melnonia.ImageUtil;
import com.bramerel.editor.make.sticker.R;

/**
 * desc: the dialog for changing the hair color.
 */

public class ChangeColorDialog extends BaseActivity implements View.OnClickListener {

    public ImageView confirmView, cancelView;
    public SeekBar redSeekBar, greenSeekBar, blueSeekBar;
    public ImageView imageView;
    /**
     * Null until a seek bar is first released; onClick uses that to refuse confirming before any
     * change.
     */
    public float[] colorMatrix;
    public Paint paint;
    public Bitmap sourceBitmap, resultBitmap;
    public Canvas canvas;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_color_type_view);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        redSeekBar = findViewById(R.id.red_seek_bar);
        greenSeekBar = findViewById(R.id.green_seek_bar);
        blueSeekBar = findViewById(R.id.blue_seek_bar);
        imageView = findViewById(R.id.color_hair_view);
        cancelView = findViewById(R.id.cancel_button);
        cancelView.setOnClickListener(this);
        confirmView = findViewById(R.id.home_button);
        confirmView.setOnClickListener(this);
        redSeekBar.setOnSeekBarChangeListener(seekBarListener);
        greenSeekBar.setOnSeekBarChangeListener(seekBarListener);
        blueSeekBar.setOnSeekBarChangeListener(seekBarListener);
        String hairPath = getIntent().getStringExtra("bitmap");
        if (!hairPath.isEmpty()) {
            sourceBitmap = ImageUtil.loadAssetBitmap(this, hairPath);
            // Same size and config as the source, so the filtered copy can replace it in the same
            // ImageView.
            resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
            canvas = new Canvas(resultBitmap);
            paint = new Paint();
            imageView.setImageBitmap(sourceBitmap);
        }
    }

    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Each bar's progress is divided by 128, so 128 leaves the channel unchanged, 64
            // halves it and 0 removes it; e.g. red 64, green 128, blue 128 turns a pixel
            // (200,100,50) into (100,100,50).
            float red = (float) (redSeekBar.getProgress()) / 128;
            float green = (float) (greenSeekBar.getProgress()) / 128;
            float blue = (float) (blueSeekBar.getProgress()) / 128;
            // Row-major 4x5 matrix with only diagonal terms, so each channel is scaled on its own;
            // alpha is multiplied by 1.3, and results above 255 are clamped.
            colorMatrix = new float[]{
                    red, 0, 0, 0, 0,
                    0, green, 0, 0, 0,
                    0, 0, blue, 0, 0,
                    0, 0, 0, 1.3f, 0
            };
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            // Always draws from the untouched source onto a cleared canvas, so each change
            // replaces the last filter instead of stacking on it.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.drawBitmap(sourceBitmap, new Matrix(), paint);
            imageView.setImageBitmap(resultBitmap);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                finish();
                break;
            case R.id.home_button:
                if (colorMatrix == null) {
                    Toast.makeText(this, "Please choose the hair color you want!", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    // Sends the raw 20-float array rather than the tinted bitmap.
                    intent.putExtra("colorMatrix", colorMatrix);
                    setResult(222, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

}
