/*
 * Shows, on a dialog-styled page, that the live-watch reward from the ad in extra "data" has
 * arrived, and its confirm button closes every page on the activity stack.
 */
package com.meltara.speech.voicereadsdk.ui.dialog;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import app.speech.ActivityStack;

/**
 * Dialog-styled page telling that the live-watch reward was granted; its button closes the module.
 */
public class LiveAdSuccessDialog extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_dialog_live_ad_success);
        SingleAdDetailResult adDetail = getIntent().getParcelableExtra("data");
        // A missing reward config gives an empty name, so the message shows without it.
        String rewardName = adDetail.rewardConfig != null ? adDetail.rewardConfig.getRewardName() : "";
        ((TextView) findViewById(R.id.xlx_voice_tv_reward)).setText("观看完成，" + rewardName + "奖励已到账");
        findViewById(R.id.xlx_voice_tv_confirm).setOnClickListener(v -> ActivityStack.Holder.INSTANCE.closeAll());
    }
}
