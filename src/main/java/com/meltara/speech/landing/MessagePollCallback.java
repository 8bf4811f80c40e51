/*
 * Handles each chat poll response for LiveActivity. Success re-enables playback auto-retry,
 * applies the server's poll interval and queues the messages; either outcome schedules the next
 * poll, which keeps the loop alive.
 */
package com.meltara.speech.landing;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;

import java.io.IOException;

import app.http.ApiCallback;
import app.http.ApiError;

public class MessagePollCallback extends ApiCallback {

    public final LiveActivity owner;

    public MessagePollCallback(LiveActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        LiveVideoDataInfo messageInfo = (LiveVideoDataInfo) result;

        LiveActivity.setAutoRetry(owner,true);

        owner.pollInterval = messageInfo.getImPollMilliseconds();
        owner.bindMessages(messageInfo);

        owner.schedulePoll();
    }

    @Override
    public void onError(ApiError error) {
        super.onError(error);

        //当network引起的调用异常则不使用重试；无network说明已拿到了服务器返回的结论，重试
        LiveActivity.setAutoRetry(owner,!(error.getCause() instanceof IOException));

        // Rescheduling on the error path too means one failed poll does not end the loop.
        owner.schedulePoll();
    }
}
