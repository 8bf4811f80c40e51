/*
 * Requests Android runtime permissions through PermissionHelper and reports the outcome through
 * success and fail callbacks. requestWithRationale takes a map from permission strings to display
 * names. If any permission is still missing, it first shows a confirm dialog listing those names,
 * and only a confirm tap starts the request. requestPermissions subscribes to PermissionHelper's
 * per-permission results and routes each one through handleResult. requestMapped adds the denial
 * handling: a toast when a rationale may be shown, otherwise the app's system settings page.
 */
package com.miroto.mumulibrary.manager

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.miroto.mumulibrary.R
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.extentions.onClick
import com.miroto.mumulibrary.extentions.toast
import com.miroto.mumulibrary.permission.Permission
import com.miroto.mumulibrary.permission.PermissionHelper

class PermissionRequester(val activity: FragmentActivity) {

    companion object {

        /**
         * Runs once per Permission result. A granted result calls success only when isLast() is
         * true, while each denied result calls fail, so several denials give several fail calls.
         * The return value is just the result's granted flag.
         */
        private fun handleResult(
            success: () -> Unit,
            fail: (Permission) -> Unit,
            permission: Permission
        ): Boolean {
            val allGranted: Boolean = permission.granted
            if (allGranted) {
                if (permission.isLast()) {
                    success.invoke()
                }
            } else {
                fail.invoke(permission)
            }
            return allGranted
        }

    }

    fun requestWithRationale(
        name: String,
        permissionMap: ArrayMap<String, String>,
        success: () -> Unit,
        fail: () -> Unit
    ) {
        // The map keys are the permission strings that get requested, and the values are only used
        // as display text.
        val permissions = ArrayList(permissionMap.keys)
        // With an empty map, all() is true, so the request runs at once with no dialog.
        if (!hasAllPermissions(permissions)) {
            val rationale = buildRationaleMessage(name, permissionMap)
            showRationaleDialog(rationale) {
                // Cancel only dismisses the dialog, so in that case neither success nor fail is
                // called.
                requestMapped(permissionMap, success, fail)
            }
            return
        }
        requestMapped(permissionMap, success, fail)
    }

    @SuppressLint("InflateParams")
    private fun showRationaleDialog(message: String, success: () -> Unit) {
        // The layout is inflated with no parent, so attributes from the root layout params are not
        // applied, and the lint warning for that is suppressed.
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_permission, null, false)

        val dialog = PermissionDialog(contentView)

        contentView.findViewById<TextView>(R.id.tv_content).text = message

        contentView.findViewById<TextView>(R.id.etv_cancel).onClick {
            dialog.dialog.dismiss()
        }

        contentView.findViewById<TextView>(R.id.etv_confirm).onClick {
            dialog.dialog.dismiss()
            success.invoke()
        }

        dialog.dialog.show()
    }

    private fun requestMapped(
        permissionMap: ArrayMap<String,String>,
        success: () -> Unit,
        fail:()->Unit
        ){
        requestPermissions(
            ArrayList(permissionMap.keys),
            success
        ) {
            // The display name comes from the map by the denied permission's name; if the key is
            // missing, the toast text shows "null".
            val permissionName = permissionMap[it.name]
            if (it.shouldShowRequestPermissionRationale) {
                toast("请开启${permissionName}权限")
            } else {
                // When no rationale may be shown, the user is sent straight to the settings page
                // instead of getting a toast.
                openAppSettings()
            }
            fail.invoke()
        }

    }

    /**
     * 获取权限
     *
     * @param permissions   权限集合
     * @param success       成功
     * @param fail          失败
     */
    fun requestPermissions(
        permissions: ArrayList<String>,
        success: () -> Unit,
        fail: (Permission) -> Unit
    ) {
        PermissionHelper.with(activity).request(*permissions.toTypedArray()).subscribe {
            handleResult(success, fail, it)
        }
    }

    /**
     * Joins the display names with a separator, a connector before the last one and a suffix after
     * it. For three names A, B, C (size 3): index 0 is below 1 and gets the separator, index 1
     * equals 1 and gets the connector, and index 2 gets the suffix. With one name, size - 2 is -1,
     * so only the suffix branch runs.
     */
    private fun buildRationaleMessage(
        name: String,
        permissionMap: ArrayMap<String, String>
    ): String {
        var content = "$name\n需获取"
        val permissionNames = permissionMap.values.toList()
        permissionNames.forEachIndexed { index, permission ->
            content +=
                when {
                    index < permissionMap.size - 2 -> {
                        "${permission}、"
                    }

                    index == permissionMap.size - 2 -> {
                        "${permission}和"
                    }

                    else -> {
                        "${permission}权限"
                    }
                }
        }
        return content
    }

    private fun hasAllPermissions(permissions: ArrayList<String>): Boolean {
        // A new PermissionHelper is created through with(activity) for each permission checked.
        return permissions.all { PermissionHelper.with(activity).isGranted(it) }
    }

    /**
     * 打开应用的详细设置页面
     */
    fun openAppSettings() {
        val action: String =
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Anything thrown while building or starting the intent is logged and swallowed, so the
        // caller gets no signal that settings did not open.
        try {
            val intent =
                Intent(action, Uri.parse("package:" + activity.packageName))
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // The result of the settings screen comes back to the activity under request code
            // 10000.
            ActivityCompat.startActivityForResult(
                activity,
                intent,
                10000,
                null
            )
        } catch (e:Throwable) {
            Log.e(e)
        }
    }

}
