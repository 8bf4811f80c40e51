/*
 * Animator listener that writes each animated value into the dialog's mNeedSecond and redraws with
 * its current mAfterInstall.
 */
package dialog;

import android.animation.ValueAnimator;

/**
 * Counts the guide's needed seconds to their new value.
 */
public class GuideCountUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final ExperienceGuideDialog dialog;

    public GuideCountUpdater(ExperienceGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, or this cast throws.
        dialog.mNeedSecond = (int) animation.getAnimatedValue();
        dialog.refresh(dialog.mAfterInstall);
    }
}
