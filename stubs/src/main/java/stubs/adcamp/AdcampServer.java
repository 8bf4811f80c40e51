// Replacement for the adcamp server (accounts, gold, tasks, withdrawals, settings): in-memory state, answers computed from the requests.
package stubs.adcamp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Users are made by a WeChat login (one per open id) and known by the token it answers. Gold and
 * cash move only through the endpoints below, and each move is kept in the user's flow lists.
 * Settings come from settings.json beside this file (system property adcamp.settings).
 */
public class AdcampServer extends JsonServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int[] WHEEL = {10, 20, 50, 100, 200, 500};

    private final JsonObject settings;
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, User> byOpenId = new HashMap<>();
    private final List<JsonObject> withdrawals = new ArrayList<>();
    private long nextId = 1;
    /** Uploaded files by the name in their address. */
    private final Map<String, byte[]> uploads = new HashMap<>();

    public AdcampServer() throws IOException {
        String file = System.getProperty("adcamp.settings", "stubs/src/main/java/stubs/adcamp/settings.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            settings = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    static final class User {
        long id;
        String openId;
        String nickName;
        long gold;
        double cash;
        boolean envelope;
        boolean commentPrize;
        boolean calendarPrize;
        int signInDays;
        LocalDate lastSignIn;
        int scores;
        LocalDate scoreDay;
        int intervalVideos;
        int wheelTimes = 3;
        int withdrawCards;
        int answers;
        long parentId;
        int apprentices;
        boolean shared;
        boolean activityWithdrawn;
        LocalDate cashSignIn;
        JsonObject information = new JsonObject();
        String weChatName;
        String weChatAccount;
        String aliPayName;
        String aliPayAccount;
        final List<JsonObject> cashFlow = new ArrayList<>();
        final List<JsonObject> goldFlow = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
        final List<JsonObject> feedback = new ArrayList<>();
        final List<JsonObject> wheelLog = new ArrayList<>();
        final List<JsonObject> scratchLog = new ArrayList<>();
        final Map<Integer, Integer> scratchLeft = new HashMap<>();
        /** Prizes that can be doubled once, by kind and id ("Chengyu-3", "Score-4", "Article-5", "Chapter-6"). */
        final Map<String, Long> prizes = new HashMap<>();
        final Set<String> readArticles = new HashSet<>();
        /** Files fetched from /visit/<user id>/ (the CPC download, the newbie URL task's page). */
        final Set<String> visits = new HashSet<>();
        final Set<String> chapters = new HashSet<>();
        final Set<Integer> walkCoins = new HashSet<>();
        LocalDate walkDay;
        boolean strategyPrize;
        int chengyuPrizes;
        LocalDate chengyuDay;
        /** the last day a browse reward was paid (the daily task 阅读资讯) */
        LocalDate readDay;
    }

    @Override
    protected JsonObject answer(String path, JsonObject baseReq, JsonObject data) {
        switch (path) {
            case "AppSetting/getAppGlobalSetting":
                return ok(settings);
            case "AppSetting/getAppStaticPage":
                return ok(settings.get("AppStaticPage"));
            case "Account/getUserBaseInfoByWeChatLogin":
                return login(strOf(data, "OpenID"), strOf(data, "AccessToken"));
            case "Account/getUserBaseInfoByQqLogin":
                return strOf(data, "OpenID").isEmpty() ? fail(FAIL, "QQ授权失败") : login("qq-" + strOf(data, "OpenID"), strOf(data, "AccessToken"));
            case "Withdraw/getSystemWithdrawInfo": {
                JsonObject o = new JsonObject();
                o.add("List", withdrawItems());
                return ok(o);
            }
            case "Activities/getWithdrawRecordHorseraceLamps":
                return ok(lamps());
            default:
                break;
        }
        User user = byToken.get(strOf(baseReq, "Token"));
        if (!USER_PATHS.contains(path)) {
            return null;
        }
        if (user == null) {
            return fail(UNAUTHORIZATION, "请先登录");
        }
        audit(user);
        return answerUser(path, user, data);
    }

    /** Also takes file uploads (the feedback photos): see {@link #upload}. */
    @Override
    public synchronized String start() throws IOException {
        String base = super.start();
        http.createContext("/upload", this::upload);
        http.createContext("/visit/", this::visit);
        return base;
    }

    private String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** A GET of /visit/<user id>/<file>: the file is marked fetched by that user, and its name answered. */
    private void visit(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        if (parts.length != 4) {
            reply(exchange, 404, "text/plain; charset=utf-8", "no such file");
            return;
        }
        synchronized (this) {
            byOpenId.values().stream().filter(x -> String.valueOf(x.id).equals(parts[2])).forEach(x -> x.visits.add(parts[3]));
        }
        reply(exchange, 200, "application/octet-stream", parts[3]);
    }

    /** A multipart POST of one file: its content is kept and its address answered as plain text. */
    private void upload(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int from = text.indexOf("\r\n\r\n") + 4;
        int to = type == null || !type.contains("boundary=") ? -1 : text.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), from);
        if (from < 4 || to < 0) {
            reply(exchange, 400, "text/plain; charset=utf-8", "no file part");
            return;
        }
        String name;
        synchronized (this) {
            name = String.valueOf(uploads.size() + 1);
            uploads.put(name, Arrays.copyOfRange(body, from, to));
        }
        reply(exchange, 200, "text/plain; charset=utf-8", base() + "files/" + name);
    }

    /**
     * The paths answered to a signed-in user (answerUser, answerMore; a new case there is listed here
     * too): any other path is not served and answers 404, also to a caller not signed in.
     */
    private static final Set<String> USER_PATHS = Set.of(
            "Account/channgeGoldToRmb", "Account/checkAreaEnable", "Account/getUserAccountInfo",
            "Account/getUserBaseInfo", "Account/getUserFlowAmountList", "Account/getUserGoldCoinFlowAmountList",
            "Account/loginOut", "Account/prefectUserInformation", "Account/receiveNoviceUserRedEnvelope",
            "Account/setTaskOn", "Activities/checkAppAppMarketComment", "Activities/checkWithdraw",
            "Activities/doubleChineseOnlineReward", "Activities/foreknowScratchTicketResult",
            "Activities/getAppMarketCommentPrize", "Activities/getBrowseStrategyPrize",
            "Activities/getChineseOnlineReward", "Activities/getJobCenterList", "Activities/getLuckyWheel2UserInfo",
            "Activities/getLuckyWheelPrizeHorseraceLamps", "Activities/getOpenCalendarReminderPrize",
            "Activities/getScratchTicketList", "Activities/getWalkCoin", "Activities/getWalkCoinList",
            "Activities/insertIntervalIncentiveVideoRecord", "Activities/luckyWheel2Log",
            "Activities/luckyWheel2WatchVideo", "Activities/openScratchTicket", "Activities/reportShareTask",
            "Activities/runLuckyWheel2", "Activities/scratchTicketRewardLog",
            "ActivityWithdrawal/checkUserCanWithdrawal", "ActivityWithdrawal/getActivityWithdrawalList",
            "ActivityWithdrawal/launchActivityWithdrawal", "AdPull/getH5Ad", "AdPull/getH5AdV2",
            "Article/doubleReward", "Article/receiveBrowserReward", "Article/reportBrowsingHistory",
            "Chengyu/doublePrize", "Chengyu/getPrize", "Chengyu/getRank",
            "DailyCheck/getDailyWatchVideoCheck", "DailyCheck/getTodayWatchVideoSignInInfo", "DailyCheck/signIn",
            "DailyCheck/todayShareInvitationUrl", "DailyCheck/watchVideoSignIn", "IncentiveVideo/doubleScore",
            "IncentiveVideo/reportScore", "Invitation/bindInvitationCode", "Invitation/getInvitationBaseInfo",
            "Invitation/sharedInvitationUrl", "Message/getMessage", "Message/quickGetMessage",
            "UserFeelBack/addFeelBack", "UserFeelBack/getFeelBackList", "UserFeelBack/getFeelBackNotReadCount",
            "Withdraw/getUserWithdrawAccountInfo", "Withdraw/getUserWithdrawDetails", "Withdraw/getUserWithdrawList",
            "Withdraw/setAliPayAccountInfo", "Withdraw/setWeChatAccountInfo", "Withdraw/submitWithdrawApply",
            "Withdraw/submitWithdrawApply2");

    private JsonObject answerUser(String path, User u, JsonObject data) {
        switch (path) {
            case "Account/getUserBaseInfo":
                return ok(baseInfo(u, null));
            case "Account/getUserAccountInfo":
                return ok(accountInfo(u));
            case "Account/loginOut":
                byToken.values().removeIf(x -> x == u);
                return ok(true);
            case "Account/checkAreaEnable":
                return ok(settings.get("AreaCheck"));
            case "Account/prefectUserInformation":
                u.information = data;
                return ok(true);
            case "Account/receiveNoviceUserRedEnvelope":
                return envelope(u);
            case "Account/channgeGoldToRmb":
                return exchange(u, intOf(data, "GoldAmount", 0));
            case "Account/getUserFlowAmountList":
                return page(u.cashFlow, intOf(data, "PageIndex", 1), intOf(data, "PageSize", 20));
            case "Account/getUserGoldCoinFlowAmountList":
                return page(u.goldFlow, intOf(data, "PageIndex", 1), intOf(data, "PageSize", 20));
            case "Activities/getJobCenterList":
                return ok(jobCenter(u));
            case "Activities/checkAppAppMarketComment": {
                JsonObject o = new JsonObject();
                o.addProperty("AlreadyCommented", u.commentPrize);
                o.add("NotQualifiedToComment", settings.get("NotQualifiedToComment"));
                return ok(o);
            }
            case "Activities/getAppMarketCommentPrize":
                if (u.commentPrize) {
                    return fail(FAIL, "好评奖励已领取");
                }
                u.commentPrize = true;
                return ok(prize(u, 200, "应用市场好评奖励"));
            case "Activities/getOpenCalendarReminderPrize":
                if (u.calendarPrize) {
                    return fail(FAIL, "日历提醒奖励已领取");
                }
                u.calendarPrize = true;
                return ok(prize(u, 100, "开启日历提醒奖励"));
            case "Activities/insertIntervalIncentiveVideoRecord":
                return ok(++u.intervalVideos);
            case "Activities/getLuckyWheel2UserInfo":
                return ok(wheelInfo(u));
            case "Activities/luckyWheel2WatchVideo":
                u.wheelTimes++;
                return ok(wheelInfo(u));
            case "Activities/runLuckyWheel2":
                return runWheel(u);
            case "Activities/luckyWheel2Log":
                return page(u.wheelLog, intOf(data, "PageIndex", 1), intOf(data, "PageSize", 20));
            case "Activities/getLuckyWheelPrizeHorseraceLamps": {
                JsonObject o = new JsonObject();
                o.add("PrizeMarquee", GSON.toJsonTree(u.wheelLog.stream().map(x -> u.nickName + "抽中" + x.get("PrizeName").getAsString()).toList()));
                return ok(o);
            }
            case "Activities/getScratchTicketList":
                return page(scratchTickets(u), intOf(data, "PageIndex", 1), intOf(data, "PageSize", 20));
            case "Activities/foreknowScratchTicketResult":
                return foreknow(u, intOf(data, "ProjectId", 0));
            case "Activities/openScratchTicket":
                return openScratch(u, intOf(data, "ProjectId", 0), intOf(data, "ProjectPrizeId", 0), strOf(data, "Code"));
            case "Activities/scratchTicketRewardLog":
                return page(u.scratchLog, intOf(data, "PageIndex", 1), intOf(data, "PageSize", 20));
            case "DailyCheck/getTodayWatchVideoSignInInfo":
                return ok(signInInfo(u));
            case "DailyCheck/getDailyWatchVideoCheck":
                return ok(signInRule());
            case "DailyCheck/signIn": {
                if (LocalDate.now().equals(u.cashSignIn)) {
                    return fail(FAIL, "今天已签到");
                }
                u.cashSignIn = LocalDate.now();
                double cash = settings.get("SignInCash").getAsDouble();
                addCash(u, cash, "签到领现金");
                JsonObject o = new JsonObject();
                o.addProperty("PriceUnit", "Rmb");
                o.addProperty("Price", cash);
                return ok(o);
            }
            case "DailyCheck/watchVideoSignIn":
                return signIn(u);
            case "IncentiveVideo/reportScore":
                return reportScore(u, intOf(data, "Score", 0));
            case "AdPull/getH5Ad":
                return ok(h5Ad(strOf(data, "SpaceName")));
            case "AdPull/getH5AdV2": {
                JsonArray a = new JsonArray();
                a.add(h5Ad(strOf(data, "SpaceName")));
                return ok(a);
            }
            case "Message/quickGetMessage": {
                int count = intOf(data, "Count", 3);
                return ok(u.messages.subList(0, Math.min(count, u.messages.size())));
            }
            case "Message/getMessage": {
                JsonObject rsp = page(u.messages, intOf(data, "PageIndex", 1), intOf(data, "PageSize", 20));
                for (JsonElement m : rsp.getAsJsonArray("Rows")) {
                    markRead(u, m.getAsJsonObject().get("Id").getAsLong());
                }
                return rsp;
            }
            case "UserFeelBack/addFeelBack":
                return feedback(u, data);
            case "UserFeelBack/getFeelBackList": {
                int index = intOf(data, "PageIndex", 1);
                int size = intOf(data, "PageSize", 20);
                JsonObject rsp = page(u.feedback, index, size);
                u.feedback.stream().skip(Math.max(0, (index - 1) * size)).limit(Math.max(0, size)).forEach(f -> f.addProperty("HaveRead", true));
                return rsp;
            }
            case "Withdraw/getUserWithdrawAccountInfo": {
                JsonObject o = new JsonObject();
                o.addProperty("WeChatRealName", u.weChatName);
                o.addProperty("WeChatAccount", u.weChatAccount);
                o.addProperty("AliPayRealName", u.aliPayName);
                o.addProperty("AliPayAccount", u.aliPayAccount);
                return ok(o);
            }
            case "Withdraw/setWeChatAccountInfo":
                if (strOf(data, "WeChatAccount").isEmpty() || strOf(data, "WeChatRealName").isEmpty()) {
                    return fail(FAIL, "请填写微信账户");
                }
                u.weChatName = strOf(data, "WeChatRealName");
                u.weChatAccount = strOf(data, "WeChatAccount");
                return ok(true);
            case "Withdraw/setAliPayAccountInfo":
                if (strOf(data, "AliPayAccount").isEmpty() || strOf(data, "AliPayRealName").isEmpty()) {
                    return fail(FAIL, "请填写支付宝账户");
                }
                u.aliPayName = strOf(data, "AliPayRealName");
                u.aliPayAccount = strOf(data, "AliPayAccount");
                return ok(true);
            case "Withdraw/submitWithdrawApply": {
                int index = data.has("Id") ? data.get("Id").getAsInt() - 1 : -1;
                JsonArray amounts = settings.getAsJsonArray("WithdrawAmounts");
                if (index < 0 || index >= amounts.size()) {
                    return fail(FAIL, "提现金额不存在");
                }
                return withdraw(u, amounts.get(index).getAsDouble(), strOf(data, "Channel"));
            }
            case "ActivityWithdrawal/checkUserCanWithdrawal": {
                JsonObject o = new JsonObject();
                o.addProperty("CanWithdrawal", !u.activityWithdrawn);
                return ok(o);
            }
            case "ActivityWithdrawal/getActivityWithdrawalList": {
                JsonArray a = new JsonArray();
                if (!u.activityWithdrawn) {
                    activityWithdrawals(u).forEach(a::add);
                }
                return ok(a);
            }
            case "ActivityWithdrawal/launchActivityWithdrawal": {
                JsonObject item = activityWithdrawals(u).stream().filter(x -> x.get("Id").getAsString().equals(strOf(data, "Id"))).findFirst().orElse(null);
                if (u.activityWithdrawn || item == null) {
                    return fail(FAIL, "活动提现不存在");
                }
                for (JsonElement rule : item.getAsJsonArray("Rules")) {
                    JsonObject r = rule.getAsJsonObject();
                    if (r.get("FinshedTaskCount").getAsInt() < r.get("FinshTaskCount").getAsInt()) {
                        return fail(FAIL, "未完成" + r.get("FinshTaskName").getAsString());
                    }
                }
                addCash(u, item.get("Amount").getAsDouble(), "活动提现奖励");
                JsonObject rsp = withdraw(u, item.get("Amount").getAsDouble(), strOf(data, "Channel"));
                if (rsp.get("IsSuccess").getAsBoolean()) {
                    u.activityWithdrawn = true;
                } else {
                    addCash(u, -item.get("Amount").getAsDouble(), "活动提现奖励退回");
                }
                return rsp;
            }
            case "Invitation/getInvitationBaseInfo": {
                JsonObject o = new JsonObject();
                o.addProperty("InvitationCode", code(u));
                o.addProperty("InvitationUrl", "about:blank#invite=" + code(u));
                o.addProperty("ApprenticeCount", u.apprentices);
                return ok(o);
            }
            case "Invitation/sharedInvitationUrl":
                u.shared |= data.has("IsShare") && data.get("IsShare").getAsBoolean();
                return ok(u.shared);
            case "Invitation/bindInvitationCode": {
                User parent = byOpenId.values().stream().filter(x -> code(x).equals(strOf(data, "InvitationCode"))).findFirst().orElse(null);
                if (parent == null || parent == u || u.parentId != 0) {
                    return fail(FAIL, u.parentId != 0 ? "已绑定邀请码" : "邀请码无效");
                }
                u.parentId = parent.id;
                parent.apprentices++;
                message(parent, u.nickName + "填写了您的邀请码");
                return ok(parent.id);
            }
            case "Withdraw/submitWithdrawApply2":
                return withdraw(u, data.has("Amount") ? data.get("Amount").getAsDouble() : 0, strOf(data, "Channel"));
            case "Withdraw/getUserWithdrawList":
                return page(mine(u), intOf(data, "PageIndex", 1), intOf(data, "PageSize", 20));
            case "Withdraw/getUserWithdrawDetails": {
                long id = data.has("RecordId") ? data.get("RecordId").getAsLong() : 0;
                return mine(u).stream().filter(w -> w.get("Id").getAsLong() == id).findFirst()
                        .map(w -> ok(w)).orElse(fail(FAIL, "提现记录不存在"));
            }
            case "Chengyu/getPrize":
                return chengyuPrize(u, intOf(data, "Step1", 0), intOf(data, "Step2", 0));
            case "Chengyu/doublePrize":
                return doublePrize(u, "Chengyu-" + strOf(data, "Id"), "成语奖励翻倍");
            case "Chengyu/getRank":
                return ok(rank());
            case "Article/reportBrowsingHistory":
                return browse(u, strOf(data, "Id"));
            case "Article/receiveBrowserReward":
                return browseReward(u, strOf(data, "Id"), intOf(data, "Duration", 0));
            default:
                return answerMore(path, u, data);
        }
    }

    /** The endpoints the data manager calls beyond the app's screens. */
    private JsonObject answerMore(String path, User u, JsonObject data) {
        switch (path) {
            case "Account/setTaskOn":
            case "Activities/checkWithdraw":
                return ok(new JsonObject());
            case "IncentiveVideo/doubleScore":
                return doublePrize(u, "Score-" + strOf(data, "Id"), "激励视频翻倍");
            case "Article/doubleReward":
                return doublePrize(u, "Article-" + strOf(data, "RewardLogId"), "阅读奖励翻倍");
            case "Activities/doubleChineseOnlineReward":
                return doublePrize(u, "Chapter-" + strOf(data, "Id"), "阅读章节奖励翻倍");
            case "Activities/getChineseOnlineReward": {
                if (strOf(data, "Id").isEmpty() || !u.chapters.add(strOf(data, "Id"))) {
                    return fail(FAIL, "本章奖励已领取");
                }
                JsonObject o = prize(u, settings.get("ChapterReward").getAsLong(), "阅读" + strOf(data, "BookName") + strOf(data, "ChapterName"));
                u.prizes.put("Chapter-" + strOf(data, "Id"), o.get("Price").getAsLong());
                return ok(o);
            }
            case "Activities/getBrowseStrategyPrize": {
                if (u.strategyPrize) {
                    return fail(FAIL, "攻略奖励已领取");
                }
                u.strategyPrize = true;
                JsonObject task = newbieTasks().stream().filter(t -> strOf(t, "UrlType").equals("BrowseStrategy")).findFirst().orElseThrow();
                return ok(prize(u, task.get("RewardPrice").getAsLong(), "阅读赚钱攻略奖励"));
            }
            case "Activities/reportShareTask":
            case "DailyCheck/todayShareInvitationUrl":
                u.shared = true;
                return ok(true);
            case "Activities/getWalkCoinList": {
                JsonObject o = new JsonObject();
                o.add("Coins", walkCoins(u));
                return ok(o);
            }
            case "Activities/getWalkCoin": {
                int position = intOf(data, "Position", -1);
                JsonArray coins = walkCoins(u);
                if (position < 0 || position >= coins.size() || !u.walkCoins.add(position)) {
                    return fail(FAIL, "步数金币已领取");
                }
                return ok(prize(u, coins.get(position).getAsJsonObject().get("Coin").getAsLong(), "走路赚金币"));
            }
            case "UserFeelBack/getFeelBackNotReadCount":
                return ok(u.feedback.stream().filter(f -> !f.get("HaveRead").getAsBoolean()).count());
            default:
                return null;
        }
    }

    /** Today's walk coins, one per position of settings' WalkCoins, each taken once a day. */
    private JsonArray walkCoins(User u) {
        if (!LocalDate.now().equals(u.walkDay)) {
            u.walkDay = LocalDate.now();
            u.walkCoins.clear();
        }
        JsonArray a = new JsonArray();
        JsonArray coins = settings.getAsJsonArray("WalkCoins");
        for (int i = 0; i < coins.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("Position", i);
            o.add("Coin", coins.get(i));
            o.addProperty("IsReceived", u.walkCoins.contains(i));
            a.add(o);
        }
        return a;
    }

    /** Pays a kept prize once more and forgets it. */
    private static JsonObject doublePrize(User u, String key, String reason) {
        Long amount = u.prizes.remove(key);
        if (amount == null) {
            return fail(FAIL, "奖励不存在或已翻倍");
        }
        addGold(u, amount, reason);
        return ok(amount);
    }

    /**
     * Audits the user's withdrawals older than settings' WithdrawAudit.AfterSeconds: those up to
     * PayUpTo are paid, the others refused with RefuseReason, their cash given back and a message
     * that opens the refusal.
     */
    private void audit(User u) {
        JsonObject rule = settings.getAsJsonObject("WithdrawAudit");
        LocalDateTime due = LocalDateTime.now().minusSeconds(rule.get("AfterSeconds").getAsLong());
        for (JsonObject w : mine(u)) {
            if (!"Auditing".equals(w.get("CashState").getAsString()) || LocalDateTime.parse(w.get("CreateTime").getAsString(), TIME).isAfter(due)) {
                continue;
            }
            double amount = w.get("AmountToCredit").getAsDouble();
            if (amount <= rule.get("PayUpTo").getAsDouble() + 1e-9) {
                w.addProperty("CashState", "DrawCashSuccess");
                message(u, "提现" + amount + "元已到账");
            } else {
                w.addProperty("CashState", "AuditCashPay_Failed_Refunded");
                w.addProperty("Remark", rule.get("RefuseReason").getAsString());
                addCash(u, amount, "提现退回");
                message(u, "提现" + amount + "元未通过审核，点击查看原因-" + w.get("Id").getAsLong());
            }
        }
    }

    private JsonObject login(String openId, String accessToken) {
        if (openId.isEmpty() || accessToken.isEmpty()) {
            return fail(FAIL, "微信授权失败");
        }
        User u = byOpenId.get(openId);
        if (u == null) {
            u = new User();
            u.id = nextId++;
            u.openId = openId;
            u.nickName = "用户" + u.id;
            byOpenId.put(openId, u);
            message(u, "欢迎加入，新人红包等你来领");
        }
        String token = "token-" + u.id + "-" + accessToken;
        byToken.put(token, u);
        return ok(baseInfo(u, token));
    }

    private static JsonObject baseInfo(User u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", u.id);
        o.addProperty("NickName", u.nickName);
        o.addProperty("UserHead", "");
        o.addProperty("UserSex", "Unknown");
        o.addProperty("State", "Normal");
        o.addProperty("InvitationCode", code(u));
        o.addProperty("ParentUserId", u.parentId);
        for (String key : new String[]{"UserJob", "UserEducationBackground", "UserHobby", "UserBirthday", "UserSex"}) {
            if (u.information.has(key)) {
                o.add(key, u.information.get(key));
            }
        }
        o.addProperty("AuthToken", token);
        o.addProperty("IsNewerPrize", u.envelope ? 1 : 0);
        return o;
    }

    private static String code(User u) {
        return "M" + (100000 + u.id);
    }

    /** The activity withdrawals of settings' ActivityWithdrawals: each rule counts what its type asks from the user's requests. */
    private List<JsonObject> activityWithdrawals(User u) {
        List<JsonObject> list = new ArrayList<>();
        long id = 1001;
        for (JsonElement e : settings.getAsJsonArray("ActivityWithdrawals")) {
            JsonArray rules = new JsonArray();
            for (JsonElement r : e.getAsJsonObject().getAsJsonArray("Rules")) {
                rules.add(rule(u, rules.size() + 1, r.getAsJsonObject()));
            }
            JsonObject o = new JsonObject();
            o.addProperty("Id", id++);
            o.add("Amount", e.getAsJsonObject().get("Amount"));
            o.add("Rules", rules);
            list.add(o);
        }
        return list;
    }

    private JsonObject rule(User u, long id, JsonObject r) {
        String type = strOf(r, "Type");
        int needed = r.get("Count").getAsInt();
        int done = switch (type) {
            case "ContinuousSignInDays" -> streak(u);
            case "IncentiveVideo" -> scoresToday(u);
            case "WithdrawCardNum" -> u.withdrawCards;
            case "IsWatchVideoSignIn" -> signedToday(u) ? 1 : 0;
            case "IntervalIncentiveVideo" -> u.intervalVideos;
            case "ReadArticle" -> u.readArticles.size();
            case "CPC" -> u.visits.contains("cpc-" + id + ".apk") ? 1 : 0;
            default -> 0;
        };
        JsonObject o = new JsonObject();
        o.addProperty("Id", id);
        o.addProperty("FinshTaskName", strOf(r, "Name"));
        o.addProperty("FinshTaskType", type);
        o.addProperty("FinshedTaskCount", Math.min(done, needed));
        o.addProperty("FinshTaskCount", needed);
        if (type.equals("CPC")) {
            o.addProperty("DownloadAppLink", base() + "visit/" + u.id + "/cpc-" + id + ".apk");
            o.addProperty("DownloadAppIconLink", "about:blank#cpc-" + id);
        }
        return o;
    }

    private static JsonObject accountInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("UserBalance", u.cash);
        o.addProperty("UserGoldCoinBalance", u.gold);
        return o;
    }

    private JsonObject envelope(User u) {
        if (u.envelope) {
            return fail(FAIL, "新人红包已领取");
        }
        u.envelope = true;
        double price = settings.get("NewbieTaskPrize").getAsDouble();
        JsonObject o = new JsonObject();
        o.addProperty("PriceUnit", settings.get("NewbieTaskPrizeUnit").getAsString());
        o.addProperty("GetPrice", price);
        if ("Rmb".equals(o.get("PriceUnit").getAsString())) {
            addCash(u, price, "新人红包");
        } else {
            addGold(u, (long) price, "新人红包");
        }
        return ok(o);
    }

    /** Moves goldAmount gold to cash at the settings' rate (GoldToRmb gold make one yuan). */
    private JsonObject exchange(User u, int goldAmount) {
        if (goldAmount <= 0 || goldAmount > u.gold) {
            return fail(FAIL, "金币不足");
        }
        int rate = settings.getAsJsonObject("AppSetting").get("GoldToRmb").getAsInt();
        addGold(u, -goldAmount, "金币兑换");
        addCash(u, (double) goldAmount / rate, "金币兑换");
        return ok(accountInfo(u));
    }

    private JsonObject withdraw(User u, double amount, String channel) {
        boolean weChat = "WeChatPay".equals(channel);
        if (!weChat && !"AliPay".equals(channel)) {
            return fail(FAIL, "不支持的提现方式");
        }
        if ((weChat ? u.weChatAccount : u.aliPayAccount) == null) {
            return fail(FAIL, "请先绑定提现账户");
        }
        if (amount <= 0 || amount > u.cash + 1e-9) {
            return fail(FAIL, "余额不足");
        }
        addCash(u, -amount, "提现");
        JsonObject w = new JsonObject();
        w.addProperty("Id", nextId++);
        w.addProperty("UserId", u.id);
        w.addProperty("CashState", "Auditing");
        w.addProperty("AmountToCredit", amount);
        w.addProperty("CreateTime", now());
        w.addProperty("ThirdChannel", channel);
        w.addProperty("Remark", (String) null);
        withdrawals.add(0, w);
        message(u, "提现" + amount + "元申请已提交，正在审核");
        JsonObject o = new JsonObject();
        o.add("Id", w.get("Id"));
        o.addProperty("EstimatedArrivalTime", LocalDateTime.now().plusDays(1).format(TIME));
        return ok(o);
    }

    private List<JsonObject> mine(User u) {
        return withdrawals.stream().filter(w -> w.get("UserId").getAsLong() == u.id).toList();
    }

    private JsonArray withdrawItems() {
        JsonArray a = new JsonArray();
        long id = 1;
        for (JsonElement amount : settings.getAsJsonArray("WithdrawAmounts")) {
            JsonObject o = new JsonObject();
            o.addProperty("Id", id++);
            o.add("Amount", amount);
            a.add(o);
        }
        return a;
    }

    private JsonObject lamps() {
        List<String> lines = new ArrayList<>();
        for (JsonObject w : withdrawals) {
            lines.add("用户" + w.get("UserId").getAsLong() + "成功提现" + w.get("AmountToCredit").getAsDouble() + "元");
        }
        JsonObject o = new JsonObject();
        o.add("WithdrawRecordMarquee", GSON.toJsonTree(lines));
        return o;
    }

    private JsonObject jobCenter(User u) {
        int quota = settings.get("ScoreQuota").getAsInt();
        JsonArray daily = new JsonArray();
        daily.add(task("看激励视频", "LookVideoTimeNumber", settings.get("VideoScore").getAsInt(), scoresToday(u) >= quota, null));
        daily.add(task("阅读资讯", "SameDayReadArticleNumber", settings.getAsJsonObject("BrowseReward").get("Gold").getAsInt(),
                LocalDate.now().equals(u.readDay), null));
        daily.add(task("分享邀请链接", "ShareInvitationLink", 100, u.shared, null));
        JsonArray newGuy = new JsonArray();
        for (JsonObject t : newbieTasks()) {
            if (!newbieDone(u, t)) {
                JsonObject o = task(strOf(t, "Name"), strOf(t, "UrlType"), t.get("RewardPrice").getAsDouble(), false, strOf(t, "RewardExplain"));
                o.addProperty("Url", t.has("Url") ? base() + "visit/" + u.id + "/" + strOf(t, "Url") : null);
                newGuy.add(o);
            }
        }
        JsonObject guy = new JsonObject();
        guy.addProperty("IsAllTasksCompleted", newGuy.size() == 0);
        guy.add("NewGuyTasks", newGuy);
        JsonObject o = new JsonObject();
        o.add("DailyTasks", daily);
        o.add("NewGuyTask", guy);
        return o;
    }

    private List<JsonObject> newbieTasks() {
        return settings.getAsJsonArray("NewbieTasks").asList().stream().map(JsonElement::getAsJsonObject).toList();
    }

    /** Each newbie task is done by the user's own requests; a URL task once its page was fetched. */
    private static boolean newbieDone(User u, JsonObject task) {
        return switch (strOf(task, "UrlType")) {
            case "SearchTask" -> u.commentPrize;
            case "BrowseStrategy" -> u.strategyPrize;
            case "JxwTask" -> u.calendarPrize;
            case "HowMuchMoney" -> !u.wheelLog.isEmpty();
            case "CpcSameDayFristPRize" -> !u.scratchLog.isEmpty();
            case "ImprovingPersonal" -> u.information.size() > 0;
            case "BandingInvicationCode" -> u.parentId != 0;
            case "FirstInvication" -> u.shared;
            default -> u.visits.contains(strOf(task, "Url"));
        };
    }

    private static JsonObject task(String name, String type, double price, boolean done, String explain) {
        JsonObject o = new JsonObject();
        o.addProperty("Name", name);
        o.addProperty("PriceUnit", "Gold");
        o.addProperty("RewardPrice", price);
        o.addProperty("UrlType", type);
        o.addProperty("IsCompleted", done);
        o.addProperty("RewardExplain", explain);
        return o;
    }

    private JsonObject prize(User u, long gold, String reason) {
        addGold(u, gold, reason);
        JsonObject o = new JsonObject();
        o.addProperty("PriceUnit", "Gold");
        o.addProperty("Price", gold);
        return o;
    }

    private boolean signedToday(User u) {
        return LocalDate.now().equals(u.lastSignIn);
    }

    /** Days signed in a row up to today or yesterday. */
    private static int streak(User u) {
        return u.lastSignIn != null && !u.lastSignIn.plusDays(1).isBefore(LocalDate.now()) ? u.signInDays : 0;
    }

    private JsonObject signInInfo(User u) {
        JsonArray rewards = settings.getAsJsonArray("SignInRewards");
        JsonArray future = new JsonArray();
        int next = streak(u) + 1;
        for (int day = next; day < next + rewards.size(); day++) {
            JsonObject o = new JsonObject();
            o.addProperty("DayOrder", day);
            o.addProperty("PriceUnit", "Gold");
            o.add("RewardPrice", rewards.get((day - 1) % rewards.size()));
            future.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("TodayIsSignIn", signedToday(u));
        o.addProperty("SignInDayCount", streak(u));
        o.add("FutureSignInInfos", future);
        return o;
    }

    /** The reward of each day of a sign-in streak. */
    private JsonArray signInRule() {
        JsonArray rule = new JsonArray();
        JsonArray rewards = settings.getAsJsonArray("SignInRewards");
        for (int day = 1; day <= rewards.size(); day++) {
            JsonObject o = new JsonObject();
            o.addProperty("DayOrder", day);
            o.addProperty("PriceUnit", "Gold");
            o.add("RewardPrice", rewards.get(day - 1));
            rule.add(o);
        }
        return rule;
    }

    private JsonObject signIn(User u) {
        if (signedToday(u)) {
            return fail(FAIL, "今天已签到");
        }
        u.signInDays = streak(u) + 1;
        u.lastSignIn = LocalDate.now();
        JsonArray rewards = settings.getAsJsonArray("SignInRewards");
        return ok(prize(u, rewards.get((u.signInDays - 1) % rewards.size()).getAsLong(), "看视频签到"));
    }

    private int scoresToday(User u) {
        return LocalDate.now().equals(u.scoreDay) ? u.scores : 0;
    }

    /** A score above 0 is paid in gold and counts against the day's quota; NextScore is 0 once it is used up. */
    private JsonObject reportScore(User u, int score) {
        int quota = settings.get("ScoreQuota").getAsInt();
        int done = scoresToday(u);
        if (score > 0) {
            if (done >= quota) {
                return fail(FAIL, "今日激励视频已领完");
            }
            addGold(u, score, "激励视频奖励");
            u.scoreDay = LocalDate.now();
            u.scores = ++done;
        }
        JsonObject o = new JsonObject();
        // A paid score is kept under a record id, by which it can be doubled once.
        long id = score > 0 ? nextId++ : 0;
        if (score > 0) {
            u.prizes.put("Score-" + id, (long) score);
        }
        o.addProperty("Id", id);
        o.addProperty("NextScore", done < quota ? settings.get("VideoScore").getAsInt() : 0);
        return ok(o);
    }

    private static JsonObject h5Ad(String space) {
        JsonObject o = new JsonObject();
        o.addProperty("ImageUrl", "about:blank#" + space);
        o.addProperty("LinkCategory", "ProupH5");
        o.addProperty("AdUrl", "about:blank");
        o.addProperty("AdTitle", space + "活动");
        return o;
    }

    private JsonObject wheelInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("RemainingTimes", u.wheelTimes);
        o.addProperty("WithdrawCardNum", u.withdrawCards);
        return o;
    }

    /** The prize index follows the number of spins so far; every third spin gives a withdraw card. */
    private JsonObject runWheel(User u) {
        if (u.wheelTimes <= 0) {
            return fail(FAIL, "抽奖次数已用完");
        }
        u.wheelTimes--;
        int index = u.wheelLog.size() % WHEEL.length;
        int gold = WHEEL[index];
        if (u.wheelLog.size() % 3 == 2) {
            u.withdrawCards++;
        }
        addGold(u, gold, "幸运大转盘");
        JsonObject o = new JsonObject();
        o.addProperty("PrizeIndex", index);
        o.addProperty("PrizeName", gold + "金币");
        o.addProperty("PriceUnit", "Gold");
        o.addProperty("Price", gold);
        o.addProperty("RemainingTimes", u.wheelTimes);
        JsonObject log = o.deepCopy();
        log.addProperty("AddTime", now());
        u.wheelLog.add(0, log);
        return ok(o);
    }

    private List<JsonObject> scratchTickets(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (int id = 1; id <= 3; id++) {
            JsonObject o = new JsonObject();
            o.addProperty("Id", id);
            o.addProperty("Title", "刮刮卡" + id);
            o.addProperty("RemainingTimes", u.scratchLeft.getOrDefault(id, 2));
            o.addProperty("ImgSrc", "about:blank#" + id);
            list.add(o);
        }
        return list;
    }

    /** The result of the next ticket of a project: its prize id and the code that opens it. */
    private JsonObject foreknow(User u, int projectId) {
        int left = u.scratchLeft.getOrDefault(projectId, 2);
        if (projectId < 1 || projectId > 3 || left <= 0) {
            return fail(FAIL, "刮刮卡已用完");
        }
        JsonObject o = new JsonObject();
        o.addProperty("ProjectPrizeId", projectId * 10 + left);
        o.addProperty("Code", u.id + "-" + projectId + "-" + left);
        return ok(o);
    }

    private JsonObject openScratch(User u, int projectId, int prizeId, String code) {
        int left = u.scratchLeft.getOrDefault(projectId, 2);
        if (left <= 0 || prizeId != projectId * 10 + left || !code.equals(u.id + "-" + projectId + "-" + left)) {
            return fail(FAIL, "刮刮卡无效");
        }
        u.scratchLeft.put(projectId, left - 1);
        JsonObject o = prize(u, prizeId * 5L, "刮刮卡");
        JsonObject log = o.deepCopy();
        log.addProperty("Title", "刮刮卡" + projectId);
        log.addProperty("AddTime", now());
        u.scratchLog.add(0, log);
        return ok(o);
    }

    /** One idiom answer: the amount grows with the steps; the prize can be doubled once by its task id. */
    private JsonObject chengyuPrize(User u, int step1, int step2) {
        if (!LocalDate.now().equals(u.chengyuDay)) {
            u.chengyuDay = LocalDate.now();
            u.chengyuPrizes = 0;
        }
        JsonObject o = new JsonObject();
        if (u.chengyuPrizes >= settings.get("ChengyuDailyPrizes").getAsInt()) {
            // The quiz reads a code other than 0 (paid) and 1 (failed) as today's prizes used up.
            o.addProperty("Amount", 0);
            o.addProperty("Code", 2);
            o.addProperty("TaskId", 0);
            return ok(o);
        }
        u.chengyuPrizes++;
        long amount = 10L + 5L * Math.max(0, step1) + Math.max(0, step2);
        u.answers++;
        addGold(u, amount, "成语答题奖励");
        long taskId = nextId++;
        u.prizes.put("Chengyu-" + taskId, amount);
        o.addProperty("Amount", amount);
        o.addProperty("Code", SUCCESS);
        o.addProperty("TaskId", taskId);
        return ok(o);
    }

    /** Settings' BrowseReward: reading an article Duration seconds pays Gold, once per article. */
    private JsonObject browse(User u, String id) {
        JsonObject o = new JsonObject();
        o.add("Duration", settings.getAsJsonObject("BrowseReward").get("Duration"));
        o.addProperty("IsReceived", u.readArticles.contains(id));
        return ok(o);
    }

    private JsonObject browseReward(User u, String id, int duration) {
        JsonObject rule = settings.getAsJsonObject("BrowseReward");
        if (duration < rule.get("Duration").getAsInt()) {
            return fail(FAIL, "阅读时间不足");
        }
        if (!u.readArticles.add(id)) {
            return fail(FAIL, "该文章奖励已领取");
        }
        u.readDay = LocalDate.now();
        JsonObject o = prize(u, rule.get("Gold").getAsLong(), "阅读资讯奖励");
        o.addProperty("RewardLogId", nextId);
        u.prizes.put("Article-" + nextId++, rule.get("Gold").getAsLong());
        return ok(o);
    }

    private JsonObject rank() {
        List<User> users = new ArrayList<>(byOpenId.values());
        users.sort((a, b) -> b.answers - a.answers);
        JsonArray ranks = new JsonArray();
        for (User u : users) {
            JsonObject o = new JsonObject();
            o.addProperty("Name", u.nickName);
            o.addProperty("HeadUrl", "");
            o.addProperty("AnswerNum", u.answers);
            ranks.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("Ranks", ranks);
        return o;
    }

    private JsonObject feedback(User u, JsonObject data) {
        // Text or at least one uploaded picture.
        if (strOf(data, "Content").isBlank() && strOf(data, "Img1").isEmpty()) {
            return fail(FAIL, "请填写反馈内容");
        }
        JsonObject o = new JsonObject();
        o.add("Type", data.get("Type"));
        o.addProperty("Content", strOf(data, "Content"));
        for (String img : new String[]{"Img1", "Img2", "Img3"}) {
            o.addProperty(img, strOf(data, img));
        }
        o.addProperty("Reply", (String) null);
        o.addProperty("HaveRead", false);
        o.addProperty("AddTime", now());
        u.feedback.add(0, o);
        message(u, "已收到您的反馈，我们会尽快处理");
        return ok(u.feedback.size());
    }

    private void message(User u, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("Id", nextId++);
        m.addProperty("MessageContent", content);
        m.addProperty("HaveRead", false);
        m.addProperty("ReceiveTime", now());
        u.messages.add(0, m);
    }

    private static void markRead(User u, long id) {
        for (JsonObject m : u.messages) {
            if (m.get("Id").getAsLong() == id) {
                m.addProperty("HaveRead", true);
            }
        }
    }

    private static void addGold(User u, long amount, String reason) {
        u.gold += amount;
        u.goldFlow.add(0, flow(reason, amount));
    }

    private static void addCash(User u, double amount, String reason) {
        u.cash = Math.round((u.cash + amount) * 10000) / 10000.0;
        u.cashFlow.add(0, flow(reason, amount));
    }

    private static JsonObject flow(String reason, Number amount) {
        JsonObject o = new JsonObject();
        o.addProperty("Reason", reason);
        o.addProperty("AddTime", now());
        o.addProperty("OnPrice", amount);
        return o;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
