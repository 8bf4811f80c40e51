package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * A shorter experience time offered after install.
 */
public class ReduceDurationConfig {
    public int reduceDurationStatus;
    public int reduceDuration;

    public int getReduceDurationStatus() {
        return reduceDurationStatus;
    }

    public int getReduceDuration() {
        return reduceDuration;
    }
}
