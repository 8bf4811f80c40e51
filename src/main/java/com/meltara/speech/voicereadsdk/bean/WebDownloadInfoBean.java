package com.meltara.speech.voicereadsdk.bean;

/**
 * A web page download's state, handed to the page's script.
 */
public class WebDownloadInfoBean {
    public String adName;
    public String packageName;
    public String progress;
    public boolean done;

    public WebDownloadInfoBean(String adName, String packageName, String progress, boolean done) {
        this.adName = adName;
        this.packageName = packageName;
        this.progress = progress;
        this.done = done;
    }
}
