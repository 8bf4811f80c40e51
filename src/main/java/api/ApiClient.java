package api;

import android.os.Handler;
import android.os.Looper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one client of the ad server. Each request goes to the base URL that the system property
 * "voicead.baseUrl" names at that moment; answers are handed on on the main thread.
 */
public class ApiClient {
    public static final String DEFAULT_BASE_URL = "http://localhost:8790/";

    public final ApiService service;

    public ApiClient() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl base = HttpUrl.get(System.getProperty("voicead.baseUrl", DEFAULT_BASE_URL));
            HttpUrl url = chain.request().url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        service = new Retrofit.Builder()
                .baseUrl(DEFAULT_BASE_URL)
                .client(client)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static class Holder {
        public static final ApiClient INSTANCE = new ApiClient();
    }
}
