/*
 * Routes a debounced click on the permission page's back button to the activity's own
 * onBackPressed, so the button behaves like the system back key.
 */
package app.listener;

import android.view.View;

import app.speech.DebouncedClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppPermissionActivity;

/**
 * 返回按钮点击监听
 */
public class BackPressClickListener extends DebouncedClickListener {

    public final SpeechVoiceAppPermissionActivity activity;

    public BackPressClickListener(SpeechVoiceAppPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.onBackPressed();
    }
}
