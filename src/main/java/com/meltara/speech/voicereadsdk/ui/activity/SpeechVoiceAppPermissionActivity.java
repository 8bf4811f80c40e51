/*
 * Lists the advertised app's permissions, parsed from the permissions extra, in a vertical
 * RecyclerView. It wires the back and download buttons to listeners that receive this activity,
 * which also holds the ad read from data.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.landing.PermissionListAdapter;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.AppPermission;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.Arrays;

import app.listener.AppPermissionClickListener;
import app.listener.BackPressClickListener;

/**
 * The permissions the advertised app asks for (extra "permissions", a JSON array of {name, desc}),
 * with a button that starts its download.
 */
public class SpeechVoiceAppPermissionActivity extends BaseActivity {
    public SingleAdDetailResult adDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_app_permission);
        adDetail = getIntent().getParcelableExtra("data");
        // Each row uses the permission item layout.
        PermissionListAdapter adapter = new PermissionListAdapter(this, R.layout.xlx_voice_activity_app_permission_item);
        String permissions = getIntent().getStringExtra("permissions");
        // A null or empty extra skips parsing and leaves the list empty.
        if (!TextUtils.isEmpty(permissions)) {
            // Gson maps the JSON array to AppPermission objects; they are added before setAdapter,
            // so no change notification is needed.
            adapter.data.addAll(Arrays.asList(new Gson().fromJson(permissions, AppPermission[].class)));
        }
        RecyclerView list = findViewById(R.id.xlx_voice_rv_permission);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.xlx_voice_iv_back).setOnClickListener(new BackPressClickListener(this));
        findViewById(R.id.xlx_voice_tv_download).setOnClickListener(new AppPermissionClickListener(this));
    }
}
