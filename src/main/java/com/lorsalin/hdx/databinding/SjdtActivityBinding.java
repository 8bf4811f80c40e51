/*
 * Gives the idiom-blank quiz typed, non-null handles to its views, plus a bindable slot for a
 * CytkActivityViewModel. The constructor stores each view once in a final field, and getViewModel
 * reads the protected field back unchanged.
 */
package com.lorsalin.hdx.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for sjdt_activity (the idiom-blank quiz). It holds the view model variable and the
 * views; SjdtActivityBindingImpl supplies setViewModel and the bound count text and progress.
 */
public abstract class SjdtActivityBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.lorsalin.hdx.data.viewmodel.CytkActivityViewModel mViewModel;

    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.TextView bigTitle;
    /**
     * choose1 to choose4 are typed only as View, so code that reaches them through these fields
     * gets no TextView or ImageView methods without a cast.
     */
    @NonNull
    public final android.view.View choose1;
    @NonNull
    public final android.view.View choose2;
    @NonNull
    public final android.view.View choose3;
    @NonNull
    public final android.view.View choose4;
    @NonNull
    public final com.lorsalin.hdx.view.elastic.ElasticTextView btnSubmit;
    @NonNull
    public final android.widget.FrameLayout flPrize;
    @NonNull
    public final com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar progressBar;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvRule;
    @NonNull
    public final com.lorsalin.hdx.view.elastic.ElasticTextView btnSkip;
    @NonNull
    public final android.widget.RelativeLayout titleLayout;
    /**
     * tvWord1 to tvWord4 are four separate fields rather than an array, so code that addresses
     * them by index must pick among them itself.
     */
    @NonNull
    public final android.widget.TextView tvWord1;
    @NonNull
    public final android.widget.TextView tvWord2;
    @NonNull
    public final android.widget.TextView tvWord3;
    @NonNull
    public final android.widget.TextView tvWord4;

    /**
     * Parameters follow the field order. The four choose views, the four tvWord views and the two
     * ElasticTextView buttons each share a type, so a swapped argument still compiles but wires
     * the wrong view.
     */
    protected SjdtActivityBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView ivBack, android.widget.TextView bigTitle
        , android.view.View choose1, android.view.View choose2, android.view.View choose3, android.view.View choose4
        , com.lorsalin.hdx.view.elastic.ElasticTextView btnSubmit, android.widget.FrameLayout flPrize
        , com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar progressBar
        , android.widget.LinearLayout contentLayout, android.widget.LinearLayout rootLayout
        , android.widget.TextView tvRule, com.lorsalin.hdx.view.elastic.ElasticTextView btnSkip
        , android.widget.RelativeLayout titleLayout
        , android.widget.TextView tvWord1, android.widget.TextView tvWord2
        , android.widget.TextView tvWord3, android.widget.TextView tvWord4
    ) {
        // ViewDataBinding receives the binding component, the root view and the count of
        // observable local fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.bigTitle = bigTitle;
        this.choose1 = choose1;
        this.choose2 = choose2;
        this.choose3 = choose3;
        this.choose4 = choose4;
        this.btnSubmit = btnSubmit;
        this.flPrize = flPrize;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.tvRule = tvRule;
        this.btnSkip = btnSkip;
        this.titleLayout = titleLayout;
        this.tvWord1 = tvWord1;
        this.tvWord2 = tvWord2;
        this.tvWord3 = tvWord3;
        this.tvWord4 = tvWord4;
    }

    /**
     * Takes the quiz model or null.
     */
    public abstract void setViewModel(@Nullable com.lorsalin.hdx.data.viewmodel.CytkActivityViewModel viewModel);
    @Nullable
    public com.lorsalin.hdx.data.viewmodel.CytkActivityViewModel getViewModel() {
        // Returns the field unchanged. It stays null until a subclass assigns it, so callers must
        // handle null.
        return mViewModel;
    }
}
