/*
 * One app to remind the user about, parcelled as JSON through CREATOR. Getters return fields as
 * parsed, with null strings and 0 ints when they are unset.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * A downloaded but not installed app to remind of.
 */
public class RetryInstallResult extends GsonParcelable {
    public String packageName;
    public String sponsorLogo;
    public String sponsorName;
    public int promptTiming;
    /**
     * An int here, unlike the String adId of SingleAdDetailResult, so the two values are not
     * directly assignable.
     */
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

    public static final Creator<RetryInstallResult> CREATOR = creator(RetryInstallResult.class);
}
