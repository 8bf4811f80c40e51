/*
 * Runs the click handler only if more than 800 ms of elapsed realtime have passed since the last
 * accepted click, so quicker repeats are dropped.
 */
package app.speech;

import android.os.SystemClock;
import android.view.View;

//避免连续点击导致的重复触发
public abstract class DebouncedClickListener   implements View.OnClickListener {

    public long lastClickTime;

    public abstract void onDebouncedClick(View v);

    @Override
    public void onClick(View v) {
        if ((SystemClock.elapsedRealtime()-lastClickTime)>800){
            onDebouncedClick(v);
            lastClickTime=SystemClock.elapsedRealtime();
        }
    }
}
