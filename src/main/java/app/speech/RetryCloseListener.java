/*
 * Click handler that removes the banner from the root group given at construction. The clicked
 * view itself is not used.
 */
package app.speech;

import android.view.View;
import android.view.ViewGroup;

/**
 * Closes the retry-install banner.
 */
public class RetryCloseListener implements View.OnClickListener {
    public final ViewGroup root;
    public final View banner;

    public RetryCloseListener(ViewGroup root, View banner) {
        this.root = root;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        root.removeView(banner);
    }
}
