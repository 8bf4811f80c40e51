package com.meltara.speech.voicereadsdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Download button that shows its progress ("下载中 N%") and a paused state.
 */
public class DownloadProgressButton extends AppCompatTextView {
    private int progress;

    public DownloadProgressButton(Context context) {
        super(context);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        setText("下载中 " + progress + "%");
    }

    public int getProgress() {
        return progress;
    }

    /** Shows text (e.g. "继续") while the download is paused. */
    public void setPause(String text) {
        setText(text);
    }
}
