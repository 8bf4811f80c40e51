/*
 * Click listener for the NorviNex warning activity that finishes the activity with no exit
 * animation and then records through AppContext that NorviNex is allowed.
 */
package norvinex;

import android.view.View;

import com.lingku.xuanshang.tjlib.apploader.NorviNexWarnActivity;

import app.AppContext;

public class NorviNexConfirmListener implements View.OnClickListener {
    public final NorviNexWarnActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
        AppContext.setNorviNexAllowed(true);
    }

    public NorviNexConfirmListener(NorviNexWarnActivity wifiWarnActivity) {
        this.activity = wifiWarnActivity;
    }
}
