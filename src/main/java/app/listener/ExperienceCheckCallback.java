/*
 * Handles the reward check response for an experience page. On success it stores the required
 * seconds, hides loading and branches on the result flag. On error it shows the message as a
 * toast, hides loading, and either closes every activity or reports a failed check.
 */
package app.listener;

import app.speech.ActivityStack;
import app.speech.ToastUtils;

import com.meltara.speech.landing.ExperienceActivityBase;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;

import app.http.ApiCallback;
import app.http.ApiError;

/**
 * 检验结果回调
 */
public class ExperienceCheckCallback extends ApiCallback {

    public final ExperienceActivityBase activity;

    public ExperienceCheckCallback(ExperienceActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        ExperienceCheckResult result = (ExperienceCheckResult)o;
        activity.mNeedSeconds = result.getNeedSecond();
        activity.dismissLoading();

        if (result.isResult()) {
            // 激励验证成功
            activity.onCheckSuccess(result.getTipsSecond());
        } else {
            // 激励不成功
            activity.onCheckFailed(result);
        }

    }

    @Override
    public void onError(ApiError error) {
        super.onError(error);
        ToastUtils.showToast(error.message, false);
        activity.dismissLoading();

        // Only error code 8013 closes all activities; every other code calls onCheckFailed with
        // null, so that method must accept a missing result.
        if (error.code == 8013) {
            ActivityStack.Holder.INSTANCE.closeAll();
        } else {
            activity.onCheckFailed(null);
        }

    }
}
