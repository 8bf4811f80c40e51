package api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one client of the ad server. Its base URL comes from the system property "voicead.baseUrl".
 */
public class ApiClient {
    public static final String DEFAULT_BASE_URL = "http://localhost:8790/";

    public final ApiService service;

    public ApiClient(String baseUrl) {
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static class Holder {
        public static final ApiClient INSTANCE = new ApiClient(System.getProperty("voicead.baseUrl", DEFAULT_BASE_URL));
    }
}
