/*
 * Click handler that asks the AdInstallTracker given at construction to install on every click,
 * whichever view was clicked.
 */
package app.speech;

import android.view.View;

import com.meltara.speech.download.AdInstallTracker;

/**
 * Installs the downloaded app from the retry-install banner.
 */
public class InstallClickListener implements View.OnClickListener {
    public final AdInstallTracker installTracker;

    public InstallClickListener(AdInstallTracker installTracker) {
        this.installTracker = installTracker;
    }

    @Override
    public void onClick(View v) {
        installTracker.install();
    }
}
