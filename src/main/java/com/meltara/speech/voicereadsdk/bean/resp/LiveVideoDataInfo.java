package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

/**
 * One poll of the live room: viewers and the chat messages newer than the asked id, newest first.
 */
public class LiveVideoDataInfo {
    public int imPollMilliseconds;
    public NumMap numMap;
    public List<ImListDTO> imList;

    public int getImPollMilliseconds() { return imPollMilliseconds; }
    public NumMap getNumMap() { return numMap; }
    public List<ImListDTO> getImList() { return imList; }

    public static class NumMap {
        public int userNum;

        public int getUserNum() { return userNum; }
    }

    public static class ImListDTO {
        public String msgId;
        public int msgType;
        public String nickname;
        public String msg;

        public String getMsgId() { return msgId; }
        public int getMsgType() { return msgType; }
        public String getNickname() { return nickname; }
        public String getMsg() { return msg; }
    }
}
