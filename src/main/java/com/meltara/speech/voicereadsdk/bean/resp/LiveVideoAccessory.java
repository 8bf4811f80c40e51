package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

/**
 * Goods shown beside a live stream.
 */
public class LiveVideoAccessory {
    public List<Object> accessoryList;

    public List<Object> getAccessoryList() {
        return accessoryList;
    }
}
