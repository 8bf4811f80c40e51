/*
 * Moves the upload guide from step one to step two when the step one audio ends. It swaps the
 * visible views and, if guide data exists, shows and plays the step two text and audio. Later
 * audio events then go to the step two listener.
 */
package app.listener;

import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.ScreenshotMantleGuide;
import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity;

/**
 * 语音播报状态监听
 */
public class UploadStepOneAudioListener implements IAudioListener {

    public final SpeechVoiceUploadPictureActivity activity;

    public UploadStepOneAudioListener(SpeechVoiceUploadPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void playReady() {
    }

    @Override
    public void playEnd(int playType) {
        activity.stepTextView.setVisibility(View.VISIBLE);
        activity.nextView.setVisibility(View.VISIBLE);
        activity.guideImageView.setVisibility(View.VISIBLE);
        activity.stepOneView.setVisibility(View.INVISIBLE);

        ScreenshotMantleGuide guide = activity.pageData.getScreenshotMantleGuide();

        // Without guide data the views still switch, but no step two text or audio is set.
        if (guide != null) {
            activity.stepTextView.setText(guide.getStepTwoText());
            activity.audioPlayer.play(guide.getStepTwoAudio());
        }

        // Replaces this listener, so later playback events go to UploadStepTwoAudioListener instead of
        // repeating step two.
        activity.audioPlayer.setAudioListener(new UploadStepTwoAudioListener(activity));
    }
}
