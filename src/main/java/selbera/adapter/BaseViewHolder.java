/*
 * View holder that caches child views by id, so repeated lookups skip findViewById, with a setText
 * helper that returns the holder for chaining.
 */
package selbera.adapter;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

@SuppressLint({"UnknownNullness"})
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public <T extends View> T getView(int viewId) {
        View view = this.views.get(viewId);
        // A missing id caches null, which reads back as null, so that id is searched again on each
        // call.
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            this.views.put(viewId, view);
        }

        return (T) view;
    }

    @NonNull
    public BaseViewHolder setText(int viewId, @Nullable String value) {
        // viewId must name a TextView inside itemView.
        TextView view = (TextView) this.getView(viewId);

        view.setText(value);

        return this;
    }
}
