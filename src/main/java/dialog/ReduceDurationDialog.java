/*
 * One-button notice whose text embeds the config's reduced seconds; the button only dismisses.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.ReduceDurationConfig;

/**
 * Tells that installing shortened the experience time.
 */
public class ReduceDurationDialog extends Dialog {
    /**
     * config must be non-null, and its reduce duration fills a %d, so 30 reads as a 30-second
     * reduction.
     */
    public ReduceDurationDialog(Context context, ReduceDurationConfig config) {
        super(context, R.style.XlxVoiceDialog);
        setContentView(R.layout.xlx_voice_dialog_multipe_reward_reduce_duration);
        ((TextView) findViewById(R.id.xlx_voice_tv_content)).setText(String.format("安装成功，体验时长减少%d秒", config.getReduceDuration()));
        findViewById(R.id.xlx_voice_tv_confirm).setOnClickListener(v -> dismiss());
    }
}
