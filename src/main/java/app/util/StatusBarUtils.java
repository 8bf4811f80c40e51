package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

import com.aiyingli.ibxmodule.R;

/**
 * 状态栏工具
 */
public class StatusBarUtils {
    private static final int fakeStatusBarId;

    static {
        fakeStatusBarId = R.id.statusbarutil_fake_status_bar_view;
    }

    public static void setStatusBarColor2(final Activity activity, int statusColor, int statusBarAlpha) {
        // Status bar colour takes effect only with this flag set and the translucent flag cleared.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        statusColor = blendColor(statusColor,statusBarAlpha);
        activity.getWindow().setStatusBarColor(statusColor);
    }

    public static void setStatusBarColorSafely(final Activity activity,
                                               final int statusColor){
        try {
            StatusBarUtils.setTranslucentStatusBar(activity, statusColor);
        }catch (Exception e){
            e.printStackTrace();
            // A failure on this black retry is not caught.
            StatusBarUtils.setTranslucentStatusBar(activity, Color.BLACK);
        }
    }

    /**
     * Darkens toward black; the input's own alpha is discarded and the result is opaque. With
     * statusBarAlpha 112 the factor is about 0.561, so red 200 becomes 112.
     */
    private static int blendColor(int color1, int statusBarAlpha) {
        // Zero returns the colour unchanged, keeping its own alpha.
        if (statusBarAlpha==0){
            return color1;
        }
        float alpha = 1 - statusBarAlpha / 255f;
        int r = (color1 >> 16) & 0xFF;
        int g = (color1 >> 8) & 0xFF;
        int b = color1 & 0xFF;
        r = (int) (r * alpha + 0.5);
        g = (int) (g * alpha + 0.5);
        b = (int) (b * alpha + 0.5);
        return (b | (g << 8) | (r << 16) | (255 << 24));
    }


    /**
     * 以透明度 112 设置状态栏颜色
     *
     * @param activity
     */
    public static void setTranslucentStatusBar(Activity activity,int color) {
        // 112 is applied as a darkening amount through blendColor, not as transparency.
        setStatusBarColor2(activity,color,112);
    }
}
