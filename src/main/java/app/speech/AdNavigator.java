package app.speech;

import android.content.Context;
import android.content.Intent;

import com.meltara.speech.download.AdInstallTracker;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoStyle2Activity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

import app.analytics.Analytics;
import app.dialog.LandingBackDialog;
import app.voice.api.EventReporter;

public class AdNavigator {
    /**
     * 打开广告落地页或APP信息页
     *
     * @param context           上下文
     * @param installTracker    安装跟踪器
     * @param result            广告配置结果
     * @param adDetail          广告详情
     * @param forceLandingPage  是否跳过 APP 信息页
     * @param checkInstallFirst 是否先检查应用安装状态
     * @param reportKey         上报事件的 key
     */
    public static void openAd(Context context,
                              AdInstallTracker installTracker,
                              OverPageResult result,
                              SingleAdDetailResult adDetail,
                              boolean forceLandingPage,
                              boolean checkInstallFirst,
                              String reportKey) {
        // 1) 如果需要先检查安装状态且已安装，则直接交由 installTracker 处理
        if (checkInstallFirst && installTracker.isInstalled()) {
            // With checkInstallFirst, an installed app skips every page below.
            installTracker.track(adDetail, reportKey);
            return;
        }

        // 2) 根据下载方式直接跳转下载页（内部 Web）
        if (result != null && result.getDownloadMethod() == 1) {
            // 上报 APP 信息
            EventReporter.reportAppInfo(BaseAppInfo.createFromSingleAdDetail(adDetail));
            // Download method 1 opens the download URL even when forceLandingPage is set.
            SpeechWebViewActivity.start(context, result.getDownloadUrl(), adDetail, "", "", true);
            return;
        }

        // 3) 判断是否打开 H5 APP 信息页
        boolean useH5AppInfo = false;
        // The H5 info page needs: not forced, app info present and flagged, and show type "h5".
        if (!forceLandingPage && result != null) {
            AdvertAppInfo advertAppInfo = result.getAdvertAppInfo();
            useH5AppInfo = advertAppInfo != null
                    && advertAppInfo.hasAdvertAppInfo
                    && "h5".equals(result.getAdvertAppInfo().adAppInfoShowType);
        }

        // useH5AppInfo is true only when result is non-null, so result is safe to read here. A
        // tracker already landing goes to track instead; the info page is shown once, as showing
        // it marks the tracker landing.
        if (useH5AppInfo && !installTracker.isLanding()) {
            installTracker.landing = true;
            // Page type 2 opens the info URL in the web view. Any other value opens the native
            // info page.
            if (result.getAdvertAppInfo().appInfoPageType == 2) {
                // WebView 打开 APP 信息页
                Intent intent = new Intent(context, SpeechWebViewActivity.class);
                intent.putExtra("url", result.getAdvertAppInfo().appInfoPageUrl);
                intent.putExtra("hindDownloadButton", true);
                intent.putExtra("EXTRA_TRANSPARENT", true);
                intent.putExtra("data", adDetail);
                context.startActivity(intent);
                return;
            } else {
                // 打开原生 APP 信息页
                Intent intent = new Intent(context, SpeechVoiceAppInfoStyle2Activity.class);
                intent.putExtra("data", adDetail);
                intent.putExtra("isFinish", true);
                context.startActivity(intent);
                return;
            }
        } else {
            // 4) 其余情况交由 installTracker 处理
            installTracker.track(adDetail, reportKey);
        }
    }

    /**
     * 处理落地页返回按钮逻辑
     *
     * @param context    上下文
     * @param confirmed  是否为确认返回（true 表示触发返回）
     * @param tracker    安装跟踪器
     * @param adDetail   广告详情
     */
    public static void handleLandingBack(Context context,
                                         boolean confirmed,
                                         AdInstallTracker tracker,
                                         SingleAdDetailResult adDetail) {
        // Does nothing unless confirmed, so no event is reported.
        if (!confirmed) return;

        // 上报 landing_back_click 埋点
        Analytics.track("landing_back_click");

        // 广告配置要求显示返回确认框时
        if (!tracker.isLanding() && adDetail.landingBackShow.isShow) {
            (new LandingBackDialog(context, tracker, adDetail)).show();
        } else {
            // 否则直接关闭所有广告页
            ActivityStack.Holder.INSTANCE.closeAll();
        }
    }

    /**
     * 开始下载操作（落地页点击下载按钮调用）
     *
     * @param context        上下文
     * @param installTracker 安装跟踪器
     * @param result         广告配置结果
     * @param adDetail       广告详情
     */
    public static void startDownload(Context context,
                                     AdInstallTracker installTracker,
                                     OverPageResult result,
                                     SingleAdDetailResult adDetail) {
        // Skips the install check, so an installed app still follows the download or info-page
        // path.
        openAd(context,
                installTracker,
                result,
                adDetail,
                /*forceLandingPage=*/false,
                /*checkInstallFirst=*/false,
                "landing_download_click");
    }
}
