/*
 * Stores a successful retry-install response on the activity and then shows the retry prompt built
 * from it; errors are left to the ApiCallback default handling.
 */
package app.listener;

import com.meltara.speech.landing.BaseVoiceActivity;
import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;

import app.http.ApiCallback;

public class RetryInstallCallback extends ApiCallback {

    private final BaseVoiceActivity activity;

    public RetryInstallCallback(BaseVoiceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        RetryInstallResult retryInstallResult = (RetryInstallResult) o;
        activity.retryInstallResult = retryInstallResult;
        activity.showRetryInstallPrompt(retryInstallResult);
    }
}
