/*
 * Acts on a live-ad reward check for SpeechVoiceLiveAdActivity. A passed check tells the SDK's
 * reward listener if one is registered, stops the guide, opens LiveAdSuccessDialog with the ad
 * detail and finishes the page with a fade. A failed check writes the seconds still needed into
 * the tip and shakes it.
 */
package app.listener;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.CycleInterpolator;

import com.meltara.speech.voicereadsdk.bean.resp.LiveCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveAdActivity;
import com.meltara.speech.voicereadsdk.ui.dialog.LiveAdSuccessDialog;

import app.http.ApiCallback;

public class LiveAdCheckCallback extends ApiCallback {

    private final SpeechVoiceLiveAdActivity activity;

    public LiveAdCheckCallback(SpeechVoiceLiveAdActivity activity){
        this.activity = activity;
    }

    /**
     * The raw ApiCallback hands the data over as Object, and it is cast to LiveCheckResult, so any
     * other type throws ClassCastException.
     */
    @Override
    public void onSuccess(Object o) {
        LiveCheckResult liveCheckResult = (LiveCheckResult) o;

        if(liveCheckResult.isResult()){
            if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
                VoiceAdListener voiceAdListener = SpeechVoiceSdk.getAdManger().getVoiceAdListener();
                // Concatenating with "" turns openLogId into a String whatever its type, so 42
                // becomes "42".
                String openLogId = "" + activity.adDetail.openLogId;
                SingleAdDetailResult adDetail = activity.adDetail;
                voiceAdListener.onRewardVerify(openLogId, adDetail.icpmOne, 1, adDetail.isMultipleReward());
            }
            activity.guideView.clearAnimation();
            activity.guideView.setVisibility(View.INVISIBLE);

            SingleAdDetailResult adDetail = activity.adDetail;
            Intent intent = new Intent(activity, LiveAdSuccessDialog.class);
            intent.putExtra("data", adDetail);
            activity.startActivity(intent);
            activity.finish();
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }else{
            int needSecond = liveCheckResult.getNeedSecond();
            // For example, the template "${duration}s left" with needSecond 15 becomes "15s left".
            String duration = activity.durationTipTemplate.replace("${duration}",String.valueOf(needSecond));

            activity.tipView.setText(duration);

            // shake the tip to draw attention
            ValueAnimator valueAnimator = ObjectAnimator.ofFloat(activity.tipView,"translationX",0f,10f);
            // CycleInterpolator(2) swings translationX between -10 and 10 px twice per 1000 ms
            // run. One repeat makes four swings over 2 s, ending at 0.
            valueAnimator.setInterpolator(new CycleInterpolator(2));
            valueAnimator.setRepeatCount(1);
            valueAnimator.setDuration(1000);
            valueAnimator.start();
        }
    }
}
