/*
 * Replacement of the app's server, which cannot be had here (see JoyfulServer). This file: the
 * mall (categories, goods, search, blind boxes, the daily activity goods, exchange for coins, the
 * new-user gift), the warehouse orders with postage and the Alipay order string, addresses, and
 * the reviews and winners of entity/dynamics/LotteryApi.
 */
package com.tf.joyfultake.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tf.joyfultake.server.JoyfulServer.Order;
import com.tf.joyfultake.server.JoyfulServer.Req;
import com.tf.joyfultake.server.JoyfulServer.User;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.tf.joyfultake.server.JoyfulServer.GSON;
import static com.tf.joyfultake.server.JoyfulServer.bean;
import static com.tf.joyfultake.server.JoyfulServer.fail;
import static com.tf.joyfultake.server.JoyfulServer.m;
import static com.tf.joyfultake.server.JoyfulServer.num;
import static com.tf.joyfultake.server.JoyfulServer.page;

final class ShopRoutes {
    private final JoyfulServer s;

    ShopRoutes(JoyfulServer s) {
        this.s = s;
        s.route("/xilena/api/v2/goods/category/list", r -> s.seed.get("categories"));
        s.route("/xilena/api/v2/goods/list", this::goodsList);
        s.route("/xilena/api/v2/goods/search", r -> search(r, "keyword"));
        s.route("/magic-box/api/v1/goods/selectGoods", r -> search(r, "title"));
        s.route("/xilena/api/v2/goods/detail", r -> bean(s.goods(r.lng("goodsId"))));
        s.route("/magic-box/api/v1/magicBox/list", this::boxes);
        s.route("/magic-box/api/v1/magicBox/recommend", this::boxes);
        s.route("/xilena/api/v2/activity/index", this::activity);
        s.route("/xilena/api/v2/goods/convert", this::convert);
        s.route("/xilena/api/v2/user/freeOpen", r -> gift(r, 0));
        s.route("/xilena/api/v2/luckBag/freeOpen", r -> gift(r, r.lng("goodsId")));
        s.route("/xilena/api/v2/order/getSendCharge", this::sendCharge);
        s.route("/xilena/api/v2/goods/generateOrderNo", this::generateOrderNo);
        s.route("/xilena/api/v2/order/needValid", r -> r.user().verified.contains(r.str("mobile")) ? 0 : 1);
        s.route("/xilena/api/v2/goods/payOrder", this::payOrder);
        s.route("/xilena/api/v2/goods/payOrderAdvance", r -> {
            User u = r.user();
            return payAgain(r, u, order(u, r.lng("orderId")));
        });
        s.route("/xilena/api/v2/order/paySendCharge", r -> {
            User u = r.user();
            return payAgain(r, u, orders(u, r.str("orderIds")).get(0));
        });
        s.route("/xilena/api/v2/order/deliverGoods", r -> {
            User u = r.user();
            return ship(r, u, orders(u, r.str("orderIds")), true);
        });
        s.route("/xilena/api/v2/order/getGoods", r -> {
            User u = r.user();
            return ship(r, u, orders(u, r.str("orderIds")), false);
        });
        s.route("/xilena/api/v2/order/recover", this::recover);
        s.route("/xilena/api/v2/order/orderListV30", this::orderList);
        s.route("/xilena/api/v2/order/orderDetail", this::orderDetail);
        s.route("/xilena/api/v2/user/userAddress", r -> r.user().addresses);
        s.route("/xilena/api/v2/user/saveAddress", this::saveAddress);
        s.route("/xilena/api/v2/user/delAddress", this::delAddress);
        s.route("/watu/api/v2/goods/show", this::evaluationList);
        s.route("/yw/api/v1/lucky/goods/show", this::evaluate);
        s.route("/yw/api/v1/lucky/goods/luckKing", this::luckKing);
    }

    // ---------------------------------------------------------------- goods

    private List<JsonObject> beans(List<JsonObject> goods) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) out.add(bean(g));
        return out;
    }

    private Object goodsList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : s.goods.values()) if (num(g, "category") == r.lng("category")) out.add(g);
        return beans(page(out, r.num("pageNum"), r.num("pageSize")));
    }

    private Object search(Req r, String key) {
        String word = r.str(key).trim().toLowerCase();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : s.goods.values()) {
            if (!word.isEmpty() && num(g, "category") > 0 && g.get("title").getAsString().toLowerCase().contains(word)) out.add(g);
        }
        return beans(page(out, r.num("pageNum"), r.num("pageSize")));
    }

    private Object boxes(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("boxes")) {
            JsonObject box = e.getAsJsonObject().deepCopy();
            JsonArray details = new JsonArray();
            long min = Long.MAX_VALUE, max = 0;
            for (JsonElement id : box.remove("goods").getAsJsonArray()) {
                JsonObject g = s.goods(id.getAsLong());
                long coins = num(g, "originPrice");
                min = Math.min(min, coins);
                max = Math.max(max, coins);
                details.add(GSON.toJsonTree(m("id", num(g, "id"), "title", g.get("title").getAsString(), "goodImg", g.get("goodImg").getAsString(),
                        "magicImg", g.get("goodImg").getAsString(), "needCoins", coins, "originPrice", num(g, "primaryPrice"), "leftNums", num(g, "stock"))));
            }
            box.add("goodsInfo", details);
            box.add("rangeList", details);
            box.add("goodInfo", details.get(0));
            box.addProperty("rangeCoins", min + "-" + max);
            out.add(box);
        }
        return page(out, r.num("pageNum"), r.num("pageSize"));
    }

    private JsonObject activityGoods() {
        return s.goods(num(s.seed.getAsJsonObject("activity"), "goodsId"));
    }

    /** Today's window of the daily activity, epoch milliseconds. */
    private long activityTime(String hourKey) {
        long hours = num(s.seed.getAsJsonObject("activity"), hourKey);
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).plusHours(hours).toInstant().toEpochMilli();
    }

    private Object activity(Req r) {
        JsonObject a = s.seed.getAsJsonObject("activity");
        return m("goodsVO", bean(activityGoods()), "imgText", a.get("imgText").getAsString(), "activiteName", a.get("activiteName").getAsString(),
                "startTime", activityTime("startHour"), "endTime", activityTime("endHour"));
    }

    /** Exchanges goods for coins: the coin price comes off the balance and the goods go to the warehouse. */
    private Object convert(Req r) {
        User u = r.user();
        JsonObject g = s.goods(r.lng("goodsId"));
        boolean activity = r.num("isActivity") == 1;
        long price;
        if (activity) {
            long now = System.currentTimeMillis();
            if (g != activityGoods()) throw fail("该商品不在活动中");
            if (now < activityTime("startHour") || now >= activityTime("endHour")) throw fail("活动未开始或已结束");
            price = num(g, "disPrice");
        } else {
            if (num(g, "category") <= 0) throw fail("该商品不能直接兑换");
            price = num(g, "originPrice");
        }
        if (u.activite < num(g, "needActivite")) throw fail("活跃值不足，完成任务可获得活跃值");
        if (num(g, "stock") <= 0) throw fail("商品已兑完，请选择其他商品");
        if (u.coins < price) throw fail("金币不足，看视频可赚金币");
        u.coins -= price;
        Order o = s.newOrder(u, g, price);
        s.addDaily(u, "convert", 1);
        return m("orderId", o.id, "orderNo", o.orderNo, "totalCoins", u.coins);
    }

    /** The new user's one free gift: goodsId, or the first gift in stock when goodsId is 0. */
    private Object gift(Req r, long goodsId) {
        User u = r.user();
        if (u.isReceive != 1) throw fail("新人礼已领取过了");
        JsonObject gift = null;
        for (JsonElement id : s.seed.getAsJsonArray("freeGifts")) {
            JsonObject g = s.goods(id.getAsLong());
            if (gift == null && (goodsId == 0 ? num(g, "stock") > 0 : id.getAsLong() == goodsId)) gift = g;
        }
        if (gift == null) throw fail(goodsId == 0 ? "新人礼已领完" : "该商品不是新人礼");
        if (num(gift, "stock") <= 0) throw fail("新人礼已领完");
        u.isReceive = 0;
        s.newOrder(u, gift, 0);
        return bean(gift);
    }

    // ---------------------------------------------------------------- orders

    private Order order(User u, long id) {
        for (Order o : s.orders) if (o.id == id && o.userId == u.id) return o;
        throw fail("订单不存在");
    }

    private static List<Long> ids(String text) {
        List<Long> ids = new ArrayList<>();
        for (String id : text.split(",")) {
            try {
                if (!id.trim().isEmpty()) ids.add(Long.parseLong(id.trim()));
            } catch (NumberFormatException e) {
                throw fail("订单号有误");
            }
        }
        return ids;
    }

    /** The user's orders waiting for pick-up, from a comma-separated id list. */
    private List<Order> orders(User u, String text) {
        List<Order> list = new ArrayList<>();
        for (long id : ids(text)) {
            Order o = order(u, id);
            if (o.status != 0) throw fail("订单已提货");
            list.add(o);
        }
        if (list.isEmpty()) throw fail("请选择要发货的商品");
        return list;
    }

    private long fee(JsonObject g, int nums) {
        return num(g, "shippingFee") * nums;
    }

    /** The postage in yuan of one parcel: the highest of its goods. Ids are order ids or goods ids. */
    private Object sendCharge(Req r) {
        User u = r.user();
        List<Long> ids = ids(r.str("orderIds") + "," + r.str("goodsIds"));
        if (ids.isEmpty()) throw fail("请选择商品");
        long fee = 0;
        for (long id : ids) {
            Order mine = null;
            for (Order o : s.orders) if (o.id == id && o.userId == u.id) mine = o;
            fee = Math.max(fee, mine != null ? fee(s.goods(mine.goodsId), mine.buyNums) : fee(s.goods(id), 1));
        }
        return fee;
    }

    private Object generateOrderNo(Req r) {
        User u = r.user();
        for (Order o : s.orders) {
            if (o.userId == u.id && o.goodsId == r.lng("goodsId") && o.status == 0) return m("orderNo", o.orderNo, "orderId", o.id);
        }
        throw fail("请先兑换该商品");
    }

    private Object payOrder(Req r) {
        User u = r.user();
        Order found = null;
        for (Order o : s.orders) if (o.userId == u.id && o.orderNo.equals(r.str("orderNo"))) found = o;
        if (found == null || found.status != 0) throw fail("订单不存在或已提货");
        if (found.goodsId != r.lng("goodsId")) throw fail("订单与商品不符");
        return ship(r, u, Collections.singletonList(found), true);
    }

    /** Asks for the SMS code of a mobile the user has not verified yet (needValid answered 1). */
    private void verify(Req r, User u, String mobile) {
        if (u.verified.contains(mobile)) return;
        String phone = r.str("phoneNum");
        if (phone.isEmpty()) throw fail("请先验证收货手机号");
        if (!phone.equals(mobile)) throw fail("验证的手机号与收货手机号不一致");
        s.checkSms(phone, r.str("smsCode"));
        u.verified.add(phone);
    }

    /**
     * Sends the orders to the chosen address as one parcel. Picked up (getGoods, no postage) they wait for
     * shipping at once; paid (payOrder, deliverGoods) they get an Alipay order string for the postage, 0 yuan
     * included, and stay in the warehouse until Alipay's notice (JoyfulServer.payNotify).
     */
    private Object ship(Req r, User u, List<Order> list, boolean paid) {
        JsonObject a = address(u, r.lng("addressId"));
        String mobile = a.get("mobile").getAsString();
        verify(r, u, mobile);
        long fee = 0;
        for (Order o : list) fee = Math.max(fee, fee(s.goods(o.goodsId), o.buyNums));
        if (fee > 0 && !paid) throw fail("该商品需支付运费" + fee + "元");
        Order first = list.get(0);
        for (Order o : list) {
            o.userName = a.get("userName").getAsString();
            o.userMobile = mobile;
            o.userAddr = a.get("address").getAsString();
            o.remark = r.str("remark");
            o.packageCharge = o == first ? fee * 100 : 0;
            o.payNo = paid ? first.orderNo : null;
            if (!paid) {
                o.status = 1;
                o.shipTime = System.currentTimeMillis();
            }
        }
        return payAnswer(first, paid ? alipay(first, fee * 100) : "");
    }

    /** The postage of a shipment is charged on its first order, whose number is the others' payNo. */
    private Object payAgain(Req r, User u, Order o) {
        if (o.payNo == null) throw fail("该订单无需支付");
        verify(r, u, o.userMobile);
        Order first = o;
        for (Order x : s.orders) if (o.payNo.equals(x.orderNo)) first = x;
        return payAnswer(first, alipay(first, first.packageCharge));
    }

    private static Map<String, Object> payAnswer(Order first, String payInfo) {
        return m("orderId", first.id, "orderNo", first.orderNo, "payInfo", payInfo, "orderStr", payInfo);
    }

    /** The order string handed to the Alipay SDK for the postage. */
    private String alipay(Order o, long cents) {
        try {
            // A real Alipay app-pay order string carries sign_type, sign and version, has
            // out_trade_no, total_amount and subject inside a biz_content JSON, and gives
            // timestamp as a date text. This string has none of that and puts epoch milliseconds
            // in timestamp.
            return "app_id=joyfultake&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + o.orderNo
                    + "&total_amount=" + String.format("%d.%02d", cents / 100, cents % 100)
                    + "&subject=" + URLEncoder.encode("运费-" + s.goods(o.goodsId).get("title").getAsString(), "UTF-8")
                    + "&timestamp=" + System.currentTimeMillis();
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Gives warehouse goods back: the coins paid return and the goods go back in stock. */
    private Object recover(Req r) {
        User u = r.user();
        List<Order> list = orders(u, r.str("orderIds"));
        long coins = 0;
        for (Order o : list) if (o.payNo != null) throw fail("待支付运费的订单不能回收");
        for (Order o : list) {
            JsonObject g = s.goods(o.goodsId);
            g.addProperty("stock", num(g, "stock") + o.buyNums);
            coins += o.coins;
            s.orders.remove(o);
        }
        u.coins += coins;
        return m("coins", coins, "totalCoins", u.coins);
    }

    /** Shipped orders go on to "to receive" and then "done" after the seed's fulfilment times. */
    private void advance(Order o) {
        JsonObject f = s.seed.getAsJsonObject("fulfilment");
        long since = System.currentTimeMillis() - o.shipTime;
        if (o.status == 1 && since >= num(f, "shipAfterSeconds") * 1000) {
            o.status = 2;
            o.packageInfo = f.get("courier").getAsString();
            o.packageCode = "SF" + o.orderNo.substring(2);
        }
        if (o.status == 2 && since >= (num(f, "shipAfterSeconds") + num(f, "receiveAfterSeconds")) * 1000) o.status = 3;
    }

    private Object orderList(Req r) {
        User u = r.user();
        int status = r.num("orderStatus"), type = r.num("orderType"), pageNum = r.num("pageNum"), pageSize = r.num("pageSize");
        List<Order> mine = new ArrayList<>();
        for (int i = s.orders.size() - 1; i >= 0; i--) {
            Order o = s.orders.get(i);
            if (o.userId != u.id) continue;
            advance(o);
            if (o.status == status && (type == 0 || o.orderType == type)) mine.add(o);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : page(mine, pageNum, pageSize)) {
            list.add(m("id", o.id, "orderNo", o.orderNo, "goodsInfo", bean(s.goods(o.goodsId)), "buyNums", o.buyNums,
                    "packageCode", o.packageCode, "createTime", o.createTime, "orderStatus", o.status, "ischeck", false));
        }
        return m("total", mine.size(), "isHasNextPage", pageSize > 0 && Math.max(pageNum, 1) * pageSize < mine.size(), "list", list);
    }

    private Object orderDetail(Req r) {
        Order o = order(r.user(), r.lng("orderId"));
        advance(o);
        return m("goodInfo", bean(s.goods(o.goodsId)), "orderInfo", m("orderNo", o.orderNo, "buyNums", o.buyNums, "packageCharge", o.packageCharge,
                "packageCode", o.packageCode, "packageInfo", o.packageInfo, "userName", o.userName, "userMobile", o.userMobile,
                "userAddr", o.userAddr, "remark", o.remark, "createTime", o.createTime));
    }

    // ---------------------------------------------------------------- addresses

    private JsonObject address(User u, long id) {
        for (JsonObject a : u.addresses) if (num(a, "id") == id) return a;
        throw fail("请选择收货地址");
    }

    /** Adds (no id) or edits an address; ischeckbox marks the default, which the first address becomes. */
    private Object saveAddress(Req r) {
        User u = r.user();
        String name = r.str("userName").trim(), mobile = r.str("mobile").trim(), text = r.str("address").trim();
        if (name.isEmpty()) throw fail("请填写收货人姓名");
        if (!mobile.matches("1\\d{10}")) throw fail("请填写正确手机号");
        if (text.isEmpty()) throw fail("请填写收货地址");
        JsonObject a;
        if (r.lng("id") > 0) {
            a = address(u, r.lng("id"));
        } else {
            a = new JsonObject();
            a.addProperty("id", s.nextAddressId++);
            a.addProperty("userId", u.id);
            a.addProperty("ischeckbox", false);
            u.addresses.add(a);
        }
        a.addProperty("userName", name);
        a.addProperty("mobile", mobile);
        a.addProperty("address", text);
        boolean otherDefault = false;
        for (JsonObject x : u.addresses) if (x != a && x.get("ischeckbox").getAsBoolean()) otherDefault = true;
        if ("true".equals(r.str("ischeckbox")) || !otherDefault) {
            for (JsonObject x : u.addresses) x.addProperty("ischeckbox", x == a);
        }
        return a;
    }

    private Object delAddress(Req r) {
        User u = r.user();
        JsonObject a = address(u, r.lng("oid"));
        u.addresses.remove(a);
        if (a.get("ischeckbox").getAsBoolean() && !u.addresses.isEmpty()) u.addresses.get(0).addProperty("ischeckbox", true);
        return m("id", num(a, "id"));
    }

    // ---------------------------------------------------------------- reviews and winners

    private Object evaluationList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = s.evaluations.size() - 1; i >= 0; i--) {
            JsonObject e = s.evaluations.get(i).deepCopy();
            JsonObject g = s.goods(num(e, "goodsId"));
            e.addProperty("goodsTitle", g.get("title").getAsString());
            e.addProperty("goodsImg", g.get("goodImg").getAsString());
            e.addProperty("coinPrice", num(g, "originPrice"));
            e.addProperty("needActivite", num(g, "needActivite"));
            out.add(e);
        }
        return page(out, r.num("pageNum"), r.num("pageSize"));
    }

    private boolean reviewed(long userId, long goodsId) {
        for (JsonObject e : s.evaluations) if (num(e, "userId") == userId && num(e, "goodsId") == goodsId) return true;
        return false;
    }

    /** Posts a review of goods the user has exchanged. */
    private Object evaluate(Req r) {
        User u = r.user();
        long goodsId = r.lng("goodsId");
        s.goods(goodsId);
        boolean owns = false;
        for (Order o : s.orders) if (o.userId == u.id && o.goodsId == goodsId) owns = true;
        if (!owns) throw fail("只能晒单自己兑换过的商品");
        if (r.str("cont").trim().isEmpty()) throw fail("请输入晒单内容");
        if (reviewed(u.id, goodsId)) throw fail("该商品已晒单");
        s.evaluations.add(GSON.toJsonTree(m("goodsId", goodsId, "userId", u.id, "nickName", u.nickname, "headImg", u.avatar,
                "date", JoyfulServer.today(), "content", r.str("cont").trim(), "showImgs", r.str("goodsImgs"))).getAsJsonObject());
        return m("goodsId", goodsId);
    }

    /** The latest exchanges of all users; id is the goods id, status 1 once its winner has reviewed it. */
    private Object luckKing(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (int i = s.orders.size() - 1; i >= 0 && out.size() < 20; i--) {
            Order o = s.orders.get(i);
            User w = s.users.get(o.userId);
            JsonObject g = s.goods(o.goodsId);
            out.add(m("id", o.goodsId, "headImg", w.avatar, "nickName", w.nickname, "goodImg", g.get("goodImg").getAsString(),
                    "title", g.get("title").getAsString(), "price", o.coins, "orderTime", format.format(new Date(o.createTime)),
                    "status", reviewed(w.id, o.goodsId) ? 1 : 0));
        }
        return out;
    }
}
