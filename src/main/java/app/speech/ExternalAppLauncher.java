/*
 * Sends the user to an external destination from a jump URL. Mode 2 copies the URL to the
 * clipboard and starts the first installed app from a package list; any other mode starts a view
 * intent for the URL. Any failure is reported to the server under the log id, shown as a toast,
 * tracked, and then the store page for the first listed package is opened.
 */
package app.speech;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.Collections;
import java.util.List;

import app.http.EmptyCallback;
import network.AdRequestBody;
import app.analytics.Analytics;
import api.ApiClient;

public class ExternalAppLauncher {

    public static void launchApp(Context context, String logId, int defaultApp, String jumpUrl, List<String> urlList, String errorTips) {
        try {
            if (defaultApp == 2) { // 复制链接并打开应用
                String packageName = "";
                // Takes the first package in the list that has a launch intent; the order of
                // urlList decides which installed app wins.
                for (String uri : urlList) {
                    PackageManager packageManager = context.getPackageManager();
                    Intent intent = packageManager.getLaunchIntentForPackage(uri);
                    if (intent != null) {//如果应用未安装则返回null，避免错误地跳到下一步
                        packageName = uri;
                        break;
                    }
                }
                //设置粘贴板的内容
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", jumpUrl);
                clipboard.setPrimaryClip(clip);
                //启动找到的应用
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {// 跳转 Intent
                Intent jumpIntent = new Intent();
                jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Uri.parse does no checking, so a URL that no activity can handle makes
                // startActivity throw, which leads to the catch block.
                jumpIntent.setData(Uri.parse(jumpUrl));
                context.startActivity(jumpIntent);
            }
        } catch (Throwable ignore) {
            // 上报跳转失败
            ApiClient.Holder.INSTANCE.service
                    .sendLog(AdRequestBody.build(Collections.singletonMap("logId", logId)))
                    .enqueue(new EmptyCallback<>());
            ignore.printStackTrace();
            ToastUtils.show(errorTips);
            Analytics.track("shopping_no_install");
            // The store fallback uses only the first listed package and is skipped for an empty
            // list.
            if (!urlList.isEmpty()) {
                // 应用未安装，则跳转应用市场
                openMarket(context, urlList.get(0));
            }
        }
    }

    /**
     * Opens the store listing through a market URI; if no app handles the scheme, the exception is
     * swallowed and nothing happens.
     */
    public static void openMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignore) {
        }
    }
}
