/*
 * Checks the rationale flow of PermissionRequester.requestWithRationale on a started host
 * activity, recording which of its success and failure callbacks ran. A permission already held
 * succeeds without a system request. A permission not held first shows a dialog built from the
 * purpose text and the map's display name, and confirming the dialog sends the system request. A
 * denial that the system will not explain again ends in the failure callback and a launch of this
 * app's details page in the settings.
 */
package com.miroto.mumulibrary

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import android.widget.TextView
import androidx.collection.ArrayMap
import com.miroto.mumulibrary.manager.PermissionRequester
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PermissionRequesterTest {
    /**
     * Maps each permission to the display name that the rationale dialog puts into its text.
     */
    private val camera = ArrayMap<String, String>().apply { put(Manifest.permission.CAMERA, "相机") }

    @Test
    fun grantedPermissionSucceedsWithoutAsking() {
        val activity = startHost()
        // Granted on the shadow application, so the requester's check passes before any dialog is
        // shown.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val calls = ArrayList<String>()
        PermissionRequester(activity).requestWithRationale("拍照", camera, { calls.add("success") }, { calls.add("fail") })
        idle()
        assertEquals(listOf("success"), calls)
        assertEquals(null, shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun permanentlyDeniedPermissionFailsAndOpensTheAppSettings() {
        val activity = startHost()
        val calls = ArrayList<String>()
        PermissionRequester(activity).requestWithRationale("拍照", camera, { calls.add("success") }, { calls.add("fail") })
        idle()
        // The rationale names the permission; confirming it asks the system.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("拍照\n需获取相机权限", dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        dialog.findViewById<TextView>(R.id.etv_confirm).performClick()
        idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertNotNull(request)
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())

        // Denied, and the system will not show its prompt again (no rationale).
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(listOf("fail"), calls)
        // Launched for a result, with a package URI ending in the app's own package name.
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        assertTrue(settings.intent.data.toString().endsWith(activity.packageName))
    }
}
