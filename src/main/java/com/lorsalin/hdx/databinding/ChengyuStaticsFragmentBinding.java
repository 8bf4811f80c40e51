/*
 * Gives a fragment typed, non-null handles to the views of the idiom statistics layout, plus a
 * bindable slot for its view model. A subclass passes the views to the constructor, which stores
 * each one in a final field exactly once. setViewModel is left to that subclass, and getViewModel
 * only reads the protected field. ChengyuStaticsFragment fills the three charts with data and the
 * text and image fields with captions and ratings.
 */
package com.lorsalin.hdx.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for chengyu_statics_fragment: the view model variable and the views of the line,
 * bar and pie charts and their captions.
 */
public abstract class ChengyuStaticsFragmentBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected com.lorsalin.hdx.data.viewmodel.ChengyuStaticsViewModel mViewModel;

    /**
     * ChengyuStaticsFragment puts seven right-rate bars here, from x 0 (oldest) to x 6 (today),
     * with percent labels on the left axis.
     */
    @NonNull
    public final com.github.mikephil.charting.charts.BarChart barChat;
    @NonNull
    public final android.widget.ImageView barEmoji;
    @NonNull
    public final android.widget.TextView barPingjia;
    /**
     * This caption and the two after it get the seven-day answer total, the whole-number daily
     * average and today's count from the fragment's loadData.
     */
    @NonNull
    public final android.widget.TextView lineBarTopText;
    @NonNull
    public final android.widget.TextView lineBarTopText2;
    @NonNull
    public final android.widget.TextView lineBarTopText3;
    /**
     * Works with linePingjia: the fragment's rate helper sets an emoji here and a phrase there,
     * chosen from the daily average.
     */
    @NonNull
    public final android.widget.ImageView lineEmoji;
    @NonNull
    public final com.github.mikephil.charting.charts.LineChart lineChat;
    @NonNull
    public final android.widget.TextView linePingjia;
    @NonNull
    public final com.lorsalin.hdx.view.loading.LoadingView loadingView;
    /**
     * The three pie captions show the right share, the wrong share and the total answers, in that
     * order.
     */
    @NonNull
    public final android.widget.TextView pieBarTopText;
    @NonNull
    public final android.widget.TextView pieBarTopText2;
    @NonNull
    public final android.widget.TextView pieBarTopText3;
    /**
     * Holds either no slices or two, since the view model adds categories only when the seven days
     * hold answers.
     */
    @NonNull
    public final com.github.mikephil.charting.charts.PieChart pieChart;
    @NonNull
    public final android.widget.ImageView pieEmoji;
    @NonNull
    public final android.widget.TextView piePingjia;
    @NonNull
    public final com.lorsalin.hdx.view.elastic.ReboundScrollView scrollView;
    @NonNull
    public final android.widget.TextView testData;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.RelativeLayout titleLayout;
    /**
     * The four bar captions show the average rate over answered days, the highest rate, today's
     * rate and the lowest rate over answered days.
     */
    @NonNull
    public final android.widget.TextView zhuBarTopText;
    @NonNull
    public final android.widget.TextView zhuBarTopText2;
    @NonNull
    public final android.widget.TextView zhuBarTopText3;
    @NonNull
    public final android.widget.TextView zhuBarTopText4;

    /**
     * Arguments must follow the field order. Many parameters share a type, so swapping two
     * TextViews still compiles but fills the wrong captions.
     */
    protected ChengyuStaticsFragmentBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.github.mikephil.charting.charts.BarChart barChat
        , android.widget.ImageView barEmoji
        , android.widget.TextView barPingjia
        , android.widget.TextView lineBarTopText
        , android.widget.TextView lineBarTopText2
        , android.widget.TextView lineBarTopText3
        , android.widget.ImageView lineEmoji
        , com.github.mikephil.charting.charts.LineChart lineChat
        , android.widget.TextView linePingjia
        , com.lorsalin.hdx.view.loading.LoadingView loadingView
        , android.widget.TextView pieBarTopText
        , android.widget.TextView pieBarTopText2
        , android.widget.TextView pieBarTopText3
        , com.github.mikephil.charting.charts.PieChart pieChart
        , android.widget.ImageView pieEmoji
        , android.widget.TextView piePingjia
        , com.lorsalin.hdx.view.elastic.ReboundScrollView scrollView
        , android.widget.TextView testData
        , android.widget.TextView title
        , android.widget.RelativeLayout titleLayout
        , android.widget.TextView zhuBarTopText
        , android.widget.TextView zhuBarTopText2
        , android.widget.TextView zhuBarTopText3
        , android.widget.TextView zhuBarTopText4
    ) {
        // ViewDataBinding receives the binding component, the root view and the count of
        // observable local fields before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.barChat = barChat;
        this.barEmoji = barEmoji;
        this.barPingjia = barPingjia;
        this.lineBarTopText = lineBarTopText;
        this.lineBarTopText2 = lineBarTopText2;
        this.lineBarTopText3 = lineBarTopText3;
        this.lineEmoji = lineEmoji;
        this.lineChat = lineChat;
        this.linePingjia = linePingjia;
        this.loadingView = loadingView;
        this.pieBarTopText = pieBarTopText;
        this.pieBarTopText2 = pieBarTopText2;
        this.pieBarTopText3 = pieBarTopText3;
        this.pieChart = pieChart;
        this.pieEmoji = pieEmoji;
        this.piePingjia = piePingjia;
        this.scrollView = scrollView;
        this.testData = testData;
        this.title = title;
        this.titleLayout = titleLayout;
        this.zhuBarTopText = zhuBarTopText;
        this.zhuBarTopText2 = zhuBarTopText2;
        this.zhuBarTopText3 = zhuBarTopText3;
        this.zhuBarTopText4 = zhuBarTopText4;
    }

    /**
     * Left to a subclass. The argument may be null.
     */
    public abstract void setViewModel(@Nullable com.lorsalin.hdx.data.viewmodel.ChengyuStaticsViewModel viewModel);
    @Nullable
    public com.lorsalin.hdx.data.viewmodel.ChengyuStaticsViewModel getViewModel() {
        // Returns the field as held, which is null until something assigns it, so callers such as
        // ChengyuStaticsFragment must unwrap it.
        return mViewModel;
    }
}
