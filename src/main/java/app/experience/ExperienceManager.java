/*
 * Shows the tip as a toast, then shows a loading dialog and posts a give-up request for the tag.
 * The dialog is handed to GiveUpCallback so the answer can dismiss it.
 */
package app.experience;

import android.app.Activity;

import java.util.Collections;

import api.ApiClient;
import app.speech.ToastUtils;
import dialog.LoadingDialog;
import network.AdRequestBody;

/**
 * Gives an experience task up on the ad server, then closes the module's pages.
 */
public class ExperienceManager {
    /**
     * Holder's INSTANCE is built when Holder is first used.
     */
    public static class Holder {
        public static final ExperienceManager INSTANCE = new ExperienceManager();
    }

    public void giveUp(Activity activity, String tagId, String tip, Object pageData) {
        ToastUtils.show(tip);
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        ApiClient.Holder.INSTANCE.service.giveUpExperience(AdRequestBody.build(Collections.singletonMap("tagId", tagId)))
                .enqueue(new GiveUpCallback(this, loadingDialog));
    }
}
