/*
 * Checks that each button of NorviNexWarnActivity sets AppContext.norviNexAllowed and finishes the
 * activity.
 */
package norvinex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lingku.xuanshang.tjlib.apploader.NorviNexWarnActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.AppContext;

@RunWith(RobolectricTestRunner.class)
public class NorviNexWarnTest {
    @Test
    public void buttonsSetTheFlagAndClose() {
        NorviNexWarnActivity allow = Robolectric.setupActivity(NorviNexWarnActivity.class);
        allow.confirmButton.performClick();
        assertTrue(AppContext.norviNexAllowed);
        assertTrue(allow.isFinishing());

        // A fresh activity after the allow case shows the cancel button turning a true flag back
        // to false.
        NorviNexWarnActivity deny = Robolectric.setupActivity(NorviNexWarnActivity.class);
        deny.cancelButton.performClick();
        assertFalse(AppContext.norviNexAllowed);
        assertTrue(deny.isFinishing());
    }
}
