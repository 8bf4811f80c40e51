/*
 * Base fragment that inflates its view from a layout id and then calls initView with it.
 * onCreateView goes through getRootView, which subclasses may override, and onViewCreated calls
 * initView after the superclass. startAnotherTopFragment climbs to the outermost parent fragment
 * and starts the new fragment on that one's stack.
 */
package com.miroto.mumulibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * 基础 Fragment：由布局 id 创建视图，创建后调用 initView
 */
public abstract class BaseFragment extends SupportFragment implements IView {

    public abstract int getLayoutId();

    public abstract void initView(@NonNull View view);

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getRootView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so initView can look up child views safely from the given
        // root.
        initView(view);
    }

    /**
     * 在最外层的页面栈上打开新页面（从标签页里打开时盖住整个主页面）
     */
    public void startAnotherTopFragment(ISupportFragment fragment) {
        // Walks up parents until one has none; the cast at the end requires that fragment to be a
        // SupportFragment.
        Fragment top = this;
        while (top.getParentFragment() != null) {
            top = top.getParentFragment();
        }
        ((SupportFragment) top).start(fragment);
    }
}
