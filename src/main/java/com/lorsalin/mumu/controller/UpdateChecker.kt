/*
 * Shows the app-upgrade dialog driven by globalInitSetting.upGrande, downloads the new APK and
 * hands it to the system installer. checkUpdate starts an early download and opens the dialog when
 * the upgrade is forced or the caller asks for it. The confirm button requests storage permission,
 * swaps the buttons for a progress bar and downloads again with progress callbacks.
 * DialogPromptManager.dialogShowing is set to true whenever a dialog is shown and to false on each
 * dismissal. Dismissing a dialog cancels the running download. In forced mode the dialog cannot be
 * cancelled and is re-created after a failure or an install.
 */
package com.lorsalin.mumu.controller

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.summercome.goldpig.R
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.dialog.DialogPromptManager
import com.summercome.goldpig.R as AppR
import com.miroto.mumulibrary.extentions.post
import com.miroto.mumulibrary.extentions.postDelayed
import com.miroto.mumulibrary.extentions.printLog
import com.miroto.mumulibrary.extentions.showToast
import com.miroto.mumulibrary.manager.ActivityStackManager
import com.miroto.mumulibrary.manager.PermissionRequester
import com.miroto.mumulibrary.widget.MyDialog
import com.miroto.utillibrary.util.DownloadUtils
import com.miroto.utillibrary.widget.CustomProgressBar
import com.miroto.mumulibrary.permission.PermissionHelper
import java.io.File

/**
 * 更新版本的控制类
 */

object UpdateChecker {
    /**
     * 检查版本更新
     */
    fun checkUpdate(context: Context, showDialog: Boolean): Boolean {
        // Any exception, including a null downloadLink hitting !!, is logged and the method
        // returns false.
        try {
            if (AdCampApiClientDataManager.globalInitSetting.upGrande.isUpGrande) {
                //先提前下载一遍
                DownloadUtils.download(AdCampApiClientDataManager.globalInitSetting.upGrande.downloadLink!!, null)
                // A forced upgrade shows the dialog even when showDialog is false. An optional one
                // with showDialog false only starts the early download and returns false.
                val isForce = AdCampApiClientDataManager.globalInitSetting.upGrande.isForceUpGrande
                if (isForce || showDialog) {
                    createUpdateDialog(context, isForce).show()
                    DialogPromptManager.dialogShowing = true
                    return true
                }
            }
        }catch (e:java.lang.Exception){
            e.printLog()
        }
        // Reached when there is no upgrade, when an optional upgrade was not asked to show, or
        // after an exception.
        return false
    }

    /**
     * 进入这里，说明已经有权限了
     * 安装相应apk
     *
     * @param file File
     */
    private fun installApk(file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        // Needed because the activity is started from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // 7.0 以后使用 FileProvider ，这里统一处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val uri = (
                FileProvider.getUriForFile(
                    ActivityStackManager.applicationContext,
                    ActivityStackManager.applicationContext.packageName + ".fileProvider", file
                )
                )
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
        }
        ActivityStackManager.applicationContext.startActivity(intent)
    }

    private fun createUpdateDialog(context: Context, isForce: Boolean): MyDialog {
        val dialog = MyDialog(context, AppR.style.transparent_dialog)
        val view = LayoutInflater.from(context).inflate(AppR.layout.dialog_update, null)
        dialog.setView(view)
        dialog.setCanceledOnTouchOutside(false)
        //设置介绍
        view.findViewById<TextView>(R.id.content).text = AdCampApiClientDataManager.globalInitSetting.upGrande.newVersionDesc.toString()
        //设置按钮
        if (isForce) {
            // Forced mode has no cancel button, so the confirm button is the only action left.
            view.findViewById<Button>(R.id.cancle).visibility = View.GONE
            view.findViewById<Button>(R.id.enter).setBackgroundResource(AppR.drawable.bg_update_full_confirm)
            view.findViewById<Button>(R.id.enter).text = "我知道了"
        } else {
            view.findViewById<Button>(R.id.cancle).setOnClickListener { v ->
                onCancelClick(dialog, v)
            }
        }
        val progress = view.findViewById<CustomProgressBar>(AppR.id.time_reward_progress)
        // The progress bar is looked up once here and reused by the download callbacks. It may be
        // absent, hence the safe calls.
        progress?.progress = 0
        //设置确认按钮
        view.findViewById<Button>(R.id.enter).setOnClickListener { v ->
            onEnterClick(view, progress, dialog, isForce, context, v)
        }
        dialog.setOnKeyListener { di, keyCode, event ->
            onDialogKey(isForce, di, keyCode, event)
        }
        //取消下载
        dialog.setOnDismissListener { di ->
            onDialogDismiss(di)
        }
        return dialog
    }

    private fun onCancelClick(dialog: MyDialog, v: View) {
        dialog.dismiss()
        DialogPromptManager.dialogShowing = false
    }

    private fun onEnterClick(
        view: View?,
        progress: CustomProgressBar?,
        dialog: MyDialog,
        isForce: Boolean,
        context: Context,
        v: View
    ) {
        // Hides the buttons and shows the progress bar before the permission result arrives; the
        // denied branch restores them.
        view?.findViewById<LinearLayout>(R.id.btn_layout)?.visibility = View.GONE
        view?.findViewById<CustomProgressBar>(R.id.time_reward_progress)?.visibility =
            View.VISIBLE
        progress?.progress = 0
        progress?.state = CustomProgressBar.STATE_DOWNLOADING
        //进行安装逻辑
        PermissionHelper.with(ActivityStackManager.topActivity as FragmentActivity)
            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).request {
            // The download only starts when storage permission is granted.
            if (it.granted) {
                DownloadUtils.download(
                    AdCampApiClientDataManager.globalInitSetting.upGrande.downloadLink!!,
                    object : DownloadUtils.DownloadCallback {
                        override fun onFailure() {
                            showToast("下载失败，请检查网络情况")
                            // Dismissing also triggers onDialogDismiss, which calls
                            // DownloadUtils.cancel.
                            dialog.dismiss()
                            DialogPromptManager.dialogShowing = false
                            if (isForce) {
                                // In forced mode a fresh dialog replaces the dismissed one. It is
                                // queued with post rather than shown inline.
                                post {
                                    createUpdateDialog(context, AdCampApiClientDataManager.globalInitSetting.upGrande.isForceUpGrande).show()
                                    DialogPromptManager.dialogShowing = true
                                }
                            }
                        }

                        override fun onProgress(progressN: Int) {
                            progress?.state = CustomProgressBar.STATE_DOWNLOADING
                            progress?.progress = progressN
                        }

                        override fun onSuccess(file: File) {
                            // Sets the bar to full before installing. onProgress writes its values
                            // straight into the bar, so 100 marks completion.
                            progress?.progress = 100
                            post {
                                // Launches the installer first and then closes the dialog. A
                                // forced upgrade re-opens the dialog, so the prompt stays up
                                // behind the installer.
                                installApk(file)
                                dialog.dismiss()
                                DialogPromptManager.dialogShowing = false
                                if (isForce) {
                                    createUpdateDialog(context, AdCampApiClientDataManager.globalInitSetting.upGrande.isForceUpGrande).show()
                                    DialogPromptManager.dialogShowing = true
                                }
                            }
                        }
                    }
                )
            } else {
                view?.findViewById<LinearLayout>(R.id.btn_layout)?.visibility = View.VISIBLE
                view?.findViewById<CustomProgressBar>(R.id.time_reward_progress)?.visibility = View.GONE
                // A permanent denial only gets a toast. Otherwise the user is sent to the app
                // settings screen after a one-second delay.
                if (it.isPermanentlyDenied()) {
                    showToast("请开启存储权限")
                } else {
                    showToast("访问存储权限被拒绝获取，将会影响功能的使用，建议重新打开")
                    postDelayed(1000) {
                        PermissionRequester(ActivityStackManager.topActivity as FragmentActivity).openAppSettings()
                    }
                }
            }
        }
    }

    /**
     * In forced mode, consumes Back so the dialog stays. Otherwise it dismisses the dialog and
     * returns false, leaving the event unconsumed.
     */
    private fun onDialogKey(isForce: Boolean, di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isForce) {
                return true
            }
            di?.dismiss()
            DialogPromptManager.dialogShowing = false
        }
        return false
    }

    private fun onDialogDismiss(di: DialogInterface) {
        // Runs on every dismissal, whether from cancel, Back, a finished download or a failed one,
        // and stops any download still running.
        DownloadUtils.cancel()
    }
}
