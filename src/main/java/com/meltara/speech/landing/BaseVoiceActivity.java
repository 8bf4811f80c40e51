/*
 * Hosts a voice ad page: onCreate reads the ad detail and optional page config, over-page and
 * retry-install results from intent extras, sets the subclass layout, then runs the subclass hooks
 * in a fixed order. A shared page tracker holds the page config and follows the activity's pause,
 * resume and destroy. Page config or retry-install data missing from the intent is requested from
 * the API client instead. Record-audio permission replies are tracked and reported, and may lead
 * to a settings dialog.
 */
package com.meltara.speech.landing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.AutoSizeCanceler;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import app.listener.PageConfigCallback;
import listener.PageListener;
import app.listener.RetryInstallCallback;

import util.PermissionDialogHelper;
import app.speech.PermissionUtils;
import app.speech.RetryInstallHelper;

import com.meltara.speech.base.BaseActivity;

import java.util.HashMap;

import animation.AnimationHostImpl;

import app.http.EmptyCallback;
import network.AdRequestBody;

import app.analytics.Analytics;
import api.ApiClient;

public abstract class BaseVoiceActivity extends BaseActivity implements PageListener {

    /**
     * Created in onCreate before any hook runs and before page config is stored in it; the
     * lifecycle overrides below forward pause, resume and destroy to it.
     */
    public AnimationHostImpl pageTracker;
    /**
     * Filled from intent extras in onCreate; onCreate and showRetryInstallPrompt read adDetail
     * directly, so the "data" extra must be present.
     */
    public SingleAdDetailResult adDetail;
    public PageConfig pageConfig;
    public OverPageResult overPageResult;
    public RetryInstallResult retryInstallResult;

    /**
     * Set as the content view in onCreate, before initData, initParams, initViews and
     * initListeners run in that order.
     */
    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();

    /**
     * Empty by default; called last among the hooks, after initListeners.
     */
    public void onPageReady() {
    }

    public abstract void initParams();

    /**
     * Returns 0 when the intent carries no page count extra.
     */
    public int getPageCount() {
        return getIntent().getIntExtra("EXTRA_PAGE_COUNT", 0);
    }

    /**
     * Shows the tip only for certain page counts. With readFirst 1, a count of 1 shows it.
     * Otherwise a timing of 1 needs a count of 1, and any other timing needs a count above 1, so
     * timing 2 with count 3 shows it but timing 2 with count 1 does not. An empty package name
     * ends early.
     */
    public void showRetryInstallPrompt(RetryInstallResult result) {
        if (TextUtils.isEmpty(result.getPackageName())) return;

        boolean isFirstPage = false;
        View contentView = findViewById(android.R.id.content);

        if (adDetail.readFirst == 1) {
            if (getPageCount() == 1) isFirstPage = true;
        } else {
            if (result.getPromptTiming() == 1 && getPageCount() == 1) {
                isFirstPage = true;
            } else if (result.getPromptTiming() != 1 && getPageCount() > 1) {
                isFirstPage = true;
            }
        }

        if (isFirstPage) {
            RetryInstallHelper.showRetryInstallTip(this, result, contentView);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adDetail = getIntent().getParcelableExtra("data");
        overPageResult = getIntent().getParcelableExtra("EXTRA_OVER_PAGE");
        pageConfig = getIntent().getParcelableExtra("EXTRA_PAGE_CONFIG");
        retryInstallResult = getIntent().getParcelableExtra("EXTRA_RETRY_INSTALL");
        setContentView(getLayoutId());
        // When the slogan read is forced, both the auto-size stop and the onAdShow notice are
        // skipped here.
        if (!adDetail.readFirstSloganForce) {
            AutoSizeCanceler.stop(this);
            if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
                SpeechVoiceSdk.getAdManger().getVoiceAdListener().onAdShow();
            }
        }

        pageTracker = new AnimationHostImpl();

        // Without config in the intent the request is queued, not awaited, so the hooks below run
        // before its reply reaches PageConfigCallback.
        if (pageConfig == null) {
            ApiClient.Holder.INSTANCE.service
                    .getPageConfig(AdRequestBody.build(null))
                    .enqueue(new PageConfigCallback(this));
        } else {
            pageTracker.configHolder.pageConfig = pageConfig;
        }

        initData();
        initParams();
        initViews();
        initListeners();
        onPageReady();

        // A retry-install result from the intent is shown at once, after the hooks have set up the
        // views; otherwise it is fetched the same way as the config.
        if (retryInstallResult == null) {
            ApiClient.Holder.INSTANCE.service
                    .getRetryInstallResult(AdRequestBody.build(null))
                    .enqueue(new RetryInstallCallback(this));
        } else {
            showRetryInstallPrompt(retryInstallResult);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the RECORD_AUDIO request. "issuccess" and "status" are 1 when it is held.
        if (requestCode == 1) {
            boolean success = PermissionUtils.hasPermission("android.permission.RECORD_AUDIO");
            HashMap<String, Object> params = new HashMap<>();
            params.put("issuccess", success ? 1 : 0);
            Analytics.trackWithParams("voice_auth_click", params);

            ApiClient apiClient = ApiClient.Holder.INSTANCE;
            HashMap<String, Object> statusParams = new HashMap<>();
            statusParams.put("status", success ? 1 : 0);
            apiClient.service.reportVoiceAuthStatus(AdRequestBody.build(statusParams)).enqueue(new EmptyCallback<>());

            // Points the user to settings only when the permission is still missing and the system
            // will no longer show a rationale. The length check covers an interrupted request,
            // which delivers empty arrays.
            if (!PermissionUtils.hasPermission("android.permission.RECORD_AUDIO")
                    && permissions.length > 0
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                PermissionDialogHelper.showSettingsDialog(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pageTracker != null) {
            pageTracker.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageTracker != null) {
            pageTracker.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageTracker != null) {
            pageTracker.resume();
        }
    }

}
