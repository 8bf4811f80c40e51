/*
 * Guide dialog showing the seconds still needed for the reward. Its state lives in public fields
 * shared by bindData, refresh and GuideCountUpdater. bindData takes the needed seconds from the
 * page info and redraws. startCountdown shows the page's quit wait on the continue button and can
 * run a close action when that wait ends. dismiss cancels any running countdown.
 */
package dialog;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;

/**
 * Tells how many seconds of use earn the reward, with a continue button and, when the ad has
 * one, the entry to its guide.
 */
public class ExperienceGuideDialog extends Dialog {
    public ExperienceAdvertPageInfo mPageInfo;
    public AdReward mReward;
    public int mNeedSecond;
    public boolean mAfterInstall;
    public View mRaidersView;
    public TextView mSecondView;
    public TextView mTipView;
    public TextView mContinueView;
    public DialogInterface.OnClickListener mContinueListener;
    public AnimatorSet mShakeAnimator;
    public CountDownTimer mCountDownTimer;

    /**
     * hasRaiders shows or hides the entry view labelled mainEntrance, which mRaidersView keeps.
     */
    public ExperienceGuideDialog(Context context, boolean hasRaiders, String mainEntrance) {
        super(context, R.style.XlxVoiceDialog);
        setContentView(R.layout.xlx_voice_dialog_multiple_reward_experience_guide);
        mSecondView = findViewById(R.id.xlx_voice_tv_second);
        mTipView = findViewById(R.id.xlx_voice_tv_content);
        mContinueView = findViewById(R.id.xlx_voice_tv_confirm);
        TextView raiders = findViewById(R.id.xlx_voice_tv_raiders);
        raiders.setText(mainEntrance);
        raiders.setVisibility(hasRaiders ? View.VISIBLE : View.GONE);
        mRaidersView = raiders;
        // With no listener set, tapping continue does nothing, not even dismiss.
        mContinueView.setOnClickListener(v -> {
            if (mContinueListener != null) {
                mContinueListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
        });
    }

    public void bindData(ExperienceAdvertPageInfo pageInfo, AdReward reward) {
        mPageInfo = pageInfo;
        mReward = reward;
        if (pageInfo != null) {
            // A null pageInfo keeps the previous mNeedSecond.
            mNeedSecond = pageInfo.getSurplusNeedSeconds();
        }
        // Redraws with the stored mAfterInstall flag, so bindData does not change the button mode.
        refresh(mAfterInstall);
    }

    /** Shows the seconds still needed; after install the button opens the app, else it asks to go on. */
    public void refresh(boolean afterInstall) {
        mSecondView.setText(String.valueOf(mNeedSecond));
        // Example: mNeedSecond 30 with no reward object puts 30 in the tip, highlighted, next to
        // the generic fallback reward word.
        String reward = mReward != null ? mReward.getRewardInfo() : "奖励";
        mTipView.setText(Html.fromHtml(String.format("再体验<font color='#FF295B'>%d秒</font>即可获得<font color='#FF295B'>%s</font>", mNeedSecond, reward)));
        // The afterInstall argument sets only this label; the countdown labels read the
        // mAfterInstall field instead.
        mContinueView.setText(afterInstall ? "去体验" : "继续体验");
    }

    /** Counts the page's wait down on the button, then runs onClose (at once with no wait). */
    public void startCountdown(Runnable onClose, boolean autoClose) {
        // Without page info the wait is zero.
        int wait = mPageInfo != null ? mPageInfo.getQuitToExperienceWaitSecond() : 0;
        // Cancelling the previous timer keeps two countdowns from writing the button at once.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Multiplying by 1000L widens to long first; a 5-second wait shows the label with 5s down
        // to 1s, then the plain label.
        mCountDownTimer = new CountDownTimer(wait * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mContinueView.setText(String.format("%s(%ds)", mAfterInstall ? "去体验" : "继续体验", (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                mContinueView.setText(mAfterInstall ? "去体验" : "继续体验");
                // Without autoClose the timer only restores the label and does not run onClose.
                if (autoClose) {
                    onClose.run();
                }
            }
        }.start();
    }

    @Override
    public void dismiss() {
        // Cancelling here keeps onFinish from running onClose after the dialog is closed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.dismiss();
    }
}
