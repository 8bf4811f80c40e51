// Stand-in for the voice-ad module's ad server: builds ad data from each request and keeps its state in memory.
package stubs.voicead;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Listens on a free loopback port. Every request is a POST of a JSON object to /voice/...; the
 * answer is {"code": 200, "msg": "ok", "data": ...}, or another code with a message. The module
 * reads its base URL from the system property "voicead.baseUrl" (start() sets it).
 * Run alone: java -cp target/classes stubs.voicead.VoiceAdServer [port]
 */
public class VoiceAdServer {
    private static final Gson GSON = new Gson();
    /** Watch seconds of a live room before its reward. */
    public int liveRewardSeconds = 10;

    private HttpServer http;
    private int nextId = 1;
    private final Map<String, JsonObject> adsByLogId = new HashMap<>();
    private final Map<String, Long> overPageTimes = new HashMap<>();
    private final Map<String, List<JsonObject>> messagesByAdId = new HashMap<>();
    private final Map<String, Set<String>> viewersByAdId = new HashMap<>();
    private final Set<String> rewardedLogIds = new HashSet<>();
    private final Map<String, Integer> accessoryRequests = new HashMap<>();
    public final Map<String, String> lastAppInfoLogId = new HashMap<>();
    public final List<String> events = new ArrayList<>();
    public final Map<String, Integer> voiceAuthStatus = new HashMap<>();
    /** Seconds of use an experience task asks for. */
    public int experienceSeconds = 30;
    private final Map<String, Integer> experiencedSeconds = new HashMap<>();
    public final Set<String> givenUpTags = new HashSet<>();
    private final Set<String> reservedTags = new HashSet<>();
    /** Seconds a browse task asks for. */
    public int browseSeconds = 10;
    /** Lottery draws an interactive task asks for. */
    public int interactTimes = 3;
    private final Map<String, Integer> drawsByLogId = new HashMap<>();
    /** Screenshots of screenshot tasks (base64), by logId. */
    public final Map<String, List<String>> screenshotsByLogId = new HashMap<>();

    public static void main(String[] args) throws IOException {
        VoiceAdServer server = new VoiceAdServer();
        System.out.println(server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** Starts on a free port, points the module at it and answers the base URL. */
    public String start() throws IOException {
        return start(0);
    }

    public synchronized String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        String baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        System.setProperty("voicead.baseUrl", baseUrl);
        return baseUrl;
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

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/voice/apk/")) {
            // The advertised app's package: a file of 64 KiB named by the path.
            byte[] apk = new byte[64 * 1024];
            byte[] name = path.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < apk.length; i++) {
                apk[i] = name[i % name.length];
            }
            // A "Range: bytes=from-to" request gets that part (206); HEAD gets the headers alone.
            int from = 0;
            int to = apk.length - 1;
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (range != null && range.startsWith("bytes=")) {
                String[] ends = range.substring(6).split("-", -1);
                from = Integer.parseInt(ends[0]);
                to = ends[1].isEmpty() ? to : Math.min(to, Integer.parseInt(ends[1]));
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + apk.length);
            }
            int status = range != null ? 206 : 200;
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
            if ("HEAD".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(to - from + 1));
                exchange.sendResponseHeaders(status, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(status, to - from + 1);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(apk, from, to - from + 1);
            }
            return;
        }
        JsonObject in;
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement e = JsonParser.parseReader(reader);
            in = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            in = new JsonObject();
        }
        Map<String, Object> out = new LinkedHashMap<>();
        Object data;
        synchronized (this) {
            try {
                data = answer(path, in);
                out.put("code", data == null ? 404 : 200);
                out.put("msg", data == null ? "no such endpoint: " + path : "ok");
            } catch (IllegalArgumentException e) {
                data = null;
                out.put("code", 400);
                out.put("msg", e.getMessage());
            }
        }
        out.put("data", data);
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private JsonObject ad(JsonObject in) {
        JsonObject ad = adsByLogId.get(str(in, "logId"));
        if (ad == null) {
            throw new IllegalArgumentException("unknown logId: " + str(in, "logId"));
        }
        return ad;
    }

    private Object answer(String path, JsonObject in) {
        String device = str(in, "deviceId");
        switch (path) {
            case "/voice/ad/detail": {
                int id = nextId++;
                String user = str(in, "userId");
                JsonObject ad = new JsonObject();
                ad.addProperty("adId", "ad" + id);
                ad.addProperty("logId", "log" + id);
                ad.addProperty("openLogId", "open" + id);
                ad.addProperty("tagId", "tag" + id);
                ad.addProperty("adName", "语音红包" + id);
                ad.addProperty("adContent", "为" + (user.isEmpty() ? device : user) + "推荐");
                ad.addProperty("packageName", "com.example.voicead.app" + id);
                ad.addProperty("downloadAction", "1");
                ad.addProperty("downloadUrl", "http://127.0.0.1:" + http.getAddress().getPort() + "/voice/apk/app" + id + ".apk");
                ad.addProperty("advertType", str(in, "advertType").isEmpty() ? "1" : str(in, "advertType"));
                ad.addProperty("icpmOne", 1.5f + id % 3);
                JsonObject rewardConfig = new JsonObject();
                rewardConfig.addProperty("rewardName", "金币");
                rewardConfig.addProperty("rewardRate", 100);
                ad.add("rewardConfig", rewardConfig);
                if ("3".equals(str(in, "advertType"))) {
                    JsonObject goods = new JsonObject();
                    goods.addProperty("goodsName", "好物" + id);
                    goods.addProperty("subtitle", "限时优惠");
                    goods.addProperty("goodsIntroduction", "为" + (user.isEmpty() ? device : user) + "精选");
                    goods.addProperty("buyButton", "去购买");
                    goods.addProperty("pageButton", "再看一遍");
                    goods.addProperty("unInstallTips", "请先安装购物应用");
                    goods.addProperty("pageCloseShowTime", in.has("pageCloseShowTime") ? in.get("pageCloseShowTime").getAsInt() : 3);
                    goods.addProperty("buyUrlType", 1);
                    goods.addProperty("buyUrl", "shop://goods/" + id);
                    goods.add("packageNames", GSON.toJsonTree(Arrays.asList("com.example.shop")));
                    ad.add("advertGoods", goods);
                }
                adsByLogId.put("log" + id, ad);
                return ad;
            }
            case "/voice/over/page": {
                JsonObject ad = ad(in);
                String adId = str(ad, "adId");
                overPageTimes.put(str(in, "logId"), System.currentTimeMillis());
                viewersByAdId.computeIfAbsent(adId, k -> new HashSet<>()).add(device);
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("sponsorLogo", "");
                page.put("adName", str(ad, "adName"));
                page.put("chetTip", "说点什么…");
                page.put("liveStream", "http://127.0.0.1:" + http.getAddress().getPort() + "/voice/stream/" + adId + ".mp4");
                page.put("emojiList", "\uD83D\uDE00 \uD83D\uDC4D \uD83C\uDF89");
                page.put("buttonMsg", "打开");
                page.put("downloadUrl", str(ad, "downloadUrl"));
                page.put("adTags", Arrays.asList(Map.of("icon", "", "text", "直播中")));
                page.put("imPollMilliseconds", 1000);
                page.put("requestTime", liveRewardSeconds);
                page.put("showClose", 0);
                page.put("closeShowTime", liveRewardSeconds);
                page.put("commonWords", Arrays.asList("主播好", "怎么领奖励？", "已关注"));
                page.put("downloadMethod", 0);
                return page;
            }
            case "/voice/live/data": {
                String adId = str(in, "adId");
                long maxMsgId = str(in, "maxMsgId").isEmpty() ? 0 : Long.parseLong(str(in, "maxMsgId"));
                List<JsonObject> newer = new ArrayList<>();
                for (JsonObject m : messagesByAdId.getOrDefault(adId, new ArrayList<>())) {
                    if (Long.parseLong(str(m, "msgId")) > maxMsgId) {
                        newer.add(0, m);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("imPollMilliseconds", 1000);
                data.put("numMap", Map.of("userNum", viewersByAdId.getOrDefault(adId, new HashSet<>()).size()));
                data.put("imList", newer);
                return data;
            }
            case "/voice/live/accessory": {
                // The goods of the ad's live room: one more each time the room asks again.
                JsonObject ad = ad(in);
                int asked = accessoryRequests.merge(str(in, "logId"), 1, Integer::sum);
                List<Map<String, Object>> goods = new ArrayList<>();
                for (int i = 1; i <= asked + 1; i++) {
                    goods.add(Map.of("goodsName", str(ad, "adName") + "好物" + i, "price", 9.9 * i));
                }
                return Map.of("accessoryList", goods);
            }
            case "/voice/live/message": {
                String msg = str(in, "msg");
                if (msg.isEmpty()) {
                    throw new IllegalArgumentException("empty message");
                }
                List<JsonObject> list = messagesByAdId.computeIfAbsent(str(in, "adId"), k -> new ArrayList<>());
                JsonObject m = new JsonObject();
                m.addProperty("msgId", String.valueOf(list.size() + 1));
                m.addProperty("msgType", 1);
                m.addProperty("nickname", str(in, "nickname").isEmpty() ? "游客" : str(in, "nickname"));
                m.addProperty("msg", msg);
                list.add(m);
                return m;
            }
            case "/voice/live/check": {
                ad(in);
                Long since = overPageTimes.get(str(in, "logId"));
                int watched = since == null ? 0 : (int) ((System.currentTimeMillis() - since) / 1000);
                int need = Math.max(0, liveRewardSeconds - watched);
                boolean result = need == 0 && rewardedLogIds.add(str(in, "logId"));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("result", result);
                data.put("needSecond", need);
                data.put("showPopup", result ? 1 : 0);
                return data;
            }
            case "/voice/landing": {
                ad(in);
                return Map.of("giveReadingReward", rewardedLogIds.add(str(in, "logId")) ? 1 : 0);
            }
            case "/voice/page/config":
                return Map.of("showSlideGuide", 1);
            case "/voice/install/retry": {
                JsonObject ad = adsByLogId.get(lastAppInfoLogId.get(device));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("packageName", ad == null ? "" : str(ad, "packageName"));
                data.put("sponsorName", ad == null ? "" : str(ad, "adName"));
                data.put("sponsorLogo", "");
                data.put("adId", ad == null ? 0 : Integer.parseInt(str(ad, "adId").substring(2)));
                data.put("logId", ad == null ? "" : str(ad, "logId"));
                data.put("showType", 1);
                data.put("promptTiming", 1);
                return data;
            }
            case "/voice/auth/status":
                voiceAuthStatus.put(device, in.get("status").getAsInt());
                return Map.of();
            case "/voice/app/info":
                ad(in);
                lastAppInfoLogId.put(device, str(in, "logId"));
                return Map.of();
            case "/voice/event":
                events.add(str(in, "event"));
                return Map.of();
            case "/voice/experience/page": {
                JsonObject ad = ad(in);
                int done = experiencedSeconds.getOrDefault(str(in, "logId"), 0);
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("adName", str(ad, "adName"));
                page.put("sponsorLogo", "");
                page.put("adIntroduce", str(ad, "adContent"));
                page.put("guideTip", "完成以下步骤领取${rewardName}");
                page.put("giveUpQuitTip", "${rewardName}已放弃，正在为您换一个任务");
                page.put("surplusNeedSeconds", Math.max(0, experienceSeconds - done));
                page.put("delaySeconds", 0);
                page.put("pageMode", "1");
                page.put("advertTags", Arrays.asList("热门", "免费"));
                page.put("guideList", Arrays.asList(
                        Map.of("title", "下载安装", "content", "1.下载并安装应用", "guideTip", "", "stepName", "第一步"),
                        Map.of("title", "注册体验", "content", "2.打开应用体验" + experienceSeconds + "秒", "guideTip", "", "stepName", "第二步"),
                        Map.of("title", "领取奖励", "content", "3.返回领取奖励", "guideTip", "", "stepName", "第三步")));
                page.put("experienceGuide", Map.of("failureAnimationModifySeconds", 5));
                return page;
            }
            case "/voice/experience/check": {
                ad(in);
                String logId = str(in, "logId");
                int done = experiencedSeconds.merge(logId, in.has("seconds") ? in.get("seconds").getAsInt() : 0, Integer::sum);
                int need = Math.max(0, experienceSeconds - done);
                boolean result = need == 0 && rewardedLogIds.add(logId);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("result", result);
                data.put("needSecond", need);
                data.put("tipsSecond", done);
                return data;
            }
            case "/voice/browse/check": {
                ad(in);
                int seconds = in.has("seconds") ? in.get("seconds").getAsInt() : 0;
                return Map.of("result", seconds >= browseSeconds && rewardedLogIds.add(str(in, "logId")));
            }
            case "/voice/interact/check": {
                // Each checked lottery URL counts as one draw; enough draws earn the reward once.
                ad(in);
                String logId = str(in, "logId");
                int draws = drawsByLogId.merge(logId, 1, Integer::sum);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("userTimes", draws);
                data.put("needTimes", interactTimes);
                data.put("advertIsSuccess", draws >= interactTimes && rewardedLogIds.add(logId));
                return data;
            }
            case "/voice/screenshot/upload": {
                // A screenshot task's picture: kept with its ad; the answer counts the ad's pictures.
                ad(in);
                List<String> pictures = screenshotsByLogId.computeIfAbsent(str(in, "logId"), k -> new ArrayList<>());
                pictures.add(str(in, "picture"));
                return Map.of("count", pictures.size());
            }
            case "/voice/experience/giveup":
                givenUpTags.add(str(in, "tagId"));
                return Map.of();
            case "/voice/tag/reserve":
                return Map.of("reserved", reservedTags.add(str(in, "tagId")));
            case "/voice/experience/finish":
            case "/voice/experience/quit":
            case "/voice/tag/view":
            case "/voice/log":
                return Map.of();
            default:
                return null;
        }
    }
}
