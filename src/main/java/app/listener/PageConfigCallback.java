/*
 * On success, stores the returned PageConfig on the activity and copies it into the page tracker's
 * config holder.
 */
package app.listener;

import app.http.ApiCallback;
import com.meltara.speech.landing.BaseVoiceActivity;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;

public class PageConfigCallback extends ApiCallback {

    public final BaseVoiceActivity activity;

    public PageConfigCallback(BaseVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        this.activity.pageConfig = (PageConfig) data;
        // The tracker may be absent, and a null config is not pushed to it, leaving the holder's
        // previous value.
        if (this.activity.pageTracker != null && this.activity.pageConfig != null){
            this.activity.pageTracker.configHolder.pageConfig = this.activity.pageConfig;
        }
    }

}
