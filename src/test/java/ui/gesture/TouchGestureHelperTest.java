/*
 * Drives TouchGestureHelper with hand-built MotionEvents under Robolectric and records each
 * TouchListener callback as a string, so the tests can check which gestures were reported and with
 * what values. One test moves a single finger past the touch slop and checks the drag deltas. The
 * other spreads two fingers on a horizontal line and checks the scale factor.
 */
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
        // A 1 px move stays inside the touch slop, so no drag may be reported yet.
        helper.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 101, 100, 0));
        assertEquals(0, calls.size());
        helper.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 140, 100, 0));
        helper.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 150, 110, 0));
        // The first drag is measured from the down point, not from the 101 px move: 140 - 100 =
        // 40. Later drags are deltas from the previous event: (150 - 140, 110 - 100) = (10, 10).
        assertEquals("drag 40.0,0.0", calls.get(0));
        assertEquals("drag 10.0,10.0", calls.get(1));
    }

    @Test
    public void pinchScales() {
        List<String> calls = new ArrayList<>();
        TouchGestureHelper helper = new TouchGestureHelper(RuntimeEnvironment.getApplication(), new TouchListener() {
            @Override public void onDrag(float dx, float dy) { }
            @Override public void onFling(float x, float y, float vx, float vy) { }
            @Override public void scaleBy(float s, float fx, float fy, float dfx, float dfy) { calls.add("scale " + s); }
        });
        long t = SystemClock.uptimeMillis();
        helper.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 500, 0));
        // The second finger goes down as pointer index 1, shifted into the action's pointer-index
        // bits. The starting span is 700 - 300 = 400.
        helper.onTouchEvent(fingers(t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300, 700));
        helper.onTouchEvent(fingers(t + 20, MotionEvent.ACTION_MOVE, 100, 900));
        helper.onTouchEvent(fingers(t + 30, MotionEvent.ACTION_MOVE, 50, 950));
        // The spans go 400, 800, 900, and the last step's factor is the current span over the
        // previous span: 900 / 800 = 1.125. Only the last call is checked, so any earlier scale
        // calls do not matter.
        assertEquals("scale 1.125", calls.get(calls.size() - 1));
    }

    /** Two fingers on one line at x = left and x = right. */
    private static MotionEvent fingers(long time, int action, float left, float right) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? left : right;
            coords[i].y = 500;
        }
        // Both fingers sit at y = 500, so the span is just right - left. The down time is set one
        // step before the event time.
        return MotionEvent.obtain(time - 10, time, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
