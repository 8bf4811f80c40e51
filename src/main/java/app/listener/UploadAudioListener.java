package app.listener;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity;

public class UploadAudioListener implements IAudioListener {

    public final SpeechVoiceUploadPictureActivity activity;

    public UploadAudioListener(SpeechVoiceUploadPictureActivity activity) {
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
