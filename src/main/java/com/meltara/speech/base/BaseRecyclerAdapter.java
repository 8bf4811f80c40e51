/*
 * Adapts a list of items to rows inflated from one layout. onCreateViewHolder inflates layoutId
 * and wires click listeners on the child ids, onBindViewHolder hands the item at each position to
 * the subclass's convert, and getItemCount follows data. ViewHolder caches views found by id, so
 * convert can look them up on every bind without repeated searches.
 */
package com.meltara.speech.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one row layout: subclasses fill a row in convert; clicks on the views in
 * childClickViewIds go to onItemChildClickListener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {
    public final int layoutId;
    public List<T> data = new ArrayList<>();
    /**
     * Read only in onCreateViewHolder, so ids added after rows exist reach only rows created
     * later.
     */
    public List<Integer> childClickViewIds = new ArrayList<>();
    public OnItemClickListener onItemChildClickListener;

    public BaseRecyclerAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, T item);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        for (int id : childClickViewIds) {
            View child = holder.itemView.findViewById(id);
            // An id absent from the row layout is skipped rather than failing.
            if (child != null) {
                child.setOnClickListener(v -> {
                    // The position is read at click time, not captured at creation, because a
                    // holder is recycled for other items; NO_POSITION, as for a row being removed,
                    // drops the click.
                    int position = holder.getAdapterPosition();
                    if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemChildClickListener.onItemClick(this, v, position);
                    }
                });
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // data must hold at least position + 1 entries; changing data without notifying the
        // adapter can make this index out of range.
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseRecyclerAdapter<?> adapter, @NonNull View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            // A missing id stores null, which get returns again, so that id is looked up anew on
            // each call.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // Unchecked cast: asking for the wrong view type gives ClassCastException where the
            // result is used.
            return (V) view;
        }

        public ViewHolder setText(int id, CharSequence text) {
            ((TextView) getView(id)).setText(text);
            // Returns the holder so several setText calls can chain.
            return this;
        }
    }
}
