/*
 * Shows the presenter's experience guide whenever the dialog it is attached to is dismissed,
 * whatever caused the dismissal.
 */
package app.listener;

import android.content.DialogInterface;

import com.meltara.speech.landing.AdPresenter;

public class OnDismissCloseListener implements DialogInterface.OnDismissListener {

    private final AdPresenter presenter;

    public OnDismissCloseListener(AdPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        presenter.showExperienceGuide();
    }
}
