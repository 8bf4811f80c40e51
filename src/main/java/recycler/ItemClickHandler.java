/*
 * Bound to one view holder, it reads the holder's adapter position when clicked and passes it,
 * with the adapter and the clicked view, to the adapter's item click listener.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import selbera.adapter.BaseItemAdapter;
import selbera.adapter.BaseViewHolder;

/**
 * Row click: hands the row's position to the adapter's item click listener.
 */
public class ItemClickHandler implements View.OnClickListener {

    public final BaseItemAdapter<?, ?> adapter;
    public final BaseViewHolder holder;

    public ItemClickHandler(BaseItemAdapter<?, ?> adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so a moved row reports where it is now; NO_POSITION,
        // as for a removed row, drops the click.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(adapter, v, position);
        }
    }
}
