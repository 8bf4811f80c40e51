/*
 * Carries a download's source URL, destination path, display text and ad identifiers;
 * DownloadHelper.download reads only url and savePath.
 */
package com.meltara.speech.voicereadsdk.bean;

/**
 * A file to download and where it goes.
 */
public class DownloadInfo {
    public String url;
    /**
     * The key in a DownloadHelper's running and done sets, so each download needs its own path.
     */
    public String savePath;
    public String title;
    public String description;
    public String logId;
    public String tagId;

    public void setUrl(String url) { this.url = url; }
    public void setSavePath(String savePath) { this.savePath = savePath; }
    public void setTitle(String title) { this.title = title; }
    public void setDescription(String description) { this.description = description; }
    public void setLogId(String logId) { this.logId = logId; }
    public void setTagId(String tagId) { this.tagId = tagId; }
}
