/*
 * Presents a single ad or a multiple-reward ad through one set of queries, so experience pages
 * need not know which kind they got. convertSingleAdDetail gives the underlying single-ad detail
 * to code that needs that type.
 */
package com.meltara.speech.voicereadsdk.bean;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * The ad behind an experience page, whether it came as a single ad or as a multiple-reward ad.
 */
public interface IAdData {
    boolean isH5Download();

    boolean isScreenshotTask();

    boolean isExpand();

    boolean isExperience();

    GuideTip getGuideTip();

    String getPackageName();

    String getAdName();

    String getLogId();

    String getTagId();

    String getDownloadTipsText();

    String getDownloadTipsTextKeyWords();

    String getAdvertType();

    String getInstallTips();

    RewardConfig getRewardConfig();

    IncreaseRewardConfig getIncreaseRewardConfig();

    float getIcpm();

    SingleAdDetailResult convertSingleAdDetail();

    /**
     * The guide's entrances and display settings; ExperienceActivityBase treats the guide as
     * present only when guideShowModel is non-null.
     */
    class GuideTip {
        public String sideEntrance;
        public String mainEntrance;
        public String guideShowModel;
        public String guideH5Url;

        public String getSideEntrance() { return sideEntrance; }
        public String getMainEntrance() { return mainEntrance; }
        public String getGuideShowModel() { return guideShowModel; }
        public String getGuideH5Url() { return guideH5Url; }
    }

    /**
     * An extra rate for an expanded ad; MultipleRewardAdDataProxy adds increaseIcpm to the base
     * icpm only when expansion is on.
     */
    class IncreaseRewardConfig {
        public float increaseIcpm;
        public int expiredCountdown;
        public String audioUrl;

        public float getIncreaseIcpm() { return increaseIcpm; }
        public int getExpiredCountdown() { return expiredCountdown; }
    }
}
