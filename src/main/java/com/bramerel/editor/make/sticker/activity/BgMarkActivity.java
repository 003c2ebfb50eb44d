/*
 * Lets the user place an image over a chosen background and save the result. onCreate decodes the
 * picture at the "imgurl" path into the MyImageView, lists the bundled backgrounds in a horizontal
 * strip with the one whose id equals the "index" extra first, and paints that first one as the
 * backdrop. Tapping save captures the frame layout into a bitmap and SaveImageTask writes it to
 * storage, after which the handler opens ShareActivity with the saved path. imagePath is written
 * by the task and read by the handler, and progressDialog is created before the task runs and
 * closed by the handler.
 */
package com.bramerel.editor.make.sticker.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnonia.BaseActivity;
import com.melnonia.MarkItemListener;
import com.melnonia.BgTaskHelper;
import com.melnonia.BackgroundItem;
import com.melnonia.ImageUtil;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import com.melnonia.MarkAdapter;
import com.bramerel.editor.make.sticker.R;
import com.bramerel.editor.make.sticker.weight.MyImageView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class BgMarkActivity extends BaseActivity implements View.OnClickListener {
    // Opens the share screen once the saved image is ready
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only message 1315 is acted on; SaveImageTask posts it 1315 ms after the save
            // finishes.
            if (msg.what == 1315) {
                if (BgMarkActivity.this.progressDialog != null) {
                    BgMarkActivity.this.progressDialog.dismiss();
                }
                // Drops any other 1315 still queued so a second message cannot start ShareActivity
                // again.
                BgMarkActivity.this.handler.removeMessages(1315);
                Intent intent = new Intent(BgMarkActivity.this, ShareActivity.class);
                intent.putExtra("isbg", 2);
                // Passes the path written by SaveImageTask, not the input picture path held in
                // imageUrl.
                intent.putExtra("imgurl", BgMarkActivity.this.imagePath);
                BgMarkActivity.this.startActivity(intent);
                BgMarkActivity.this.finish();
            }
            // Returning false lets the Handler's own handleMessage run as well, as
            // Handler.Callback defines.
            return false;
        }
    });
    public ImageView backButton;
    public ImageView bgView;
    public ProgressDialog progressDialog = null;
    public ImageView saveButton;
    /**
     * Path of the saved result, set in SaveImageTask.doInBackground on a worker thread.
     */
    public String imagePath;
    public MyImageView markView;
    public String imageUrl;
    /**
     * Captured at its current on-screen width and height when saving.
     */
    public FrameLayout frameLayout;
    public RecyclerView recyclerView;
    /**
     * Id of the background to list first; overwritten from the intent in onCreate.
     */
    public String index = "0";
    /**
     * Copies of the loaded backgrounds, reordered so the selected one sits at index 0.
     */
    public ArrayList<BackgroundItem> items = new ArrayList<>();

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.save) {
            try {
                // Both read and write must be granted before the view is captured.
                if (PermissionChecker.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PermissionChecker.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PermissionChecker.PERMISSION_GRANTED) {

                    // The capture runs here on the main thread before the task starts; only the
                    // writing to storage runs in the background.
                    new SaveImageTask(ImageUtil.captureView(this.frameLayout, this.frameLayout.getWidth(), this.frameLayout.getHeight())).execute(new String[0]);
                } else {
                    // Asks for both permissions under request code 1 without starting a save.
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                }
            } catch (Exception e) {
                // An exception from the capture or from starting the task is only printed, and no
                // save happens.
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bgmark);
        this.backButton = findViewById(R.id.back);
        this.backButton.setOnClickListener(this);
        this.saveButton = findViewById(R.id.save);
        this.saveButton.setOnClickListener(this);
        this.bgView = findViewById(R.id.iv_bg);
        this.markView = findViewById(R.id.markview);
        this.frameLayout = findViewById(R.id.bg_layout);
        this.recyclerView = findViewById(R.id.recycler_view);
        this.index = getIntent().getStringExtra("index");
        this.imageUrl = getIntent().getStringExtra("imgurl");
        Bitmap bitmap = null;
        // Without the extra, the overlay keeps the bitmap it already had.
        if (this.imageUrl != null) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(this.imageUrl);
                // decodeStream returns null for data it cannot decode, so a bad file also leaves
                // the overlay unchanged.
                bitmap = BitmapFactory.decodeStream(fis);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed whether or not decoding worked.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (bitmap != null) {
            this.markView.setBitmap(bitmap);
        }
        // The selected background goes first in the list
        ArrayList<BackgroundItem> backgrounds = ImageUtil.loadBackgrounds(this);
        for (int i = 0; i < backgrounds.size(); i++) {
            BackgroundItem item = new BackgroundItem();
            item.setId(backgrounds.get(i).getId());
            item.path = backgrounds.get(i).getPath();
            // A match is inserted at the front, so ids 1, 2, 3 with index "2" give the order 2, 1,
            // 3; with several matching ids the last one ends up first.
            if (this.index.equals(backgrounds.get(i).getId())) {
                this.items.add(0, item);
            } else {
                this.items.add(item);
            }
        }
        // Item 0 is the selected background, or the first loaded one when no id matched.
        if (this.items != null && !this.items.isEmpty()) {
            this.bgView.setBackgroundDrawable(new BitmapDrawable(ImageUtil.loadAssetBitmap(this, this.items.get(0).path)));
        }
        MarkAdapter adapter = new MarkAdapter(this, this.items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Replaces the vertical orientation given to the constructor, so the strip scrolls
        // horizontally.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(adapter);
        // The listener receives this activity.
        adapter.listener = new MarkItemListener(this);
    }

    public final void showProgressDialog(String message) {
        // Indeterminate and cancelable, so back can dismiss it; the field still holds the dialog
        // after that.
        this.progressDialog = ProgressDialog.show(this, null, message, true, true);
    }

    /**
     * Saves one captured bitmap: onPreExecute shows the dialog on the main thread, doInBackground
     * writes the file on a worker thread, and onPostExecute schedules the share screen and frees
     * the bitmap.
     */
    public class SaveImageTask extends AsyncTask<String, Void, String> {
        public Bitmap bitmap;

        public SaveImageTask(Bitmap bitmap) {
            new BgTaskHelper(BgMarkActivity.this);
            this.bitmap = bitmap;
        }

        @Override
        public String doInBackground(String... strings) {
            // The path goes into the activity field rather than the task's return value; the
            // handler reads it later on the main thread.
            BgMarkActivity.this.imagePath = ImageUtil.saveBitmap(BgMarkActivity.this, this.bitmap);
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // progressDialog is non-null here because onPreExecute created it before the
            // background work began.
            BgMarkActivity.this.progressDialog.setMessage(BgMarkActivity.this.getResources().getString(R.string.progress_dialog_done_message));
            BgMarkActivity.this.progressDialog.setProgress(100);
            // The delay keeps the done message visible for 1315 ms before the handler dismisses
            // the dialog and moves on.
            BgMarkActivity.this.handler.sendEmptyMessageDelayed(1315, 1315L);
            // Recycled once saved, so the bitmap must not be drawn or saved again after this.
            this.bitmap.recycle();
            System.gc();
        }

        @Override
        public void onPreExecute() {
            BgMarkActivity.this.showProgressDialog(BgMarkActivity.this.getString(R.string.saving_image));
            super.onPreExecute();
        }
    }
}
