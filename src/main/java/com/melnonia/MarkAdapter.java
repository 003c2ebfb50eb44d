package com.melnonia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.editor.make.sticker.R;
import com.bramerel.editor.make.sticker.activity.BgMarkActivity;

import java.util.ArrayList;

/**
 * Horizontal strip of backgrounds on the placement screen; a tap hands the item to listener.
 */
public class MarkAdapter extends RecyclerView.Adapter<MarkAdapter.Holder> {
    public final BgMarkActivity activity;
    public final ArrayList<BackgroundItem> items;
    public MarkItemListener listener;

    public MarkAdapter(BgMarkActivity activity, ArrayList<BackgroundItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_mark, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final BackgroundItem item = items.get(position);
        holder.image.setImageBitmap(ImageUtil.loadAssetBitmap(activity, item.path));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            image = view.findViewById(R.id.iv_mark);
        }
    }
}
