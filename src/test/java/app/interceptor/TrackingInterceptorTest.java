/*
 * Checks that TrackingInterceptor applies a task's network policy before opening the connection. A
 * wifi-only task fails with NetworkPolicyException and makes no request, while an unrestricted
 * task gets back exactly the Connected result of its connection. A stub connection counts execute
 * calls, and a DownloadChain built by reflection lets the interceptor run without a real download.
 */
package app.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.breakpoint.DownloadStore;
import com.liulishuo.okdownload.core.connection.DownloadConnection;
import com.liulishuo.okdownload.core.download.DownloadCache;
import com.liulishuo.okdownload.core.download.DownloadChain;
import com.liulishuo.okdownload.core.exception.NetworkPolicyException;
import com.liulishuo.okdownload.core.file.MultiPointOutputStream;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackingInterceptorTest {
    /**
     * Counts execute calls on the stub connection; JUnit creates a new test instance for each
     * test, so the count starts at 0.
     */
    private int executed;

    @Test
    public void checksNetworkPolicyBeforeExecuting() throws Exception {
        // Returns status 200 and null everywhere else; the test only checks that this object comes
        // back unchanged.
        DownloadConnection.Connected connected = new DownloadConnection.Connected() {
            public int getResponseCode() { return 200; }
            public InputStream getInputStream() { return null; }
            public Map<String, List<String>> getResponseHeaderFields() { return null; }
            public String getResponseHeaderField(String name) { return null; }
            public String getRedirectLocation() { return null; }
        };
        DownloadConnection connection = new DownloadConnection() {
            public void addHeader(String name, String value) { }
            public boolean setRequestMethod(String method) { return true; }
            // Each execute call stands for one network request.
            public Connected execute() { executed++; return connected; }
            public void release() { }
            public Map<String, List<String>> getRequestProperties() { return null; }
            public String getRequestProperty(String key) { return null; }
        };
        // Robolectric creates no manifest provider: start OkDownload's as the device would.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // Grants ACCESS_NETWORK_STATE, which reading the active network through
        // ConnectivityManager requires, to the application that OkDownload holds.
        shadowOf((Application) OkDownload.with().context()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        TrackingInterceptor interceptor = new TrackingInterceptor();
        // The temp dir serves as each task's parent directory.
        File dir = new File(System.getProperty("java.io.tmpdir"));

        // Robolectric's active network is mobile: a wifi-only task is stopped before the request.
        try {
            interceptor.interceptConnect(chain(new DownloadTask.Builder("http://127.0.0.1/a", dir).setWifiRequired(true).build(), connection));
            fail();
        } catch (NetworkPolicyException expected) {
            // The exception was thrown before execute, so no request was made.
            assertEquals(0, executed);
        }
        // assertSame shows that the interceptor returns the connection's own Connected object.
        assertSame(connected, interceptor.interceptConnect(chain(new DownloadTask.Builder("http://127.0.0.1/a", dir).build(), connection)));
        assertEquals(1, executed);
    }

    /**
     * Builds a DownloadChain for block 0 of the task through createChain, reached by reflection.
     * It uses breakpoint info for file name a and OkDownload's breakpoint store, then attaches the
     * stub connection for interceptConnect to use.
     */
    private static DownloadChain chain(DownloadTask task, DownloadConnection connection) throws Exception {
        Method create = DownloadChain.class.getDeclaredMethod("createChain", int.class, DownloadTask.class, BreakpointInfo.class, DownloadCache.class, DownloadStore.class);
        create.setAccessible(true);
        BreakpointInfo info = new BreakpointInfo(task.getId(), task.getUrl(), task.getParentFile(), "a");
        DownloadChain chain = (DownloadChain) create.invoke(null, 0, task, info, cache(), (DownloadStore) OkDownload.with().breakpointStore());
        chain.setConnection(connection);
        return chain;
    }

    /**
     * Creates a DownloadCache through its declared MultiPointOutputStream constructor, made
     * accessible by reflection and given a null stream.
     */
    private static DownloadCache cache() throws Exception {
        Constructor<DownloadCache> constructor = DownloadCache.class.getDeclaredConstructor(MultiPointOutputStream.class);
        constructor.setAccessible(true);
        return constructor.newInstance((MultiPointOutputStream) null);
    }
}
