/*
 * Carries the experience task page's server settings between pages: Gson fills the fields from
 * JSON, and the CREATOR below parcels them as JSON again. The nested types group the guide steps,
 * a failure-animation timing and the H5 download button texts. Getters return the fields
 * unchanged, so unset objects and lists read as null and unset ints as 0.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

/**
 * The experience task page: texts, the three guide steps, timings and dialog settings.
 */
public class ExperienceAdvertPageInfo extends GsonParcelable {
    /**
     * A plain bean that needs no Parcelable of its own, because it travels inside this object's
     * JSON.
     */
    public ReduceDurationConfig reduceDurationConfig;
    public int disableExperienceGuideDialog;
    public int quitToExperienceWaitSecond;
    public int beginExperienceMode;
    public int surplusNeedSeconds;
    public int btnTipsShow;
    public int delaySeconds;
    /**
     * Gson builds this class through its no-argument constructor, so the initializer runs. A JSON
     * without this key leaves -1, which lets callers tell a missing value from an explicit 0.
     */
    public int downloadCompleteWaitSecond = -1;
    public String experiencingQuitTitle;
    public String experiencingQuitContent;
    public String adName;
    public String sponsorLogo;
    public String headerGuide;
    public String adIntroduce;
    public String guideTip;
    public String enterTip;
    public String voiceUrlNoReadingReward;
    public String pageMode;
    public String giveUpQuitTip;
    /**
     * May be null or of any length, and is returned as parsed.
     */
    public List<GuideListDTO> guideList;
    public List<String> advertTags;
    public ExperienceGuide experienceGuide;
    public DownloadH5Config downloadH5Config;

    public ReduceDurationConfig getReduceDurationConfig() { return reduceDurationConfig; }
    public int getDisableExperienceGuideDialog() { return disableExperienceGuideDialog; }
    public int getQuitToExperienceWaitSecond() { return quitToExperienceWaitSecond; }
    public int getBeginExperienceMode() { return beginExperienceMode; }
    public int getSurplusNeedSeconds() { return surplusNeedSeconds; }
    public int getBtnTipsShow() { return btnTipsShow; }
    public int getDelaySeconds() { return delaySeconds; }
    public int getDownloadCompleteWaitSecond() { return downloadCompleteWaitSecond; }
    public String getExperiencingQuitTitle() { return experiencingQuitTitle; }
    public String getExperiencingQuitContent() { return experiencingQuitContent; }
    public String getAdName() { return adName; }
    public String getSponsorLogo() { return sponsorLogo; }
    public String getHeaderGuide() { return headerGuide; }
    public String getAdIntroduce() { return adIntroduce; }
    public String getGuideTip() { return guideTip; }
    public String getEnterTip() { return enterTip; }
    public String getVoiceUrlNoReadingReward() { return voiceUrlNoReadingReward; }
    public String getPageMode() { return pageMode; }
    public String getGiveUpQuitTip() { return giveUpQuitTip; }
    public List<GuideListDTO> getGuideList() { return guideList; }
    public List<String> getAdvertTags() { return advertTags; }
    public ExperienceGuide getExperienceGuide() { return experienceGuide; }
    public DownloadH5Config getDownloadH5Config() { return downloadH5Config; }

    /**
     * One guide step's title, content, tip and step name, parsed by field name like the outer
     * class.
     */
    public static class GuideListDTO {
        public String title;
        public String content;
        public String guideTip;
        public String stepName;

        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getGuideTip() { return guideTip; }
        public String getStepName() { return stepName; }
    }

    public static class ExperienceGuide {
        public int failureAnimationModifySeconds;

        public int getFailureAnimationModifySeconds() { return failureAnimationModifySeconds; }
    }

    public static class DownloadH5Config {
        public String btn;
        public String btnOpen;

        public String getBtn() { return btn; }
        public String getBtnOpen() { return btnOpen; }
    }

    /**
     * Android looks up this exact static field to rebuild the page info from a parcel. It reads
     * the JSON string back with Gson, which is why the nested classes need no parcelling code.
     */
    public static final Creator<ExperienceAdvertPageInfo> CREATOR = creator(ExperienceAdvertPageInfo.class);
}
