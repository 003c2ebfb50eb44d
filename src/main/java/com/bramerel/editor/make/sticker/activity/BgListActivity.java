/*
 * Shows the bundled backgrounds in a two-column grid and hands item taps to a BgItemListener built
 * around this activity, while the back button closes the screen. The "imgurl" extra from the
 * launching intent is kept in the public imagePath field.
 */
package com.bramerel.editor.make.sticker.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnonia.BaseActivity;
import com.melnonia.BgItemListener;
import com.melnonia.BackgroundItem;
import com.melnonia.ImageUtil;
import com.melnonia.BgListAdapter;
import com.bramerel.editor.make.sticker.R;

import java.util.ArrayList;

public class BgListActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public RecyclerView recyclerView;
    public String imagePath;
    public ArrayList<BackgroundItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catbg);

        // FLAG_TRANSLUCENT_STATUS exists only from API 19.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Null when the launching intent carries no "imgurl" extra.
        this.imagePath = getIntent().getStringExtra("imgurl");
        this.backButton = findViewById(R.id.back);
        this.backButton.setOnClickListener(this);
        this.recyclerView = findViewById(R.id.recycler_view);
        // Replaces the empty list the field was initialized with.
        items = ImageUtil.loadBackgrounds(this);
        BgListAdapter adapter = new BgListAdapter(this, items);
        // Two items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        this.recyclerView.setLayoutManager(layoutManager);
        // Lets RecyclerView skip re-measuring itself when the item contents change.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(adapter);
        // Assigned after the adapter is attached; the listener receives this activity.
        adapter.listener = new BgItemListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
