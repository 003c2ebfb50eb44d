/*
 * RecyclerView adapter over a list of BackgroundItem. Each row inflates itemLayout, shows the
 * item's asset decoded by ImageUtil.loadAssetBitmap and sends taps to the listener field. The item
 * list and the row layout are fixed at construction, while the listener is assigned afterwards.
 * MarkAdapter reuses this class with another row layout.
 */
package com.melnonia;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.editor.make.sticker.R;
import com.bramerel.editor.make.sticker.activity.BgListActivity;

import java.util.ArrayList;

/**
 * Grid of the bundled backgrounds; a tap hands the item to listener.
 */
public class BgListAdapter extends RecyclerView.Adapter<BgListAdapter.Holder> {
    public interface ItemListener {
        void onItemClick(BackgroundItem item);
    }

    public final Activity activity;
    public final ArrayList<BackgroundItem> items;
    public final int itemLayout;
    /**
     * Neither constructor sets this; it has to be assigned before any row is tapped, because
     * onClick calls it without a check.
     */
    public ItemListener listener;

    public BgListAdapter(BgListActivity activity, ArrayList<BackgroundItem> items) {
        // Default row layout, used by the background list screen.
        this(activity, items, R.layout.item_background);
    }

    public BgListAdapter(Activity activity, ArrayList<BackgroundItem> items, int itemLayout) {
        this.activity = activity;
        this.items = items;
        this.itemLayout = itemLayout;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final BackgroundItem item = items.get(position);
        // The asset is decoded again on every bind, so a row that scrolls back into view re-reads
        // its file; a missing asset gives a null bitmap.
        holder.image.setImageBitmap(ImageUtil.loadAssetBitmap(activity, item.path));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is captured per bind, so a recycled row reports the item it was last bound
                // to.
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_background);
        }
    }
}
