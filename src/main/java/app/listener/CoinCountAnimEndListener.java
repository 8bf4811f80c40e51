/*
 * When a coin animation ends, writes the final coin count into the count label as "x", the number
 * and a trailing space, so a count of 5 shows "x5 ".
 */
package app.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoStyle2Activity;

public class CoinCountAnimEndListener extends AnimatorListenerAdapter {

    private final SpeechVoiceLiveVideoStyle2Activity activity;

    public CoinCountAnimEndListener(SpeechVoiceLiveVideoStyle2Activity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.coinCountView.setText("x" + activity.coinCount + " ");
    }
}
