/*
 * Keeps a static registry of in-app floating views by tag and moves them between activities. After
 * init, each resumed activity becomes current, and every window is re-parented onto its content
 * frame and then shown by a post to the decor view. A destroyed activity has its windows taken out
 * of its hierarchy. build registers an IFloatWindow and attaches it to current or, before any
 * resume, to ActivityStackManager's top activity.
 */
package com.miroto.mumulibrary.tool.floatwindow;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miroto.mumulibrary.manager.ActivityStackManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 应用内悬浮窗：按 tag 管理；init 之后随当前 Activity 移动（不在桌面显示），Activity 恢复时显示
 */
public class FloatWindow {
    public static final String DEFAULT_TAG = "default_float_window_tag";

    /**
     * A LinkedHashMap, so the lifecycle loops visit windows in creation order; tags are unique
     * keys.
     */
    private static final Map<String, IFloatWindow> windows = new LinkedHashMap<>();
    private static Application application;
    private static Activity current;

    public static void init(Application app) {
        // Calling init again with the same Application does nothing, avoiding a second callback
        // registration.
        if (application == app) return;
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                current = activity;
                for (IFloatWindow w : windows.values()) w.attachTo(activity);
                // An in-app window (not on the desktop) shows over each of the app's activities that
                // resumes, once the activity's pages have resumed.
                activity.getWindow().getDecorView().post(() -> {
                    // show() resets showing, so hide() on such a window lasts only until the next
                    // resume. Windows with desktopShow set are moved but not shown here.
                    for (IFloatWindow w : windows.values()) if (!w.desktopShow && current == activity) w.show();
                });
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (current == activity) current = null;
                for (IFloatWindow w : windows.values()) {
                    // A window still inside this activity's decor view is removed from that
                    // hierarchy. Windows already moved to another activity stay where they are.
                    if (w.getView().getRootView() == activity.getWindow().getDecorView()) w.detach();
                }
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }
        });
    }

    public static Context getContext() {
        // Falls back to ActivityStackManager, which throws if its application is unset as well.
        return application != null ? application : ActivityStackManager.INSTANCE.getApplicationContext();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static IFloatWindow get() {
        return get(DEFAULT_TAG);
    }

    /** null when no window has this tag */
    public static IFloatWindow get(String tag) {
        return windows.get(tag);
    }

    public static void destroy() {
        destroy(DEFAULT_TAG);
    }

    public static void destroy(String tag) {
        // An unknown tag is ignored; a removed window is detached from its activity.
        IFloatWindow w = windows.remove(tag);
        if (w != null) w.detach();
    }

    /**
     * Defaults: DEFAULT_TAG, position 0,0, SLIDE with zero margins, a 300 ms settle animation, and
     * the ValueAnimator default interpolator when none is set.
     */
    public static class Builder {
        View view;
        String tag = DEFAULT_TAG;
        boolean desktopShow;
        int x;
        int y;
        int moveType = MoveType.SLIDE;
        int slideLeftMargin;
        int slideRightMargin;
        long duration = 300;
        TimeInterpolator interpolator;

        Builder() {
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** 只支持应用内显示 */
        public Builder setDesktopShow(boolean show) {
            desktopShow = show;
            return this;
        }

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        /**
         * The margins are used only by SLIDE, as the gaps left at the left and right edges.
         */
        public Builder setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            this.moveType = moveType;
            this.slideLeftMargin = slideLeftMargin;
            this.slideRightMargin = slideRightMargin;
            return this;
        }

        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.duration = duration;
            this.interpolator = interpolator;
            return this;
        }

        /** 同一 tag 只能有一个窗口 */
        public void build() {
            // Both checks throw before anything is registered. With no current or top activity,
            // the window is attached at the next resume. build returns nothing, so fetch the
            // window with get(tag).
            if (view == null) throw new IllegalArgumentException("no view for float window " + tag);
            if (windows.containsKey(tag)) throw new IllegalArgumentException("float window " + tag + " exists already");
            IFloatWindow w = new IFloatWindow(this);
            windows.put(tag, w);
            Activity top = current != null ? current : ActivityStackManager.INSTANCE.getTopActivity();
            if (top != null) w.attachTo(top);
        }
    }
}
