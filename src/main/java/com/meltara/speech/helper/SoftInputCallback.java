/*
 * Receives the keyboard's result from an InputMethodManager show request and makes the live page's
 * send bar visible when the keyboard is shown.
 */
package com.meltara.speech.helper;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meltara.speech.landing.LiveActivity;

/**
 * When the keyboard opened for the live page's comment box, the send bar shows.
 */
public class SoftInputCallback extends ResultReceiver {
    public final LiveActivity activity;

    public SoftInputCallback(Handler handler, LiveActivity activity) {
        // onReceiveResult runs on this handler's thread.
        super(handler);
        this.activity = activity;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // A newly shown keyboard and one already shown both count; hidden results leave the send
        // bar as it is.
        if (resultCode == InputMethodManager.RESULT_SHOWN || resultCode == InputMethodManager.RESULT_UNCHANGED_SHOWN) {
            activity.sendLayout.setVisibility(View.VISIBLE);
        }
    }
}
