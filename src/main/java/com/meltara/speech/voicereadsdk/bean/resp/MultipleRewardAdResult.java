package com.meltara.speech.voicereadsdk.bean.resp;

import com.meltara.speech.voicereadsdk.bean.IAdData;
import com.meltara.speech.voicereadsdk.bean.RewardConfig;

/**
 * An experience task with its own reward (download, open, experience; perhaps a screenshot or an
 * expanded reward).
 */
public class MultipleRewardAdResult extends GsonParcelable {
    public SingleAdDetailResult adDetail;
    public boolean h5Download;
    public boolean screenshotTask;
    public boolean expand;
    public IAdData.GuideTip guideTip;
    public String downloadTipsText;
    public String downloadTipsTextKeyWords;
    public String installTips;
    public RewardConfig rewardConfig;
    public IAdData.IncreaseRewardConfig increaseRewardConfig;

    public static final Creator<MultipleRewardAdResult> CREATOR = creator(MultipleRewardAdResult.class);
}
