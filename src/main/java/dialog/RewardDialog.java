/*
 * Reward popup that only inflates its layout and exposes the text and icon views for the caller.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;

/**
 * Shows the reward that is about to fly into the page.
 */
public class RewardDialog extends Dialog {
    public TextView mRewardText;
    public View mRewardIcon;

    public RewardDialog(Context context) {
        super(context, R.style.XlxVoiceDialog);
        setContentView(R.layout.xlx_voice_dialog_voice_reward);
        mRewardText = findViewById(R.id.xlx_voice_tv_reward);
        // mRewardIcon is a plain View, so any view class under this id fits.
        mRewardIcon = findViewById(R.id.xlx_voice_iv_reward_icon);
    }
}
