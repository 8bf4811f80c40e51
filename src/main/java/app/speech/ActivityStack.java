/*
 * Keeps one shared stack of activities that closeAll finishes together. It then records an
 * analytics event, sets the first-click preference and, if a listener is registered, tells the
 * SDK's voice ad listener that the ad closed.
 */
package app.speech;

import android.app.Activity;

import com.meltara.speech.voicereadsdk.component.AutoSizeCanceler;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import java.util.Stack;

import app.analytics.Analytics;

public class ActivityStack {
    public Stack<Activity> activities = new Stack<>();
    /**
     * The nested holder class creates INSTANCE on first access to Holder, through class
     * initialization.
     */
    public static class Holder {
        public static final ActivityStack INSTANCE = new ActivityStack();
    }

    public void closeAll() {
        AutoSizeCanceler.restart();
        for (Activity activity : activities) {
            activity.finish();
        }
        // Cleared after finishing, so a later closeAll does not finish the same activities again.
        activities.clear();

        Analytics.track("ad_close_monitor");
        SdkPrefs.setFirstClickExperience(true);
        if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
            SpeechVoiceSdk.getAdManger().getVoiceAdListener().onAdClose();
        }
    }
}
