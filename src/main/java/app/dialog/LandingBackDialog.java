/*
 * Builds a leave-or-download alert titled with the ad's name, with the cancel view relabelled as
 * leave and the confirm view as download. Leaving dismisses and calls closeAll on ActivityStack.
 * Downloading dismisses and passes the ad detail and the event name landing_back_download_click to
 * the tracker.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.meltara.speech.download.AdInstallTracker;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import app.speech.ActivityStack;

/**
 * Offers the ad's app once more to a user who leaves the landing page: download it or leave.
 */
public class LandingBackDialog extends Dialog {
    /**
     * adDetail must be non-null: adName is read at once, and the same object is held for the
     * download click.
     */
    public LandingBackDialog(Context context, AdInstallTracker tracker, SingleAdDetailResult adDetail) {
        super(context, R.style.XlxVoiceDialog);
        setContentView(R.layout.xlx_voice_dialog_alert);
        ((TextView) findViewById(R.id.xlx_voice_tv_title)).setText(adDetail.adName);
        ((TextView) findViewById(R.id.xlx_voice_tv_content)).setText("下载体验即可领取奖励，确定离开吗？");
        ((TextView) findViewById(R.id.xlx_voice_tv_cancel)).setText("离开");
        ((TextView) findViewById(R.id.xlx_voice_tv_confirm)).setText("去下载");
        findViewById(R.id.xlx_voice_tv_cancel).setOnClickListener(v -> {
            dismiss();
            ActivityStack.Holder.INSTANCE.closeAll();
        });
        findViewById(R.id.xlx_voice_tv_confirm).setOnClickListener(v -> {
            dismiss();
            tracker.track(adDetail, "landing_back_download_click");
        });
    }
}
