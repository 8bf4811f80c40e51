// Stand-in for the lingku xuanshang SDK's warn screen: asks whether to go on, with a go-on and a cancel button over a touch-blocking backdrop.
package com.lingku.xuanshang.tjlib.apploader;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import norvinex.NorviNexCancelListener;
import norvinex.NorviNexConfirmListener;
import norvinex.NorviNexTouchBlocker;

public class NorviNexWarnActivity extends Activity {
    public Button confirmButton;
    public Button cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setGravity(Gravity.CENTER);
        root.setOnTouchListener(new NorviNexTouchBlocker(this));
        confirmButton = new Button(this);
        confirmButton.setText("继续");
        confirmButton.setOnClickListener(new NorviNexConfirmListener(this));
        cancelButton = new Button(this);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new NorviNexCancelListener(this));
        root.addView(confirmButton);
        root.addView(cancelButton);
        setContentView(root);
    }
}
