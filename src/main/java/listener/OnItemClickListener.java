package listener;

import android.view.View;

/**
 * Row click of a list adapter.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
