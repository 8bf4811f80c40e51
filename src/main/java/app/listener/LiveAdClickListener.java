/*
 * Opens the live-stream link when the live ad is tapped, after first reporting the ad's app info
 * to the server once per activity. If the link cannot be started, the catch path shows the
 * uninstall tip and may open a store page.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.analytics.Analytics;
import app.speech.DebouncedClickListener;
import app.speech.ExternalAppLauncher;
import app.speech.ToastUtils;
import app.voice.api.EventReporter;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveAdActivity;

import java.util.List;

public class LiveAdClickListener extends DebouncedClickListener {

    private final SpeechVoiceLiveAdActivity activity;

    public LiveAdClickListener(SpeechVoiceLiveAdActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        Analytics.track("liv_ad_click");

        // appInfoReported makes the report one-shot, so repeated taps skip it.
        if (!activity.appInfoReported) {
            BaseAppInfo baseAppInfo = new BaseAppInfo();
            baseAppInfo.setAdId(activity.adDetail.adId);
            baseAppInfo.setLogId(activity.adDetail.logId);
            baseAppInfo.setTagId(activity.adDetail.tagId);
            baseAppInfo.setFromPage("3");
            EventReporter.reportAppInfo(baseAppInfo);
            SpeechVoiceLiveAdActivity.setAppInfoReported(activity,true);
        }

        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no app can handle the link, startActivity throws and control moves to the catch
            // block.
            intent.setData(Uri.parse(activity.adDetail.advertLive.getLiveLink()));
            activity.startActivity(intent);
            // liveOpenState is set only after startActivity returns, so a failed launch leaves it
            // unchanged.
            activity.liveOpenState = 1;
        } catch (Throwable throwable) {
            // live link could not be opened: show the tip and open the first package's store page
            ToastUtils.show(activity.adDetail.advertLive.getUnInstallTips());
            List<String> packageNames = activity.adDetail.advertLive.getPackageNames();
            // A null or empty package list skips the store page and leaves only the toast.
            if (packageNames != null && packageNames.size() > 0) {
                ExternalAppLauncher.openMarket(activity, packageNames.get(0));
            }
        }
    }
}
