/*
 * Touch listener that returns true for every event, so it consumes all touches on its view; the
 * activity passed in is not kept.
 */
package norvinex;

import android.view.MotionEvent;
import android.view.View;

import com.lingku.xuanshang.tjlib.apploader.NorviNexWarnActivity;

public class NorviNexTouchBlocker implements View.OnTouchListener {
    public NorviNexTouchBlocker(NorviNexWarnActivity wifiWarnActivity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
