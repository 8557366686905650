/*
 * Replacement of the app's server, which cannot be had here (see JoyfulServer). This file: coin
 * rewards for videos (getCoin / upCoins with a daily cap per type), sign-in, the "mine" tasks, the
 * activity tasks and points, the online-time reward, card collecting and CD keys.
 */
package com.tf.joyfultake.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tf.joyfultake.server.JoyfulServer.Ans;
import com.tf.joyfultake.server.JoyfulServer.Req;
import com.tf.joyfultake.server.JoyfulServer.User;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.tf.joyfultake.server.JoyfulServer.fail;
import static com.tf.joyfultake.server.JoyfulServer.m;
import static com.tf.joyfultake.server.JoyfulServer.num;
import static com.tf.joyfultake.server.JoyfulServer.today;

final class RewardRoutes {
    private static final class Pending {
        final long userId;
        final String type;
        final int coins;
        boolean spent;

        Pending(long userId, String type, int coins) {
            this.userId = userId;
            this.type = type;
            this.coins = coins;
        }
    }

    private final JoyfulServer s;
    private final Map<String, Pending> pending = new HashMap<>();

    RewardRoutes(JoyfulServer s) {
        this.s = s;
        s.route("/xilena/api/v2/coins/getCoin", this::getCoin);
        s.route("/xilena/api/v2/coins/upCoins", this::upCoins);
        s.route("/xilena/api/v2/coins/watchVideoTimes", this::watchVideoTimes);
        s.route("/xilena/api/v2/coins/userVideoTimes", r -> toast(r.user(), "task_video_coin"));
        s.route("/xilena/api/v2/sign/signStatus", r -> {
            User u = r.user();
            return !today().equals(u.signDate) ? 0 : u.doubled ? 2 : 1;
        });
        s.route("/xilena/api/v2/sign/signIn", this::signIn);
        s.route("/xilena/api/v2/sign/signDouble", this::signDouble);
        s.route("/xilena/api/v2/sign/sevenDays", this::sevenDays);
        s.route("/xilena/api/v2/task/list", this::taskList);
        s.route("/xilena/api/v2/task/doTask", this::doTask);
        s.route("/xilena/api/v2/task/taskPrize", this::taskPrize);
        s.route("/xilena/api/v2/activity/taskList", this::activityTasks);
        s.route("/xilena/api/v2/activity/doTask", this::doActivityTask);
        s.route("/xilena/api/v2/activity/convert", this::convertActive);
        s.route("/xilena/api/v2/visit/time", r -> visitLeft(r.user()));
        s.route("/xilena/api/v2/visit/report", this::visitReport);
        s.route("/xilena/api/v2/card/main", this::cardMain);
        s.route("/xilena/api/v2/card/dig", this::cardDig);
        s.route("/xilena/api/v2/card/change", this::changeCard);
        s.route("/xilena/api/v2/card/choseGift", this::choseGift);
        s.route("/xilena/api/v2/cdkey/convert", this::convertCdkey);
    }

    // ---------------------------------------------------------------- coins for videos

    private JsonObject videoType(String type) {
        JsonElement t = s.seed.getAsJsonObject("videoTypes").get(type);
        return t == null ? null : t.getAsJsonObject();
    }

    private boolean capReached(User u, JsonObject t, String type) {
        return s.daily(u, "video:" + type) >= num(t, "cap");
    }

    private Object getCoin(Req r) {
        User u = r.user();
        String type = r.str("type");
        JsonObject t = videoType(type);
        if (t == null) throw fail("未知的奖励类型");
        if (capReached(u, t, type)) throw fail("今日奖励次数已用完，明天再来吧");
        int coins = (int) num(t, "min") + s.random.nextInt((int) (num(t, "max") - num(t, "min")) + 1);
        String key = UUID.randomUUID().toString().replace("-", "");
        pending.put(key, new Pending(u.id, type, coins));
        return m("coins", coins, "coinsKey", key);
    }

    /** Credits the reward of getCoin once; the view it paid for counts towards the daily cap. */
    private Object upCoins(Req r) {
        User u = r.user();
        Pending p = pending.get(r.str("coinsKey"));
        if (p == null || p.userId != u.id) throw fail("奖励不存在");
        if (p.spent) throw fail("奖励已领取");
        if (!p.type.equals(r.str("type"))) throw fail("奖励类型不符");
        if (capReached(u, videoType(p.type), p.type)) throw fail("今日奖励次数已用完，明天再来吧");
        p.spent = true;
        u.coins += p.coins;
        s.addDaily(u, "video:" + p.type, 1);
        s.addDaily(u, "video", 1);
        return m("coins", p.coins, "totalCoins", u.coins);
    }

    private Map<String, Object> toast(User u, String type) {
        JsonObject t = videoType(type);
        int n = s.daily(u, "video:" + type);
        String info = "看完视频可得" + num(t, "min") + "~" + num(t, "max") + "金币，今日已看" + n + "/" + num(t, "cap") + "次";
        return m("info", info, "isShow", n == 0, "currentTimes", n);
    }

    /** Code 200 while views are left today, code 0 once the cap is reached, 400 for a type without videos. */
    private Object watchVideoTimes(Req r) {
        User u = r.user();
        String type = r.str("type");
        JsonObject t = videoType(type);
        if (t == null || num(t, "cap") <= 0) throw fail("暂无可观看的视频");
        if (capReached(u, t, type)) return new Ans(0, "今日观看次数已用完，明天再来吧", toast(u, type));
        return toast(u, type);
    }

    // ---------------------------------------------------------------- sign-in

    private int signCoins(int day) {
        return s.seed.getAsJsonArray("signCoins").get(day - 1).getAsInt();
    }

    private boolean signedYesterday(User u) {
        return LocalDate.now().minusDays(1).toString().equals(u.signDate);
    }

    private Object signIn(Req r) {
        User u = r.user();
        if (today().equals(u.signDate)) throw fail("今天已经签到过了");
        u.streak = signedYesterday(u) && u.streak < 7 ? u.streak + 1 : 1;
        u.signDate = today();
        u.doubled = false;
        u.coins += signCoins(u.streak);
        return signCoins(u.streak);
    }

    private Object signDouble(Req r) {
        User u = r.user();
        if (!today().equals(u.signDate)) throw fail("请先签到");
        if (u.doubled) throw fail("今日已领取翻倍奖励");
        u.doubled = true;
        u.coins += signCoins(u.streak);
        return signCoins(u.streak);
    }

    /** The 7 days of the running series: coins of each day, the days signed, and today. */
    private Object sevenDays(Req r) {
        User u = r.user();
        boolean signedToday = today().equals(u.signDate);
        int done = signedToday || signedYesterday(u) && u.streak < 7 ? u.streak : 0;
        int todayIndex = signedToday ? u.streak : done + 1;
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 1; i <= 7; i++) days.add(m("day", i, "coins", signCoins(i), "isSign", i <= done ? 1 : 0, "isToday", i == todayIndex));
        return days;
    }

    // ---------------------------------------------------------------- tasks of the "mine" page

    private JsonObject find(String list, long taskId) {
        for (JsonElement e : s.seed.getAsJsonArray(list)) if (num(e.getAsJsonObject(), "taskId") == taskId) return e.getAsJsonObject();
        throw fail("任务不存在");
    }

    /** Counter key of a task: daily tasks (type 2) start again every day, new-user tasks do not. */
    private static String key(JsonObject t, String what) {
        return (num(t, "type") == 2 ? today() + "|" : "") + what + ":" + num(t, "taskId");
    }

    /** Watching videos and digging cards are counted by the server itself, the rest by doTask. */
    private int progress(User u, JsonObject t) {
        switch (t.get("eventType").getAsString()) {
            case "watch_video":
                return s.daily(u, "video:task_video_coin");
            case "collect_card":
                return s.daily(u, "dig");
            default:
                return s.count(u, key(t, "task"));
        }
    }

    /** 0 open, 1 prize to claim, 2 done; the daily share stays 1 (share now) until it is done. */
    private int status(User u, JsonObject t) {
        boolean finished = progress(u, t) >= num(t, "dayNum");
        if ("share_everyday".equals(t.get("eventType").getAsString())) return finished ? 2 : 1;
        return s.count(u, key(t, "prize")) > 0 ? 2 : finished ? 1 : 0;
    }

    private Object taskList(Req r) {
        User u = r.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            out.add(m("taskId", num(t, "taskId"), "eventType", t.get("eventType").getAsString(), "type", num(t, "type"), "status", status(u, t),
                    "taskName", t.get("taskName").getAsString(), "taskDes", t.get("taskDes").getAsString(), "taskIcon", t.get("taskIcon").getAsString(),
                    "coinnum", num(t, "coinnum"), "finishedNum", Math.min(progress(u, t), num(t, "dayNum")), "dayNum", num(t, "dayNum"),
                    "openUrl", t.get("openUrl").getAsString()));
        }
        return out;
    }

    /** The task of the request, once its sign (taskId + userId + time, encrypted) is checked. */
    private JsonObject signedTask(Req r, User u) {
        if (!s.decrypt(r.str("sign")).equals(r.str("taskId") + u.id + r.str("time"))) throw fail("签名错误");
        return find("tasks", r.lng("taskId"));
    }

    private Object doTask(Req r) {
        User u = r.user();
        JsonObject t = signedTask(r, u);
        String event = t.get("eventType").getAsString();
        if (event.equals("watch_video") || event.equals("collect_card")) return m("finishedNum", progress(u, t));
        if (event.equals("bind_mobile") && u.mobile.isEmpty()) throw fail("请先绑定手机号");
        if (event.equals("bind_wechat") && u.openId.isEmpty()) throw fail("请先绑定微信");
        if (progress(u, t) >= num(t, "dayNum")) throw fail("任务已完成");
        s.add(u, key(t, "task"), 1);
        return m("finishedNum", progress(u, t));
    }

    private Object taskPrize(Req r) {
        User u = r.user();
        JsonObject t = signedTask(r, u);
        int status = status(u, t);
        if ("share_everyday".equals(t.get("eventType").getAsString())) throw fail("分享后即可获得奖励");
        if (status == 2) throw fail("奖励已领取");
        if (status != 1) throw fail("任务还未完成");
        s.add(u, key(t, "prize"), 1);
        u.coins += num(t, "coinnum");
        return num(t, "coinnum");
    }

    // ---------------------------------------------------------------- activity tasks and points

    private long activeProgress(User u, JsonObject t) {
        switch (t.get("event").getAsString()) {
            case "video":
                return s.daily(u, "video");
            case "sign":
                return today().equals(u.signDate) ? 1 : 0;
            case "online":
                return s.daily(u, "visitSec") / 60;
            case "convert":
                return s.daily(u, "convert");
            default:
                return s.daily(u, "dig");
        }
    }

    /** 0 to do, 1 points to claim, 2 claimed today. */
    private int activeStatus(User u, JsonObject t) {
        if (s.daily(u, "active:" + num(t, "taskId")) > 0) return 2;
        return activeProgress(u, t) >= num(t, "totalNum") ? 1 : 0;
    }

    private Object activityTasks(Req r) {
        User u = r.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("activityTasks")) {
            JsonObject t = e.getAsJsonObject();
            int status = activeStatus(u, t);
            out.add(m("taskId", num(t, "taskId"), "taskName", t.get("taskName").getAsString(), "taskToast", t.get("taskToast").getAsString(),
                    "taskLogo", t.get("taskLogo").getAsString(), "currentNum", Math.min(activeProgress(u, t), num(t, "totalNum")),
                    "totalNum", num(t, "totalNum"), "taskHandle", status, "status", status, "desc", t.get("desc").getAsString(),
                    "nums", num(t, "totalNum"), "openUrl", t.get("openUrl").getAsString()));
        }
        return out;
    }

    private Object doActivityTask(Req r) {
        User u = r.user();
        JsonObject t = find("activityTasks", r.lng("taskId"));
        int status = activeStatus(u, t);
        if (status == 2) throw fail("今日已领取，明天再来吧");
        if (status == 0) throw fail("任务还未完成");
        s.addDaily(u, "active:" + num(t, "taskId"), 1);
        u.activite += num(t, "activite");
        return m("activite", num(t, "activite"), "totalActivite", u.activite);
    }

    /** Whole tens of activity points become coins (activeCoinRate coins a point). */
    private Object convertActive(Req r) {
        User u = r.user();
        if (u.activite < 10) throw fail("活跃值满10才可兑换金币");
        int points = u.activite - u.activite % 10;
        long coins = points * num(s.seed, "activeCoinRate");
        u.activite -= points;
        u.coins += coins;
        return m("coin", coins);
    }

    // ---------------------------------------------------------------- online time

    private long visitLeft(User u) {
        return Math.max(0, num(s.seed.getAsJsonObject("visit"), "dailySeconds") - s.daily(u, "visitSec"));
    }

    /** Adds up the reported seconds (at most the time since the last report) and pays each full minute. */
    private Object visitReport(Req r) {
        User u = r.user();
        long seconds;
        try {
            seconds = JsonParser.parseString(s.decrypt(r.str("secret"))).getAsJsonObject().get("time").getAsLong();
        } catch (RuntimeException e) {
            throw fail("上报数据无效");
        }
        if (seconds < 0) throw fail("上报数据无效");
        long left = visitLeft(u), now = System.currentTimeMillis();
        if (left <= 0) return new Ans(0, "今日在线奖励已领完", m("time", 0, "coins", 0));
        if (u.lastVisitReport > 0) seconds = Math.min(seconds, (now - u.lastVisitReport) / 1000 + 1);
        u.lastVisitReport = now;
        int added = (int) Math.min(seconds, left), minutesBefore = s.daily(u, "visitSec") / 60;
        s.addDaily(u, "visitSec", added);
        long coins = (s.daily(u, "visitSec") / 60 - minutesBefore) * num(s.seed.getAsJsonObject("visit"), "coinsPerMinute");
        u.coins += coins;
        return m("time", added, "coins", coins);
    }

    // ---------------------------------------------------------------- card collecting

    private JsonObject cards() {
        return s.seed.getAsJsonObject("cards");
    }

    private JsonArray kinds() {
        return cards().getAsJsonArray("kinds");
    }

    private int held(User u, String cardId) {
        Integer n = u.cards.get(cardId);
        return n == null ? 0 : n;
    }

    private int power(User u) {
        return (int) Math.max(0, num(cards(), "dailyPower") - s.daily(u, "dig"));
    }

    private Object cardMain(Req r) {
        User u = r.user();
        JsonObject gift = s.goods(num(cards(), "giftId"));
        List<Map<String, Object>> all = new ArrayList<>(), collected = new ArrayList<>();
        int sets = Integer.MAX_VALUE;
        for (JsonElement e : kinds()) {
            JsonObject k = e.getAsJsonObject();
            int n = held(u, k.get("cardId").getAsString());
            Map<String, Object> card = m("cardId", k.get("cardId").getAsString(), "name", k.get("name").getAsString(), "img", k.get("img").getAsString(), "num", n);
            all.add(card);
            if (n > 0) collected.add(card);
            sets = Math.min(sets, n);
        }
        String giftId = String.valueOf(num(cards(), "giftId")), giftName = gift.get("title").getAsString(), giftImg = gift.get("goodImg").getAsString();
        long end = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY)).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return m("mainId", num(cards(), "mainId"), "giftId", giftId, "giftName", giftName, "giftImg", giftImg, "endTime", end,
                "attendMsg", "集齐" + kinds().size() + "张不同的卡片即可免费领取" + giftName, "power", power(u), "totalCardNum", kinds().size(),
                "powerfulCardNum", sets, "cardInfo", all, "collectCardList", collected,
                "giftInfo", Collections.singletonList(m("giftId", giftId, "giftName", giftName, "giftImg", giftImg)),
                "taskInfo", Collections.emptyList(), "userTaskInfos", Collections.emptyList());
    }

    /** Spends one of today's draws on a random card; the answer is the card's number (1 = first kind). */
    private Object cardDig(Req r) {
        User u = r.user();
        if (r.lng("mainId") != num(cards(), "mainId")) throw fail("集卡活动已结束");
        if (power(u) <= 0) throw fail("今日抽卡机会已用完，明天再来吧");
        int index = s.random.nextInt(kinds().size());
        JsonObject k = kinds().get(index).getAsJsonObject();
        u.cards.put(k.get("cardId").getAsString(), held(u, k.get("cardId").getAsString()) + 1);
        s.addDaily(u, "dig", 1);
        return new Ans(200, "恭喜抽到" + k.get("name").getAsString(), index + 1);
    }

    /** Trades a card held twice or more for a random card the user does not have yet. */
    private Object changeCard(Req r) {
        User u = r.user();
        String cardId = r.str("cardId");
        List<JsonObject> missing = new ArrayList<>();
        boolean known = false;
        for (JsonElement e : kinds()) {
            JsonObject k = e.getAsJsonObject();
            known |= k.get("cardId").getAsString().equals(cardId);
            if (held(u, k.get("cardId").getAsString()) == 0) missing.add(k);
        }
        if (!known) throw fail("卡片不存在");
        if (held(u, cardId) < 2) throw fail("重复的卡片才能兑换");
        if (missing.isEmpty()) throw fail("已集齐全部卡片，无需兑换");
        JsonObject k = missing.get(s.random.nextInt(missing.size()));
        u.cards.put(cardId, held(u, cardId) - 1);
        u.cards.put(k.get("cardId").getAsString(), 1);
        return new Ans(200, "换到了" + k.get("name").getAsString(), k.get("cardId").getAsString());
    }

    /** A full set of cards becomes the round's gift, which goes to the warehouse. */
    private Object choseGift(Req r) {
        User u = r.user();
        if (!r.str("giftId").equals(String.valueOf(num(cards(), "giftId")))) throw fail("奖品不存在");
        for (JsonElement e : kinds()) if (held(u, e.getAsJsonObject().get("cardId").getAsString()) == 0) throw fail("还未集齐卡片");
        JsonObject gift = s.goods(num(cards(), "giftId"));
        if (num(gift, "stock") <= 0) throw fail("奖品已领完");
        for (JsonElement e : kinds()) u.cards.put(e.getAsJsonObject().get("cardId").getAsString(), held(u, e.getAsJsonObject().get("cardId").getAsString()) - 1);
        JoyfulServer.Order o = s.newOrder(u, gift, 0);
        return m("giftId", num(gift, "id"), "giftName", gift.get("title").getAsString(), "giftImg", gift.get("goodImg").getAsString(), "orderId", o.id);
    }

    // ---------------------------------------------------------------- CD keys

    private Object convertCdkey(Req r) {
        User u = r.user();
        JsonObject item = null;
        for (JsonElement e : s.seed.getAsJsonArray("cdkeys")) if (num(e.getAsJsonObject(), "code") == r.lng("code")) item = e.getAsJsonObject();
        if (item == null) throw fail("兑换项目不存在");
        if (u.activite < num(item, "needActivity")) throw fail("活跃值不足");
        if (u.coins < num(item, "needCoins")) throw fail("金币不足");
        u.coins -= num(item, "needCoins");
        u.wzCoinNum++;
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) key.append(i > 0 && i % 4 == 0 ? "-" : "").append(letters.charAt(s.random.nextInt(letters.length())));
        return key.toString();
    }
}
