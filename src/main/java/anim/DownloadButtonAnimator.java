package anim;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Shows download progress as the fill level of a button's background.
 */
public class DownloadButtonAnimator {
    public static void update(View button, int progress) {
        Drawable background = button.getBackground();
        if (background != null) {
            background.setLevel(Math.max(0, Math.min(100, progress)) * 100);
        }
    }

    public static void reset(View button) {
        update(button, 100);
    }
}
