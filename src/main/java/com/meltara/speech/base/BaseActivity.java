package com.meltara.speech.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.speech.ActivityStack;
import dialog.LoadingDialog;

/**
 * Base of the module's pages: each page is kept on the ActivityStack while it lives, so that closeAll finishes it.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.Holder.INSTANCE.activities.add(this);
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        ActivityStack.Holder.INSTANCE.activities.remove(this);
        super.onDestroy();
    }
}
