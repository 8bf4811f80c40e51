// Stand-in for the device's microphone and speech recognizer, which the voice page listens with: it hands the page
// the text "heard", which a test or a run (system property "voice.heard") sets; unset, nothing was heard.
package stubs.speech;

public class VoiceRecognizer {
    public static String heard = System.getProperty("voice.heard");

    /** Listens once: the text heard, or null when nothing was heard. */
    public static String listen() {
        return heard;
    }
}
