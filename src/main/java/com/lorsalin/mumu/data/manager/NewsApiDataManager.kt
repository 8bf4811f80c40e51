/*
 * Wraps the news article service. init configures the shared ApiConfig with the host, encryption,
 * a per-request base parameter builder, a toast interceptor for responses and a network check. The
 * fetch methods build request DTOs and call the service. Most of the Observable methods pass each
 * BaseRsp through getBusParam, so a failed or payload-less response becomes a stream error and
 * subscribers get only the business payload. getNewsRows and the synchronous category call return
 * the whole response instead.
 */
package com.lorsalin.mumu.data.manager

import android.annotation.SuppressLint
import android.os.Build
import app.util.AppUtils
import app.util.DeviceIds
import app.util.RootAndEmulatorDetector
import com.lorsalin.mumu.controller.ApiHosts
import com.summercome.goldpig.R
import com.miroto.mumulibrary.extentions.showToast
import com.miroto.mumulibrary.manager.ActivityStackManager
import com.melnerex.apiclient.apis.news.ApiConfig
import com.melnerex.apiclient.apis.news.enums.BaseRspCode
import com.melnerex.apiclient.apis.news.enums.NewsCategoryType
import com.melnerex.apiclient.apis.news.enums.UserSexType
import com.melnerex.apiclient.apis.news.models.BasePageRsp
import com.melnerex.apiclient.apis.news.models.BaseReq
import com.melnerex.apiclient.apis.news.models.BaseRsp
import com.melnerex.apiclient.apis.news.models.GetNewArticleDetailsReqDTO
import com.melnerex.apiclient.apis.news.models.GetNewArticleRowsReqDTO
import com.melnerex.apiclient.apis.news.models.GetNewsArticleRecommendReqDTO
import com.melnerex.apiclient.apis.news.models.NewsArticleCategoryDTO
import com.melnerex.apiclient.apis.news.models.NewsArticleCategoryReq
import com.melnerex.apiclient.apis.news.models.NewsArticleDetailsDTO
import com.melnerex.apiclient.apis.news.models.NewsArticleRowDTO
import com.melnerex.apiclient.apis.news.service.NewsArticleApi
import io.reactivex.Observable
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object NewsApiDataManager {

    /**
     * Unwraps a response. When IsSuccess is false or BusParam is null it throws, and inside the
     * callers' flatMap that ends the stream with onError carrying errorStr. Otherwise it emits
     * BusParam once, even when that is an empty list.
     */
    private fun <T> getBusParam(
        rsp: BaseRsp<T>,
        errorStr: String = "获取业务参数失败"
    ): Observable<T> {
        if (!rsp.IsSuccess || rsp.BusParam == null) {
            throw Exception(errorStr)
        }
        return Observable.just(rsp.BusParam!!)
    }

    fun getNewsCategories(sexType: UserSexType): Observable<MutableList<NewsArticleCategoryDTO?>> {
        return NewsArticleApi.getNewsArticleService()
            .getCategoriesObservable(NewsArticleCategoryReq(sexType))
            .flatMap { getBusParam(it) }
    }

    @Throws(IOException::class)
    fun getNewsCategoriesSync(sexType: UserSexType): BaseRsp<MutableList<NewsArticleCategoryDTO?>> {
        return NewsArticleApi.getNewsArticleService()
            .getCategories(NewsArticleCategoryReq(sexType))
            .execute().body()!!
    }

    fun getNewsDetail(id: Long): Observable<NewsArticleDetailsDTO> {
        return NewsArticleApi.getNewsArticleService()
            .getDetailsObservable(GetNewArticleDetailsReqDTO(id))
            .flatMap { getBusParam(it) }
    }

    fun getNewsRecommend(pageNum: Int, pageSize: Int, category: NewsCategoryType): Observable<MutableList<NewsArticleRowDTO?>?> {
        // The DTO takes category, pageSize, pageNum, which is the reverse of this method's
        // parameter order, so keep the positions as they are when editing.
        return NewsArticleApi.getNewsArticleService()
            .getRecommendObservable(GetNewsArticleRecommendReqDTO(category, pageSize, pageNum))
            .flatMap { getBusParam(it) }
    }

    @SuppressLint("SimpleDateFormat")
    fun getNewsRows(
        pageNum: Int,
        pageSize: Int,
        category: NewsCategoryType,
        lastRefreshDate: Date,
        refreshTime: Int,
        userSexType: UserSexType): Observable<BasePageRsp<NewsArticleRowDTO>> {
        // The page wrapper is returned unchecked, so callers must test success themselves. A new
        // SimpleDateFormat on each call avoids sharing a formatter that is not thread-safe, and
        // the date is sent as year-month-day hours:minutes:seconds on a 24-hour clock.
        return NewsArticleApi.getNewsArticleService()
            .getRowsObservable(GetNewArticleRowsReqDTO(pageNum, pageSize, category, SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(lastRefreshDate), refreshTime, userSexType))
    }

    @SuppressLint("SimpleDateFormat")
    fun init() {
        // The lambdas below capture only the application context, so the singleton config holds no
        // Activity.
        val context = ActivityStackManager.getApplicationContext()
        ApiConfig.getInstance().isEncrypt = true

        // 设置接口请求地址
        ApiConfig.getInstance().setApiHost(ApiHosts.getNewsBaseUrl())

        // 提供接口请求时的基本业务参数
        ApiConfig.getInstance().setCreateBaseReq {
            // These values are read each time the lambda runs, so every request sends the current
            // token and request time rather than values fixed at init.
            val packageKey = context.getString(R.string.app_package_key)
            val versionCode = AppUtils.getVersionCode(context)
            val token = AdCampApiClientDataManager.appAuthToken
            val channel = AppUtils.getUmengChannel(context)
            val model = Build.MODEL.toString()
            val deviceInfo = DeviceIds.getDeviceNo(context)
            val osVersion = Build.VERSION.RELEASE.toString()
            val requestTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

            return@setCreateBaseReq BaseReq(
                packageKey,
                versionCode,
                deviceInfo, osVersion, model,
                channel,
                requestTime,
                token, null
            )
        }

        // 接口返回时根据返回码提示用户
        ApiConfig.getInstance().responseBodyInterceptor = { baseRsp: BaseRsp<*> ->
            if (baseRsp.Code == BaseRspCode.Unauthorization.value) {
                // 未授权的响应不在此处提示
            } else if (baseRsp.Code == BaseRspCode.NetWorkUnavailable.value) {
                showToast("请检查网络连接")
            } else if (!baseRsp.IsSuccess && baseRsp.Msg.isNotEmpty()) {
                // Reached only when the code is neither unauthorized nor network unavailable.
                // Successful responses and failures with an empty Msg show no toast.
                showToast(baseRsp.Msg)
            }
        }

        // 检查网络是否可用
        ApiConfig.getInstance().setCheckNetWork {
            // The request layer's network check is handed to the detector's availability test.
            RootAndEmulatorDetector.isNetworkAvailable()
        }
    }
}
