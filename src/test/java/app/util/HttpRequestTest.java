/*
 * Sends two form posts through HttpRequest to a local JDK HttpServer and records what the callback
 * receives. The server replies code 200 only when the obj header is JSON with a deviceInfo and a
 * 64-hex-digit actionCk and the body starts with user=, echoing the body in data. The asserts
 * follow send with no wait, so the test expects the callback before send returns.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.aiyingli.ibxmodule.AppConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    /**
     * Slot 0 holds the last success result, slot 1 the last failure.
     */
    private final Object[] outcome = new Object[2];

    @Test
    public void postsFormWithSignedHeaderAndReportsDataOrFailure() throws Exception {
        AppConfig.init(RuntimeEnvironment.getApplication(), "task_list");
        // Port 0 lets the system pick a free port, read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String header = exchange.getRequestHeaders().getFirst("obj");
            boolean signed = header.matches("\\{\"deviceInfo\":\"[^\"]+\",\"actionCk\":\"[0-9a-f]{64}\"}");
            // The HTTP status is 200 either way, so failure can only be told from the code in the
            // body.
            String code = signed && body.startsWith("user=") ? "200" : "401";
            byte[] resp = ("{\"code\":\"" + code + "\",\"data\":\"" + body + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, resp.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(resp);
            }
        });
        server.start();
        ResultCallback callback = new ResultCallback() {
            public void onSuccess(String result) { outcome[0] = result; }
            public void onFailure(Object error) { outcome[1] = error; }
        };
        try {
            HttpRequest request = new HttpRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            request.send(Collections.singletonMap("user", "a b"), "POST", callback);
            // The space is form-encoded as a plus sign, and on success only the data field reaches
            // the callback.
            assertEquals("user=a+b", outcome[0]);
            request.send(null, "POST", callback);
            // A null map sends no user=, so the 401 reply goes to onFailure with its code in the
            // text.
            assertTrue(((String) outcome[1]).contains("\"code\":\"401\""));
        } finally {
            server.stop(0);
        }
    }
}
