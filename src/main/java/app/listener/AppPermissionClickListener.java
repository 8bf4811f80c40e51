/*
 * Handles a tap on the app permission page by starting the download of the activity's advertised
 * app through the install tracker, then closing the page.
 */
package app.listener;

import android.view.View;

import app.speech.DebouncedClickListener;
import com.meltara.speech.download.AdInstallTracker;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppPermissionActivity;

/**
 * 验证点击监听器
 */
public class AppPermissionClickListener extends DebouncedClickListener {

    private final SpeechVoiceAppPermissionActivity activity;

    public AppPermissionClickListener(SpeechVoiceAppPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // 跳转并下载应用
        AdInstallTracker.getInstance(activity, activity.adDetail.adId, activity.adDetail.logId,
                activity.adDetail.packageName).download(activity.adDetail, false);
        // The page closes right after the download call, so the download is requested while the
        // activity is still alive.
        activity.finish();
    }
}
