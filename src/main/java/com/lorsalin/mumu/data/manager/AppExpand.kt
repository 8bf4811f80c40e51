/*
 * Builds the BaseReq that adcamp calls send and reacts to the codes in their BaseRsp. Both request
 * builders go through baseReq and differ only in the device number and the token, so the pre
 * variant suits calls made before either exists. Of the two interceptors, only the main one shows
 * toasts; both clear the login on Unauthorization.
 */
package com.lorsalin.mumu.data.manager

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import app.util.AppUtils
import app.util.DeviceIds
import com.melnerex.apiclient.apis.adcamp.enums.BaseRspCode
import com.melnerex.apiclient.apis.adcamp.models.BaseReq
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.miroto.mumulibrary.extentions.showToast
import com.summercome.goldpig.R
import java.text.SimpleDateFormat
import java.util.Date

/**
 * adcamp 接口的公共请求参数与返回码处理
 */
object AppExpand {

    /** 每次请求的基本业务参数：包、版本、设备、渠道、时间与登录令牌 */
    fun createBaseReq(context: Context): BaseReq =
        baseReq(context, DeviceIds.getDeviceNo(context), AdCampApiClientDataManager.appAuthToken)

    /** 初始化前（未取设备号、未登录）的基本业务参数 */
    fun createPreBaseReq(context: Context): BaseReq = baseReq(context, null, "")

    /**
     * A new SimpleDateFormat is made on each call, because the class is not thread-safe; the
     * timestamp uses the device's default time zone.
     */
    @SuppressLint("SimpleDateFormat")
    private fun baseReq(context: Context, deviceInfo: String?, token: String) = BaseReq(
        context.getString(R.string.app_package_key),
        AppUtils.getVersionCode(context),
        deviceInfo,
        Build.VERSION.RELEASE.toString(),
        Build.MODEL.toString(),
        AppUtils.getUmengChannel(context),
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()),
        token,
        null
    )

    /** 未授权时清除登录状态；其余失败按返回码提示用户 */
    fun getResponseBodyInterceptor(rsp: BaseRsp<*>) {
        // Order matters: Unauthorization and NetWorkUnavailable are tested before the generic
        // failure, so those codes never toast the server's Msg. A failure with an empty Msg shows
        // nothing.
        when {
            rsp.Code == BaseRspCode.Unauthorization.value -> AdCampApiClientDataManager.clearByLogout()
            rsp.Code == BaseRspCode.NetWorkUnavailable.value -> showToast("请检查网络连接")
            !rsp.IsSuccess && rsp.Msg.isNotEmpty() -> showToast(rsp.Msg)
        }
    }

    /** 初始化前的返回只处理未授权，不提示 */
    fun getPreResponseBodyInterceptor(rsp: BaseRsp<*>) {
        if (rsp.Code == BaseRspCode.Unauthorization.value) AdCampApiClientDataManager.clearByLogout()
    }
}
