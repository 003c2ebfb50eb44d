/*
 * Connects the background grid to the placement screen: the tapped item's id and the list screen's
 * imagePath go to BgMarkActivity as the "index" and "imgurl" extras.
 */
package com.melnonia;

import android.content.Intent;

import com.bramerel.editor.make.sticker.activity.BgListActivity;
import com.bramerel.editor.make.sticker.activity.BgMarkActivity;

/**
 * Opens the placement screen for the tapped background and the list's image.
 */
public class BgItemListener implements BgListAdapter.ItemListener {
    public final BgListActivity activity;

    public BgItemListener(BgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BackgroundItem item) {
        Intent intent = new Intent(activity, BgMarkActivity.class);
        // The id is a position held as a string, e.g. "0" for the first file listed in assets/bg.
        intent.putExtra("index", item.getId());
        intent.putExtra("imgurl", activity.imagePath);
        activity.startActivity(intent);
    }
}
