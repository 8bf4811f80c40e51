/*
 * Binds the activity layout and keeps two text views and a progress bar in step with the view
 * model's current right count. setViewModel or a change to the observed count sets a dirty bit and
 * requests a rebind. executeBindings then takes and clears the bits under lock and re-reads the
 * count. It also points observable slot 0 at the current count field and writes all three views.
 * onFieldChange routes notifications from that slot back into the dirty bits, so the views follow
 * the count even after the view model is replaced.
 */
package com.lorsalin.hdx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorsalin.hdx.BR;
import com.lorsalin.hdx.R;

public class CyjlActivityBindingImpl extends CyjlActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at slot 4 because slots 1–3 hold views with binding expressions, which are
        // found by tag: countText, scoreText and the progress bar.
        sViewsWithIds.put(R.id.title_layout, 4);
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.time, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.ll_container, 8);
        sViewsWithIds.put(R.id.tv_diff_0, 9);
        sViewsWithIds.put(R.id.tv_diff_1, 10);
        sViewsWithIds.put(R.id.tv_diff_2, 11);
        sViewsWithIds.put(R.id.question_view, 12);
        sViewsWithIds.put(R.id.answer_layout, 13);
        sViewsWithIds.put(R.id.rv_rule, 14);
        sViewsWithIds.put(R.id.fl_container, 15);
        sViewsWithIds.put(R.id.skip, 16);
    }
    // views
    @NonNull
    private final android.widget.TextView countText;
    /**
     * Both text views are held here rather than in the superclass, because only executeBindings
     * writes them.
     */
    @NonNull
    private final android.widget.TextView scoreText;

    public CyjlActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CyjlActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, which executeBindings fills with the view
        // model's count field.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[13]
            , (com.lorsalin.hdx.view.elastic.ElasticImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[15]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar) bindings[3]
            , (com.lorsalin.hdx.view.custom.CyjlQuestionView) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (com.lorsalin.hdx.view.elastic.ElasticTextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (com.lorsalin.hdx.view.elastic.ElasticTextView) bindings[9]
            , (com.lorsalin.hdx.view.elastic.ElasticTextView) bindings[10]
            , (com.lorsalin.hdx.view.elastic.ElasticTextView) bindings[11]
            );
        this.countText = (android.widget.TextView) bindings[1];
        // Binding tags are cleared once the views are captured. Only the root keeps a tag, the one
        // the mapper matches.
        this.countText.setTag(null);
        this.progressBar.setTag(null);
        this.scoreText = (android.widget.TextView) bindings[2];
        this.scoreText.setTag(null);
        // bindings[0], the root LinearLayout, gets the tag that DataBinderMapperImpl requires for
        // this layout.
        this.rootLayout.setTag("layout/cyjl_activity_0");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit from the flag mapping below. It replaces the all-ones
                // initial value.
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
            // The cast throws ClassCastException for a variable of another type. A null passes
            // through and clears the view model.
            setViewModel((com.lorsalin.hdx.data.viewmodel.CyjlActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorsalin.hdx.data.viewmodel.CyjlActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any bits already pending. The rebind then reads the count field of the new
            // view model and moves the slot-0 registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot, matching the count of 1 given to the superclass, and it
                // holds the field registered in executeBindings.
                return onChangeViewModelCurrentRightCount((androidx.databinding.ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentRightCount(androidx.databinding.ObservableField<Integer> ViewModelCurrentRightCount, int fieldId) {
        // Only the catch-all id marks the count dirty. Any other id returns false and changes
        // nothing.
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
            // The flags are copied and zeroed under one lock. A change that arrives later in this
            // method sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lorsalin.hdx.data.viewmodel.CyjlActivityViewModel viewModel = mViewModel;
        int currentRightCountValue = 0;
        java.lang.Integer viewModelCurrentRightCountGet = null;
        java.lang.String countString = null;
        java.lang.String scoreString = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelCurrentRightCount = null;

        // 0x7 covers all three bits, so a count change, a new view model and a full rebind all run
        // the same recompute.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentRightCount
                    viewModelCurrentRightCount = viewModel.getCurrentRightCount();
                }
                // Points slot 0 at the current field, so the count field of a replaced view model
                // no longer triggers rebinds.
                updateRegistration(0, viewModelCurrentRightCount);

                if (viewModelCurrentRightCount != null) {
                    // read viewModel.currentRightCount.get()
                    viewModelCurrentRightCountGet = viewModelCurrentRightCount.get();
                }
                // safeUnbox turns a null count into 0, so the progress bar gets 0 when there is no
                // view model or no value.
                currentRightCountValue = safeUnbox(viewModelCurrentRightCountGet);
            // String concatenation writes a null count as the text null. For example, a count of 7
            // gives "7分", and a missing count gives "null分".
            countString = (viewModelCurrentRightCountGet) + ("分");
            scoreString = ("当前分数：") + (viewModelCurrentRightCountGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, scoreString);
            // The raw count is used as progress without scaling; for example, 7 right answers sets
            // progress 7.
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
