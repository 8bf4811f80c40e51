/*
 * Builds a give-up confirmation whose title wraps rewardInfo, so "100 coins" gives "确定放弃100
 * coins吗？". The listeners are public fields read at click time, so they may be set after
 * construction. A null listener leaves its button only dismissing the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;

/**
 * Confirms giving up a task and its reward; each button dismisses the dialog and runs its listener.
 */
public class GiveUpConfirmDialog extends Dialog {
    public TextView tipsView;
    public View.OnClickListener quitListener;
    public View.OnClickListener continueListener;

    public GiveUpConfirmDialog(Context context, String rewardInfo) {
        super(context, R.style.XlxVoiceDialog);
        setContentView(R.layout.xlx_voice_dialog_multiple_reward_mission_continue_quite_tip);
        ((TextView) findViewById(R.id.xlx_voice_tv_title)).setText(String.format("确定放弃%s吗？", rewardInfo));
        tipsView = findViewById(R.id.xlx_voice_tv_content);
        // The cancel view is the quit button, and the dialog is dismissed before the listener
        // runs.
        findViewById(R.id.xlx_voice_tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (quitListener != null) quitListener.onClick(v);
        });
        findViewById(R.id.xlx_voice_tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (continueListener != null) continueListener.onClick(v);
        });
    }
}
