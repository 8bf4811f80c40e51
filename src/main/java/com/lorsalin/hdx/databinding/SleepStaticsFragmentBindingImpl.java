/*
 * Binds a layout holding a scroll view, a line chart, a bar chart and their text and image views
 * to typed fields. mapBindings fills 18 slots using the static ID table, and the private
 * constructor casts each slot and hands it to the superclass. The vm variable is only stored, and
 * executeBindings writes no view. So the binding's whole job is view lookup plus the dirty-flag
 * bookkeeping that the rebind cycle checks.
 */
package com.lorsalin.hdx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorsalin.hdx.BR;
import com.lorsalin.hdx.R;

public class SleepStaticsFragmentBindingImpl extends SleepStaticsFragmentBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each view ID maps to one slot from 1 to 17. Slot 0 is absent from the table and is cast to
     * LoadingView in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.test_data, 4);
        sViewsWithIds.put(R.id.line_bar_top_text, 5);
        sViewsWithIds.put(R.id.line_bar_top_text2, 6);
        sViewsWithIds.put(R.id.line_bar_top_text3, 7);
        sViewsWithIds.put(R.id.line_chat, 8);
        sViewsWithIds.put(R.id.line_chart_emoji, 9);
        sViewsWithIds.put(R.id.line_pingjia, 10);
        sViewsWithIds.put(R.id.zhu_bar_top_text, 11);
        sViewsWithIds.put(R.id.zhu_bar_top_text3, 12);
        sViewsWithIds.put(R.id.zhuBarTopText2, 13);
        sViewsWithIds.put(R.id.zhu_bar_top_text4, 14);
        sViewsWithIds.put(R.id.bar_chat, 15);
        sViewsWithIds.put(R.id.bar_chat_emoji, 16);
        sViewsWithIds.put(R.id.bar_pingjia, 17);
    }

    public SleepStaticsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 18 covers slots 0 through 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private SleepStaticsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes zero observed fields, and its arguments are ordered by parameter,
        // not by slot; for example, the bar chart from slot 15 comes first. A mismatched view type
        // throws ClassCastException at construction.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.BarChart) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (com.github.mikephil.charting.charts.LineChart) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.lorsalin.hdx.view.loading.LoadingView) bindings[0]
            , (com.lorsalin.hdx.view.elastic.ReboundScrollView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            );
        this.loadingView.setTag("layout/sleep_statics_fragment_0");
        // Tags the root before invalidateAll, which leaves a rebind pending as soon as the
        // constructor returns.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole field with 0x2, dropping whatever bits were set before.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit. The initial value is all ones, and only executeBindings writes
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.vm. Other ids return false without side effects, and a non-null object
        // that is not a SleepStaticsViewModel fails the cast.
        if (BR.vm == variableId) {
            setViewModel((com.lorsalin.hdx.data.viewmodel.SleepStaticsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorsalin.hdx.data.viewmodel.SleepStaticsViewModel ViewModel) {
        // Assignment only; without a dirty bit or requestRebind, the views are not refreshed by
        // this call.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable field was registered to watch.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only effect, because no expression writes to a view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
