package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.meltara.speech.voicereadsdk.bean.IAdData;
import com.meltara.speech.voicereadsdk.bean.RewardConfig;

/**
 * An experience task with its own reward (download, open, experience; perhaps a screenshot or an
 * expanded reward).
 */
public class MultipleRewardAdResult implements Parcelable {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<MultipleRewardAdResult> CREATOR = new Creator<MultipleRewardAdResult>() {
        @Override
        public MultipleRewardAdResult createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), MultipleRewardAdResult.class);
        }

        @Override
        public MultipleRewardAdResult[] newArray(int size) {
            return new MultipleRewardAdResult[size];
        }
    };
}
