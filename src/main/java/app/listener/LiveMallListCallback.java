/*
 * Passes a successful product list response straight to the live mall list activity's
 * showAccessory. Only onSuccess is overridden, so errors get the parent ApiCallback handling.
 */
package app.listener;

import app.http.ApiCallback;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveMallListActivity;

/**
 * 商品接口回调
 */
public class LiveMallListCallback extends ApiCallback<LiveVideoAccessory> {

    private final SpeechVoiceLiveMallListActivity activity;

    public LiveMallListCallback(SpeechVoiceLiveMallListActivity activity) {this.activity = activity;}

    @Override
    public void onSuccess(LiveVideoAccessory data) {
        activity.showAccessory(data);
    }

}
