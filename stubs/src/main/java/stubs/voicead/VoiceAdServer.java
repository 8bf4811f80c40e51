// Stand-in for the voice-ad module's ad server: builds ad data from each request and keeps its state in memory.
package stubs.voicead;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.adcamp.JsonServer;

/**
 * Listens on a free loopback port. Every request is a POST of a JSON object to /voice/...; the
 * answer is {"code": 200, "msg": "ok", "data": ...}, or another code with a message. The module
 * reads its base URL from the system property "voicead.baseUrl" (start() sets it).
 * Run alone: java -cp target/classes stubs.voicead.VoiceAdServer [port]
 */
public class VoiceAdServer extends JsonServer {
    /** Watch seconds of a live room before its reward. */
    public int liveRewardSeconds = 10;

    /** Ad ids are unique in the process, as the module keeps each ad's app state by its id. */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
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
    /** Closes of a left task's ask page after which giving up is confirmed first. */
    public int missionCloseMaxTimes = 2;
    private final Map<String, Integer> quitsByDevice = new HashMap<>();
    /** Screenshots of screenshot tasks (base64), by logId. */
    public final Map<String, List<String>> screenshotsByLogId = new HashMap<>();

    public static void main(String[] args) throws IOException {
        VoiceAdServer server = new VoiceAdServer();
        System.out.println(server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** Starts on port (0: a free one), points the module at it and answers the base URL. */
    @Override
    public synchronized String start(int port) throws IOException {
        String baseUrl = super.start(port);
        System.setProperty("voicead.baseUrl", baseUrl);
        return baseUrl;
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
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
        if (path.startsWith("/voice/guide/")) {
            // The H5 guide of an experience task: a page naming its ad, or 404 for an unknown one.
            JsonObject ad;
            synchronized (this) {
                ad = adsByLogId.get("log" + path.substring(13));
            }
            reply(exchange, ad == null ? 404 : 200, "text/html; charset=utf-8", ad == null ? "no such guide: " + path
                    : "<html><body><h1>" + str(ad, "adName") + "攻略</h1><p>下载" + str(ad, "adName") + "，打开体验即可领取奖励</p></body></html>");
            return;
        }
        JsonObject in = readObject(exchange);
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
        reply(exchange, 200, "application/json; charset=utf-8", GSON.toJson(out));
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
                int id = NEXT_ID.getAndIncrement();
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
                ad.addProperty("tenpayReferer", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
                String type = str(in, "advertType").isEmpty() ? "1" : str(in, "advertType");
                ad.addProperty("advertType", type);
                ad.addProperty("icpmOne", 1.5f + id % 3);
                JsonObject rewardConfig = new JsonObject();
                rewardConfig.addProperty("rewardName", "金币");
                rewardConfig.addProperty("rewardRate", 100);
                ad.add("rewardConfig", rewardConfig);
                // The voice page's reading tips.
                ad.add("text", GSON.toJsonTree(Map.of("waiting", "点击开始朗读：" + str(ad, "adContent"), "reading", "正在聆听…", "verify", "正在校验…",
                        "success", "朗读成功", "failed", "朗读有误，请再读一遍", "noVoice", "没有听到声音，请再读一遍")));
                // The data of each kind of ad (the README lists which advertType opens which page).
                if ("3".equals(type)) {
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
                } else if ("4".equals(type)) {
                    ad.add("advertLive", GSON.toJsonTree(Map.of("liveLink", "live://room/ad" + id,
                            "unInstallTips", "请先安装直播应用", "packageNames", Arrays.asList("com.example.live"))));
                } else if ("8".equals(type)) {
                    ad.add("browse", GSON.toJsonTree(Map.of("url", "https://ad.example/p" + id, "browseSeconds", browseSeconds, "showSlideGuide", 0)));
                } else if ("9".equals(type)) {
                    ad.add("interact", GSON.toJsonTree(Map.of("needTimes", interactTimes, "videoUrl", "https://v.example/s" + id + ".mp4",
                            "interacts", Arrays.asList(Map.of("url", "https://lottery.example/" + id, "keywords", Arrays.asList("prize"))))));
                } else if ("15".equals(type)) {
                    ad.add("missionInfo", GSON.toJsonTree(Map.of("tagId", "tag" + id, "closeTimes", quitsByDevice.getOrDefault(device, 0),
                            "closeMaxTimes", missionCloseMaxTimes, "closeTips", "放弃后奖励将不再保留")));
                } else if ("18".equals(type)) {
                    ad.add("permissions", GSON.toJsonTree(Arrays.asList(Map.of("name", "相机", "desc", "拍照上传头像"), Map.of("name", "存储", "desc", "保存图片"))));
                } else if ("20".equals(type)) {
                    ad.addProperty("landingUrl", "https://h5.example/landing/" + id);
                } else if ("2".equals(type) || "17".equals(type)) {
                    // An experience task with its own reward and a guide to it (type 2: the served H5 guide); type 17: a screenshot to upload.
                    JsonObject multiple = new JsonObject();
                    if ("2".equals(type)) {
                        multiple.add("guideTip", GSON.toJsonTree(Map.of("guideShowModel", "2", "sideEntrance", "攻略", "mainEntrance", "查看攻略",
                                "guideH5Url", "http://127.0.0.1:" + http.getAddress().getPort() + "/voice/guide/" + id)));
                    } else {
                        multiple.add("guideTip", GSON.toJsonTree(Map.of("guideShowModel", "1", "mainEntrance", "如何截图", "sideEntrance", "攻略")));
                        multiple.addProperty("screenshotTask", true);
                        // Its steps, read out on the upload page.
                        String voice = "http://127.0.0.1:" + http.getAddress().getPort() + "/voice/audio/" + id;
                        ad.addProperty("stepOneText", "第一步：打开" + str(ad, "adName") + "，进入任务页面");
                        ad.addProperty("stepOneAudio", voice + "-1.mp3");
                        ad.add("screenshotMantleGuide", GSON.toJsonTree(Map.of("stepTwoText", "第二步：截图任务页面并上传",
                                "stepTwoAudio", voice + "-2.mp3")));
                    }
                    multiple.addProperty("downloadTipsText", "下载" + str(ad, "adName") + "体验领奖励");
                    multiple.addProperty("installTips", "安装后打开体验即可领取奖励");
                    multiple.add("rewardConfig", rewardConfig);
                    ad.add("multipleRewardAd", multiple);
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
                // The white popup's download opens its URL in the web page; the fuzzy popup's shows the app's info first.
                page.put("downloadMethod", "10".equals(str(ad, "advertType")) ? 1 : 0);
                if ("11".equals(str(ad, "advertType"))) {
                    page.put("advertAppInfo", Map.of("hasAdvertAppInfo", true, "adAppInfoShowType", "h5", "appInfoPageType", 1));
                }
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
            case "/voice/experience/quit":
                quitsByDevice.merge(device, 1, Integer::sum);
                return Map.of();
            case "/voice/experience/finish":
            case "/voice/tag/view":
            case "/voice/log":
                return Map.of();
            default:
                return null;
        }
    }
}
