package stubs;

import com.melnerex.apiclient.apis.adcamp.ApiConfig;
import stubs.adcamp.AdcampServer;
import stubs.news.NewsServer;

/**
 * Starts the adcamp and news replacement servers for a test, on free loopback ports, and points the
 * app at them: the system properties api.adhubBaseUrl and api.newsBaseUrl (read by ApiHosts) and
 * the host of both ApiConfig instances; the feedback photos go to the adcamp replacement (fileUploader.url). start() in @Before (or @BeforeClass), stop() in @After.
 */
public final class TestServers {
    private static AdcampServer adcamp;
    private static NewsServer news;

    private TestServers() {
    }

    public static synchronized void start() throws Exception {
        stop();
        adcamp = new AdcampServer();
        news = new NewsServer();
        String adcampUrl = adcamp.start();
        String newsUrl = news.start();
        System.setProperty("api.adhubBaseUrl", adcampUrl);
        System.setProperty("api.newsBaseUrl", newsUrl);
        System.setProperty("fileUploader.url", adcampUrl + "upload");
        ApiConfig.Companion.getInstance().setApiHost(adcampUrl);
        com.melnerex.apiclient.apis.news.ApiConfig.getInstance().setApiHost(newsUrl);
    }

    /** As start(), with the adcamp replacement reading the settings file at settings (its adcamp.settings). */
    public static synchronized void start(String settings) throws Exception {
        System.setProperty("adcamp.settings", settings);
        try {
            start();
        } finally {
            System.clearProperty("adcamp.settings");
        }
    }

    public static synchronized void stop() {
        if (adcamp != null) {
            adcamp.stop();
            news.stop();
            adcamp = null;
            news = null;
        }
        System.clearProperty("api.adhubBaseUrl");
        System.clearProperty("api.newsBaseUrl");
        System.clearProperty("fileUploader.url");
    }
}
