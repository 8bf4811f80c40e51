/*
 * Binds the activity layout and keeps a text view and a progress bar in step with the current
 * right count of a CytkActivityViewModel. Setting the view model or changing its observed count
 * sets a dirty bit and requests a rebind. executeBindings then takes and clears the bits under
 * lock and points observable slot 0 at the current count field. It writes the labelled count and
 * the progress value. onFieldChange feeds notifications from slot 0 back into the bits.
 */
package com.lorsalin.hdx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorsalin.hdx.BR;
import com.lorsalin.hdx.R;

public class SjdtActivityBindingImpl extends SjdtActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 4. Slot 0 is the tagged root, and slots 1–3 are found by tag:
        // contentLayout, correctText and the progress bar.
        sViewsWithIds.put(R.id.choose1, 4);
        sViewsWithIds.put(R.id.choose2, 5);
        sViewsWithIds.put(R.id.choose3, 6);
        sViewsWithIds.put(R.id.choose4, 7);
        sViewsWithIds.put(R.id.title_layout, 8);
        sViewsWithIds.put(R.id.back, 9);
        sViewsWithIds.put(R.id.big_title, 10);
        sViewsWithIds.put(R.id.word1, 11);
        sViewsWithIds.put(R.id.word2, 12);
        sViewsWithIds.put(R.id.word3, 13);
        sViewsWithIds.put(R.id.word4, 14);
        sViewsWithIds.put(R.id.rv_rule, 15);
        sViewsWithIds.put(R.id.fl_container, 16);
        sViewsWithIds.put(R.id.skip, 17);
        sViewsWithIds.put(R.id.confirm, 18);
    }
    // views
    @NonNull
    private final android.widget.TextView correctText;

    public SjdtActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SjdtActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0 for the count field. Arguments follow the superclass
        // parameter order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (com.lorsalin.hdx.view.elastic.ElasticTextView) bindings[18]
            , (android.widget.FrameLayout) bindings[16]
            , (com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (com.lorsalin.hdx.view.elastic.ElasticTextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // correctText is held here because only executeBindings in this class writes it.
        this.correctText = (android.widget.TextView) bindings[2];
        this.correctText.setTag(null);
        this.progressBar.setTag(null);
        // All three tagged views lose their binding tags once captured, leaving only the root tag
        // for the mapper.
        this.contentLayout.setTag(null);
        // bindings[0], the root LinearLayout, carries the tag that DataBinderMapperImpl checks for
        // this layout.
        this.rootLayout.setTag("layout/sjdt_activity_0");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, and it replaces the all-ones initial value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            // The cast throws ClassCastException for a variable of another type. A null is
            // accepted and clears the view model.
            setViewModel((com.lorsalin.hdx.data.viewmodel.CytkActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorsalin.hdx.data.viewmodel.CytkActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps pending bits. The rebind then moves the slot-0 registration to the new view
            // model's count field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists, matching the count of 1 given to the superclass.
                return onChangeViewModelCurrentRightCount((androidx.databinding.ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentRightCount(androidx.databinding.ObservableField<Integer> ViewModelCurrentRightCount, int fieldId) {
        // Only the catch-all id marks the count dirty. Other ids return false and change nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under one lock, so a change arriving during the rest of this
            // method gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorsalin.hdx.data.viewmodel.CytkActivityViewModel viewModel = mViewModel;
        java.lang.Integer viewModelCurrentRightCountGet = null;
        int currentRightCountValue = 0;
        java.lang.String correctString = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelCurrentRightCount = null;

        // 0x7 covers all three bits, so any dirty reason runs the full recompute.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentRightCount
                    viewModelCurrentRightCount = viewModel.getCurrentRightCount();
                }
                // Re-points slot 0 every time, so the count field of an old view model stops
                // triggering rebinds.
                updateRegistration(0, viewModelCurrentRightCount);

                if (viewModelCurrentRightCount != null) {
                    // read viewModel.currentRightCount.get()
                    viewModelCurrentRightCountGet = viewModelCurrentRightCount.get();
                }
            // Concatenation turns a null count into the text null. For example, a count of 3 gives
            // the fixed label followed by 3.
            correctString = ("当前答对题目数：") + (viewModelCurrentRightCountGet);
            // safeUnbox maps a null count to 0, so the progress bar gets 0 with no view model.
            currentRightCountValue = safeUnbox(viewModelCurrentRightCountGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.correctText, correctString);
            // The count goes to the progress bar unscaled; for example, 3 right answers sets
            // progress 3.
            progressBar.setProgress((currentRightCountValue));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.currentRightCount
        0x2L: vm
        0x4L: full rebind
    */
}
