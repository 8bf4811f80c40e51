/*
 * Parcelled as JSON through CREATOR. isShowSlideGuide returns the stored int flag, not a boolean.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * Display settings of the voice pages.
 */
public class PageConfig extends GsonParcelable {
    public int showSlideGuide;

    public int isShowSlideGuide() {
        return showSlideGuide;
    }

    public static final Creator<PageConfig> CREATOR = creator(PageConfig.class);
}
