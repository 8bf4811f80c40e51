/*
 * Checks where DividerDrawer places a divider around a laid-out child with margins. Each call sets
 * the bounds on the same drawable, so the bounds are read after every call.
 */
package decor;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DividerDrawerTest {
    @Test
    public void dividersSitOutsideTheChildAndItsMargins() {
        View child = new View(RuntimeEnvironment.getApplication());
        child.layout(10, 20, 110, 70);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(100, 50);
        params.setMargins(5, 6, 7, 8);
        ShapeDrawable divider = new ShapeDrawable();
        divider.setIntrinsicWidth(2);
        divider.setIntrinsicHeight(3);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));

        DividerDrawer.drawBottomDivider(canvas, divider, child, params);
        // Spans the child plus its side margins (10-5 to 110+7), starts below the bottom margin
        // (70+8) and is one divider height (3) tall.
        assertEquals(new Rect(5, 78, 117, 81), divider.getBounds());
        DividerDrawer.drawBottomOverhang(canvas, divider, child, params);
        // Adds one divider width (2) on each side: 5-2 to 117+2.
        assertEquals(new Rect(3, 78, 119, 81), divider.getBounds());
        DividerDrawer.drawLeftOverhang(canvas, divider, child, params);
        // One width wide, left of the margin, from one height above the top margin (20-6-3 = 11)
        // down to the bottom divider's lower edge, 81.
        assertEquals(new Rect(3, 11, 5, 81), divider.getBounds());
        DividerDrawer.drawRightDivider(canvas, divider, child, params);
        // The same on the right: 110+7 to 119.
        assertEquals(new Rect(117, 11, 119, 81), divider.getBounds());
    }
}
