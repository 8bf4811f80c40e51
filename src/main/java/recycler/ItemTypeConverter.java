package recycler;

import android.util.SparseIntArray;

/**
 * Maps an item view type to the layout that shows it.
 */
public class ItemTypeConverter<T> {
    public final SparseIntArray layouts = new SparseIntArray();
}
