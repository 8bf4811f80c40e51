package ui.gesture;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchGestureHelperTest {
    @Test
    public void dragStartsPastTouchSlopAndReportsEachStep() {
        List<String> calls = new ArrayList<>();
        TouchGestureHelper helper = new TouchGestureHelper(RuntimeEnvironment.getApplication(), new TouchListener() {
            @Override public void onDrag(float dx, float dy) { calls.add("drag " + dx + "," + dy); }
            @Override public void onFling(float x, float y, float vx, float vy) { calls.add("fling"); }
            @Override public void scaleBy(float s, float fx, float fy, float dfx, float dfy) { calls.add("scale"); }
        });
        long t = SystemClock.uptimeMillis();
        helper.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        helper.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 101, 100, 0));
        assertEquals(0, calls.size());
        helper.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 140, 100, 0));
        helper.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 150, 110, 0));
        assertEquals("drag 40.0,0.0", calls.get(0));
        assertEquals("drag 10.0,10.0", calls.get(1));
    }
}
