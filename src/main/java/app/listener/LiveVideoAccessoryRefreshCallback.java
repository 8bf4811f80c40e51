/*
 * Applies a refreshed live accessory. When the activity's accessory list is empty, the accessory
 * layout first shrinks away and the new data goes to an animation end listener. Otherwise the
 * activity updates the accessory at once.
 */
package app.listener;

import android.view.animation.ScaleAnimation;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoH5Activity;

import app.http.ApiCallback;

/**
 * 请求广告结果回调
 */
public class LiveVideoAccessoryRefreshCallback extends ApiCallback {

    public final SpeechVoiceLiveVideoH5Activity activity;

    public LiveVideoAccessoryRefreshCallback(SpeechVoiceLiveVideoH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        LiveVideoAccessory liveVideoAccessory = (LiveVideoAccessory)o;

        if (activity.accessoryList.isEmpty()) {
            // 列表为空时，先播放缩小动画
            ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, ScaleAnimation.RELATIVE_TO_SELF, 0f, ScaleAnimation.RELATIVE_TO_SELF, 1f);
            scaleAnimation.setDuration(300);
            scaleAnimation.setAnimationListener(new LiveVideoAnimationEndListener(activity, liveVideoAccessory));
            activity.accessoryLayout.startAnimation(scaleAnimation);
        } else {
            activity.updateAccessory(liveVideoAccessory);
        }
    }

}
