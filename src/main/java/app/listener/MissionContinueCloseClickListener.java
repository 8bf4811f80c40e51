/*
 * Handles the close button on the mission continue page. Each click is tracked and reported as a
 * quit with the mission tagId. Once the close count has reached its maximum, a give-up confirm
 * dialog offers to give up the experience or to continue; otherwise all activities are closed.
 * Anything thrown while this runs also closes all activities.
 */
package app.listener;

import android.view.View;

import app.analytics.Analytics;
import api.ApiClient;
import app.dialog.GiveUpConfirmDialog;
import dialog.LoadingDialog;
import app.experience.ExperienceManager;
import app.experience.GiveUpCallback;
import app.http.EmptyCallback;
import network.AdRequestBody;
import app.speech.ActivityStack;
import app.speech.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardMissionContinueActivity;

import java.util.HashMap;

/**
 * 关闭按钮点击监听器
 */
public class MissionContinueCloseClickListener extends DebouncedClickListener {

    private final SpeechVoiceMultipleRewardMissionContinueActivity activity;

    public MissionContinueCloseClickListener(SpeechVoiceMultipleRewardMissionContinueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        try {
            Analytics.track("keepexperience_ask_quit_click");

            // 上报一次关闭
            HashMap map = new HashMap<>();
            map.put("tagId", activity.missionInfo.getTagId());
            ApiClient.Holder.INSTANCE.service.reportQuitClick(AdRequestBody.build(map)).enqueue(new EmptyCallback<>());
            // Example: with closeTimes 3 and closeMaxTimes 3 the dialog is shown, and with
            // closeTimes 2 the pages close at once; the quit report above is sent in both cases.
            if (activity.missionInfo.getCloseTimes() >= activity.missionInfo.getCloseMaxTimes()) {
                GiveUpConfirmDialog dialog = new GiveUpConfirmDialog(activity, activity.rewardResult.getRewardInfo());
                // Giving up shows a loading dialog and sends the tagId to the give-up API;
                // GiveUpCallback receives the experience manager and the loading dialog to handle
                // the response.
                dialog.quitListener = new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        ExperienceManager manager = ExperienceManager.Holder.INSTANCE;
                        String tagId = activity.missionInfo.getTagId();
                        LoadingDialog loadingDialog = new LoadingDialog(activity);
                        loadingDialog.show();
                        GiveUpCallback callback = new GiveUpCallback(manager, loadingDialog);
                        HashMap map = new HashMap<>();
                        map.put("tagId", tagId);
                        ApiClient.Holder.INSTANCE.service.giveUpExperience(AdRequestBody.build(map)).enqueue(callback);
                    }
                };
                dialog.tipsView.setText(activity.missionInfo.getCloseTips());
                dialog.continueListener = new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        SpeechVoiceMultipleRewardMissionContinueActivity.continueMission(activity);
                    }
                };
                // The dialog is shown only while the activity is not finishing, because showing a
                // dialog on a finishing activity can throw.
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            } else {
                ActivityStack.Holder.INSTANCE.closeAll();
            }
        } catch (Throwable e) {
            ActivityStack.Holder.INSTANCE.closeAll();
        }
    }
}
