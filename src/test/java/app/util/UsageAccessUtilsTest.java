/*
 * Tests UsageAccessUtils. Usage access is reported only when the GET_USAGE_STATS app-op of the
 * app's own uid and package is MODE_ALLOWED. The request, made from an attached fragment, starts a
 * single-image content pick for a result.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UsageAccessUtilsTest {
    @Test
    public void onlyAnAllowedOpCountsAsUsageAccess() {
        Context context = RuntimeEnvironment.getApplication();
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_DEFAULT is set explicitly, so the false result comes from that mode and not from an
        // unset op.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_DEFAULT);
        assertFalse(UsageAccessUtils.hasUsageAccess(context));
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(UsageAccessUtils.hasUsageAccess(context));
    }

    @Test
    public void requestStartsASingleImagePickForTheFragment() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment at once, so it has a host activity when the request is
        // made.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        UsageAccessUtils.requestUsageAccess(fragment, 7);
        // The start is recorded on the host activity's shadow, since a fragment starts activities
        // through its host.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        assertEquals("image/*", started.intent.getType());
        // The default passed is true, so the assert passes only if the extra is set to false.
        assertFalse(started.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
    }
}
