package com.meltara.speech.voicereadsdk.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A downloaded but not installed app to remind of.
 */
public class RetryInstallResult implements Parcelable {
    public String packageName;
    public String sponsorLogo;
    public String sponsorName;
    public int promptTiming;
    public int adId;
    public int showType;
    public String logId;

    public String getPackageName() {
        return packageName;
    }

    public String getSponsorLogo() {
        return sponsorLogo;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public int getPromptTiming() {
        return promptTiming;
    }

    public int getAdId() {
        return adId;
    }

    public int getShowType() {
        return showType;
    }

    public String getLogId() {
        return logId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<RetryInstallResult> CREATOR = new Creator<RetryInstallResult>() {
        @Override
        public RetryInstallResult createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), RetryInstallResult.class);
        }

        @Override
        public RetryInstallResult[] newArray(int size) {
            return new RetryInstallResult[size];
        }
    };
}
