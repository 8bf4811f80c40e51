/*
 * Count-down timer that drives the experience guide page. Each tick pushes the remaining seconds
 * to the activity, and when time runs out it sets result code 274 and finishes the page.
 */
package app.listener;

import android.os.CountDownTimer;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardExperienceGuideActivity;

/**
 * 倒计时关闭
 */
public class ExperienceGuideCountDownTimer extends CountDownTimer {
    private final SpeechVoiceMultipleRewardExperienceGuideActivity activity;

    public ExperienceGuideCountDownTimer(SpeechVoiceMultipleRewardExperienceGuideActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division plus one: 2500 ms left shows 3, and 999 ms left shows 1.
        int second = (int) (millisUntilFinished / 1000) + 1;
        activity.updateCountDown(second);
    }

    @Override
    public void onFinish() {
        activity.setResult(274);
        activity.finish();
    }
}
