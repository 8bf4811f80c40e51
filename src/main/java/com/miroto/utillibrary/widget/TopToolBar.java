package com.miroto.utillibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏：左边返回，中间标题，右边图标和关闭
 */
public class TopToolBar extends FrameLayout {
    public final TextView mLeftTv;
    public final TextView mTitleTv;
    public final ImageView mRightIv;
    public final TextView mCloseTv;
    private OnTopBarClickListener listener;

    public TopToolBar(Context context) {
        this(context, null);
    }

    public TopToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(12);
        mLeftTv = text(context, "返回");
        mLeftTv.setPadding(pad, 0, pad, 0);
        addView(mLeftTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));

        mTitleTv = text(context, null);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        addView(mTitleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        mRightIv = new ImageView(context);
        mRightIv.setImageResource(android.R.drawable.ic_menu_more);
        mRightIv.setPadding(pad, 0, pad, 0);
        right.addView(mRightIv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mCloseTv = text(context, "关闭");
        mCloseTv.setPadding(0, 0, pad, 0);
        right.addView(mCloseTv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));

        setMinimumHeight(dp(48));
        setBackgroundColor(Color.WHITE);
        mLeftTv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftClick(v);
                listener.onBackClick(v);
            }
        });
        mTitleTv.setOnClickListener(v -> {
            if (listener != null) listener.onTitleClick(v);
        });
        mRightIv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightClick(v);
                listener.onMenuClick(v);
            }
        });
        mCloseTv.setOnClickListener(v -> {
            if (listener != null) listener.onCloseClick(v);
        });
    }

    private TextView text(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setText(text);
        return tv;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public String getTitle() {
        CharSequence text = mTitleTv.getText();
        return text == null ? null : text.toString();
    }

    public void hideLeftButton() {
        mLeftTv.setVisibility(GONE);
    }

    public void setOnTopBarClickListener(OnTopBarClickListener listener) {
        this.listener = listener;
    }

    /** 返回键同时报 onLeftClick 和 onBackClick，右边图标同时报 onRightClick 和 onMenuClick */
    public interface OnTopBarClickListener {
        default void onTitleClick(View v) {
        }

        default void onLeftClick(View v) {
        }

        default void onRightClick(View v) {
        }

        default void onCloseClick(View v) {
        }

        default void onBackClick(View v) {
        }

        default void onMenuClick(View v) {
        }
    }
}
