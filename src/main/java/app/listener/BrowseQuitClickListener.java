/*
 * Handles a debounced quit click on the browse activity. While a browse task is unfinished, it
 * shows an exit dialog with the seconds still needed and saves the activity's progress and
 * remaining time. Otherwise it closes every activity in the stack.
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
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceBrowseWebViewActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BrowseQuitClickListener extends DebouncedClickListener {

    public final SpeechVoiceBrowseWebViewActivity activity;

    public BrowseQuitClickListener(SpeechVoiceBrowseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {

        Analytics.track("browse_quit_click");
        // Only taskType 0 with browseRequired set counts as unfinished; every other case closes
        // all activities at once.
        if (activity.taskType == 0 && activity.browseRequired) {
            //任务类未完成
            ExitDialog exitDialog = new ExitDialog(activity);
            exitDialog.dialogType = 1;

            BigDecimal bigDecimal = BigDecimal.valueOf(activity.remainingMillis);
            // Remaining milliseconds round up to whole seconds, so 4001 ms shows 5 and 4000 ms
            // shows 4; a leftover fraction of a second never shows as zero.
            BigDecimal bgTime = bigDecimal.divide(BigDecimal.valueOf(1000), 0, RoundingMode.CEILING);
            String time = String.valueOf(bgTime.intValue());
            exitDialog.continueView.setText(String.format("继续浏览%s秒", time));

            SpannableStringBuilder textBuilder = new SpannableStringBuilder();
            textBuilder.append("只需再浏览 ");
            // Only the number is colored and enlarged, since both spans cover exactly its length.
            SpannableString spannableString = new SpannableString(time);
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#FF295B")), 0,
                    spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(
                    new AbsoluteSizeSpan(activity.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_16)), 0,
                    spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textBuilder.append(spannableString);
            textBuilder.append(" 秒，就可以获得奖励啦～");
            exitDialog.messageView.setText(textBuilder);
            // The dismiss listener built from the activity runs when the dialog closes.
            exitDialog.setOnDismissListener(new BrowseDialogDismissListener(activity));
            exitDialog.show();
            // Progress and remaining time are copied onto the activity right after the dialog
            // opens.
            activity.savedProgress = activity.getProgress();
            activity.savedRemainingTime = activity.getRemainingTime();
        } else {
            ActivityStack.Holder.INSTANCE.closeAll();
        }
    }

}
