/*
 * Reminds the user to install an ad's app that was downloaded but not installed, in one of three
 * styles. The reminder appears only when the result has a nonzero ad id, the package has no launch
 * intent, and the install tracker for that ad, log id and package reports the file as downloaded.
 * Show type 1 opens a dialog, 2 starts installing at once, and 3 adds a closable banner at the top
 * of the window. Types 2 and 3 log "landingretain_page_view" with landingretain_type 1 or 2.
 */
package app.speech;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.download.AdInstallTracker;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.RetryInstallResult;

import java.util.HashMap;

import dialog.RetryInstallDialog;
import app.analytics.Analytics;

public class RetryInstallHelper {

    public static void showRetryInstallTip(Context context, RetryInstallResult retryInstallResult, View adView) {
        int adId = retryInstallResult.getAdId();
        // 有adid
        if (adId != 0) {
            String packageName = retryInstallResult.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            // Same test as ApkInstaller.isPackageInstalled: a package with no launcher activity
            // counts as not installed.
            boolean isInstalled = packageManager.getLaunchIntentForPackage(packageName) != null;

            if (!isInstalled) {
                AdInstallTracker installTracker = AdInstallTracker.getInstance(context, String.valueOf(retryInstallResult.getAdId()), String.valueOf(retryInstallResult.getLogId()), retryInstallResult.getPackageName());
                if (installTracker.isDownloaded()) {
                    // Any show type other than 1, 2 or 3 shows nothing.
                    if (retryInstallResult.getShowType() == 1) {
                        // 弹窗样式
                        new RetryInstallDialog(context, retryInstallResult).show();
                    } else if (retryInstallResult.getShowType() == 2) {
                        installTracker.install();
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("landingretain_type", 1);
                        map.put("adId", retryInstallResult.getAdId());
                        Analytics.trackWithParams("landingretain_page_view", map);
                    } else if (retryInstallResult.getShowType() == 3) {
                        // 顶部弹条样式
                        View rootView = adView.getRootView();
                        if (rootView instanceof ViewGroup) {
                            ViewGroup rootContainer = (ViewGroup) rootView;
                            // The root is passed as parent only to resolve layout params; the
                            // banner is added separately with explicit margins below.
                            ViewGroup tipLayout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.xlx_voice_layout_retry_install, rootContainer, false);
                            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(-1, -2);
                            int space = context.getResources().getDimensionPixelOffset(R.dimen.xlx_voice_dp_5);
                            int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
                            // The top margin adds the status bar height so the banner sits below
                            // it; a 15 px spacing and a 72 px status bar give 87 px.
                            lp.setMargins(space, space + statusBarHeight, space, 0);
                            rootContainer.addView(tipLayout, lp);

                            View ivClose = tipLayout.findViewById(R.id.xlx_voice_iv_close);
                            // The close listener receives both the container and the banner.
                            ivClose.setOnClickListener(new RetryCloseListener(rootContainer, tipLayout));

                            ImageView ivIcon = tipLayout.findViewById(R.id.xlx_voice_iv_icon);
                            String sponsorLogo = retryInstallResult.getSponsorLogo();
                            ImageLoaderHelper.getImageLoader().loadImage(context, sponsorLogo, ivIcon);

                            View tvInstall = tipLayout.findViewById(R.id.xlx_voice_tv_install);
                            tvInstall.setOnClickListener(new InstallClickListener(installTracker));

                            TextView tvRetryTips = tipLayout.findViewById(R.id.xlx_voice_tv_retry_tips);
                            String text = String.format("<font color='#FF295B'>“%s”</font>已下载完成！<br>请点击安装，前往试玩</font>", retryInstallResult.getSponsorName());
                            // The sponsor name is put into an HTML snippet, and Html.fromHtml
                            // renders it in color before the install prompt.
                            tvRetryTips.setText(Html.fromHtml(text));

                            HashMap<String, Object> map = new HashMap<>();
                            map.put("landingretain_type", 2);
                            map.put("adId", retryInstallResult.getAdId());
                            Analytics.trackWithParams("landingretain_page_view", map);
                        }
                    }
                }
            }
        }
    }
}
