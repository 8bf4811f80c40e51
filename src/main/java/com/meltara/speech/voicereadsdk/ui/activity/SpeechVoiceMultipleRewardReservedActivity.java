/*
 * Retention page for a multiple-reward task, offering reserve, proceed and quit. onCreate shows
 * the ad name and wires each button to its listener. handleReserve sends reserveTag with the ad's
 * tag id unless already reserved; on success, setReserved updates the flag and the button. proceed
 * answers RESULT_OK with "proceed_source" and finishes; a reserve with proceedAfter calls
 * proceed(1).
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.Collections;

import api.ApiClient;
import app.http.ApiCallback;
import app.listener.PreserveQuitClickListener;
import app.listener.ReservedClickListener;
import app.listener.ReservedProceedClickListener;
import app.speech.ToastUtils;
import network.AdRequestBody;

/**
 * Retention page of a multiple-reward task: the user may reserve the task for later (once), go on
 * with it now, or quit.
 */
public class SpeechVoiceMultipleRewardReservedActivity extends BaseActivity {
    public SingleAdDetailResult adDetail;
    public boolean reserved;
    public TextView reserveView;

    /**
     * Keeps the flag and the button in step: true shows "已预约" (reserved) and disables the button,
     * false shows "预约任务" (reserve task) and enables it.
     */
    public static void setReserved(SpeechVoiceMultipleRewardReservedActivity activity, boolean reserved) {
        activity.reserved = reserved;
        activity.reserveView.setText(reserved ? "已预约" : "预约任务");
        activity.reserveView.setEnabled(!reserved);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_multiple_reward_retention);
        adDetail = getIntent().getParcelableExtra("data");
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_name)).setText(adDetail.adName);
        reserveView = findViewById(R.id.xlx_voice_tv_reserve);
        reserveView.setOnClickListener(new ReservedClickListener(this));
        findViewById(R.id.xlx_voice_tv_proceed).setOnClickListener(new ReservedProceedClickListener(this));
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new PreserveQuitClickListener(this));
    }

    /** Reserves the task on the server unless it is already; proceedAfter goes on with it then. */
    public void handleReserve(boolean proceedAfter) {
        // Already reserved: only a toast is shown, no request is sent, and proceedAfter is
        // ignored.
        if (reserved) {
            ToastUtils.show("已预约");
            return;
        }
        // reserved changes only in onSuccess, so each tap before a success arrives sends another
        // request.
        ApiClient.Holder.INSTANCE.service.reserveTag(AdRequestBody.build(Collections.singletonMap("tagId", adDetail.getTagId())))
                .enqueue(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        setReserved(SpeechVoiceMultipleRewardReservedActivity.this, true);
                        ToastUtils.show("预约成功");
                        if (proceedAfter) {
                            // Source 1 marks a proceed that followed a successful reservation.
                            proceed(1);
                        }
                    }
                });
    }

    /** Goes on with the task: answers RESULT_OK (extra "proceed_source") to the page that asked. */
    public void proceed(int source) {
        // The source is the only extra in the result intent.
        setResult(RESULT_OK, new Intent().putExtra("proceed_source", source));
        finish();
    }
}
