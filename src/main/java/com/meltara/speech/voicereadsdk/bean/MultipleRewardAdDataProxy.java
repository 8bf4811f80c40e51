/*
 * Adapts a MultipleRewardAdResult to IAdData. The package name, ad name, ids, ad type and base
 * rate come from its adDetail, while the task flags, tips, guide and reward settings come from the
 * result itself. Expansion counts only when the expand flag is set and an increase config exists,
 * and getIcpm adds the increase to the base rate only then.
 */
package com.meltara.speech.voicereadsdk.bean;

import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * A multiple-reward ad seen as an experience task.
 */
public class MultipleRewardAdDataProxy implements IAdData {
    /**
     * Needs a non-null adDetail, since several getters read through it.
     */
    public final MultipleRewardAdResult multipleRewardAdResult;

    public MultipleRewardAdDataProxy(MultipleRewardAdResult multipleRewardAdResult) {
        this.multipleRewardAdResult = multipleRewardAdResult;
    }

    @Override public boolean isH5Download() { return multipleRewardAdResult.h5Download; }
    @Override public boolean isScreenshotTask() { return multipleRewardAdResult.screenshotTask; }
    /**
     * Also requires the config, so getIcpm can read increaseIcpm without a separate null check.
     */
    @Override public boolean isExpand() { return multipleRewardAdResult.expand && multipleRewardAdResult.increaseRewardConfig != null; }
    /**
     * Any multiple-reward ad that is not a screenshot task counts as an experience.
     */
    @Override public boolean isExperience() { return !multipleRewardAdResult.screenshotTask; }
    @Override public GuideTip getGuideTip() { return multipleRewardAdResult.guideTip; }
    @Override public String getPackageName() { return multipleRewardAdResult.adDetail.packageName; }
    @Override public String getAdName() { return multipleRewardAdResult.adDetail.adName; }
    @Override public String getLogId() { return multipleRewardAdResult.adDetail.logId; }
    @Override public String getTagId() { return multipleRewardAdResult.adDetail.tagId; }
    @Override public String getDownloadTipsText() { return multipleRewardAdResult.downloadTipsText; }
    @Override public String getDownloadTipsTextKeyWords() { return multipleRewardAdResult.downloadTipsTextKeyWords; }
    @Override public String getAdvertType() { return multipleRewardAdResult.adDetail.advertType; }
    @Override public String getInstallTips() { return multipleRewardAdResult.installTips; }
    @Override public RewardConfig getRewardConfig() { return multipleRewardAdResult.rewardConfig; }
    @Override public IncreaseRewardConfig getIncreaseRewardConfig() { return multipleRewardAdResult.increaseRewardConfig; }

    @Override
    public float getIcpm() {
        IncreaseRewardConfig increase = multipleRewardAdResult.increaseRewardConfig;
        // For example, icpmOne 2.5 with increaseIcpm 1.0 and expansion on gives 3.5; with
        // expansion off or no config it gives 2.5. isExpand is checked before increase is read, so
        // a null config is never dereferenced.
        return multipleRewardAdResult.adDetail.icpmOne + (isExpand() ? increase.increaseIcpm : 0f);
    }

    /**
     * Returns the held adDetail object itself, not a copy.
     */
    @Override public SingleAdDetailResult convertSingleAdDetail() { return multipleRewardAdResult.adDetail; }
}
