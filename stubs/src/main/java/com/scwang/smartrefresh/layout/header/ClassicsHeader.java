// Replacement for SmartRefreshLayout (com.scwang.smartrefresh.layout): the text header shown while pulling and refreshing.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Text only, without the library's arrow, progress image and last-update time line.
 */
public class ClassicsHeader extends TextView {
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(REFRESH_HEADER_PULLING);
    }

    /** state: 0 pulling, 1 release to refresh, 2 refreshing */
    public void onStateChanged(int state) {
        setText(state == 2 ? REFRESH_HEADER_REFRESHING : state == 1 ? REFRESH_HEADER_RELEASE : REFRESH_HEADER_PULLING);
    }
}
