/*
 * Lists a live room's goods. onCreate reads the ad from "data" and requests the live-video
 * accessories by its logId, with LiveMallListCallback given this activity. showAccessory rebuilds
 * the list from an accessory result, one inflated row per item.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.Collections;
import java.util.Map;

import api.ApiClient;
import app.listener.LiveMallListCallback;
import network.AdRequestBody;

/**
 * All goods of a live room, one row each.
 */
public class SpeechVoiceLiveMallListActivity extends BaseActivity {
    public SingleAdDetailResult adDetail;
    public ViewGroup listView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_live_mall_list);
        adDetail = getIntent().getParcelableExtra("data");
        listView = findViewById(R.id.xlx_voice_layout_mall_list);
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(v -> finish());
        ApiClient.Holder.INSTANCE.service.getLiveVideoAccessory(AdRequestBody.build(Collections.singletonMap("logId", adDetail.logId)))
                .enqueue(new LiveMallListCallback(this));
    }

    /** Lists the goods: name and price of each. */
    public void showAccessory(LiveVideoAccessory accessory) {
        // Old rows are removed first, so a second result replaces the list instead of adding to
        // it.
        listView.removeAllViews();
        for (Object item : accessory.getAccessoryList()) {
            // Each item must be a Map, or this cast throws ClassCastException.
            Map<?, ?> goods = (Map<?, ?>) item;
            // Inflating with the parent but attachToRoot false gives the row the list's layout
            // params without adding it; addView below adds it.
            View row = getLayoutInflater().inflate(R.layout.xlx_voice_layout_live_mall_item, listView, false);
            ((TextView) row.findViewById(R.id.xlx_voice_tv_goods_name)).setText(String.valueOf(goods.get("goodsName")));
            ((TextView) row.findViewById(R.id.xlx_voice_tv_goods_price)).setText("¥" + goods.get("price"));
            listView.addView(row);
        }
    }
}
