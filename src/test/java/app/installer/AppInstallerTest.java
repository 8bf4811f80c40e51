package app.installer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class AppInstallerTest {
    @Test
    public void downloadsWithJsProgressOrOpensInstalledApp() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.getResponseHeaders().set("Content-Length", "4096");
            exchange.sendResponseHeaders(200, head ? -1 : 4096);
            try (OutputStream out = exchange.getResponseBody()) {
                if (!head) {
                    out.write(new byte[4096]);
                }
            }
        });
        server.start();
        try {
            // Robolectric creates no manifest provider: start OkDownload's as the device would.
            Robolectric.setupContentProvider(OkDownloadProvider.class);
            Activity activity = Robolectric.setupActivity(Activity.class);
            ShadowStatFs.registerStats(activity.getExternalCacheDir(), 1000, 1000, 1000);
            WebView webView = new WebView(activity);
            activity.setContentView(webView);
            List<String> js = new ArrayList<>();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
            AppInstaller.downloadOrInstall(activity, webView, url, "com.example.absent", "", "log7", "0");
            String last = "";
            String done = "javascript:nativeLoading('{\"adid\":\"log7\",\"width\":100,\"type\":\"1\"}')";
            for (int i = 0; i < 500 && !last.equals(done); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                String loaded = shadowOf(webView).getLastLoadedUrl();
                if (loaded != null && !loaded.equals(last)) {
                    js.add(loaded);
                    last = loaded;
                }
                Thread.sleep(10);
            }
            assertEquals("javascript:startDownApp()", js.get(0));
            assertEquals(done, last);
            assertEquals(4096, new File(activity.getExternalCacheDir(), "demosdkwall/game.apk").length());

            // An installed package is opened instead of downloaded.
            AppInstaller.downloadOrInstall(activity, webView, url, activity.getPackageName(), "", "log7", "0");
            assertEquals("com.lorsalin.mumu.activity.LauncherActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }
}
