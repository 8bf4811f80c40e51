package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * Whether the page was browsed long enough.
 */
public class BrowseCheckResult {
    public boolean result;

    public boolean isResult() {
        return result;
    }
}
