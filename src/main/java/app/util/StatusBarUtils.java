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

    public static void setStatusBarColor(final Activity activity, int statusColor, int blackAlpha) {
        // Status bar colour takes effect only with this flag set and the translucent flag cleared.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        statusColor = darkenColor(statusColor,blackAlpha);
        activity.getWindow().setStatusBarColor(statusColor);
    }

    public static void setStatusBarColorSafely(final Activity activity,
                                               final int statusColor){
        try {
            StatusBarUtils.setDarkenedStatusBarColor(activity, statusColor);
        }catch (Exception e){
            e.printStackTrace();
            // A failure on this black retry is not caught.
            StatusBarUtils.setDarkenedStatusBarColor(activity, Color.BLACK);
        }
    }

    /**
     * Darkens toward black; the input's own alpha is discarded and the result is opaque. With
     * blackAlpha 112 the factor is about 0.561, so red 200 becomes 112.
     */
    private static int darkenColor(int color, int blackAlpha) {
        // Zero returns the colour unchanged, keeping its own alpha.
        if (blackAlpha==0){
            return color;
        }
        float alpha = 1 - blackAlpha / 255f;
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        r = (int) (r * alpha + 0.5);
        g = (int) (g * alpha + 0.5);
        b = (int) (b * alpha + 0.5);
        return (b | (g << 8) | (r << 16) | (255 << 24));
    }


    /**
     * 以暗度 112（叠加 112 透明度的黑色）设置状态栏颜色
     *
     * @param activity
     */
    public static void setDarkenedStatusBarColor(Activity activity,int color) {
        // 112 is applied as a darkening amount through darkenColor, not as transparency.
        setStatusBarColor(activity,color,112);
    }
}
