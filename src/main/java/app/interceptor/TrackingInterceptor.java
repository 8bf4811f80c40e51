/*
 * Serves as an OkDownload connect interceptor. Before a download connects, it runs the download
 * strategy's Wi-Fi and network-availability checks, then gets or creates the chain's connection
 * and executes it.
 */
package app.interceptor;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.connection.DownloadConnection;
import com.liulishuo.okdownload.core.download.DownloadChain;
import com.liulishuo.okdownload.core.interceptor.Interceptor;

import java.io.IOException;

public class TrackingInterceptor implements Interceptor.Connect {
    @Override
    @NonNull
    public DownloadConnection.Connected interceptConnect(DownloadChain chain) throws IOException {
        // Any IOException from these checks propagates before execute runs, so no connection is
        // made.
        OkDownload.with().downloadStrategy().inspectNetworkOnWifi(chain.getTask());
        OkDownload.with().downloadStrategy().inspectNetworkAvailable();
        return chain.getConnectionOrCreate().execute();
    }
}
