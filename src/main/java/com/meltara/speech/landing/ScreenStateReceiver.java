/*
 * Stops the experience clock of an ExperienceActivityBase while the screen is off. It remembers
 * when the screen went off and, when the screen comes on, moves mExperienceStart forward by the
 * dark time.
 */
package com.meltara.speech.landing;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * While the screen is off the experience clock stands still: the off time is added to its start.
 */
public class ScreenStateReceiver extends BroadcastReceiver {
    public final ExperienceActivityBase activity;
    public long screenOffAt;

    public ScreenStateReceiver(Activity activity) {
        // The activity must be an ExperienceActivityBase, or this cast throws ClassCastException.
        this.activity = (ExperienceActivityBase) activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            screenOffAt = SystemClock.uptimeMillis();
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()) && screenOffAt != 0) {
            if (activity.mExperienceStart != 0) {
                activity.mExperienceStart += SystemClock.uptimeMillis() - screenOffAt;
            }
            // Cleared so that a second screen-on adds nothing.
            screenOffAt = 0;
        }
    }
}
