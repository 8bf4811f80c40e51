/*
 * Shows a live-room ad with a bouncing gesture hint. onCreate starts an endless up-and-down
 * animation of the hint, wires the go-live and close buttons, and fetches the over-page data to
 * update the ad name. onResume asks the server to check the live reward when liveOpenState is 1,
 * and LiveAdCheckCallback handles the answer. onDestroy stops the endless animation.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.Collections;

import api.ApiClient;
import app.http.ApiCallback;
import app.listener.LiveAdClickListener;
import app.listener.LiveAdCloseClickListener;
import app.listener.LiveAdCheckCallback;
import app.voice.api.VoiceNetApi;
import network.AdRequestBody;

/**
 * Live-room ad: opens the live room; back on this page, asks the server whether the user has
 * watched long enough for the reward.
 */
public class SpeechVoiceLiveAdActivity extends BaseActivity {
    public SingleAdDetailResult adDetail;
    public boolean appInfoReported;
    /** 1 once the live room was opened and not yet checked. */
    public int liveOpenState;
    public View guideView;
    public TextView tipView;
    public String durationTipTemplate = "再观看${duration}秒直播即可领取奖励";
    private ObjectAnimator pulse;

    public static void setAppInfoReported(SpeechVoiceLiveAdActivity activity, boolean reported) {
        activity.appInfoReported = reported;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_live_ad);
        adDetail = getIntent().getParcelableExtra("data");
        TextView nameView = findViewById(R.id.xlx_voice_tv_ad_name);
        tipView = findViewById(R.id.xlx_voice_tv_tip);
        guideView = findViewById(R.id.xlx_voice_iv_gesture);
        nameView.setText(adDetail.adName);
        findViewById(R.id.xlx_voice_tv_go_live).setOnClickListener(new LiveAdClickListener(this));
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new LiveAdCloseClickListener(this));
        // Moves the hint 20 px down and back: with REVERSE and INFINITE repeat, each 600 ms pass
        // runs the other way, so one full bounce takes 1200 ms.
        pulse = ObjectAnimator.ofFloat(guideView, "translationY", 0f, 20f);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.setDuration(600);
        pulse.start();
        // The live room's page data; asking for it starts the server's watch clock.
        new VoiceNetApi().fetchOverPage(adDetail.logId, new ApiCallback<OverPageResult>() {
            @Override
            public void onSuccess(OverPageResult data) {
                // The server name replaces the intent's adName only when present, so a null result
                // or a null name keeps the name already shown.
                if (data != null && data.getAdName() != null) {
                    nameView.setText(data.getAdName());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (liveOpenState == 1) {
            // Reset before the request, so each opening of the live room is checked once and a
            // later resume sends nothing until the state is set to 1 again.
            liveOpenState = 0;
            // The request body holds only the logId, as a single-entry map built by AdRequestBody.
            ApiClient.Holder.INSTANCE.service.checkLiveReward(AdRequestBody.build(Collections.singletonMap("logId", adDetail.logId)))
                    .enqueue(new LiveAdCheckCallback(this));
        }
    }

    @Override
    protected void onDestroy() {
        // The animator repeats forever, so it is canceled here before the activity goes away.
        if (pulse != null) {
            pulse.cancel();
        }
        super.onDestroy();
    }
}
