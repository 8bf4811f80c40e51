package com.meltara.speech.voicereadsdk.component;

import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.RewardConfig;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Turns an ad's icpm into the reward the host shows: icpm times the config's rate, times the
 * ad's factor for that reward kind when the ad pays multiple rewards, to two decimals.
 */
public class RewardConverter {
    public static AdReward getReward(Map<String, Float> rewardMap, RewardConfig rewardConfig, float icpm, int rewardType, boolean multipleReward) {
        float count = icpm * (rewardConfig != null ? rewardConfig.rewardRate : 1f);
        Float factor = multipleReward && rewardMap != null ? rewardMap.get(String.valueOf(rewardType)) : null;
        if (factor != null) {
            count *= factor;
        }
        count = new BigDecimal(Float.toString(count)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        return new AdReward(count, rewardConfig != null && rewardConfig.rewardName != null ? rewardConfig.rewardName : "金币");
    }
}
