package app.interceptor;

import androidx.annotation.NonNull;

import app.chain.Chain;
import app.connection.Response2;
import app.core.SdkCore;
import app.pipeline.Interceptor;

import java.io.IOException;

public class TrackingInterceptor implements Interceptor {
    @Override
    @NonNull
    public Response2.Body intercept(Chain chain) throws IOException {
        // Both checks run before the request. If either throws, execute is never reached.
        SdkCore.getInstance().getChecker().check(chain.getTask());
        SdkCore.getInstance().getChecker().checkReady();
        return chain.getConnection().execute();
    }
}
