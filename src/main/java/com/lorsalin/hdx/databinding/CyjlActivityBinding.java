/*
 * Gives the idiom-chain screen typed, non-null handles to its views, plus a bindable slot for its
 * CyjlActivityViewModel. The constructor stores each view once in a final field. setViewModel is
 * left to a subclass, and getViewModel reads the protected field back unchanged.
 */
package com.lorsalin.hdx.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for cyjl_activity (the idiom-chain game): the view model variable and the views.
 */
public abstract class CyjlActivityBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.lorsalin.hdx.data.viewmodel.CyjlActivityViewModel mViewModel;

    @NonNull
    public final android.widget.LinearLayout answerLayout;
    @NonNull
    public final com.lorsalin.hdx.view.elastic.ElasticImageView back;
    @NonNull
    public final android.widget.FrameLayout flContainer;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final android.widget.LinearLayout llContainer;
    @NonNull
    public final com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar progressBar;
    @NonNull
    public final com.lorsalin.hdx.view.custom.CyjlQuestionView questionView;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView rvRule;
    @NonNull
    public final com.lorsalin.hdx.view.elastic.ElasticTextView skip;
    @NonNull
    public final android.widget.TextView time;
    @NonNull
    public final android.widget.LinearLayout titleLayout;
    /**
     * tvDiff0, tvDiff1 and tvDiff2 are three separate fields of one type, told apart only by their
     * position among the constructor parameters.
     */
    @NonNull
    public final com.lorsalin.hdx.view.elastic.ElasticTextView tvDiff0;
    @NonNull
    public final com.lorsalin.hdx.view.elastic.ElasticTextView tvDiff1;
    @NonNull
    public final com.lorsalin.hdx.view.elastic.ElasticTextView tvDiff2;

    /**
     * Views arrive in field order. line is typed only as View, and skip plus the three tvDiff
     * views all share ElasticTextView, so an argument passed in the wrong order still compiles but
     * wires the wrong view.
     */
    protected CyjlActivityBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout answerLayout
        , com.lorsalin.hdx.view.elastic.ElasticImageView back
        , android.widget.FrameLayout flContainer
        , android.view.View line
        , android.widget.LinearLayout llContainer
        , com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar progressBar
        , com.lorsalin.hdx.view.custom.CyjlQuestionView questionView
        , android.widget.LinearLayout rootLayout
        , android.widget.TextView rvRule
        , com.lorsalin.hdx.view.elastic.ElasticTextView skip
        , android.widget.TextView time
        , android.widget.LinearLayout titleLayout
        , com.lorsalin.hdx.view.elastic.ElasticTextView tvDiff0
        , com.lorsalin.hdx.view.elastic.ElasticTextView tvDiff1
        , com.lorsalin.hdx.view.elastic.ElasticTextView tvDiff2
    ) {
        // ViewDataBinding gets the binding component, the root and the count of observable local
        // fields first.
        super(_bindingComponent, _root, _localFieldCount);
        this.answerLayout = answerLayout;
        this.back = back;
        this.flContainer = flContainer;
        this.line = line;
        this.llContainer = llContainer;
        this.progressBar = progressBar;
        this.questionView = questionView;
        this.rootLayout = rootLayout;
        this.rvRule = rvRule;
        this.skip = skip;
        this.time = time;
        this.titleLayout = titleLayout;
        this.tvDiff0 = tvDiff0;
        this.tvDiff1 = tvDiff1;
        this.tvDiff2 = tvDiff2;
    }

    /**
     * Abstract here. The argument may be null, which matches getViewModel's nullable result.
     */
    public abstract void setViewModel(@Nullable com.lorsalin.hdx.data.viewmodel.CyjlActivityViewModel viewModel);
    @Nullable
    public com.lorsalin.hdx.data.viewmodel.CyjlActivityViewModel getViewModel() {
        // Returns null until a model is assigned, because the field starts with Java's default.
        return mViewModel;
    }
}
