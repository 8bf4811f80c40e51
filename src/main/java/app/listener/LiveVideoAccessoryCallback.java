/*
 * API callback that, on success, stores the LiveVideoAccessory response on the live video activity
 * and shows the size of its accessory list in the count view.
 */
package app.listener;

import app.http.ApiCallback;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoH5Activity;

public class LiveVideoAccessoryCallback extends ApiCallback {

    public final SpeechVoiceLiveVideoH5Activity activity;

    public LiveVideoAccessoryCallback(SpeechVoiceLiveVideoH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The cast expects this response type; any other type throws ClassCastException.
        LiveVideoAccessory resp = (LiveVideoAccessory) data;
        activity.liveVideoAccessory = resp;
        activity.accessoryCountView.setText(String.valueOf(resp.getAccessoryList().size()));
    }
}
