// Stand-in for the app's own servers (see BackendServer): the data it keeps, in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The server's state: seeded from seed.json (cities, areas, categories, decoration constants, shops
 * with goods and addresses, cases/pictures/diaries, topics, operate items, coupons, app config,
 * expo sessions and POIs, a few users, and the tables of {@link #TABLE_SEEDS}), then changed by what
 * the app sends (users, verification codes and the SMS they stand for, tokens, claimed coupons, push
 * registrations, clicks, published feeds, and the rows the later route groups add to the tables).
 * The public getters are for tests that check what the server now holds.
 */
public final class BackendState {

    static final String SEED_RESOURCE = "backend/seed.json";
    static final String SEED_FILE = "stubs/backend/seed.json";
    /** The key TokenManager appends to the string it signs. */
    static final String SIGN_KEY = "YOUR_API_SIGN_KEY";
    /** A verification code is good for ten minutes. */
    static final long CODE_VALID_MS = 10 * 60 * 1000L;
    static final long DAY_MS = 24 * 60 * 60 * 1000L;
    /** Seed lists kept as tables (see {@link #table}). */
    static final String[] TABLE_SEEDS = {"articles", "collections", "comments", "shop_comments", "comment_awards",
            "designers", "albums", "shop_details", "supplier_activities", "prerogatives", "prerogative_orders", "orders",
            "push_messages", "draw_codes", "awards", "lottery_orders"};

    /** One SMS the server would have sent. */
    public static final class Sms {
        public final String mobile;
        public final String text;
        public final long time;

        Sms(String mobile, String text, long time) {
            this.mobile = mobile;
            this.text = text;
            this.time = time;
        }

        @Override
        public String toString() {
            return mobile + ": " + text;
        }
    }

    private static final class SentCode {
        final String code;
        final int operaType;
        final long sentAt;

        SentCode(String code, int operaType, long sentAt) {
            this.code = code;
            this.operaType = operaType;
            this.sentAt = sentAt;
        }
    }

    private final String mBaseUrl;
    private final Random mRandom = new Random();

    final List<JsonObject> cities;
    final List<JsonObject> areas;
    final List<JsonObject> supplierCategories;
    final List<JsonObject> sortTypes;
    final List<JsonObject> zxConstants;
    final JsonObject appConfig;
    final List<JsonObject> expoSessions;
    final List<JsonObject> operates;
    final JsonObject searchContent;
    final List<JsonObject> shops;
    final List<JsonObject> coupons;
    final List<JsonObject> feeds;
    final List<JsonObject> topics;
    final List<JsonObject> expoPois;

    private final Map<String, JsonObject> mUsersById = new LinkedHashMap<>();
    private final Map<String, String> mPasswords = new HashMap<>();
    private final Map<String, SentCode> mCodes = new HashMap<>();
    private final List<Sms> mSmsLog = new ArrayList<>();
    /** access_token -> primarykey (device) it was issued to */
    private final Map<String, String> mAccessTokens = new LinkedHashMap<>();
    /** login session token -> user id */
    private final Map<String, String> mSessions = new LinkedHashMap<>();
    /** user id -> coupon id -> time claimed */
    private final Map<String, Map<String, Long>> mClaims = new HashMap<>();
    private final List<JsonObject> mPushRecords = new ArrayList<>();
    private final Map<String, Integer> mClicks = new HashMap<>();
    private int mNextUserId = 20001;
    /**
     * Tables the later route groups read and change: seed lists (articles, comments, designers,
     * supplier activities, prerogatives, orders ...) and what the app adds (favorites, messages,
     * reservations, tickets, addresses, feedback, house images, prerogative orders ...).
     */
    private final Map<String, List<JsonObject>> mTables = new LinkedHashMap<>();
    /** Uploaded files by name (served under /upload/). */
    private final Map<String, byte[]> mUploads = new LinkedHashMap<>();
    private int mNextRowId = 50001;
    final JsonObject appVersion;

    BackendState(String baseUrl) {
        mBaseUrl = baseUrl;
        JsonObject seed = new JsonParser().parse(readSeed().replace("{base}", baseUrl)).getAsJsonObject();
        cities = list(seed, "cities");
        areas = list(seed, "areas");
        supplierCategories = list(seed, "supplier_categories");
        sortTypes = list(seed, "sort_types");
        zxConstants = list(seed, "zx_constants");
        appConfig = seed.getAsJsonObject("app_config");
        expoSessions = list(seed, "expo_sessions");
        operates = list(seed, "operates");
        searchContent = seed.getAsJsonObject("search_content");
        shops = list(seed, "shops");
        coupons = list(seed, "coupons");
        feeds = list(seed, "feeds");
        topics = list(seed, "topics");
        expoPois = list(seed, "expo_pois");
        for (String name : TABLE_SEEDS) {
            mTables.put(name, list(seed, name));
        }
        appVersion = seed.has("app_version") ? seed.getAsJsonObject("app_version") : new JsonObject();
        for (JsonObject user : list(seed, "users")) {
            String id = Answers.str(user, "user_id");
            mPasswords.put(id, Answers.str(user, "password"));
            user.remove("password");
            if (!user.has("dynamic_code")) {
                user.addProperty("dynamic_code", digits(6));
            }
            mUsersById.put(id, user);
        }
    }

    private static String readSeed() {
        try {
            InputStream in = null;
            ClassLoader loader = BackendState.class.getClassLoader();
            if (loader != null) {
                in = loader.getResourceAsStream(SEED_RESOURCE);
            }
            if (in == null) {
                File file = new File(SEED_FILE);
                if (!file.isFile()) {
                    throw new IllegalStateException("backend seed not found: resource " + SEED_RESOURCE
                            + " or file " + file.getAbsolutePath());
                }
                in = new FileInputStream(file);
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend seed unreadable", e);
        }
    }

    private static List<JsonObject> list(JsonObject seed, String name) {
        List<JsonObject> result = new ArrayList<>();
        JsonArray array = seed.getAsJsonArray(name);
        if (array != null) {
            for (JsonElement e : array) {
                result.add(e.getAsJsonObject());
            }
        }
        return result;
    }

    public String baseUrl() {
        return mBaseUrl;
    }

    // ------------------------------------------------------------------ users

    public synchronized JsonObject userById(String userId) {
        return userId == null ? null : mUsersById.get(userId);
    }

    public synchronized JsonObject userByMobile(String mobile) {
        for (JsonObject user : mUsersById.values()) {
            if (Answers.str(user, "mobile").equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> users() {
        return new ArrayList<>(mUsersById.values());
    }

    synchronized JsonObject createUser(String mobile, String cityId, String password) {
        String id = String.valueOf(mNextUserId++);
        JsonObject user = new JsonObject();
        user.addProperty("user_id", id);
        user.addProperty("mobile", mobile);
        // 新用户默认昵称：手机号中间四位隐去
        String nick = mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
        user.addProperty("user_name", "");
        user.addProperty("truename", "");
        user.addProperty("user_nickname", nick);
        user.addProperty("user_head_url", "");
        user.addProperty("sex", "");
        user.addProperty("email", "");
        user.addProperty("homeaddress", "");
        user.addProperty("score", 0);
        user.addProperty("city_id", cityId);
        // 入场动态码
        user.addProperty("dynamic_code", digits(6));
        mUsersById.put(id, user);
        mPasswords.put(id, password);
        return user;
    }

    public synchronized boolean passwordMatches(String userId, String password) {
        String stored = mPasswords.get(userId);
        return stored != null && stored.equals(password);
    }

    synchronized void setPassword(String userId, String password) {
        mPasswords.put(userId, password);
    }

    /** The user as the app reads it (User bean); the password is never part of it. */
    JsonObject publicUser(JsonObject user) {
        return user.deepCopy();
    }

    // ------------------------------------------------------------------ verification codes and SMS

    synchronized String sendCode(String mobile, int operaType) {
        String code = digits(6);
        mCodes.put(mobile, new SentCode(code, operaType, now()));
        sms(mobile, "【家博会】您的验证码是" + code + "，10分钟内有效，请勿泄露给他人。");
        return code;
    }

    /** Null when the code is the last one sent to the number and still valid, else why not. */
    synchronized String checkCode(String mobile, String code) {
        SentCode sent = mCodes.get(mobile);
        if (code == null || code.isEmpty()) {
            return "请输入验证码";
        }
        if (sent == null) {
            return "请先获取验证码";
        }
        if (now() - sent.sentAt > CODE_VALID_MS) {
            return "验证码已过期，请重新获取";
        }
        if (!sent.code.equals(code)) {
            return "验证码错误";
        }
        return null;
    }

    synchronized void useCode(String mobile) {
        mCodes.remove(mobile);
    }

    synchronized void sms(String mobile, String text) {
        Sms sms = new Sms(mobile, text, now());
        mSmsLog.add(sms);
        // 替身服务器不发真实短信，写在日志里
        System.out.println("[backend] SMS to " + sms);
    }

    /** The last code sent to the number and not yet used, or null. */
    public synchronized String codeFor(String mobile) {
        SentCode sent = mCodes.get(mobile);
        return sent == null ? null : sent.code;
    }

    public synchronized int codeOperaType(String mobile) {
        SentCode sent = mCodes.get(mobile);
        return sent == null ? 0 : sent.operaType;
    }

    public synchronized List<Sms> smsLog() {
        return new ArrayList<>(mSmsLog);
    }

    public synchronized Sms lastSms(String mobile) {
        for (int i = mSmsLog.size() - 1; i >= 0; i--) {
            if (mSmsLog.get(i).mobile.equals(mobile)) {
                return mSmsLog.get(i);
            }
        }
        return null;
    }

    /** A random number in [0, bound). */
    synchronized int random(int bound) {
        return mRandom.nextInt(bound);
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(mRandom.nextInt(10));
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ tokens

    synchronized String issueAccessToken(String primarykey) {
        String token = UUID.randomUUID().toString().replace("-", "");
        mAccessTokens.put(token, primarykey);
        return token;
    }

    public synchronized Map<String, String> accessTokens() {
        return new LinkedHashMap<>(mAccessTokens);
    }

    synchronized String startSession(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        mSessions.put(token, userId);
        return token;
    }

    public synchronized String sessionUser(String token) {
        return mSessions.get(token);
    }

    // ------------------------------------------------------------------ coupons

    synchronized JsonObject coupon(String couponId) {
        for (JsonObject coupon : coupons) {
            if (Answers.str(coupon, "coupon_id").equals(couponId)) {
                return coupon;
            }
        }
        return null;
    }

    public synchronized boolean hasCoupon(String userId, String couponId) {
        Map<String, Long> claims = mClaims.get(userId);
        return claims != null && claims.containsKey(couponId);
    }

    /** How many of the coupon have been handed out. */
    public synchronized int couponTaken(String couponId) {
        int taken = 0;
        for (Map<String, Long> claims : mClaims.values()) {
            if (claims.containsKey(couponId)) {
                taken++;
            }
        }
        return taken;
    }

    synchronized void claimCoupon(String userId, String couponId) {
        Map<String, Long> claims = mClaims.get(userId);
        if (claims == null) {
            claims = new LinkedHashMap<>();
            mClaims.put(userId, claims);
        }
        claims.put(couponId, now());
    }

    /** Coupon ids the user holds, latest claim first. */
    public synchronized List<String> couponIdsOf(String userId) {
        Map<String, Long> claims = mClaims.get(userId);
        List<String> ids = new ArrayList<>();
        if (claims != null) {
            ids.addAll(claims.keySet());
        }
        Collections.reverse(ids);
        return ids;
    }

    // ------------------------------------------------------------------ push, clicks

    synchronized void recordPush(JsonObject record) {
        String device = Answers.str(record, "device_id");
        for (int i = mPushRecords.size() - 1; i >= 0; i--) {
            if (Answers.str(mPushRecords.get(i), "device_id").equals(device)) {
                mPushRecords.remove(i);
            }
        }
        mPushRecords.add(record);
    }

    synchronized boolean removePush(String deviceId, String userId) {
        boolean removed = false;
        for (int i = mPushRecords.size() - 1; i >= 0; i--) {
            JsonObject r = mPushRecords.get(i);
            if (Answers.str(r, "device_id").equals(deviceId)
                    && (userId.isEmpty() || Answers.str(r, "user_id").equals(userId))) {
                mPushRecords.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    public synchronized List<JsonObject> pushRecords() {
        return new ArrayList<>(mPushRecords);
    }

    synchronized int click(String operateId) {
        Integer n = mClicks.get(operateId);
        int count = n == null ? 1 : n + 1;
        mClicks.put(operateId, count);
        return count;
    }

    public synchronized int clickCount(String operateId) {
        Integer n = mClicks.get(operateId);
        return n == null ? 0 : n;
    }

    // ------------------------------------------------------------------ tables

    /** The live rows of a table (created empty on first use); routes change them in place. */
    synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = mTables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            mTables.put(name, rows);
        }
        return rows;
    }

    /** Copies of a table's rows, for tests that check what the server now holds. */
    public synchronized List<JsonObject> rows(String name) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject row : table(name)) {
            copies.add(row.deepCopy());
        }
        return copies;
    }

    /**
     * A test's own stand-in for the payment service's notice (no route calls it): the privilege order
     * is paid by WeChat, and each unit bought gets a use code, to be used at the expo or refunded.
     */
    public synchronized void markPrivilegeOrderPaid(String orderId) {
        JsonObject order = OrderRoutes.privilegeOrder(this, orderId);
        order.addProperty("order_status", OrderRoutes.STATUS_PAID);
        order.addProperty("pay_type_id", "1");
        JsonArray codes = new JsonArray();
        for (int i = 1; i <= Answers.num(order, "buy_count"); i++) {
            JsonObject code = new JsonObject();
            code.addProperty("use_code", Answers.str(order, "order_num") + "-" + i);
            code.addProperty("use_status", OrderRoutes.CODE_UNUSED);
            codes.add(code);
        }
        order.add("use_codes", codes);
    }

    /** The first row whose field has the value (compared as text), or null. */
    synchronized JsonObject row(String name, String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject row : table(name)) {
            if (Answers.str(row, field).equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** Rows whose field has the value. */
    synchronized List<JsonObject> rowsWhere(String name, String field, String value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : table(name)) {
            if (Answers.str(row, field).equals(value)) {
                result.add(row);
            }
        }
        return result;
    }

    /** Adds a row, giving it the next id in the named id field when it has none. */
    synchronized JsonObject insert(String name, String idField, JsonObject row) {
        if (idField != null && !row.has(idField)) {
            row.addProperty(idField, nextId());
        }
        table(name).add(row);
        return row;
    }

    /** Ids for rows the app creates, unique over all tables. */
    synchronized int nextId() {
        return mNextRowId++;
    }

    /** A feed (case, picture or diary, published or not) by id, or null. */
    synchronized JsonObject feed(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (JsonObject feed : feeds) {
            if (Answers.str(feed, "id").equals(id)) {
                return feed;
            }
        }
        return null;
    }

    synchronized JsonObject topic(String id) {
        for (JsonObject topic : topics) {
            if (Answers.str(topic, "id").equals(id)) {
                return topic;
            }
        }
        return null;
    }

    /** A shop's goods item by id (goods series id), with the shop id added, or null. */
    synchronized JsonObject goods(String goodsId) {
        for (JsonObject shop : shops) {
            JsonArray goods = shop.getAsJsonArray("goods");
            if (goods == null) {
                continue;
            }
            for (JsonElement e : goods) {
                JsonObject g = e.getAsJsonObject();
                if (Answers.str(g, "id").equals(goodsId)) {
                    if (!g.has("shop_id")) {
                        g.addProperty("shop_id", Answers.num(shop, "id"));
                    }
                    return g;
                }
            }
        }
        return null;
    }

    synchronized void upload(String name, byte[] bytes) {
        mUploads.put(name, bytes);
    }

    /** The bytes of an uploaded file, or null. */
    public synchronized byte[] uploaded(String name) {
        return mUploads.get(name);
    }

    // ------------------------------------------------------------------ lookups used by the routes

    /** Operate items of one slot for the city (city_id 0 = every city), by sort. */
    synchronized List<JsonObject> operates(String slot, String cityId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject o : operates) {
            if (slot.equals(Answers.str(o, "slot")) && forCity(o, cityId)) {
                result.add(Answers.without(o, "slot", "city_id"));
            }
        }
        Collections.sort(result, Comparator.comparingInt(o -> Answers.num(o, "sort")));
        return result;
    }

    synchronized JsonObject operate(String id) {
        for (JsonObject o : operates) {
            if (Answers.str(o, "id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    synchronized JsonObject shop(String shopId) {
        for (JsonObject shop : shops) {
            if (Answers.str(shop, "id").equals(shopId)) {
                return shop;
            }
        }
        return null;
    }

    /** True when the item belongs to the city: no city_id, city_id 0, or the same city. */
    static boolean forCity(JsonObject item, String cityId) {
        String c = Answers.str(item, "city_id");
        return c.isEmpty() || "0".equals(c) || cityId == null || cityId.isEmpty() || c.equals(cityId);
    }

    /** The expo sessions of the city, dated from today (begin_date/end_date in ms), by begin date. */
    synchronized List<JsonObject> sessions(String cityId) {
        long today = startOfToday();
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject s : expoSessions) {
            if (!Answers.str(s, "city_id").equals(cityId)) {
                continue;
            }
            JsonObject copy = Answers.without(s, "starts_in_days", "days");
            long begin = today + Answers.num(s, "starts_in_days") * DAY_MS;
            copy.addProperty("begin_date", begin);
            copy.addProperty("end_date", begin + Math.max(1, Answers.num(s, "days")) * DAY_MS - 1);
            result.add(copy);
        }
        Collections.sort(result, Comparator.comparingLong(o -> o.get("begin_date").getAsLong()));
        return result;
    }

    /**
     * The wall clock. Read through java.util.Date so that, inside a Robolectric sandbox (which
     * swaps System.currentTimeMillis in the classes it loads for its own clock), the server keeps
     * real time like the JDK classes that parse and compare its dates.
     */
    static long now() {
        return new java.util.Date().getTime();
    }

    static long startOfToday() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
