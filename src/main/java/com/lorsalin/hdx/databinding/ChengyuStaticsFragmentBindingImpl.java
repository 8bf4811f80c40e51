/*
 * Binds the statistics fragment layout to its chart, text and image views through the superclass,
 * with no binding expressions to evaluate. The constructor maps the inflated tree into a 24-slot
 * array and passes typed slots to the superclass. It then tags the root and requests a rebind.
 * executeBindings only clears the dirty flags, and setVariable accepts only the view-model
 * variable.
 */
package com.lorsalin.hdx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorsalin.hdx.BR;
import com.lorsalin.hdx.R;

public class ChengyuStaticsFragmentBindingImpl extends ChengyuStaticsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // View id to slot index in the bindings array. Slots 1–23 come from this table and slot 0
        // is the tagged root, which gives the size of 24 passed to mapBindings.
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
        sViewsWithIds.put(R.id.pie_bar_top_text, 18);
        sViewsWithIds.put(R.id.pie_bar_top_text2, 19);
        sViewsWithIds.put(R.id.pie_bar_top_text3, 20);
        sViewsWithIds.put(R.id.pie_chart, 21);
        sViewsWithIds.put(R.id.pie_chart_emoji, 22);
        sViewsWithIds.put(R.id.pie_pingjia, 23);
    }

    public ChengyuStaticsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an Object[24] by these indices. The private
        // constructor then casts each slot to the type the superclass expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ChengyuStaticsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 reserves no observable-field slots. Arguments must follow the superclass parameter
        // order, not slot order; for example bindings[0], the root LoadingView, sits in the middle
        // of the list.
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
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (com.github.mikephil.charting.charts.PieChart) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (com.lorsalin.hdx.view.elastic.ReboundScrollView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            );
        // This is the tag DataBinderMapperImpl compares before it builds this class.
        this.loadingView.setTag("layout/chengyu_statics_fragment_0");
        setRootTag(root);
        // Sets the full-rebind flag and schedules a rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class sets. It replaces the all-ones initial value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock as every write, so a flag set on another
            // thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id leaves the binding as it is and returns false, so the caller knows
        // the variable does not belong here.
        if (BR.vm == variableId) {
            setViewModel((com.lorsalin.hdx.data.viewmodel.ChengyuStaticsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorsalin.hdx.data.viewmodel.ChengyuStaticsViewModel ViewModel) {
        // Only stores the reference. It sets no dirty flag and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notification returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, and no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
