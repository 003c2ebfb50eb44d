/*
 * RecyclerView adapter over a list of drawable resource ids. Each row shows one id in
 * iv_sticker_item, and a tap passes the row's position, not the id, to clickListener. The id list
 * is fixed at construction, and clickListener is a public field assigned later.
 */
package com.melnonia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.editor.make.sticker.R;
import com.bramerel.editor.make.sticker.activity.EGifActivity;

import java.util.List;

/**
 * Shows each sticker drawable; a tap hands its position to clickListener.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {
    public final EGifActivity activity;
    public final List<Integer> stickerIds;
    /**
     * Null until assigned; onClick calls it without a check, so it must be set before rows are
     * tapped.
     */
    public StickerClickListener clickListener;

    public StickerAdapter(EGifActivity activity, List<Integer> stickerIds) {
        this.activity = activity;
        this.stickerIds = stickerIds;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Each element is a resource id, so the drawable is loaded from resources and not from
        // assets.
        holder.image.setImageResource(stickerIds.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time; StickerClickListener sends it on as
                // "photoPosition".
                clickListener.onStickerClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickerIds.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_sticker_item);
        }
    }
}
