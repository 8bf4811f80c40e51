/*
 * Runs AppInstaller.downloadOrInstall end to end against a local HTTP server under Robolectric.
 * The first call downloads the APK, reports progress to the page through javascript: URLs and then
 * starts an install intent. A repeat call installs the finished file without downloading again,
 * and a package that is already installed is launched instead.
 */
package app.installer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class AppInstallerTest {
    @Test
    public void downloadsWithJsProgressThenInstallsOrOpensInstalledApp() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 binds a free port; the request counter lets the test prove that no second
        // download happens.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            requests.incrementAndGet();
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.getResponseHeaders().set("Content-Length", "6000");
            // A HEAD request gets only the headers, since -1 tells HttpServer there is no body; a
            // GET gets 6000 zero bytes.
            exchange.sendResponseHeaders(200, head ? -1 : 6000);
            try (OutputStream out = exchange.getResponseBody()) {
                if (!head) {
                    out.write(new byte[6000]);
                }
            }
        });
        server.start();
        try {
            // Robolectric creates no manifest provider: start OkDownload's as the device would.
            Robolectric.setupContentProvider(OkDownloadProvider.class);
            com.lorsalin.mumu.AppTestSupportKt.forgetFileProviderRoots();
            Activity activity = Robolectric.setupActivity(Activity.class);
            // This makes canRequestPackageInstalls return true for the test app.
            shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
            // The same authority must appear in the content URI of the install intent that
            // assertInstallOf checks.
            String authority = activity.getPackageName() + ".fileProvider";
            // Reports 1000 total, free and available blocks for the external cache dir to StatFs.
            ShadowStatFs.registerStats(activity.getExternalCacheDir(), 1000, 1000, 1000);
            WebView webView = new WebView(activity);
            activity.setContentView(webView);
            List<String> js = new ArrayList<>();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
            AppInstaller.downloadOrInstall(activity, webView, url, "com.example.absent", authority, "log7", "0");
            String last = "";
            String done = "javascript:nativeLoading('{\"adid\":\"log7\",\"width\":100,\"type\":\"2\"}')";
            // Polls for about 5 s, in 500 rounds of 10 ms, running queued main-thread work each
            // round and recording each newly loaded URL, until the final nativeLoading call
            // appears.
            for (int i = 0; i < 500 && !last.equals(done); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                String loaded = shadowOf(webView).getLastLoadedUrl();
                // Only changes are recorded, so a URL loaded twice in a row is listed once.
                if (loaded != null && !loaded.equals(last)) {
                    js.add(loaded);
                    last = loaded;
                }
                Thread.sleep(10);
            }
            assertEquals("javascript:startDownApp()", js.get(0));
            assertEquals(done, last);
            // The download is written to demosdkwall under the external cache dir, at the full
            // served length.
            assertEquals(6000, new File(activity.getExternalCacheDir(), "demosdkwall/game.apk").length());
            assertInstallOf(shadowOf(activity).getNextStartedActivity(), authority);

            // A finished download is installed at once, with no second download.
            int served = requests.get();
            AppInstaller.downloadOrInstall(activity, webView, url, "com.example.absent", authority, "log7", "0");
            assertInstallOf(shadowOf(activity).getNextStartedActivity(), authority);
            // An unchanged count means the second call made no HTTP request.
            assertEquals(served, requests.get());

            // An installed package is opened instead of downloaded.
            AppInstaller.downloadOrInstall(activity, webView, url, activity.getPackageName(), "", "log7", "0");
            // The test app's own package counts as installed, so its launcher activity is started
            // instead.
            assertEquals("com.lorsalin.mumu.activity.LauncherActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // The server is stopped with no delay, even when an assertion failed.
            server.stop(0);
        }
    }

    /**
     * An install is a VIEW intent whose data is the file provider URI for the downloaded APK's
     * path.
     */
    private static void assertInstallOf(Intent intent, String authority) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("content://" + authority + "/demosdkwall/game.apk", intent.getData().toString());
    }
}
