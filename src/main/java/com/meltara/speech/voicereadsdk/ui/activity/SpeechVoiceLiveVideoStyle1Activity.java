/*
 * Live-room page style 1, built on LiveActivity with page type "2". onCreate finds the card views
 * and fills the title and description from adDetail; a tap on the small card calls expandCard.
 * expandCard runs a 400 ms animation from 0 to 1 once and gives LiveVideoStyle1AnimUpdater this
 * activity. The static helpers turn a fraction into a size, top margin or text size between two
 * dimension resources.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;

import com.meltara.speech.landing.LiveActivity;
import com.meltara.speech.voicereadsdk.R;

import app.listener.LiveVideoStyle1AnimUpdater;

/**
 * Live room, style 1: a small ad card that grows into the full ad card when tapped.
 */
public class SpeechVoiceLiveVideoStyle1Activity extends LiveActivity {
    public View contentLayout;
    public View iconView;
    public TextView titleView;
    public TextView descView;
    public View expandedLayout;
    public View hintView;
    public View topLayout;
    public View bottomLayout;
    /**
     * Set on the first expand, so later taps return early and the animation runs once per
     * activity.
     */
    public boolean expanded;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_live_video_v2;
    }

    @Override
    public String getPageType() {
        return "2";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout = findViewById(R.id.xlx_voice_layout_card);
        iconView = findViewById(R.id.xlx_voice_iv_card_icon);
        titleView = findViewById(R.id.xlx_voice_tv_card_title);
        descView = findViewById(R.id.xlx_voice_tv_card_desc);
        expandedLayout = findViewById(R.id.xlx_voice_layout_card_expanded);
        hintView = findViewById(R.id.xlx_voice_tv_card_hint);
        topLayout = findViewById(R.id.xlx_voice_layout_ad_info);
        bottomLayout = findViewById(R.id.xlx_voice_layout_comment);
        titleView.setText(adDetail.adName);
        descView.setText(adDetail.adContent);
        contentLayout.setOnClickListener(v -> expandCard());
    }

    /** Grows the card into the full ad card (once). */
    public void expandCard() {
        if (expanded) {
            return;
        }
        expanded = true;
        // The value runs from 0 to 1 over 400 ms, and the updater gets it on each frame.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(400);
        animator.addUpdateListener(new LiveVideoStyle1AnimUpdater(this));
        animator.start();
    }

    /**
     * Linear interpolation between two dimensions in pixels: with from 40 px, to 100 px and
     * fraction 0.5, 40 + (100 - 40) * 0.5 gives 70.
     */
    private static float between(SpeechVoiceLiveVideoStyle1Activity a, @DimenRes int from, @DimenRes int to, float fraction) {
        float start = a.getResources().getDimension(from);
        return start + (a.getResources().getDimension(to) - start) * fraction;
    }

    /** Width of the card (or width and height of a square icon) between two sizes. */
    public static void animateSize(SpeechVoiceLiveVideoStyle1Activity a, View view, @DimenRes int from, @DimenRes int to, float fraction) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The int cast truncates, so 70.9 px becomes 70.
        params.width = (int) between(a, from, to, fraction);
        // Only the icon is kept square; any other view changes width only.
        if (view == a.iconView) {
            params.height = params.width;
        }
        view.setLayoutParams(params);
    }

    public static void animateMargin(SpeechVoiceLiveVideoStyle1Activity a, View view, @DimenRes int from, @DimenRes int to, float fraction) {
        // The view's layout params must be MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = (int) between(a, from, to, fraction);
        view.setLayoutParams(params);
    }

    public static void animateTextSize(SpeechVoiceLiveVideoStyle1Activity a, TextView view, @DimenRes int from, @DimenRes int to, float fraction) {
        // getDimension gives pixels, so the unit is COMPLEX_UNIT_PX; the default sp unit would
        // scale the value a second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, between(a, from, to, fraction));
    }
}
