/*
 * Tests DeviceIds with a fixed ANDROID_ID. With phone-state permission, two IMEIs and a MEID, the
 * device id is the first IMEI and the device number joins both IMEIs with a bar, kept once built.
 * Without the permission, initialization calls back, the Android id fills the number and the OAID,
 * and the device id is empty.
 */
package app.util

import android.Manifest
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import com.miroto.mumulibrary.manager.ActivityStackManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceIdsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ActivityStackManager.application = app
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    }

    @Test
    fun deviceNumberJoinsTheSimIdsAndIsKept() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val tm = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        tm.setImei(0, "860000000000001")
        tm.setImei(1, "860000000000002")
        // A MEID is set too, yet the expected number holds only the two IMEIs.
        tm.setMeid(0, "A0000000000003")

        assertEquals("860000000000001", DeviceIds.getDeviceId(app))
        assertEquals("860000000000001|860000000000002", DeviceIds.getDeviceNo(app))
        // Once stored, the number stays even when the ids can no longer be read.
        tm.setImei(0, null)
        assertEquals("860000000000001|860000000000002", DeviceIds.getDeviceNo(null))
    }

    @Test
    fun withoutPhonePermissionTheAndroidIdStandsIn() {
        var called = false
        DeviceIds.initDeviceId(app) { called = true }
        assertTrue(called)
        assertEquals("a1b2c3d4e5f60718", DeviceIds.DEVICE_NO)
        assertEquals("a1b2c3d4e5f60718", DeviceIds.getOaid())
        assertEquals("", DeviceIds.getDeviceId(app))
    }
}
