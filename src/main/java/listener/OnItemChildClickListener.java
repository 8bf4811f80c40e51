package listener;

import android.view.View;

/**
 * Click on a child view of a list row.
 */
public interface OnItemChildClickListener {
    void onItemChildClick(View view, int position);
}
