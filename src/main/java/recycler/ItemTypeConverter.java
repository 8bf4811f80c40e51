package recycler;

import android.util.SparseIntArray;

/**
 * Gives each item its view type, and maps a view type to the layout that shows it.
 */
public abstract class ItemTypeConverter<T> {
    public final SparseIntArray layouts = new SparseIntArray();

    public abstract int getItemType(T item);
}
