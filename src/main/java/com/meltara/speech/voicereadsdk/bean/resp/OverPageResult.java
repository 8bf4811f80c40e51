/*
 * Carries the live room settings between pages as parcelled JSON through the CREATOR below. Gson
 * fills the fields and the getters return them unchanged. Tags come as AdTagDTO icon and text
 * pairs, and the app info page comes as an AdvertAppInfo.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

/**
 * The live room ("over page") of an ad: stream, sponsor, chat settings, close and reward timing.
 */
public class OverPageResult extends GsonParcelable {
    public String sponsorLogo;
    public String adName;
    /**
     * Gson matches fields to JSON keys by name, so this spelling must stay as the server sends it.
     * The same holds for every field here.
     */
    public String chetTip;
    public String liveStream;
    public String emojiList;
    public String buttonMsg;
    public String downloadUrl;
    public List<AdTagDTO> adTags;
    public int imPollMilliseconds;
    /**
     * A long, unlike the int fields, so it holds values beyond the int range.
     */
    public long requestTime;
    public int showClose;
    public int closeShowTime;
    /**
     * Null when the JSON omits it, and returned as parsed.
     */
    public List<String> commonWords;
    public int downloadMethod;
    public AdvertAppInfo advertAppInfo;

    public String getSponsorLogo() { return sponsorLogo; }
    public String getAdName() { return adName; }
    public String getChetTip() { return chetTip; }
    public String getLiveStream() { return liveStream; }
    public String getEmojiList() { return emojiList; }
    public String getButtonMsg() { return buttonMsg; }
    public String getDownloadUrl() { return downloadUrl; }
    public List<AdTagDTO> getAdTags() { return adTags; }
    public int getImPollMilliseconds() { return imPollMilliseconds; }
    public long getRequestTime() { return requestTime; }
    public int getShowClose() { return showClose; }
    public int getCloseShowTime() { return closeShowTime; }
    public List<String> getCommonWords() { return commonWords; }
    public int getDownloadMethod() { return downloadMethod; }
    public AdvertAppInfo getAdvertAppInfo() { return advertAppInfo; }

    /**
     * One tag's icon and text, parsed by field name.
     */
    public static class AdTagDTO {
        public String icon;
        public String text;

        public String getIcon() { return icon; }
        public String getText() { return text; }
    }

    /**
     * Rebuilds the result from its parcelled JSON.
     */
    public static final Creator<OverPageResult> CREATOR = creator(OverPageResult.class);
}
