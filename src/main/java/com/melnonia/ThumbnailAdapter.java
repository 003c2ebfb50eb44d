/*
 * RecyclerView adapter for the element grid of the current part type. setElements swaps in one
 * type's list and name and clears the selection. Each bound row shows its thumb and whether it
 * sits at selectedPosition. A tap first lets selectListener move the selection, then passes the
 * element and typeName to clickListener, so the type name decides which layer the element goes to.
 */
package com.melnonia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.editor.make.sticker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the current type's element thumbs. A tap selects the item and applies the element as
 * that type's part.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.Holder> {
    public interface PartListener {
        void applyPart(HairElement element, String part);
    }

    public final Context context;
    /**
     * Starts empty, so the grid has no rows until setElements is called.
     */
    public List<HairElement> elements = new ArrayList<>();
    public String typeName;
    /**
     * -1 means no row is selected; ElementSelectListener then skips refreshing an old row.
     */
    public int selectedPosition = -1;
    public PartListener clickListener;
    public ElementSelectListener selectListener;

    public ThumbnailAdapter(Context context) {
        this.context = context;
    }

    public void setElements(List<HairElement> elements, String typeName) {
        this.elements = elements;
        this.typeName = typeName;
        // Cleared because a position in the old list means nothing in the new one.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_element, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final HairElement element = elements.get(position);
        holder.thumb.setImageBitmap(ImageUtil.loadAssetBitmap(context, element.getThumb()));
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectListener.onSelect(ThumbnailAdapter.this, position);
                // typeName decides the part, not anything in the element; e.g. after the hair type
                // is chosen it is "hair".
                clickListener.applyPart(element, typeName);
            }
        });
    }

    @Override
    public int getItemCount() {
        return elements.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumb;

        public Holder(View view) {
            super(view);
            thumb = view.findViewById(R.id.iv_element_thumb);
        }
    }
}
