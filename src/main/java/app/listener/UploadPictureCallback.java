/*
 * Binds the upload picture dialog's callback to the activity that created it, keeping a reference
 * to that activity.
 */
package app.listener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceUploadPictureActivity;

import dialog.UploadPictureDialog;

/**
 * 上传图片对话框回调
 */
public class UploadPictureCallback implements UploadPictureDialog.Callback {

    public final SpeechVoiceUploadPictureActivity activity;

    public UploadPictureCallback(SpeechVoiceUploadPictureActivity activity) {
        this.activity = activity;
    }

}
