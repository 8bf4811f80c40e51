/*
 * Runnable that calls pollMessages on the LiveActivity it was built with, each time it runs.
 */
package app.listener;

import com.meltara.speech.landing.LiveActivity;

public class CountdownRunnable implements Runnable {

    public final LiveActivity controller;
    public CountdownRunnable(LiveActivity liveActivity) {
        controller = liveActivity;
    }
    @Override
    public void run() {
        this.controller.pollMessages();
    }
}
