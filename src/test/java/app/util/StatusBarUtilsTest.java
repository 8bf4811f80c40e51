/*
 * Checks that StatusBarUtils sets an opaque, darkened color on a new activity's status bar.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusBarUtilsTest {
    @Test
    public void tintsStatusBarDarkened() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        StatusBarUtils.setStatusBarColorSafely(activity, 0x80C86400);
        // Alpha 0x80 becomes 0xFF and each channel drops to 0.56 of itself: 0xC8 (200) to 0x70
        // (112), 0x64 (100) to 0x38 (56).
        assertEquals(0xFF703800, activity.getWindow().getStatusBarColor());
    }
}
