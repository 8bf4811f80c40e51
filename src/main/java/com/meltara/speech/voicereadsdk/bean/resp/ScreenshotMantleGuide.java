/*
 * The text and audio strings of a screenshot task's second step, returned as parsed.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * The screenshot task's step-two guide.
 */
public class ScreenshotMantleGuide {
    public String stepTwoText;
    public String stepTwoAudio;

    public String getStepTwoText() {
        return stepTwoText;
    }

    public String getStepTwoAudio() {
        return stepTwoAudio;
    }
}
