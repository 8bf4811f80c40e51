/*
 * Binds the sleep layout to typed view fields. The static table gives each view ID a slot,
 * mapBindings fills an 18-slot array from the inflated tree, and the private constructor passes
 * each slot, cast to its view type, to the superclass. Only the vm variable is accepted, and it is
 * stored but never written to any view. The dirty flags drive the rebind cycle: construction and
 * invalidateAll set them, hasPendingBindings reports them, and executeBindings clears them without
 * touching a view.
 */
package com.lorsalin.hdx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorsalin.hdx.BR;
import com.lorsalin.hdx.R;

public class SleepFragmentBindingImpl extends SleepFragmentBinding  {

    /**
     * No included layouts, so mapBindings gets null for that argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its array slot. Slots 1 to 17 are listed; slot 0 has no ID and holds
     * the view that is later cast to LoadingView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.day_bg, 1);
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.gold, 4);
        sViewsWithIds.put(R.id.cur_gold, 5);
        sViewsWithIds.put(R.id.time, 6);
        sViewsWithIds.put(R.id.tips, 7);
        sViewsWithIds.put(R.id.date, 8);
        sViewsWithIds.put(R.id.coin1, 9);
        sViewsWithIds.put(R.id.share, 10);
        sViewsWithIds.put(R.id.rule, 11);
        sViewsWithIds.put(R.id.bb1_layout, 12);
        sViewsWithIds.put(R.id.sleep_tips, 13);
        sViewsWithIds.put(R.id.anim, 14);
        sViewsWithIds.put(R.id.sleep_btn, 15);
        sViewsWithIds.put(R.id.sleep_text1, 16);
        sViewsWithIds.put(R.id.sleep_text2, 17);
    }

    public SleepFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array length: the 17 listed slots plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private SleepFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which fits onFieldChange never reacting.
        // The casts follow the superclass parameter order, not slot order, so a slot holding
        // another view type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (pl.droidsonroids.gif.GifImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (com.lorsalin.hdx.view.custom.FontTextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.lorsalin.hdx.view.loading.LoadingView) bindings[0]
            , (com.lorsalin.hdx.view.refresh.PullToRefreshLayout) bindings[2]
            , (com.lorsalin.hdx.view.elastic.ElasticImageView) bindings[11]
            , (com.lorsalin.hdx.view.elastic.ElasticImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.lorsalin.hdx.view.custom.FontTextView) bindings[13]
            , (com.lorsalin.hdx.view.custom.FontTextView) bindings[6]
            , (com.lorsalin.hdx.view.custom.FontTextView) bindings[7]
            , (com.lorsalin.hdx.view.custom.FontTextView) bindings[3]
            );
        this.loadingView.setTag("layout/sleep_fragment_0");
        // invalidateAll runs last, so a rebind is requested and hasPendingBindings is true right
        // after construction.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts. The field starts with all bits set and is cleared only by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted; any other id returns false and changes nothing. A non-null value
        // of another type fails the cast with ClassCastException.
        if (BR.vm == variableId) {
            setViewModel((com.lorsalin.hdx.data.viewmodel.SleepViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorsalin.hdx.data.viewmodel.SleepViewModel ViewModel) {
        // Stores the reference only. No dirty bit is set and no rebind is requested, so no view
        // changes.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a rebind only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
