/*
 * RecyclerView adapter over HairType part categories. Each row shows the type's thumb asset and
 * its name, and a tap passes that HairType to selectListener. Through TypeSelectListener, that tap
 * replaces the element grid's contents with the tapped type's elements.
 */
package com.melnonia;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.editor.make.sticker.R;

import java.util.List;

/**
 * Horizontal list of the part types; a tap hands the type to selectListener.
 */
public class StyleTypeAdapter extends RecyclerView.Adapter<StyleTypeAdapter.Holder> {
    public final Activity activity;
    public final List<HairType> types;
    /**
     * Assigned after construction and called without a check when a row is tapped.
     */
    public TypeSelectListener selectListener;

    public StyleTypeAdapter(Activity activity, List<HairType> types) {
        this.activity = activity;
        this.types = types;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_type, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final HairType type = types.get(position);
        // typeThumb is an asset path, decoded again on every bind.
        holder.thumb.setImageBitmap(ImageUtil.loadAssetBitmap(activity, type.typeThumb));
        holder.name.setText(type.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TypeSelectListener passes type.elements and type.name to ThumbnailAdapter; that
                // name later picks the layer in ElementPreviewListener.
                selectListener.onTypeSelected(type);
            }
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final TextView name;

        public Holder(View view) {
            super(view);
            thumb = view.findViewById(R.id.iv_type_thumb);
            name = view.findViewById(R.id.tv_type_name);
        }
    }
}
