/*
 * Exit-retention dialog with quit and continue buttons. Quitting dismisses and then calls closeAll
 * on the shared ActivityStack holder. Continuing goes to the inherited mContinueListener when it
 * is set, and otherwise just dismisses.
 */
package dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;

import app.speech.ActivityStack;

/**
 * Asks a user who leaves the experience page before the reward to go on; quitting closes the module.
 */
public class ExitDialog extends ExitDialogBase {
    public TextView mTitleView;
    public TextView mQuitButton;
    public TextView mContentView;
    public TextView mContinueButton;
    public ImageView mIconView;

    public ExitDialog(Context context) {
        super(context);
        setContentView(R.layout.xlx_voice_dialog_multiple_reward_single_quite_tip);
        // Title, content and icon are left for the caller to fill; this class only wires the two
        // buttons.
        mTitleView = findViewById(R.id.xlx_voice_tv_title);
        mContentView = findViewById(R.id.xlx_voice_tv_content);
        mQuitButton = findViewById(R.id.xlx_voice_tv_cancel);
        mContinueButton = findViewById(R.id.xlx_voice_tv_confirm);
        mIconView = findViewById(R.id.xlx_voice_iv_icon);
        mQuitButton.setOnClickListener(v -> {
            dismiss();
            ActivityStack.Holder.INSTANCE.closeAll();
        });
        // The listener receives the clicked view, not the dialog, and the dialog stays open unless
        // the listener closes it.
        mContinueButton.setOnClickListener(v -> {
            if (mContinueListener != null) {
                mContinueListener.onClick(v);
            } else {
                dismiss();
            }
        });
    }
}
