package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import selbera.adapter.BaseItemAdapter;
import selbera.adapter.BaseViewHolder2;

/**
 * Row click: hands the row's position to the adapter's item click listener.
 */
public class ItemClickHandler implements View.OnClickListener {

    public final BaseItemAdapter<?, ?> adapter;
    public final BaseViewHolder2 holder;

    public ItemClickHandler(BaseItemAdapter<?, ?> adapter, BaseViewHolder2 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(adapter, v, position);
        }
    }
}
