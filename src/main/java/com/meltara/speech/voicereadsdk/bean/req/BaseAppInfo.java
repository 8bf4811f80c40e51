/*
 * createFromSingleAdDetail copies the detail's adId, logId and tagId into a new info. fromPage
 * stays null until setFromPage is called, so callers set the page after creating it.
 */
package com.meltara.speech.voicereadsdk.bean.req;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * Which ad's app info was opened, and from which page.
 */
public class BaseAppInfo {
    public String adId;
    public String logId;
    public String tagId;
    public String fromPage;

    /**
     * The detail must not be null. Its strings are copied by reference.
     */
    public static BaseAppInfo createFromSingleAdDetail(SingleAdDetailResult adDetail) {
        BaseAppInfo info = new BaseAppInfo();
        info.setAdId(adDetail.adId);
        info.setLogId(adDetail.logId);
        info.setTagId(adDetail.tagId);
        return info;
    }

    public void setAdId(String adId) { this.adId = adId; }
    public void setLogId(String logId) { this.logId = logId; }
    public void setTagId(String tagId) { this.tagId = tagId; }
    public void setFromPage(String fromPage) { this.fromPage = fromPage; }
}
