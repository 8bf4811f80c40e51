package com.miroto.mumulibrary.base;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 基础 Activity：持有 Fragment 栈
 */
public abstract class BaseFragmentActivity extends SupportActivity implements IView {
}
