/*
 * Handles a debounced quit click on the interactive page. It logs the click with the required
 * count, closes all activities once the reward is verified, and otherwise shows an exit dialog
 * stating how many more tries are needed.
 */
package app.listener;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.dialog.ExitDialog;
import app.analytics.Analytics;
import app.speech.ActivityStack;
import app.speech.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceIntroduceWebViewActivity;

import java.util.Collections;

public class InteractQuitClickListener extends DebouncedClickListener {
    public final SpeechVoiceIntroduceWebViewActivity activity;

    public InteractQuitClickListener(SpeechVoiceIntroduceWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        Analytics.trackWithParams("interact_quit_click",
                Collections.singletonMap("needTimes", activity.interactInfo.getNeedTimes()));
        // Only rewardVerified decides here; userTimes is read just for the dialog text.
        if (activity.rewardVerified) {
            ActivityStack.Holder.INSTANCE.closeAll();
        } else {
            //任务类未完成
            ExitDialog exitDialog = new ExitDialog(activity);
            exitDialog.dialogType = 2;
            exitDialog.continueView.setText("继续去抽奖");

            SpannableStringBuilder textBuilder = new SpannableStringBuilder();
            textBuilder.append("只需再抽奖 ");
            // The number shown is needTimes minus userTimes, so 5 needed and 3 used shows 2; it is
            // colored and enlarged like the browse dialog.
            SpannableString spannableString = new SpannableString(String.valueOf(activity.interactInfo.getNeedTimes() - activity.userTimes));
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#FF295B")), 0,
                    spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(
                    new AbsoluteSizeSpan(activity.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_16)), 0,
                    spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textBuilder.append(spannableString);
            textBuilder.append(" 次，就可获得奖励哦～");
            exitDialog.messageView.setText(textBuilder);
            // Unlike the browse dialog, no dismiss listener is attached and no progress is saved.
            exitDialog.show();
        }
    }

}
