package kotlinx.android.synthetic;

import android.view.View;
import androidx.fragment.app.Fragment;

/** The lookup behind the hand-written kotlinx.android.synthetic accessors: null while the fragment has no view. */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : root.<T>findViewById(id);
    }
}
