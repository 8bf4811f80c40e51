/*
 * Asks whether to continue an unfinished task. onCreate reads the ad and MissionInfo from the
 * intent and computes the reward with RewardConverter for the "您还有…待领取" title. It wires the ask,
 * drop and close listeners and fetches the experience page info by logId into pageInfo.
 * continueMission opens SpeechVoiceMultipleRewardSingleActivity with the ad and pageInfo, then
 * finishes this page.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.MissionInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.RewardConverter;

import java.util.Collections;

import api.ApiClient;
import app.http.ApiCallback;
import app.listener.MissionContinueAskClickListener;
import app.listener.MissionContinueCloseClickListener;
import app.listener.MissionContinueDropClickListener;
import network.AdRequestBody;

/**
 * Asks whether to go on with a task the user left unfinished: go on (the keep-experiencing page),
 * give it up, or close. Extras: "data" (the ad), "mission_info" ({@link MissionInfo}).
 */
public class SpeechVoiceMultipleRewardMissionContinueActivity extends BaseActivity {
    public SingleAdDetailResult pageData;
    public MissionInfo missionInfo;
    public AdReward rewardResult;
    public ExperienceAdvertPageInfo pageInfo;

    /** Goes on with the task on the keep-experiencing page. */
    public static void continueMission(SpeechVoiceMultipleRewardMissionContinueActivity activity) {
        Intent intent = new Intent(activity, SpeechVoiceMultipleRewardSingleActivity.class);
        intent.putExtra("data", activity.pageData);
        // pageInfo stays null until the fetch in onCreate succeeds, so a continue before that
        // passes null under "EXTRA_ADVERT_PAGE_INFO".
        intent.putExtra("EXTRA_ADVERT_PAGE_INFO", activity.pageInfo);
        activity.startActivity(intent);
        // Finishing here means back from the next page does not return to this prompt.
        activity.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_multiple_reward_mission_continue);
        pageData = getIntent().getParcelableExtra("data");
        missionInfo = getIntent().getParcelableExtra("mission_info");
        // The reward comes from the ad's own reward map, reward config and icpmOne; its
        // getRewardInfo text is put into the title below.
        rewardResult = RewardConverter.getReward(pageData.rewardMap, pageData.rewardConfig, pageData.icpmOne, 1, true);
        ((TextView) findViewById(R.id.xlx_voice_tv_title)).setText(String.format("您还有%s待领取", rewardResult.getRewardInfo()));
        findViewById(R.id.xlx_voice_tv_ask).setOnClickListener(new MissionContinueAskClickListener(this));
        findViewById(R.id.xlx_voice_tv_drop).setOnClickListener(new MissionContinueDropClickListener(this));
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new MissionContinueCloseClickListener(this));
        // The body holds only the logId; only onSuccess is handled here, and it keeps the answer
        // for continueMission.
        ApiClient.Holder.INSTANCE.service.getExperiencePageInfo(AdRequestBody.build(Collections.singletonMap("logId", pageData.logId)))
                .enqueue(new ApiCallback<ExperienceAdvertPageInfo>() {
                    @Override
                    public void onSuccess(ExperienceAdvertPageInfo data) {
                        pageInfo = data;
                    }
                });
    }
}
