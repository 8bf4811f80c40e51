/*
 * Measures the soft keyboard from the gap between the decor view's bottom and the visible display
 * frame. Gaps no larger than the navigation bar plus status bar count as no keyboard; that gap is
 * remembered as a baseline and subtracted from later readings. Registration seeds a listener with
 * the current height and attaches it to the content view.
 */
package app.speech;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * 获取软键盘高度的工具类
 */
public final class KeyboardUtils {

    /**
     * The baseline gap from the last reading judged to have no keyboard, shared by all windows.
     */
    public static int lastHeight;

    public static int getKeyboardHeight(Context context, @NonNull Window window) {
        View decorView = window.getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        Log.d("KeyboardUtils", "getDecorViewInvisibleHeight: " + (decorView.getBottom() - rect.bottom));
        // abs keeps the gap positive whichever bottom is larger.
        int height = Math.abs(decorView.getBottom() - rect.bottom);
        // 获取底部导航栏的高度
        int screenHeight = 0;
        Resources resources = context.getResources();
        // 获取虚拟按键的高度
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id != 0) {
            screenHeight = resources.getDimensionPixelSize(id);
        }
        // 底部导航栏高度 + 状态栏高度
        int all = screenHeight + context.getResources().getDimensionPixelSize(context.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        // With a 126 px navigation bar and a 72 px status bar, the limit is 198. A 126 px gap sets
        // lastHeight to 126 and returns 0, and a later 900 px gap returns 774.
        if (height <= all) {
            lastHeight = height;
            return 0;
        } else {
            return height - lastHeight;
        }
    }

    public static void registerKeyboardListener(@NonNull Activity activity, @NonNull KeyboardHeightListener listener) {
        Window window = activity.getWindow();
        // The layout-no-limits flag is cleared so that the visible display frame can shrink when
        // the keyboard opens.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        FrameLayout contentView = window.findViewById(android.R.id.content);
        // Seeded with the current reading, so the first layout pass fires the callback only if the
        // height has already changed.
        int[] keyboardHeight = new int[]{getKeyboardHeight(activity, window)};
        KeyboardLayoutListener listenerNew = new KeyboardLayoutListener(activity, window, keyboardHeight, listener);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(listenerNew);
        // Keeps the listener on the content view under tag key -8.
        contentView.setTag(-8, listenerNew);
    }

    public interface KeyboardHeightListener {
        void onKeyboardHeightChanged(int height);
    }
}
