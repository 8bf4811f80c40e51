/*
 * Decides, for a link tapped in a web page, whether to launch an already-installed app or to
 * download and install its APK, and reports download progress back into that page.
 * downloadOrInstall checks the installed package list, then either launches the app or hands off
 * to startDownload. startDownload derives a file name under the external cache directory and,
 * based on the okdownload status and the status flag, installs a finished file or queues
 * downloadApk. The download listener pushes percentages to the page's nativeLoading function and,
 * on a completed end, calls installApk, which opens the unknown-sources settings screen or the
 * package installer. Separate static helpers read device identifiers.
 */
package app.installer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInstaller {

    /**
     * Starts the package's launch activity; any exception, including one from starting when no
     * launch intent exists, is caught and shown as a short toast instead of crashing.
     */
    private static void launchApp(Activity self, String packageName) {
        try {
            Intent intent = self.getPackageManager().getLaunchIntentForPackage(packageName);
            self.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(self, "没有安装", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a single-connection okdownload task that re-downloads even when a finished copy
     * exists (pass-if-completed is off) and delivers callbacks on the UI thread at most every 100
     * ms, so the listener can touch the WebView directly.
     */
    private static void downloadApk(Activity self, WebView webView, String fileName, String path, String url, String landingPageApkAuthority, String logId) {
        DownloadTask.Builder builder = new DownloadTask.Builder(url, new File(path));
        DownloadTask build = builder
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(100)
                .setPassIfAlreadyCompleted(false)
                .setAutoCallbackToUIThread(true)
                .setConnectionCount(1)
                .build();
        build.enqueue(new DownloadListener1() {
            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

            }

            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {

            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                // An unknown (-1) or zero total length gives no usable percentage and would divide
                // by zero below, so progress 0 with type "1" is sent instead.
                if (totalLength == -1L || totalLength == 0) {
                    notifyDownloadProgress(webView, logId, 0, "1");
                } else {
                    long tempTotal = totalLength;
                    long tempCurrent = currentOffset;
                    // Integer percentage rounded down: 3,500,000 of 10,000,000 bytes gives
                    // 350,000,000 / 10,000,000 = 35.
                    long currentProgress = tempCurrent * 100 / tempTotal;
                    notifyDownloadProgress(webView, logId, (int) currentProgress, "1");
                }
            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                try {
                    // Status is re-read by url, directory and name rather than taken from cause,
                    // so install runs only for a completed task whose file is on disk; any other
                    // end leaves the page at its last progress.
                    StatusUtil.Status status1 = StatusUtil.getStatus(url, path, fileName);
                    File fileTest = new File(path + File.separator + fileName);
                    if (status1 == StatusUtil.Status.COMPLETED) {
                        if (fileTest.exists()) {
                            Log.d("demosdk", logId + "--taskEnd");
                            installApk(self, new File(path + File.separator + fileName), landingPageApkAuthority);
                            // Type "2" with width 100 marks completion for the page, and is sent
                            // after installApk has been asked to open the installer or the
                            // settings screen.
                            notifyDownloadProgress(webView, logId, 100, "2");
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the status lookup or from starting the install is logged
                    // and shown as a toast.
                    Log.e("demosdk", logId + "--taskEnd failed", e);
                    Toast.makeText(self, "安装失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * On Android 9 and below returns the telephony device id; on newer versions it returns an
     * "oaid" string cached in the "Constant" shared preferences, or "" when none was saved.
     */
    public static String getDeviceIdentifier(Context context) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        }
        return context.getSharedPreferences("Constant", Context.MODE_PRIVATE).getString("oaid", "");
    }

    /**
     * Calls getImei(int) by reflection for the given SIM slot; any failure, such as a missing
     * method or a thrown exception, yields an empty string.
     */
    public static String getImei(Context context, int slotId) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Method getImeiMethod = telephonyManager.getClass().getMethod("getImei", int.class);
            return (String) getImeiMethod.invoke(telephonyManager, slotId);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Uses getDeclaredMethod, so only a getMeid declared on the runtime TelephonyManager class
     * itself is found; a null result or any Throwable leaves the empty default.
     */
    public static String getMeid(Context context) {
        String meid = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Method getMeidMethod = telephonyManager.getClass().getDeclaredMethod("getMeid");
            String result = (String) getMeidMethod.invoke(telephonyManager);
            if (result != null) {
                meid = result;
            }
        } catch (Throwable e) {

        }
        return meid;
    }

    /**
     * Comma-joined identifiers: on Android 9 and below "imei1,imei2,meid" for slots 0 and 1, for
     * example ",," when nothing can be read; on newer versions just the result of
     * getDeviceIdentifier.
     */
    public static String getDeviceInfo(Context context) {
        StringBuffer deviceInfo = new StringBuffer();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            String imei1 = getImei(context, 0);
            String imei2 = getImei(context, 1);
            String meid = getMeid(context);
            deviceInfo.append(imei1 + ",");
            deviceInfo.append(imei2 + ",");
            deviceInfo.append(meid);
        } else {
            deviceInfo.append(getDeviceIdentifier(context));
        }
        return deviceInfo.toString();
    }

    /**
     * From Android 8 installing needs the install-unknown-apps grant; without it the user is sent
     * to that settings screen for this package and the APK is not opened in this call, but a later
     * downloadOrInstall finds the completed file and calls installApk again.
     */
    private static void installApk(Context context, File apkFile, String landingPageApkAuthority) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!context.getPackageManager().canRequestPackageInstalls()) {
                Uri packageUri = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                context.startActivity(intent);
            } else {
                openApkFile(context, apkFile, landingPageApkAuthority);
            }
        } else {
            openApkFile(context, apkFile, landingPageApkAuthority);
        }
    }

    /**
     * Does nothing when the file no longer exists.
     */
    private static void openApkFile(Context context, File file, String landingPageApkAuthority) {
        if (file.exists()) {
            // An empty authority falls back to a built-in default; whichever is used must match a
            // FileProvider declared in the manifest, or getUriForFile throws.
            if (TextUtils.isEmpty(landingPageApkAuthority)) {
                landingPageApkAuthority = "com.pceggs.workwall.fileprovider";
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String type = "application/vnd.android.package-archive";
            // From Android 7 file URIs cannot be shared with another app, so a FileProvider
            // content URI with a read grant is used; older versions pass the raw file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(context, landingPageApkAuthority, file);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, type);
            } else {
                intent.setDataAndType(Uri.fromFile(file), type);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Collects the name of every installed package and checks membership; a null list from the
     * package manager counts as empty, so the result is false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        List<String> packages = new ArrayList<>();
        if (installedPackages != null) {
            //拿到应用的包名
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo info = installedPackages.get(i);
                packages.add(info.packageName);
            }
        }
        if (packages.contains(packageName)) {
            return true; //安装了
        } else {
            return false;  //未安装
        }
    }

    /**
     * Sends {adid, width, type} as a JSON string to the page's nativeLoading JavaScript function;
     * in this class type "1" means downloading and "2" means done.
     */
    private static void notifyDownloadProgress(WebView webView, String logId, int progress, String status) {
        JSONObject loadingPercentage = new JSONObject();
        try {
            loadingPercentage.put("adid", logId);
            loadingPercentage.put("width", progress);
            loadingPercentage.put("type", status);
            Log.d("demosdk", logId + "--" + progress + "--" + status);
            // Backslashes are doubled before single quotes are escaped, so the JSON survives
            // inside the single-quoted JS literal; the reverse order would double the backslashes
            // added for the quotes.
            String arg = loadingPercentage.toString().replace("\\", "\\\\").replace("'", "\\'");
            // post runs loadUrl on the WebView's thread whatever thread calls this.
            webView.post(() -> webView.loadUrl("javascript:nativeLoading('" + arg + "')"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void startDownload(Activity self, WebView webView, String url, String landingPageApkAuthority, String logId, String status1) {
        // The name is the URL's last path segment; without ".apk" it is cut to its last 10
        // characters plus ".apk", so "download?id=123456789" becomes "=123456789.apk", while
        // "a?x=1" becomes "a?x=1.apk".
        String tempName = url.substring(url.lastIndexOf("/") + 1);
        if (!tempName.contains(".apk")) {
            if (tempName.length() > 10) {
                String substring = tempName.substring(tempName.length() - 10);
                tempName = substring + ".apk";
            } else {
                tempName = tempName + ".apk";
            }
        }
        String fileName = tempName;
        String cacheRoot = String.valueOf(self.getExternalCacheDir());
        // Downloads sit in a fixed subfolder of the external cache; taskEnd and isCompleted
        // rebuild the same url, path and name to find the file.
        String path = cacheRoot + File.separator + "demosdkwall";
        StatusUtil.Status status = StatusUtil.getStatus(url, path, fileName);
        // Status "1" only re-attaches a listener to a download okdownload reports as running, so
        // the page gets progress again; in any other state this branch does nothing.
        if ("1".equals(status1)) {
            if (status == StatusUtil.Status.RUNNING) {
                downloadApk(self, webView, fileName, path, url, landingPageApkAuthority, logId);
            }
        } else {
            // A finished file is installed at once, with no new download and no startDownApp call.
            if (StatusUtil.isCompleted(url, path, fileName)) {
                installApk(self, new File(path + File.separator + fileName), landingPageApkAuthority);
                return;
            }
            downloadApk(self, webView, fileName, path, url, landingPageApkAuthority, logId);
            // After queuing, tells the page to run its startDownApp function on the WebView
            // thread.
            if (webView != null) {
                webView.post(() -> {
                    if (webView != null) {
                        webView.loadUrl("javascript:startDownApp()");
                    }
                });
            }
        }
    }

    /**
     * Entry point: an empty url shows a toast and stops; otherwise a missing app, or any call with
     * status "1", goes to startDownload, and an installed app is launched.
     */
    public static void downloadOrInstall(Activity self, WebView webView, String url, String packageName, String landingPageApkAuthority, String logId, String status) {
        Log.d("demosdk", url + "--" + packageName + "--" + logId);
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(self, "下载连接异常", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean exist = isAppInstalled(self, packageName);
        Log.d("demosdk", exist + "--");
        if (!exist || "1".equals(status)) {
            startDownload(self, webView, url, landingPageApkAuthority, logId, status);
        } else {
            launchApp(self, packageName);
        }
    }
}
