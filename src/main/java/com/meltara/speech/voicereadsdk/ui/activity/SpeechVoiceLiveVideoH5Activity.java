package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import api.ApiClient;
import app.listener.LiveVideoAccessoryCallback;
import app.listener.LiveVideoAccessoryRefreshCallback;
import network.AdRequestBody;

/**
 * Live room shown as an H5 page, with the goods of the stream: a cart with their count and a card
 * with the goods on show. A tap on the cart fetches the goods again; new goods fly into the card,
 * and a tap on the card lists them all.
 */
public class SpeechVoiceLiveVideoH5Activity extends BaseActivity {
    public SingleAdDetailResult adDetail;
    public LiveVideoAccessory liveVideoAccessory;
    public List<Object> accessoryList = new ArrayList<>();
    public TextView accessoryCountView;
    public View accessoryLayout;
    public View accessoryCardView;
    public TextView accessoryNameView;
    public View cartView;
    public View flyView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_live_video_h5);
        adDetail = getIntent().getParcelableExtra("data");
        accessoryCountView = findViewById(R.id.xlx_voice_tv_accessory_count);
        accessoryLayout = findViewById(R.id.xlx_voice_layout_accessory);
        accessoryCardView = findViewById(R.id.xlx_voice_layout_accessory_card);
        accessoryNameView = findViewById(R.id.xlx_voice_tv_accessory_name);
        cartView = findViewById(R.id.xlx_voice_iv_cart);
        flyView = findViewById(R.id.xlx_voice_iv_fly);
        ApiClient.Holder.INSTANCE.service.getLiveVideoAccessory(AdRequestBody.build(Collections.singletonMap("logId", adDetail.logId)))
                .enqueue(new LiveVideoAccessoryCallback(this));
        cartView.setOnClickListener(v -> ApiClient.Holder.INSTANCE.service
                .getLiveVideoAccessory(AdRequestBody.build(Collections.singletonMap("logId", adDetail.logId)))
                .enqueue(new LiveVideoAccessoryRefreshCallback(this)));
        accessoryCardView.setOnClickListener(v -> startActivity(new Intent(this, SpeechVoiceLiveMallListActivity.class).putExtra("data", adDetail)));
    }

    /** Shows the given goods: their count on the cart and the first one on the card. */
    public void updateAccessory(LiveVideoAccessory accessory) {
        liveVideoAccessory = accessory;
        accessoryList = accessory.getAccessoryList();
        accessoryCountView.setText(String.valueOf(accessoryList.size()));
        if (!accessoryList.isEmpty()) {
            Object name = accessoryList.get(0) instanceof Map ? ((Map<?, ?>) accessoryList.get(0)).get("goodsName") : null;
            accessoryNameView.setText(name == null ? "" : name.toString());
            accessoryCardView.setVisibility(View.VISIBLE);
        }
    }
}
