/*
 * Gson fills these fields from the server's JSON by field name, and CREATOR parcels the whole
 * object as JSON again. Nested types group the live link, back-press display, tip texts and
 * reading wait. browse, interact and permissions stay raw JsonElement trees, so their shape is
 * decided only where they are read.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

import com.google.gson.JsonElement;
import com.meltara.speech.voicereadsdk.bean.RewardConfig;

import java.util.List;
import java.util.Map;

/**
 * One voice ad as the ad server describes it; handed from page to page as the extra "data".
 */
public class SingleAdDetailResult extends GsonParcelable {
    public String adId;
    public String logId;
    public String tagId;
    public String openLogId;
    public String adName;
    public String adContent;
    public String packageName;
    public String tenpayReferer;
    public String downloadAction;
    public String downloadUrl;
    public String advertType;
    public int taskType;
    public int readFirst;
    public boolean readFirstSloganForce;
    /**
     * SingleAdDataProxy.getIcpm returns this value.
     */
    public float icpmOne;
    public int multipleReward;
    /**
     * RewardConverter looks up String.valueOf(rewardType), so the keys are decimal reward type
     * numbers. For example, rewardType 2 reads the key "2", and a missing key leaves the count
     * unmultiplied.
     */
    public Map<String, Float> rewardMap;
    public RewardConfig rewardConfig;
    public AdvertGoodsInfo advertGoods;
    public AdvertLive advertLive;
    public LandingBackShow landingBackShow;
    public TipText text;
    public ReadingTips readingTips;
    /** The data of a task page, each as the page reads it (see SpeechVoiceSdk.pageOf). */
    public MultipleRewardAdResult multipleRewardAd;
    public MissionInfo missionInfo;
    /**
     * JsonElement trees survive parcelling because Gson writes them back to JSON as they are.
     */
    public JsonElement browse;
    public JsonElement interact;
    public JsonElement permissions;
    public String landingUrl;
    /** A screenshot task's guide: step one's text and voice, step two's guide. */
    public String stepOneText;
    public String stepOneAudio;
    public ScreenshotMantleGuide screenshotMantleGuide;

    /**
     * Only 1 counts as true. A value of 0, 2 or any other number reads as false.
     */
    public boolean isMultipleReward() {
        return multipleReward == 1;
    }

    public String getTagId() {
        return tagId;
    }

    public ScreenshotMantleGuide getScreenshotMantleGuide() {
        return screenshotMantleGuide;
    }

    public static class AdvertLive {
        public String liveLink;
        public String unInstallTips;
        public List<String> packageNames;

        public String getLiveLink() {
            return liveLink;
        }

        public String getUnInstallTips() {
            return unInstallTips;
        }

        public List<String> getPackageNames() {
            return packageNames;
        }
    }

    public static class LandingBackShow {
        /**
         * The JSON key is "isShow", taken from the field name.
         */
        public boolean isShow;
    }

    public static class TipText {
        public String success;
        public String reading;
        public String waiting;
        public String verify;
        public String noVoice;
        public String noShortVoice;
        public String failed;
        public String voiceRepeat;
    }

    public static class ReadingTips {
        public int closeWaitSecond;

        public int getCloseWaitSecond() {
            return closeWaitSecond;
        }
    }

    /**
     * Rebuilds the ad from its parcelled JSON.
     */
    public static final Creator<SingleAdDetailResult> CREATOR = creator(SingleAdDetailResult.class);
}
