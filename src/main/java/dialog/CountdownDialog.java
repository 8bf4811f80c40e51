/*
 * Reward popup exposing two text views for callers to fill; a DialogCountDownTimer stored in
 * countDownTimer writes the seconds and closes it.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;

/**
 * The live page's reward popup; its timer closes it.
 */
public class CountdownDialog extends Dialog {
    public TextView rewardText;
    public TextView countDownText;
    /**
     * Assigned and started from outside; this class only cancels it.
     */
    public DialogCountDownTimer countDownTimer;

    public CountdownDialog(Context context) {
        super(context, R.style.XlxVoiceDialog);
        setContentView(R.layout.xlx_voice_dialog_live_video_reward);
        rewardText = findViewById(R.id.xlx_voice_tv_reward);
        countDownText = findViewById(R.id.xlx_voice_tv_count_down);
    }

    /**
     * Cancelling first stops ticks from writing into a closed dialog, whichever path dismisses it.
     */
    @Override
    public void dismiss() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.dismiss();
    }
}
