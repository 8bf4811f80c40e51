package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * How the advertised app's info page is shown.
 */
public class AdvertAppInfo {
    public boolean hasAdvertAppInfo;
    public String adAppInfoShowType;
    public int appInfoPageType;
    public String appInfoPageUrl;
}
