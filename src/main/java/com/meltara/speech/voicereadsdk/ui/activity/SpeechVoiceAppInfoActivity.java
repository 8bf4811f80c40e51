/*
 * Shows a panel with the ad's name and description, sliding it up from the bottom, while a gesture
 * image blinks until the page is destroyed. The close click goes to AppInfoClickListener, which is
 * given this activity. Subclasses swap the layout through getLayoutId, which onCreate uses before
 * it looks up any view.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.base.BaseActivity;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.concurrent.TimeUnit;

import app.listener.AppInfoClickListener;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Panel with the advertised app's information over the page; a hand taps at its close button.
 * Extras: "data" (the ad), "isFinish" (closing the panel closes the page).
 */
public class SpeechVoiceAppInfoActivity extends BaseActivity {
    public SingleAdDetailResult adDetail;
    public final PanelHelper panelHelper = new PanelHelper();
    public View infoLayout;
    public View gestureView;
    public Disposable gestureDisposable;
    public boolean finishOnClose;

    /**
     * Subclasses override this; their layout must hold the same view ids, since onCreate finds
     * every view by id.
     */
    protected int getLayoutId() {
        return R.layout.xlx_voice_activity_app_info;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        adDetail = getIntent().getParcelableExtra("data");
        // Defaults to false when the extra is absent.
        finishOnClose = getIntent().getBooleanExtra("isFinish", false);
        infoLayout = findViewById(R.id.xlx_voice_layout_app_info);
        gestureView = findViewById(R.id.xlx_voice_iv_gesture);
        ((TextView) findViewById(R.id.xlx_voice_tv_app_name)).setText(adDetail.adName);
        ((TextView) findViewById(R.id.xlx_voice_tv_app_introduce)).setText(adDetail.adContent);
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new AppInfoClickListener(this));
        // Slides the panel in on open; PanelHelper chooses the offset to use before layout.
        panelHelper.setShown(infoLayout, true);
        // interval ticks every 800 ms on a background scheduler, and observeOn moves each tick to
        // the main thread before it touches the view. Even ticks give alpha 0.4 and odd ticks give
        // 1, so the image toggles every 800 ms, starting 800 ms after creation.
        gestureDisposable = Observable.interval(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> gestureView.setAlpha(tick % 2 == 0 ? 0.4f : 1f));
    }

    @Override
    protected void onDestroy() {
        if (gestureDisposable != null) {
            // The interval never ends by itself, so it is disposed here to stop view updates after
            // destroy.
            gestureDisposable.dispose();
        }
        super.onDestroy();
    }

    /** Slides a panel up into view or down out of it. */
    public static class PanelHelper {
        public void setShown(View panel, boolean shown) {
            // Made visible first so that a hidden panel can be animated in.
            panel.setVisibility(View.VISIBLE);
            // Before layout getHeight is 0, so the offset falls back to half the screen height,
            // e.g. 960 px on a 1920 px screen; a taller laid-out panel uses its own height.
            float height = Math.max(panel.getHeight(), panel.getResources().getDisplayMetrics().heightPixels / 2f);
            // Showing starts the panel one offset below its place and moves it to 0. Hiding starts
            // at 0 and moves it down, then the end action sets it GONE.
            panel.setTranslationY(shown ? height : 0f);
            panel.animate().translationY(shown ? 0f : height).setDuration(300)
                    .withEndAction(() -> panel.setVisibility(shown ? View.VISIBLE : View.GONE)).start();
        }
    }
}
