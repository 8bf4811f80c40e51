/*
 * Closes the app info panel on a debounced click. It hides the info layout and the gesture view,
 * and disposes any running gesture subscription; the dispose step is skipped when none was
 * started. It finishes the activity only when its finishOnClose flag is set.
 */
package app.listener;

import android.view.View;

import app.speech.DebouncedClickListener;

import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;

/**
 * 应用信息
 */
public class AppInfoClickListener extends DebouncedClickListener {

    public final SpeechVoiceAppInfoActivity activity;

    public AppInfoClickListener(SpeechVoiceAppInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.panelHelper.setShown(activity.infoLayout, false);
        activity.gestureView.setVisibility(View.INVISIBLE);

        if (activity.gestureDisposable != null) {
            activity.gestureDisposable.dispose();
        }

        if (activity.finishOnClose) {
            activity.finish();
        }
    }

}
