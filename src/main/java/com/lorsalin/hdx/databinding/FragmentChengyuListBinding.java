package com.lorsalin.hdx.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for fragment_chengyu_list (the "chengyu" tab): the list of idiom games. It has no
 * variables.
 */
public abstract class FragmentChengyuListBinding extends ViewDataBinding {

    @NonNull
    public final com.lorsalin.hdx.view.elastic.ElasticTextView cytkEntry;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    protected FragmentChengyuListBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.lorsalin.hdx.view.elastic.ElasticTextView cytkEntry, android.widget.LinearLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cytkEntry = cytkEntry;
        this.rootLayout = rootLayout;
    }
}
