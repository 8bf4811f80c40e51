package app.speech;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.IAdData;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

/**
 * The expanded ("膨胀") reward: counts its time left down on the page, and plays its voice.
 */
public class ExpandCountdownHelper {
    public final Activity activity;
    public final String logId;
    public final String tagId;
    public final IAdData.IncreaseRewardConfig config;
    public CountDownTimer mCountDownTimer;

    public ExpandCountdownHelper(Activity activity, String logId, String tagId, IAdData.IncreaseRewardConfig config) {
        this.activity = activity;
        this.logId = logId;
        this.tagId = tagId;
        this.config = config;
    }

    /** Counts down to expiredElapsed (uptime ms); at the end the expanded reward is gone. */
    public void start(long expiredElapsed) {
        TextView countDownView = activity.findViewById(R.id.xlx_voice_tv_expand_count_down);
        mCountDownTimer = new CountDownTimer(Math.max(0, expiredElapsed - SystemClock.elapsedRealtime()), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDownView.setText(String.format("膨胀奖励%s后失效", FormatUtils.formatDuration(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                countDownView.setText("膨胀奖励已失效");
            }
        }.start();
    }

    /** After delayMillis plays the expanded reward's voice, then runs onDone (at once when there is none). */
    public void playExpandAudio(IAudioStrategy audio, int delayMillis, Runnable onDone) {
        if (config == null || TextUtils.isEmpty(config.audioUrl)) {
            onDone.run();
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            audio.setAudioListener(new IAudioListener() {
                @Override
                public void playReady() {
                }

                @Override
                public void playEnd(int errorCode) {
                    audio.setAudioListener(null);
                    onDone.run();
                }
            });
            audio.play(config.audioUrl);
        }, delayMillis);
    }
}
