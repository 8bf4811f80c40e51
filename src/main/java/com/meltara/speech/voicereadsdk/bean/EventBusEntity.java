/*
 * Wraps an event type code for the module's bus; createCloseVoice builds the close-voice event of
 * type 1.
 */
package com.meltara.speech.voicereadsdk.bean;

/**
 * An event on the module's bus.
 */
public class EventBusEntity {
    public static final int TYPE_CLOSE_VOICE = 1;

    public final int type;

    public EventBusEntity(int type) {
        this.type = type;
    }

    public static EventBusEntity createCloseVoice() {
        return new EventBusEntity(TYPE_CLOSE_VOICE);
    }
}
