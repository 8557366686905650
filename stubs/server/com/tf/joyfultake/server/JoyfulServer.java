/*
 * Replacement of the app's server, which cannot be had here (it is not public and its address is
 * not in the tree). It answers every request of the app's Retrofit interfaces from state kept in
 * memory, seeded from stubs/server/joyfultake-seed.json. This file: transport, protocol (the
 * {"code","message","data"} envelope with AES-encrypted data), login, user and config endpoints,
 * and the pages, images and update file that the config points at.
 */
package com.tf.joyfultake.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Listens on the loopback address. Port: constructor argument (0 = a free port); main reads the
 * system property joyfultake.server.port (default 8089, the port of the app's default base URL).
 * Seed file: system property joyfultake.server.seed, default stubs/server/joyfultake-seed.json under
 * the project directory (basedir, else the working directory).
 */
public final class JoyfulServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * A handler for one exact path. What it returns becomes the envelope's data, an Ans also sets
     * code and message, and a thrown Fail becomes an error envelope.
     */
    interface Route {
        Object answer(Req r);
    }

    /** A refused request: its code and message go into the envelope. */
    static final class Fail extends RuntimeException {
        /**
         * Goes into the envelope's code field. The value 401 also makes envelope leave out the
         * data field.
         */
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer with its own code or message (code 0, or a success message the app shows). */
    static final class Ans {
        /**
         * code replaces the default 200 and message replaces "success"; only data is serialized
         * and encrypted.
         */
        final int code;
        final String message;
        final Object data;

        Ans(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    /**
     * One account, held in users under its id and in tokens under its token. counts holds named
     * counters, including per-day ones whose keys start with the date (see daily); isReceive
     * starts at 1.
     */
    static final class User {
        long id, inviterId, coins, lastVisitReport;
        String token, device, nickname, avatar = "", openId = "", mobile = "", signDate = "";
        int activite, wzCoinNum, isReceive = 1, streak;
        boolean isNew, doubled;
        final Set<String> verified = new HashSet<>();
        final Map<String, Integer> counts = new HashMap<>();
        final Map<String, Integer> cards = new HashMap<>();
        final List<JsonObject> addresses = new ArrayList<>();
    }

    /**
     * Built by newOrder with status 0. payNotify finds orders by payNo, clears it and sets status
     * 1 with a ship time. buyNums defaults to 1 and orderType to 2.
     */
    static final class Order {
        long id, userId, goodsId, coins, createTime, shipTime, packageCharge;
        int buyNums = 1, status, orderType = 2;
        String orderNo, payNo, userName = "", userMobile = "", userAddr = "", remark = "", packageCode = "", packageInfo = "";
    }

    /** The parameters of a request (query, form and JSON body merged) and its headers. */
    final class Req {
        final HttpExchange ex;
        /**
         * Filled by request: query pairs first, then the body, whose keys replace query keys of
         * the same name.
         */
        final JsonObject p = new JsonObject();

        Req(HttpExchange ex) {
            this.ex = ex;
        }

        String str(String k) {
            JsonElement e = p.get(k);
            // A missing key or a JSON null gives "", a primitive its text, and an object or array
            // its JSON text, so {"a":[1]} gives "[1]" for a.
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        long lng(String k) {
            String v = str(k).trim();
            try {
                // Parsed through BigDecimal, so "12.9" gives 12 and blank gives 0. Text that is
                // not a number becomes a 400 naming the key; values past the long range keep only
                // the low 64 bits, as BigDecimal.longValue does.
                return v.isEmpty() ? 0 : new BigDecimal(v).longValue();
            } catch (NumberFormatException e) {
                throw fail("参数" + k + "有误");
            }
        }

        int num(String k) {
            // The int cast wraps values beyond the int range.
            return (int) lng(k);
        }

        String header(String k) {
            // A missing header gives "", never null.
            String v = ex.getRequestHeaders().getFirst(k);
            return v == null ? "" : v;
        }

        User user() {
            // The token is read from the header, not the parameters. An unknown or missing token
            // gives a 401 envelope without data.
            User u = tokens.get(header("token"));
            if (u == null) throw new Fail(401, "登录已失效，请重新登录");
            return u;
        }
    }

    /**
     * The one pending code per phone, with its send time in milliseconds. A new send replaces it
     * and a successful check removes it.
     */
    private static final class Sms {
        final String code;
        final long time;

        Sms(String code, long time) {
            this.code = code;
            this.time = time;
        }
    }

    final HttpServer http;
    /**
     * Holds the port actually bound, so with port 0 it shows the free port the system chose.
     */
    final String base;
    /**
     * Every ${base} in the file has already been replaced. Routes read config, pages, quiz and the
     * rest from this live object, and config(...) changes it in place.
     */
    final JsonObject seed;
    final Random random = new Random();
    /**
     * Matched exactly against the URI path. Filled in the constructor by accountRoutes and the
     * three route classes.
     */
    final Map<String, Route> routes = new HashMap<>();
    /**
     * Kept in creation order, which decides which user deviceIdLogin finds first.
     */
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    /**
     * Copies of the seed's goods in seed order. newOrder changes their stock and counts in place.
     */
    final Map<Long, JsonObject> goods = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<JsonObject> evaluations = new ArrayList<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    /**
     * How many times each "adCode|eventAction" pair was reported, across all users.
     */
    private final Map<String, Integer> adEvents = new HashMap<>();
    /**
     * The first 16 bytes of aesKey's UTF-8 text, padded with zero bytes when shorter. The same
     * bytes serve as both key and IV.
     */
    private final byte[] key;
    private long nextUserId = 10001;
    /**
     * Order ids start at 500001 and address ids at 1.
     */
    long nextOrderId = 500001, nextAddressId = 1;

    /**
     * The socket is bound first so that base is known before the seed text is read. Goods are then
     * copied and routes registered, and nothing is served until start. A missing seed file or a
     * busy port throws IOException here.
     */
    public JoyfulServer(int port) throws IOException {
        InetAddress host = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        base = "http://" + host.getHostAddress() + ":" + http.getAddress().getPort();
        String dir = System.getProperty("basedir", System.getProperty("user.dir"));
        File file = new File(System.getProperty("joyfultake.server.seed", new File(dir, "stubs/server/joyfultake-seed.json").getPath()));
        // The replacement runs on the raw text before parsing, so ${base} resolves inside any
        // string of the file.
        seed = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), UTF_8).replace("${base}", base)).getAsJsonObject();
        key = Arrays.copyOf(seed.get("aesKey").getAsString().getBytes(UTF_8), 16);
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            // The copy leaves the seed's own goods array untouched while stock and counts change.
            JsonObject g = e.getAsJsonObject().deepCopy();
            // the goods in the outside shop, which the app opens instead of exchanging when config indexAorB is 1
            g.addProperty("buyUrl", base + "/page/buy.html?goodsId=" + g.get("id").getAsLong());
            goods.put(g.get("id").getAsLong(), g);
        }
        for (JsonElement e : seed.getAsJsonArray("evaluations")) evaluations.add(e.getAsJsonObject().deepCopy());
        accountRoutes();
        // Each route class keeps this server and registers its paths through route() as it is
        // built.
        new ShopRoutes(this);
        new RewardRoutes(this);
        new QuizRoutes(this);
        // A single context at the root, so handle does all dispatching itself.
        http.createContext("/", this::handle);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        // Stops at once, with no grace delay for exchanges still running.
        http.stop(0);
    }

    /** The value for the app's base-URL setting (joyfultake.server). */
    public String baseUrl() {
        // The trailing slash is there because Retrofit requires base URLs to end in "/".
        return base + "/";
    }

    /** For tests: the SMS code last sent to phone and not used yet, null when there is none. */
    public synchronized String smsCode(String phone) {
        // Gives null again once checkSms has accepted the code.
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    /** For tests: the inviter recorded for a user, 0 when none. */
    public synchronized long inviterOf(long userId) {
        User u = users.get(userId);
        return u == null ? 0 : u.inviterId;
    }

    /** For tests, in place of Alipay's notice: the postage of the parcel holding orderNo is paid. */
    public synchronized boolean payNotify(String orderNo) {
        // Every order carrying this payNo is marked, since one parcel may hold several orders. An
        // unknown number changes nothing and gives false.
        boolean found = false;
        for (Order o : orders) {
            if (orderNo.equals(o.payNo)) {
                o.payNo = null;
                o.status = 1;
                o.shipTime = System.currentTimeMillis();
                found = true;
            }
        }
        return found;
    }

    /** For tests: credits coins (test setup; 0 only reads) to the user of token; the balance. */
    public synchronized long coins(String token, long credit) {
        // The token must belong to a user, else this throws NullPointerException. A negative
        // credit subtracts.
        return tokens.get(token).coins += credit;
    }

    /** For tests: credits activity points (test setup; 0 only reads) to the user of token; the total. */
    public synchronized int activite(String token, int credit) {
        return tokens.get(token).activite += credit;
    }

    /** For tests: the feedback the user of token has sent, as "content|phone". */
    public synchronized List<String> feedback(String token) {
        List<String> out = new ArrayList<>();
        // Lists the feedback in the order it was sent. The boxed ids compare with equals, so users
        // match by value.
        for (Map<String, Object> f : feedback) if (f.get("userId").equals(tokens.get(token).id)) out.add(f.get("content") + "|" + f.get("phone"));
        return out;
    }

    /** For tests: the addresses of the user of token, as userAddress answers them. */
    public synchronized String addresses(String token) {
        // A JSON array in the order the addresses were added.
        return GSON.toJson(tokens.get(token).addresses);
    }

    /** For tests: sets a number in the config the app reads (e.g. needUpdateVersion); the old value. */
    public synchronized int config(String key, int value) {
        // The key must already exist in config, else this throws NullPointerException. The config
        // route copies the live config on each call, so the app sees the new value on its next
        // request.
        JsonObject c = seed.getAsJsonObject("config");
        int old = c.get(key).getAsInt();
        c.addProperty(key, value);
        return old;
    }

    public static void main(String[] args) throws IOException {
        // 8089 is used unless the joyfultake.server.port property is set.
        JoyfulServer server = new JoyfulServer(Integer.getInteger("joyfultake.server.port", 8089));
        server.start();
        System.out.println("[joyfultake-server] listening on " + server.baseUrl());
    }

    // ---------------------------------------------------------------- transport and protocol

    void route(String path, Route r) {
        // A later registration of the same path replaces the earlier one.
        routes.put(path, r);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            synchronized (this) {
                Route route = routes.get(path);
                if (route != null) {
                    send(ex, 200, "application/json;charset=utf-8", envelope(route, ex, body));
                } else if (path.startsWith("/page/") && path.endsWith(".html") && seed.getAsJsonObject("pages").has(name(path, ".html"))) {
                    send(ex, 200, "text/html;charset=utf-8", page(name(path, ".html")));
                } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                    send(ex, 200, "image/png", png(name(path, ".png")));
                } else if (seed.getAsJsonObject("config").get("appDownUrl").getAsString().equals(base + path)) {
                    send(ex, 200, "application/vnd.android.package-archive", apk());
                } else {
                    // Unlike route replies, this body is not encrypted and has no data field.
                    send(ex, 404, "application/json;charset=utf-8", "{\"code\":404,\"message\":\"接口不存在\"}".getBytes(UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    /**
     * request is called inside the try, so its parameter errors also become envelopes. For
     * example, an Ans(0, "ok", x) gives code 0, message "ok" and encrypt(json of x). A null data
     * still gives an encrypted "null"; only code 401 drops data. Exceptions other than Fail reach
     * handle as a 500.
     */
    private byte[] envelope(Route route, HttpExchange ex, byte[] body) {
        int code = 200;
        String message = "success";
        Object data;
        try {
            data = route.answer(request(ex, body));
            if (data instanceof Ans) {
                Ans a = (Ans) data;
                code = a.code;
                message = a.message;
                data = a.data;
            }
        } catch (Fail f) {
            code = f.code;
            message = f.getMessage();
            data = null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (code != 401) o.addProperty("data", encrypt(GSON.toJson(data)));
        return GSON.toJson(o).getBytes(UTF_8);
    }

    private Req request(HttpExchange ex, byte[] body) {
        Req r = new Req(ex);
        form(ex.getRequestURI().getRawQuery(), r.p);
        String text = new String(body, UTF_8).trim();
        // A body is taken as JSON only when its trimmed text starts with "{". Malformed JSON, or
        // JSON that is not an object, gives a 400; anything else is read as form pairs.
        if (text.startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) r.p.add(e.getKey(), e.getValue());
            } catch (JsonParseException | IllegalStateException e) {
                throw fail("请求数据有误");
            }
        } else {
            form(text, r.p);
        }
        return r;
    }

    /**
     * Each pair splits at its first "=": "a=b=c" gives a → "b=c", "b" alone gives b → "", and a
     * later duplicate key overwrites an earlier one. Keys and values are URL-decoded, so "+"
     * becomes a space.
     */
    private static void form(String s, JsonObject p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            p.addProperty(urlDecode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : urlDecode(pair.substring(i + 1)));
        }
    }

    private static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every JVM supports UTF-8, so this branch does not occur.
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // read returns at least one byte or -1 for a non-empty buffer, so the loop ends at end of
        // stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // The exact byte count is declared before the bytes are written. Closing the body stream
        // completes the response.
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String name(String path, String suffix) {
        // Strips the directory part and the suffix: "/page/about.html" with ".html" gives "about".
        // Callers check the suffix first.
        return path.substring(path.lastIndexOf('/') + 1, path.length() - suffix.length());
    }

    private Cipher cipher(int mode) throws GeneralSecurityException {
        // A new Cipher is made on each call, so no cipher object is shared. With the key also used
        // as IV, equal plaintexts always give equal ciphertexts.
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return c;
    }

    /** As the app's Utils.CBCEncrypt: AES/CBC/PKCS5Padding, Base64 text. */
    String encrypt(String plain) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The reverse of encrypt; "" when text is not a text encrypted under the key. */
    String decrypt(String text) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text)), UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    // ---------------------------------------------------------------- shared helpers

    static Fail fail(String message) {
        // Returned, not thrown, so callers write throw fail(...). The code is always 400.
        return new Fail(400, message);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Takes alternating keys and values; insertion order is kept, so the JSON lists keys as
        // written. m("a", 1, "b", 2) gives {"a":1,"b":2}. An odd count throws
        // ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        if (pageSize <= 0) return all;
        // Pages are numbered from 1, and pageNum below 1 counts as 1. With 25 items and pageSize
        // 10, page 3 starts at 20 and gives items 20 to 24, while page 4 starts at 30 and gives an
        // empty list. A pageSize of 0 or less returns the given list itself.
        int from = (Math.max(pageNum, 1) - 1) * pageSize;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    static long num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        // A missing key or JSON null gives 0. A non-numeric value throws, which handle answers
        // with a 500.
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static String today() {
        // ISO yyyy-MM-dd in the JVM's default time zone. It is the prefix of every daily counter
        // key.
        return LocalDate.now().toString();
    }

    int count(User u, String key) {
        Integer v = u.counts.get(key);
        return v == null ? 0 : v;
    }

    void add(User u, String key, int by) {
        // A negative by decrements; a missing counter starts at 0.
        u.counts.put(key, count(u, key) + by);
    }

    /** A counter of the user's that starts from 0 every day. */
    int daily(User u, String name) {
        // The key is today's date, "|" and the name. Entries from earlier days stay in counts but
        // are no longer read.
        return count(u, today() + "|" + name);
    }

    void addDaily(User u, String name, int by) {
        add(u, today() + "|" + name, by);
    }

    JsonObject goods(long id) {
        JsonObject g = goods.get(id);
        // An unknown id gives a 400 envelope rather than a null.
        if (g == null) throw fail("商品不存在");
        return g;
    }

    /** The goods as the app's ShopBean: the coin price is originPrice, and also needCoins as text. */
    static JsonObject bean(JsonObject g) {
        // A copy, so needCoins never enters the stored goods. An originPrice of 300 gives
        // needCoins "300"; a missing price gives "0".
        JsonObject b = g.deepCopy();
        b.addProperty("needCoins", String.valueOf(num(g, "originPrice")));
        return b;
    }

    /** Takes one of the goods out of stock into a new order of the user's, waiting for pick-up. */
    Order newOrder(User u, JsonObject g, long coins) {
        // Stock is lowered without a check, and coins are only recorded, not taken, so callers
        // must check the stock and charge the user themselves. exchangeUserCount grows only on the
        // user's first order of these goods, found before the new order is added. orderNo is "JT",
        // the local time to the second, and the order id, so ids keep it unique.
        long goodsId = num(g, "id");
        boolean first = true;
        for (Order o : orders) if (o.userId == u.id && o.goodsId == goodsId) first = false;
        g.addProperty("stock", num(g, "stock") - 1);
        g.addProperty("exchangeCount", num(g, "exchangeCount") + 1);
        if (first) g.addProperty("exchangeUserCount", num(g, "exchangeUserCount") + 1);
        Order o = new Order();
        o.id = nextOrderId++;
        o.userId = u.id;
        o.goodsId = goodsId;
        o.coins = coins;
        o.createTime = System.currentTimeMillis();
        o.orderNo = "JT" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.createTime)) + o.id;
        orders.add(o);
        return o;
    }

    /**
     * Refuses a phone that is not 11 digits starting with 1, and a second send to the same phone
     * within 60 seconds. The code is six digits with leading zeros (4821 gives "004821"). It is
     * printed to standard output instead of being sent, and it replaces any pending code.
     */
    Object sendSms(String phone) {
        if (!phone.matches("1\\d{10}")) throw fail("手机号格式不对");
        long now = System.currentTimeMillis();
        Sms last = sms.get(phone);
        if (last != null && now - last.time < 60_000) throw fail("验证码已发送，请60秒后再试");
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(phone, new Sms(code, now));
        System.out.println("[joyfultake-server] SMS code for " + phone + ": " + code);
        return m("expireSeconds", 600);
    }

    /** Checks and uses up the code sent to phone; it holds for 10 minutes. */
    void checkSms(String phone, String code) {
        Sms s = sms.get(phone);
        // A wrong code leaves the pending code in place, so the user can try again. A code exactly
        // 600000 ms old still passes, since the test is a strict greater-than.
        if (s == null || !s.code.equals(code) || System.currentTimeMillis() - s.time > 600_000) throw fail("验证码错误或已过期");
        sms.remove(phone);
    }

    static Map<String, Object> userBean(User u) {
        // A user's fields under the names the app reads. Routes that change a user return this, so
        // the app gets the new state.
        return m("id", u.id, "nickname", u.nickname, "avatar", u.avatar, "totalCoins", u.coins, "totalActivite", u.activite,
                "wzCoinNum", u.wzCoinNum, "wxOpenid", u.openId, "isReceive", u.isReceive);
    }

    // ---------------------------------------------------------------- config, login and user

    private void accountRoutes() {
        route("/xilena/api/v2/app/config", r -> {
            // The copy keeps the added fields out of the live config. signCoins [10,20] gives
            // signConfig [{day:1,coins:10},{day:2,coins:20}]. The token comes from a parameter,
            // not the header, so an unknown token gives isNewUser "0" instead of a 401.
            JsonObject c = seed.getAsJsonObject("config").deepCopy();
            c.add("allAdInfoList", seed.get("adCodes").deepCopy());
            JsonArray sign = new JsonArray();
            int day = 1;
            for (JsonElement e : seed.getAsJsonArray("signCoins")) sign.add(GSON.toJsonTree(m("day", day++, "coins", e.getAsInt())));
            c.add("signConfig", sign);
            User u = tokens.get(r.str("token"));
            c.addProperty("isNewUser", u != null && u.isNew ? "1" : "0");
            return c;
        });
        route("/xilena/api/v2/app/allAdCode", r -> seed.get("adCodes"));
        route("/xilena/api/v2/ad/adPlot", r -> {
            // adCode is parsed as a number before the lookup, so "007" finds the plot under "7".
            JsonElement plot = seed.getAsJsonObject("adPlots").get(String.valueOf(r.num("adCode")));
            if (plot == null) throw fail("该广告位未配置");
            return plot;
        });
        route("/xilena/api/v2/ad/berryPoint", r -> {
            // The sign must decrypt to adCode, adPlat, eventCode, the userId header and time
            // joined with no separators. The reply counts all reports of that pair so far, so a
            // third report answers 3.
            String signed = r.str("adCode") + r.str("adPlat") + r.str("eventCode") + r.header("userId") + r.str("time");
            if (!decrypt(r.str("sign")).equals(signed)) throw fail("签名错误");
            String k = r.str("adCode") + "|" + r.str("eventAction");
            adEvents.put(k, adEvents.containsKey(k) ? adEvents.get(k) + 1 : 1);
            return m("count", adEvents.get(k));
        });
        route("/xilena/api/v2/app/banner", r -> {
            List<JsonElement> out = new ArrayList<>();
            // Compared as numbers; a banner without position counts as 0, and so does an absent
            // position parameter.
            for (JsonElement e : seed.getAsJsonArray("banners")) if (num(e.getAsJsonObject(), "position") == r.lng("position")) out.add(e);
            return out;
        });
        route("/xilena/api/v2/user/deviceIdLogin", r -> {
            String time = r.str("requestTime"), plain = decrypt(r.str("sign"));
            // The sign decrypts to the device id followed by requestTime. With time "123", plain
            // "abc123" gives device "abc". An empty time, another suffix or an empty device part
            // is refused.
            if (time.isEmpty() || !plain.endsWith(time) || plain.length() == time.length()) throw fail("签名错误");
            String device = plain.substring(0, plain.length() - time.length()), openId = r.str("openId");
            User u = null;
            // A matching openId wins over the device, and the last such user in creation order is
            // taken. The device loop then takes the first match.
            for (User x : users.values()) if (!openId.isEmpty() && openId.equals(x.openId)) u = x;
            for (User x : users.values()) if (u == null && device.equals(x.device)) u = x;
            boolean created = u == null;
            if (created) {
                u = new User();
                u.id = nextUserId++;
                u.token = UUID.randomUUID().toString().replace("-", "");
                u.device = device;
                u.nickname = "用户" + u.id;
                // Recorded only when the account is created; a negative inviterId becomes 0.
                u.inviterId = Math.max(0, r.lng("inviterId"));
                users.put(u.id, u);
                tokens.put(u.token, u);
            }
            // A WeChat id is attached only to a user who has none yet. The WeChat nickname and
            // avatar then replace the user's own when they are given.
            if (!openId.isEmpty() && u.openId.isEmpty()) {
                u.openId = openId;
                if (!r.str("wxNickName").isEmpty()) u.nickname = r.str("wxNickName");
                if (!r.str("wxAvatar").isEmpty()) u.avatar = r.str("wxAvatar");
            }
            // Reflects only the latest login; the config route reads it to answer isNewUser.
            u.isNew = created;
            return m("token", u.token, "userId", u.id, "isNewUser", created ? 1 : 0);
        });
        route("/xilena/api/v2/user/info", r -> userBean(r.user()));
        route("/magic-box/api/v1/user/updateInfo", r -> {
            User u = r.user();
            // The nickname changes only when nickName is sent. It must be 1 to 20 chars after
            // trimming, counted in UTF-16 units.
            if (r.p.has("nickName")) {
                String nick = r.str("nickName").trim();
                if (nick.isEmpty() || nick.length() > 20) throw fail("昵称需为1到20个字");
                u.nickname = nick;
            }
            return userBean(u);
        });
        route("/xilena/api/v2/user/smsCode", r -> {
            // The sign must decrypt to phone followed by time.
            if (!decrypt(r.str("sign")).equals(r.str("phone") + r.str("time"))) throw fail("签名错误");
            return sendSms(r.str("phone"));
        });
        route("/xilena/api/v2/order/smscode", r -> {
            // Needs a logged-in user but no sign.
            r.user();
            return sendSms(r.str("phoneNum"));
        });
        route("/xilena/api/v2/user/bindMobile", r -> {
            User u = r.user();
            String phone = r.str("phone");
            // Refused before the code is checked, so a rejected bind does not use up the code.
            for (User x : users.values()) if (x != u && phone.equals(x.mobile)) throw fail("该手机号已绑定其他账号");
            checkSms(phone, r.str("code"));
            u.mobile = phone;
            u.verified.add(phone);
            return "绑定成功";
        });
        route("/xilena/api/v2/user/bindWx", r -> {
            User u = r.user();
            String openId = r.str("openId");
            if (openId.isEmpty()) throw fail("微信授权失败");
            // The sign must decrypt to the user's device, openId, time and user id joined
            // together.
            if (!decrypt(r.str("sign")).equals(u.device + openId + r.str("time") + u.id)) throw fail("签名错误");
            for (User x : users.values()) if (x != u && openId.equals(x.openId)) throw fail("该微信已绑定其他账号");
            u.openId = openId;
            if (!r.str("nickName").isEmpty()) u.nickname = r.str("nickName");
            if (!r.str("avatar").isEmpty()) u.avatar = r.str("avatar");
            return m("wxOpenid", openId);
        });
        route("/xilena/api/v2/user/feedback", r -> {
            User u = r.user();
            String content = r.str("content").trim();
            if (content.isEmpty()) throw fail("请输入反馈内容");
            if (content.length() > 100) throw fail("反馈内容不能超过100字");
            feedback.add(m("userId", u.id, "content", content, "phone", r.str("phone"), "time", System.currentTimeMillis()));
            // The id is the count of all feedback stored so far, so the first is 1.
            return m("id", feedback.size());
        });
    }

    // ---------------------------------------------------------------- pages, images, update file

    private byte[] page(String name) {
        JsonObject p = seed.getAsJsonObject("pages").getAsJsonObject(name);
        String title = p.get("title").getAsString();
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body><h3>" + title + "</h3>");
        // Title and paragraphs go in unescaped, so seed text may carry its own markup.
        for (JsonElement e : p.getAsJsonArray("paragraphs")) html.append("<p>").append(e.getAsString()).append("</p>");
        return html.append("</body></html>").toString().getBytes(UTF_8);
    }

    /** A plain square in a colour drawn from the name, so each image URL of the seed shows. */
    private static byte[] png(String name) {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        // Each channel keeps 7 bits of the hash and gets its top bit set, so each lies in 128 to
        // 255 and gives a light colour; a hash of 0 gives 0x808080 grey.
        int rgb = (name.hashCode() & 0x7f7f7f) | 0x808080;
        for (int y = 0; y < 120; y++) for (int x = 0; x < 120; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The update file of appDownUrl: a small archive naming the latest version. */
    private byte[] apk() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The try-with-resources closes the zip before toByteArray, which writes its central
        // directory; without that the archive would be incomplete. It holds only the one text
        // entry.
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("assets/update.txt"));
            JsonObject c = seed.getAsJsonObject("config");
            zip.write((c.get("appName").getAsString() + " " + c.get("lastestVersion").getAsString() + "\n"
                    + c.get("updateDesc").getAsString() + "\n").getBytes(UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
