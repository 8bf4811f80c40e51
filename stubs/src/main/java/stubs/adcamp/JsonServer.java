// Replacement for the app's servers: the JSON-over-HTTP part shared by the adcamp and news replacements
// (the voice-ad stand-in takes its start, stop, request reading and reply).
package stubs.adcamp;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Listens on a free loopback port. Every request is a POST of {"BaseReq": {...}, "Data": ...} to
 * /Service/method; the answer is a BaseRsp or BasePageRsp envelope. A path that is not served
 * answers 404 with a plain text error.
 */
public abstract class JsonServer {
    public static final int SUCCESS = 0;
    public static final int FAIL = -1;
    public static final int UNAUTHORIZATION = 401;

    protected static final Gson GSON = new Gson();
    protected HttpServer http;

    /** Starts the server and answers its base URL. */
    public String start() throws IOException {
        return start(0);
    }

    /** Starts the server on port (0: a free one) and answers its base URL. */
    public synchronized String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Not under this server's lock: a request still being answered needs it to finish. */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = http;
            http = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    /** The answer to path, or null when the path is not served. */
    protected JsonObject answer(String path, JsonObject baseReq, JsonObject data) {
        return null;
    }

    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        JsonObject envelope = readObject(exchange);
        JsonObject baseReq = obj(envelope.get("BaseReq"));
        JsonObject data = obj(envelope.get("Data"));
        JsonObject out;
        synchronized (this) {
            out = answer(path, baseReq, data);
        }
        if (out == null) {
            reply(exchange, 404, "text/plain; charset=utf-8", "no such endpoint: " + path);
        } else {
            reply(exchange, 200, "application/json; charset=utf-8", out.toString());
        }
    }

    /** The request body as a JSON object; empty when it is none. */
    protected static JsonObject readObject(HttpExchange exchange) throws IOException {
        JsonElement in;
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            in = JsonParser.parseReader(reader);
        } catch (RuntimeException e) {
            in = JsonNull.INSTANCE;
        }
        return in.isJsonObject() ? in.getAsJsonObject() : new JsonObject();
    }

    protected static void reply(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static JsonObject obj(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    protected static JsonObject ok(Object busParam) {
        JsonObject o = envelope(SUCCESS, "", true);
        o.add("BusParam", busParam instanceof JsonElement ? (JsonElement) busParam : GSON.toJsonTree(busParam));
        return o;
    }

    protected static JsonObject fail(int code, String msg) {
        return envelope(code, msg, false);
    }

    /** One page of rows: pageIndex counts from 1. */
    protected static JsonObject page(List<?> rows, int pageIndex, int pageSize) {
        JsonObject o = envelope(SUCCESS, "", true);
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        int to = Math.min(rows.size(), from + Math.max(0, pageSize));
        o.add("Rows", GSON.toJsonTree(from < to ? rows.subList(from, to) : List.of()));
        o.addProperty("HasNext", to < rows.size());
        return o;
    }

    private static JsonObject envelope(int code, String msg, boolean success) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Msg", msg);
        o.addProperty("IsSuccess", success);
        return o;
    }

    protected static int intOf(JsonObject o, String name, int fallback) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    protected static String strOf(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
