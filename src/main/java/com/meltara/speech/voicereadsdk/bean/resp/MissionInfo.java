package com.meltara.speech.voicereadsdk.bean.resp;

/**
 * A task the user left unfinished: how often the ask page was closed, and after how many closes
 * giving up is confirmed first.
 */
public class MissionInfo extends GsonParcelable {
    public String tagId;
    public int closeTimes;
    public int closeMaxTimes;
    public String closeTips;

    public String getTagId() { return tagId; }
    public int getCloseTimes() { return closeTimes; }
    public int getCloseMaxTimes() { return closeMaxTimes; }
    public String getCloseTips() { return closeTips; }

    public static final Creator<MissionInfo> CREATOR = creator(MissionInfo.class);
}
