/*
 * Adapts a server ad detail to the IAdData task interface so it can run as a one-reward experience
 * task. Most getters read the wrapped result's fields on each call, so later changes to that
 * object show through. The task flags are constants, and isExperience always returns true. The
 * guide tip and increase-reward config are null, the keyword text is empty, and the install tip is
 * a fixed Chinese string.
 */
package com.meltara.speech.voicereadsdk.bean;

import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

/**
 * A single ad seen as an experience task: downloaded as an app, no screenshot, no expanded reward.
 */
public class SingleAdDataProxy implements IAdData {
    /**
     * Must not be null: the constructor does not check it, and every read-through getter would
     * throw NullPointerException.
     */
    public final SingleAdDetailResult adDetailResult;

    public SingleAdDataProxy(SingleAdDetailResult adDetailResult) {
        this.adDetailResult = adDetailResult;
    }

    @Override public boolean isH5Download() { return false; }
    @Override public boolean isScreenshotTask() { return false; }
    @Override public boolean isExpand() { return false; }
    @Override public boolean isExperience() { return true; }
    @Override public GuideTip getGuideTip() { return null; }
    @Override public String getPackageName() { return adDetailResult.packageName; }
    @Override public String getAdName() { return adDetailResult.adName; }
    @Override public String getLogId() { return adDetailResult.logId; }
    @Override public String getTagId() { return adDetailResult.tagId; }
    @Override public String getDownloadTipsText() { return adDetailResult.adContent; }
    @Override public String getDownloadTipsTextKeyWords() { return ""; }
    @Override public String getAdvertType() { return adDetailResult.advertType; }
    @Override public String getInstallTips() { return "安装后打开体验即可领取奖励"; }
    @Override public RewardConfig getRewardConfig() { return adDetailResult.rewardConfig; }
    @Override public IncreaseRewardConfig getIncreaseRewardConfig() { return null; }
    /**
     * The task's icpm is the detail's icpmOne.
     */
    @Override public float getIcpm() { return adDetailResult.icpmOne; }
    /**
     * Returns the same wrapped instance, not a copy.
     */
    @Override public SingleAdDetailResult convertSingleAdDetail() { return adDetailResult; }
}
