/*
 * Declares the binding type for the sleep fragment layout: public final references to its views,
 * plus a bindable SleepViewModel slot. A concrete subclass inflates the layout, resolves each view
 * and passes them all to the protected constructor, which stores them once. The subclass also
 * implements setViewModel, and getViewModel reads back whatever that setter stored. Callers use
 * the view fields directly, so they are set before any other code can see the binding.
 */
package com.lorsalin.hdx.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so instances come only from a subclass that supplies the views and implements
 * setViewModel.
 */
public abstract class SleepFragmentBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.lorsalin.hdx.data.viewmodel.SleepViewModel mViewModel;

    @NonNull
    public final pl.droidsonroids.gif.GifImageView gifImage;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieView;
    @NonNull
    public final com.lorsalin.hdx.view.custom.FontTextView titleText;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieLoading;
    @NonNull
    public final com.lorsalin.hdx.view.loading.LoadingView loadingView;
    @NonNull
    public final com.lorsalin.hdx.view.refresh.PullToRefreshLayout refreshLayout;
    @NonNull
    public final com.lorsalin.hdx.view.elastic.ElasticImageView backButton;
    @NonNull
    public final com.lorsalin.hdx.view.elastic.ElasticImageView shareButton;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView scoreText;
    @NonNull
    public final com.lorsalin.hdx.view.custom.FontTextView statusText;
    @NonNull
    public final com.lorsalin.hdx.view.custom.FontTextView hintText;
    @NonNull
    public final com.lorsalin.hdx.view.custom.FontTextView tipText;
    @NonNull
    public final com.lorsalin.hdx.view.custom.FontTextView footerText;

    /**
     * Parameters are positional, and several share a type, such as the four FontTextView and two
     * LottieAnimationView arguments. Swapping two of them still compiles but binds the wrong
     * views, so a subclass must keep this exact order.
     */
    protected SleepFragmentBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , pl.droidsonroids.gif.GifImageView gifImage, android.widget.LinearLayout contentLayout
        , com.airbnb.lottie.LottieAnimationView lottieView, com.lorsalin.hdx.view.custom.FontTextView titleText
        , android.widget.TextView dateText, android.widget.ImageView iconImage
        , com.airbnb.lottie.LottieAnimationView lottieLoading, com.lorsalin.hdx.view.loading.LoadingView loadingView
        , com.lorsalin.hdx.view.refresh.PullToRefreshLayout refreshLayout
        , com.lorsalin.hdx.view.elastic.ElasticImageView backButton
        , com.lorsalin.hdx.view.elastic.ElasticImageView shareButton, android.widget.LinearLayout bottomLayout
        , android.widget.TextView countText, android.widget.TextView scoreText
        , com.lorsalin.hdx.view.custom.FontTextView statusText, com.lorsalin.hdx.view.custom.FontTextView hintText
        , com.lorsalin.hdx.view.custom.FontTextView tipText, com.lorsalin.hdx.view.custom.FontTextView footerText
    ) {
        // _localFieldCount goes to ViewDataBinding and sets how many observable-field slots the
        // subclass can register.
        super(_bindingComponent, _root, _localFieldCount);
        this.gifImage = gifImage;
        this.contentLayout = contentLayout;
        this.lottieView = lottieView;
        this.titleText = titleText;
        this.dateText = dateText;
        this.iconImage = iconImage;
        this.lottieLoading = lottieLoading;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.bottomLayout = bottomLayout;
        this.countText = countText;
        this.scoreText = scoreText;
        this.statusText = statusText;
        this.hintText = hintText;
        this.tipText = tipText;
        this.footerText = footerText;
    }

    /**
     * The implementation must assign mViewModel, because getViewModel returns only that field.
     */
    public abstract void setViewModel(@Nullable com.lorsalin.hdx.data.viewmodel.SleepViewModel viewModel);
    /**
     * Returns null until setViewModel has stored a view model, or after a null has been set.
     */
    @Nullable
    public com.lorsalin.hdx.data.viewmodel.SleepViewModel getViewModel() {
        return mViewModel;
    }
}
