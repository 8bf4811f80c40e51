/*
 * Tells the upload-picture activity when audio playback ends by calling its onAudioPlayEnd. The
 * ready signal and the play index are ignored.
 */
package app.listener;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity;

public class UploadStepTwoAudioListener implements IAudioListener {

    public final SpeechVoiceUploadPictureActivity activity;

    public UploadStepTwoAudioListener(SpeechVoiceUploadPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void playReady() {
    }

    @Override
    public void playEnd(int playIndex) {
        this.activity.onAudioPlayEnd();
    }

}
