// Stand-in for the app's backend (the server behind network/remote/RemoteApi): a small HTTP server on this
// machine, with real state held in memory (accounts, tokens, verification codes, uploaded records, orders, device configs per product model).
// machine, with real state held in memory (accounts, tokens, verification codes, uploaded records, orders, the dial
// market and each user's dials), and the prayer-times API computed with adhan.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000;
    private static final long CODE_INTERVAL_MS = 60 * 1000;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, Function<JsonObject, JsonObject>> routes = new HashMap<>();

    private final Map<String, JsonObject> usersByMailbox = new HashMap<>();
    private final Map<String, JsonObject> usersByUuid = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final java.util.Set<JsonObject> cancelled = new java.util.HashSet<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, List<JsonObject>> records = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private final List<double[]> weatherPlaces = new ArrayList<>();
    private final List<Object[]> weatherTable = new ArrayList<>();
    private final Map<String, byte[]> pics = new HashMap<>();
    /** source -> {splash max a day, interstitial max a day, back-to-front mode, back-to-front interval (s)}; -1 is the default row. */
    private final Map<Integer, int[]> adLimits = new HashMap<>();
    private int nextUserId = 1;
    private final JsonArray feedbackCategories = new JsonArray();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final JsonArray vipGrades = new JsonArray();
    private final Map<String, String> pages = new HashMap<>();
    /** The feature flags of deviceConfig's configs (1 = the device tab shows the row). */
    private static final String[] DEVICE_FEATURES = {
            "alarm_setting", "ble_camera", "blood_oxygen", "blood_pressure", "calories", "dfu_upgrade", "dial_push",
            "do_not_disturb", "drinking_water_reminder", "ecg", "find_watch", "heart_rate", "info_notice",
            "push_contact", "sedentary_reminder", "sleep", "sport", "steps", "weather_push", "handup_screen",
            "collection_code", "mycard_code", "body_temperature", "nfc", "nucleic_code", "find_ring",
            "ambient_temperature", "body_temperature2", "firmware_system_settings", "sport2", "blood_pressure2",
            "blood_oxygen2", "ecg2", "heart_rate2", "female_menstrual_period", "hrv", "auto_test_config",
            "warning_threshold", "pressure", "unit_settings", "low_battery_alert"
    };
    /** Product model -> the features the backend turns on for it. */
    private final Map<String, java.util.Set<String>> deviceConfigs = new HashMap<>();
    /** The dial market: categories (cate_id -> name) and the dials (catalogue rows), each with its .bin file. */
    private final Map<Integer, String> dialCategories = new java.util.LinkedHashMap<>();
    private final List<JsonObject> dials = new ArrayList<>();
    private final Map<Integer, byte[]> dialFiles = new HashMap<>();
    /** user id -> ids of the dials the user downloaded, oldest first; user id -> the dial installed last (the watch holds one). */
    private final Map<Integer, java.util.Set<Integer>> downloadedDials = new HashMap<>();
    private final Map<Integer, Integer> installedDial = new HashMap<>();

    public BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", this::handle);
        // the stand-in's own endpoint: the last code "mailed" to a mailbox (it cannot send mail)
        server.createContext("/stub/lastCode", ex -> {
            String q = ex.getRequestURI().getQuery();
            String code = q == null || !q.startsWith("mailbox=") ? null : lastCode(java.net.URLDecoder.decode(q.substring("mailbox=".length()), StandardCharsets.UTF_8));
            byte[] out = (code == null ? "" : code).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(code == null ? 404 : 200, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        // place (latitude, longitude) -> current temperature and weather (named as the app's icon table reads it:
        // WatchUtils.getWeatherIconCode), then three days of max/min
        addWeather(39.90, 116.40, 3, "晴", new int[]{6, -4, 8, -3, 5, -5});
        addWeather(31.23, 121.47, 9, "多云", new int[]{12, 5, 10, 4, 11, 6});
        addWeather(51.51, -0.13, 7, "雨", new int[]{9, 4, 8, 3, 10, 5});
        addWeather(40.71, -74.01, 2, "小雪", new int[]{4, -2, 3, -4, 5, -1});
        addWeather(0.0, 0.0, 27, "晴", new int[]{30, 24, 29, 23, 31, 24});

        adLimits.put(-1, new int[]{3, 2, 1, 30});

        routes.put("register", this::register);
        routes.put("login", this::login);
        routes.put("touristLogin", this::touristLogin);
        routes.put("autoLogin", b -> withUser(b, u -> ok(loginData(u, 0))));
        routes.put("verify", this::verify);
        routes.put("checkVerify", this::checkVerify);
        routes.put("updatePassword", this::updatePassword);
        routes.put("signOut", b -> withUser(b, u -> {
            sessions.remove(str(b, "token"));
            return ok(null);
        }));
        routes.put("cancelUser", b -> withUser(b, u -> {
            sessions.values().removeIf(s -> s == u);
            cancelled.add(u);
            return ok(null);
        }));
        routes.put("updateUser", b -> withUser(b, u -> {
            String field = str(b, "field");
            String value = str(b, "value");
            if (field.isEmpty() || !u.has(field)) return fail(1002);
            if (u.get(field).getAsJsonPrimitive().isNumber()) u.addProperty(field, Integer.parseInt(value));
            else u.addProperty(field, value);
            JsonObject d = new JsonObject();
            d.addProperty("field", field);
            d.addProperty("value", value);
            return ok(d);
        }));
        // the ad limits of a device source (source 0 until a watch is bound): what the operator last set, else the default row
        routes.put("getExtend", b -> {
            int[] l = adLimits.getOrDefault((int) num(b, "source"), adLimits.get(-1));
            JsonObject back = new JsonObject();
            back.addProperty("ad_mode", l[2]);
            back.addProperty("ad_show_intervals", l[3]);
            JsonObject d = new JsonObject();
            d.add("back_to_front", back);
            d.addProperty("home_interstitial_ad_show_max", l[1]);
            d.addProperty("open_screen_ad_show_max", l[0]);
            return ok(d);
        });
        routes.put("getWeather", b -> withUser(b, u -> ok(weather(num(b, "latitude"), num(b, "longitude")))));
        routes.put("v2/recordCurrAppInfo", b -> withUser(b, u -> record(u, "appInfo", b, "version_code")));
        routes.put("v2/recordCurrFirmwareInfo", b -> withUser(b, u -> record(u, "firmwareInfo", b, "firmware_version")));
        routes.put("BindOrUnbindDevice", b -> withUser(b, u -> {
            boolean bind = "1".equals(str(b, "status"));
            u.addProperty("device_name", bind ? str(b, "device_name") : "");
            u.addProperty("mac_address", bind ? str(b, "mac_address") : "");
            u.addProperty("status", bind ? 1 : 0);
            JsonObject d = new JsonObject();
            d.addProperty("device_name", str(b, "device_name"));
            d.addProperty("mac_address", str(b, "mac_address"));
            d.addProperty("status", str(b, "status"));
            d.addProperty("user_id", u.get("id").getAsInt());
            return ok(d);
        }));
        // the stand-in watch's model (stubs/watch/StandInWatch)
        deviceConfigs.put("HW01", new java.util.HashSet<>(java.util.Arrays.asList("find_watch", "info_notice",
                "drinking_water_reminder", "sedentary_reminder", "do_not_disturb", "weather_push", "alarm_setting",
                "heart_rate", "push_contact", "steps", "sleep", "sport", "blood_oxygen", "blood_pressure",
                "auto_test_config", "unit_settings", "low_battery_alert", "handup_screen",
                // its manual tests (the stand-in watch answers each with its held reading) and the screens of what it measures
                "heart_rate2", "blood_oxygen2", "blood_pressure2", "body_temperature2", "ambient_temperature", "hrv", "pressure",
                // the home tiles of what it records (calories, body temperature, ECG, the women's health calendar), the
                // device tab's dial push, remote camera, QR code and NFC rows, the firmware system settings and the
                // workout commands; not ecg2 (only another name for the ECG tile), find_ring (a ring's find row and
                // images) nor warning_threshold (nothing in the app reads it)
                "calories", "body_temperature", "ecg", "female_menstrual_period", "dial_push", "ble_camera",
                "collection_code", "mycard_code", "nucleic_code", "nfc", "firmware_system_settings", "sport2")));
        routes.put("deviceConfig", b -> withUser(b, u -> deviceConfig(b)));
        for (String kind : new String[]{"Step", "Sleep", "HeartRate", "BloodPressure", "BloodOxygen",
                "BodyTemperature", "Ecg", "Hrv", "Pressure"}) {
            routes.put("add" + kind + "Data", b -> withUser(b, u -> addRecords(u, kind, b)));
            routes.put("get" + kind + "List", b -> withUser(b, u -> ok(list(u, kind))));
        }
        routes.put("addWearSportData", b -> withUser(b, u -> addRecords(u, "WearSport", b)));
        routes.put("wearSportData", b -> withUser(b, u -> ok(list(u, "WearSport"))));
        routes.put("weChatPayCreateOrder", b -> withUser(b, u -> {
            JsonObject order = createOrder(u, b, 1);
            JsonObject d = new JsonObject();
            // Unlike a real WeChat Pay order, whose reply is signed by the payment service, this
            // one sends fixed appid and partnerid values and an empty sign; prepayid is only the
            // new order's out_trade_no.
            d.addProperty("appid", "stand-in");
            d.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            d.addProperty("package", "Sign=WXPay");
            d.addProperty("partnerid", "stand-in");
            d.addProperty("prepayid", order.get("out_trade_no").getAsString());
            d.addProperty("sign", "");
            d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            return ok(d);
        }));
        routes.put("aliPayCreateOrder", b -> withUser(b, u ->
                ok(gson.toJsonTree("out_trade_no=" + createOrder(u, b, 2).get("out_trade_no").getAsString()))));
        routes.put("orderList", b -> withUser(b, u -> {
            JsonArray a = new JsonArray();
            int skip = (Math.max((int) num(b, "currentpage"), 1) - 1) * 12;
            for (JsonObject o : orders) {
                if (o.get("user_id").getAsInt() == u.get("id").getAsInt() && skip-- <= 0 && a.size() < 12) a.add(o);
            }
            return ok(a);
        }));
        // uploadPic is multipart (token, file): the picture is kept and served back at the url answered
        routes.put("uploadPic", b -> withUser(b, u -> {
            if (!b.has("file")) return fail(1002);
            JsonObject file = b.getAsJsonArray("file").get(0).getAsJsonObject();
            String name = file.get("filename").getAsString();
            String key = UUID.randomUUID().toString().replace("-", "") + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            pics.put(key, Base64.getDecoder().decode(file.get("data").getAsString()));
            JsonObject d = new JsonObject();
            d.addProperty("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + key);
            return ok(d);
        }));
        server.createContext("/files/", this::servePic);

        // feedback: its categories, then each feedback kept with its images (img_files[]) and log file
        addCategory(1, "Function", "A function does not work as expected");
        addCategory(2, "Connection", "The watch does not connect or drops the link");
        addCategory(3, "Suggestion", "An idea to make the app better");
        routes.put("v2/feedBackCategory", b -> withUser(b, u -> ok(feedbackCategories.deepCopy())));
        routes.put("v2/feedBack", b -> withUser(b, u -> {
            boolean known = false;
            for (JsonElement c : feedbackCategories) known |= c.getAsJsonObject().get("id").getAsInt() == (int) num(b, "category_id");
            if (!known || str(b, "contents").isEmpty()) return fail(1020);
            JsonObject f = b.deepCopy();
            f.remove("token");
            f.addProperty("user_id", u.get("id").getAsInt());
            feedback.add(f);
            return ok(null);
        }));
        // member centre: the VIP grades (prices as the app shows them)
        addGrade(1, "Monthly", "30", "18");
        addGrade(2, "Quarterly", "90", "48");
        addGrade(3, "Yearly", "360", "168");
        routes.put("getWelsaLio", b -> withUser(b, u -> ok(vipGrades.deepCopy())));
        // the web pages (GET, plain HTML); the keepalive page calls the app's script bridge
        pages.put("privacyProtectionPolicy", "Privacy Policy");
        pages.put("userServiceProtocol", "User Service Agreement");
        pages.put("card", "My ID Card");
        pages.put("collection", "My Collection");
        pages.put("backstageKeepalive", "Background Keep-alive");
        pages.put("nfcCardServiceProtocol", "NFC Card Service Agreement");
        pages.put("nucleicCode", "Nucleic Acid Code");
        pages.put("commonProblem", "Common Problems");
        pages.put("manual", "User Manual");
        // workouts recorded on the phone: reportRecord stores one; typeTotalKilo and sportData read them back
        routes.put("reportRecord", b -> withUser(b, u -> reportRecord(u, b)));
        routes.put("typeTotalKilo", b -> withUser(b, u -> {
            String[] names = {"run", "walk", "climb", "ride"};
            JsonObject d = new JsonObject();
            for (int t = 1; t <= 4; t++) {
                int kilo = 0;
                for (JsonObject r : workouts(u, t, 0, 0)) kilo += r.get("kilometers").getAsInt();
                d.addProperty(names[t - 1], kilo);
            }
            return ok(d);
        }));
        routes.put("sportData", b -> withUser(b, u -> sportData(u, b)));
        // firmware: the latest release per product model (the stand-in watch's model runs it already) and its image
        releaseFirmware("HW01", "1.0.3", 0);
        deviceConfigs.get("HW01").add("dfu_upgrade");
        routes.put("firmwareUpdate", b -> withUser(b, u -> firmwareUpdate(b)));
        server.createContext("/firmware/", this::serveFirmware);

        // the dial market: free dials (charge 1) download at once; a paid dial (charge 2) only once an order of the user for it is paid
        dialCategories.put(1, "Classic");
        dialCategories.put(2, "Sport");
        addDial(1, 1, "Classic Black", 1, "0");
        addDial(2, 1, "Classic White", 1, "0");
        addDial(3, 1, "Gold Hands", 2, "6");
        addDial(4, 2, "Runner", 1, "0");
        addDial(5, 2, "Pulse", 2, "3.5");
        routes.put("getGarneVik", b -> withUser(b, u -> {
            JsonArray a = new JsonArray();
            for (Map.Entry<Integer, String> c : dialCategories.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("cate_id", c.getKey());
                item.addProperty("name", c.getValue());
                item.add("list", dialPage(u, c.getKey(), 1));
                a.add(item);
            }
            return ok(a);
        }));
        routes.put("getDialList", b -> withUser(b, u -> ok(dialPage(u, (int) num(b, "type"), (int) num(b, "currentpage")))));
        routes.put("getBrileNia", b -> withUser(b, u -> {
            JsonObject d = dial((int) num(b, "dial_id"));
            return d == null ? fail(1002) : ok(dialFor(u, d));
        }));
        // the user's dials: those downloaded and those bought, in catalogue order
        routes.put("myDial", b -> withUser(b, u -> {
            JsonArray a = new JsonArray();
            for (JsonObject d : dials) {
                JsonObject v = dialFor(u, d);
                if (downloaded(u).contains(d.get("d_id").getAsInt()) || v.get("is_buy").getAsInt() == 1) a.add(v);
            }
            return ok(a);
        }));
        routes.put("userDownloadDial", b -> withUser(b, u -> {
            JsonObject d = dial((int) num(b, "dial_id"));
            if (d == null) return fail(1002);
            if (d.get("charge").getAsInt() == 2 && dialFor(u, d).get("is_buy").getAsInt() != 1) return fail(1040);
            if (downloaded(u).add(d.get("d_id").getAsInt())) d.addProperty("down_num", d.get("down_num").getAsInt() + 1);
            return ok(null);
        }));
        routes.put("userInstallDial", b -> withUser(b, u -> {
            int id = (int) num(b, "dial_id");
            if (!downloaded(u).contains(id)) return fail(1041);
            installedDial.put(u.get("id").getAsInt(), id);
            return ok(null);
        }));
        server.createContext("/dials/", this::serveDialFile);
        // the prayer-times API (aladhan's v1/timings), computed here with adhan
        server.createContext("/prayer/v1/timings/", this::prayerTimes);
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Base URL the app's ApiClients takes (system property app.api.baseUrl). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** Paths of the requests served so far, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The last verification code "mailed" to a mailbox: only a test reads it, as a user reads their mail. */
    public synchronized String lastCode(String mailbox) {
        String[] c = codes.get(mailbox);
        return c == null ? null : c[0];
    }

    /** Ages the last code of a mailbox past its lifetime: only a test's own call, as time passing would. */
    public synchronized void expireCode(String mailbox) {
        String[] c = codes.get(mailbox);
        if (c != null) c[1] = String.valueOf(Long.parseLong(c[1]) - CODE_LIFETIME_MS - 1);
    }

    /** Sets the ad limits served to a device source (-1: every source without its own): the operator's console, only a test's own call. */
    public synchronized void setAdLimits(int source, int splashMax, int interstitialMax, int backToFrontMode, int backToFrontIntervals) {
        adLimits.put(source, new int[]{splashMax, interstitialMax, backToFrontMode, backToFrontIntervals});
    }

    /** Marks an order paid (status 2; a new order is 1, unpaid). No app request can do this: only a test's own call. */
    public synchronized void markPaid(String outTradeNo) {
        for (JsonObject o : orders) {
            if (o.get("out_trade_no").getAsString().equals(outTradeNo)) {
                o.addProperty("status", 2);
                o.addProperty("pay_time", String.valueOf(System.currentTimeMillis() / 1000));
            }
        }
    }

    /** Base URL the app's prayer-times client takes (system property app.prayer.baseUrl). */
    public String prayerBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/prayer/";
    }

    /** The out_trade_no of the user's orders (by token), oldest first: only a test reads them, to mark one paid. */
    public synchronized List<String> orderNumbers(String token) {
        List<String> out = new ArrayList<>();
        JsonObject u = sessions.get(token);
        for (JsonObject o : orders) {
            if (u != null && o.get("user_id").getAsInt() == u.get("id").getAsInt()) out.add(o.get("out_trade_no").getAsString());
        }
        return out;
    }

    private void addDial(int id, int category, String name, int charge, String price) {
        byte[] bin = new byte[4096 + id * 512];
        for (int i = 0; i < bin.length; i++) bin[i] = (byte) (i * 31 + id);
        dialFiles.put(id, bin);
        JsonObject d = new JsonObject();
        d.addProperty("d_id", id);
        d.addProperty("cate_id", category);
        d.addProperty("dial_name", name);
        d.addProperty("dial_url", "");
        d.addProperty("charge", charge);
        d.addProperty("price", price);
        d.addProperty("down_num", 0);
        d.addProperty("bin_size", bin.length);
        dials.add(d);
    }

    private JsonObject dial(int id) {
        for (JsonObject d : dials) if (d.get("d_id").getAsInt() == id) return d;
        return null;
    }

    private java.util.Set<Integer> downloaded(JsonObject u) {
        return downloadedDials.computeIfAbsent(u.get("id").getAsInt(), k -> new java.util.LinkedHashSet<>());
    }

    /** A catalogue dial as one user sees it: its file's url, whether the user bought it (a paid order) and whether it is on the watch. */
    private JsonObject dialFor(JsonObject u, JsonObject d) {
        int id = d.get("d_id").getAsInt();
        boolean bought = false;
        for (JsonObject o : orders) {
            bought |= o.get("user_id").getAsInt() == u.get("id").getAsInt() && o.get("dial_id").getAsInt() == id
                    && o.get("status").getAsInt() == 2;
        }
        JsonObject v = d.deepCopy();
        v.remove("cate_id");
        v.addProperty("bin_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/dials/" + id + ".bin");
        v.addProperty("is_buy", bought ? 1 : 0);
        v.addProperty("is_install", Integer.valueOf(id).equals(installedDial.get(u.get("id").getAsInt())) ? 1 : 0);
        return v;
    }

    /** One page (1-based, 12 a page) of a category's dials as the user sees them. */
    private JsonArray dialPage(JsonObject u, int category, int page) {
        JsonArray a = new JsonArray();
        int skip = (Math.max(page, 1) - 1) * 12;
        for (JsonObject d : dials) {
            if (d.get("cate_id").getAsInt() != category) continue;
            if (skip-- > 0) continue;
            if (a.size() < 12) a.add(dialFor(u, d));
        }
        return a;
    }

    private synchronized void serveDialFile(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/dials/".length());
        byte[] bin = null;
        try {
            if (name.endsWith(".bin")) bin = dialFiles.get(Integer.parseInt(name.substring(0, name.length() - 4)));
        } catch (NumberFormatException ignored) {
        }
        ex.sendResponseHeaders(bin == null ? 404 : 200, bin == null ? -1 : bin.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (bin != null) os.write(bin);
        }
    }

    /**
     * GET v1/timings/{dd-MM-yyyy}?latitude=&longitude=&method=: the day's times at the place, in aladhan's shape, as
     * local clock times ("HH:mm") of the place's mean time zone (whole hours from the longitude: the stand-in knows no
     * time-zone borders).
     */
    private void prayerTimes(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getQuery();
        for (String kv : query == null ? new String[0] : query.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) q.put(kv.substring(0, eq), java.net.URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String date = ex.getRequestURI().getPath().substring("/prayer/v1/timings/".length());
        JsonObject reply;
        int status = 200;
        try {
            String[] dmy = date.split("-");
            double lat = Double.parseDouble(q.get("latitude"));
            double lon = Double.parseDouble(q.get("longitude"));
            int method = q.containsKey("method") ? Integer.parseInt(q.get("method")) : 3;
            com.batoulapps.adhan.CalculationMethod m;
            switch (method) {
                case 1: m = com.batoulapps.adhan.CalculationMethod.KARACHI; break;
                case 2: m = com.batoulapps.adhan.CalculationMethod.NORTH_AMERICA; break;
                case 4: m = com.batoulapps.adhan.CalculationMethod.UMM_AL_QURA; break;
                case 5: m = com.batoulapps.adhan.CalculationMethod.EGYPTIAN; break;
                case 8: m = com.batoulapps.adhan.CalculationMethod.DUBAI; break;
                case 9: m = com.batoulapps.adhan.CalculationMethod.KUWAIT; break;
                case 10: m = com.batoulapps.adhan.CalculationMethod.QATAR; break;
                case 11: m = com.batoulapps.adhan.CalculationMethod.SINGAPORE; break;
                case 15: m = com.batoulapps.adhan.CalculationMethod.MOON_SIGHTING_COMMITTEE; break;
                // In aladhan, method numbers 0, 7, 12, 13 and 14 each select their own method;
                // here they, like any other number not listed above, fall to Muslim World League.
                default: m = com.batoulapps.adhan.CalculationMethod.MUSLIM_WORLD_LEAGUE;
            }
            com.batoulapps.adhan.PrayerTimes t = new com.batoulapps.adhan.PrayerTimes(new com.batoulapps.adhan.Coordinates(lat, lon),
                    new com.batoulapps.adhan.data.DateComponents(Integer.parseInt(dmy[2]), Integer.parseInt(dmy[1]), Integer.parseInt(dmy[0])),
                    m.getParameters());
            com.batoulapps.adhan.SunnahTimes sunnah = new com.batoulapps.adhan.SunnahTimes(t);
            int offsetHours = (int) Math.round(lon / 15);
            java.text.SimpleDateFormat hm = new java.text.SimpleDateFormat("HH:mm");
            hm.setTimeZone(java.util.TimeZone.getTimeZone(String.format("GMT%+03d:00", offsetHours)));
            JsonObject timings = new JsonObject();
            timings.addProperty("Fajr", hm.format(t.fajr));
            timings.addProperty("Sunrise", hm.format(t.sunrise));
            timings.addProperty("Dhuhr", hm.format(t.dhuhr));
            timings.addProperty("Asr", hm.format(t.asr));
            timings.addProperty("Sunset", hm.format(t.maghrib));
            timings.addProperty("Maghrib", hm.format(t.maghrib));
            timings.addProperty("Isha", hm.format(t.isha));
            timings.addProperty("Imsak", hm.format(new java.util.Date(t.fajr.getTime() - 10 * 60 * 1000)));
            timings.addProperty("Midnight", hm.format(sunnah.middleOfTheNight));
            long night = sunnah.lastThirdOfTheNight.getTime() - sunnah.middleOfTheNight.getTime();
            timings.addProperty("Firstthird", hm.format(new java.util.Date(sunnah.middleOfTheNight.getTime() - night)));
            timings.addProperty("Lastthird", hm.format(sunnah.lastThirdOfTheNight));
            JsonObject d = new JsonObject();
            // Aladhan's date object also carries gregorian and hijri entries, and its readable
            // value is a spelled-out date; here readable is only the dd-MM-yyyy path segment as
            // received.
            d.addProperty("readable", date);
            d.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // Aladhan's meta also describes the calculation method and its adjustments; here it
            // holds only the coordinates and the longitude-derived time zone.
            JsonObject meta = new JsonObject();
            meta.addProperty("latitude", lat);
            meta.addProperty("longitude", lon);
            meta.addProperty("timezone", String.format("GMT%+03d:00", offsetHours));
            JsonObject data = new JsonObject();
            data.add("timings", timings);
            data.add("date", d);
            data.add("meta", meta);
            reply = new JsonObject();
            reply.addProperty("code", 200);
            reply.addProperty("status", "OK");
            reply.add("data", data);
        } catch (RuntimeException e) {
            status = 400;
            reply = new JsonObject();
            reply.addProperty("code", 400);
            reply.addProperty("status", "BAD_REQUEST");
            reply.addProperty("data", "Invalid date or location");
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The feedback received so far, oldest first: form fields, user_id, and img_files[] as {filename, data (base64)}. */
    public synchronized List<JsonObject> feedback() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject f : feedback) copy.add(f.deepCopy());
        return copy;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        requests.add(path);
        if ("GET".equals(ex.getRequestMethod()) && pages.containsKey(path)) {
            page(ex, pages.get(path), path.equals("backstageKeepalive"));
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject body;
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            String text = new String(raw, StandardCharsets.UTF_8);
            if (type != null && type.startsWith("multipart/form-data")) body = multipart(raw, type);
            else body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        Function<JsonObject, JsonObject> route = routes.get(path);
        JsonObject reply = route == null ? null : route.apply(body);
        byte[] out = (reply == null ? "" : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(reply == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void page(HttpExchange ex, String title, boolean bridge) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + (bridge ? "<button onclick=\"android.handlerClickSetting('')\">Settings</button>" : "")
                + "</body></html>";
        byte[] out = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "text/html;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized void servePic(HttpExchange ex) throws IOException {
        byte[] pic = pics.get(ex.getRequestURI().getPath().substring("/files/".length()));
        ex.sendResponseHeaders(pic == null ? 404 : 200, pic == null ? -1 : pic.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (pic != null) os.write(pic);
        }
    }

    /** A multipart/form-data body: text parts as strings, file parts as arrays of {filename, data (base64)} under their name. */
    private static JsonObject multipart(byte[] raw, String type) {
        JsonObject body = new JsonObject();
        byte[] delimiter = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.UTF_8);
        byte[] headersEnd = "\r\n\r\n".getBytes(StandardCharsets.UTF_8);
        int at = indexOf(raw, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(raw, delimiter, start);
            int split = indexOf(raw, headersEnd, start);
            if (next < 0 || split < 0 || split > next) break;
            String headers = new String(raw, start, split - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(raw, split + 4, next - 2);
            String name = partParam(headers, "name");
            String filename = partParam(headers, "filename");
            if (name != null && filename == null) {
                body.addProperty(name, new String(content, StandardCharsets.UTF_8));
            } else if (name != null) {
                JsonObject file = new JsonObject();
                file.addProperty("filename", filename);
                file.addProperty("data", Base64.getEncoder().encodeToString(content));
                if (!body.has(name)) body.add(name, new JsonArray());
                body.getAsJsonArray(name).add(file);
            }
            at = next;
        }
        return body;
    }

    private static String partParam(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private void addCategory(int id, String name, String description) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("name", name);
        c.addProperty("description", description);
        feedbackCategories.add(c);
    }

    private void addGrade(int id, String name, String originalPrice, String currentPrice) {
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("vip_name", name);
        g.addProperty("original_price", originalPrice);
        g.addProperty("current_price", currentPrice);
        vipGrades.add(g);
    }

    private JsonObject register(JsonObject b) {
        String mailbox = str(b, "mailbox");
        if (!mailbox.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail(1022);
        if (usersByMailbox.containsKey(mailbox)) return fail(1028);
        JsonObject u = newUser(mailbox);
        usersByMailbox.put(mailbox, u);
        passwords.put(mailbox, str(b, "password"));
        JsonObject d = new JsonObject();
        d.addProperty("token", newSession(u));
        d.add("user", u);
        return ok(d);
    }

    private JsonObject login(JsonObject b) {
        JsonObject u = usersByMailbox.get(str(b, "mailbox"));
        if (u == null) return fail(1017);
        if (cancelled.contains(u)) return fail(1030);
        if (!passwords.get(str(b, "mailbox")).equals(str(b, "password"))) return fail(1029);
        return ok(loginData(u, 0));
    }

    private JsonObject touristLogin(JsonObject b) {
        String uuid = str(b, "uuid");
        if (uuid.isEmpty()) return fail(1002);
        JsonObject u = usersByUuid.get(uuid);
        int flag = 0;
        if (u == null) {
            u = newUser("");
            usersByUuid.put(uuid, u);
            flag = 1;
        }
        return ok(loginData(u, flag));
    }

    private JsonObject verify(JsonObject b) {
        String mailbox = str(b, "mailbox");
        if (!mailbox.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail(1022);
        if (!usersByMailbox.containsKey(mailbox)) return fail(1017);
        String[] old = codes.get(mailbox);
        long now = System.currentTimeMillis();
        if (old != null && now - Long.parseLong(old[1]) < CODE_INTERVAL_MS) return fail(1016);
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mailbox, new String[]{code, String.valueOf(now)});
        System.out.println("stand-in backend: verification code for " + mailbox + " is " + code);
        return ok(null);
    }

    private JsonObject checkVerify(JsonObject b) {
        String[] c = codes.get(str(b, "mailbox"));
        if (c == null || !c[0].equals(str(b, "verify_code"))) return fail(1012);
        if (System.currentTimeMillis() - Long.parseLong(c[1]) > CODE_LIFETIME_MS) return fail(1013);
        return ok(null);
    }

    private JsonObject updatePassword(JsonObject b) {
        String mailbox = str(b, "mailbox");
        if (!usersByMailbox.containsKey(mailbox) || !codes.containsKey(mailbox) || str(b, "password").isEmpty()) {
            return fail(1011);
        }
        passwords.put(mailbox, str(b, "password"));
        codes.remove(mailbox);
        return ok(null);
    }

    private JsonObject withUser(JsonObject b, Function<JsonObject, JsonObject> then) {
        JsonObject u = sessions.get(str(b, "token"));
        return u == null ? fail(1002) : then.apply(u);
    }

    private JsonObject record(JsonObject u, String kind, JsonObject b, String key) {
        for (JsonElement e : list(u, kind)) {
            if (e.getAsJsonObject().get(key).equals(b.get(key))) return fail(1034);
        }
        JsonObject r = b.deepCopy();
        r.remove("token");
        records.computeIfAbsent(u.get("id") + "/" + kind, k -> new ArrayList<>()).add(r);
        return ok(null);
    }

    private JsonObject addRecords(JsonObject u, String kind, JsonObject b) {
        JsonElement data = b.get("data");
        if (data != null && data.isJsonPrimitive()) data = JsonParser.parseString(data.getAsString());
        if (data == null || !data.isJsonArray()) return fail(1002);
        List<JsonObject> list = records.computeIfAbsent(u.get("id") + "/" + kind, k -> new ArrayList<>());
        for (JsonElement e : data.getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.addProperty("user_id", u.get("id").getAsInt());
            list.add(r);
        }
        return ok(null);
    }

    private JsonArray list(JsonObject u, String kind) {
        JsonArray a = new JsonArray();
        for (JsonObject r : records.getOrDefault(u.get("id") + "/" + kind, new ArrayList<>())) a.add(r);
        return a;
    }

    /** Workouts per page of sportData. */
    private static final int SPORT_PAGE_SIZE = 12;

    private JsonObject reportRecord(JsonObject u, JsonObject b) {
        int type = (int) num(b, "type");
        if (type < 1 || type > 4) return fail(1002);
        JsonElement trajectory;
        try {
            trajectory = JsonParser.parseString(str(b, "trajectory"));
        } catch (RuntimeException e) {
            return fail(1002);
        }
        if (!trajectory.isJsonArray()) return fail(1002);
        List<JsonObject> list = records.computeIfAbsent(u.get("id") + "/Workout", k -> new ArrayList<>());
        JsonObject r = new JsonObject();
        r.addProperty("id", list.size() + 1);
        r.addProperty("user_id", u.get("id").getAsInt());
        r.addProperty("type", type);
        for (String key : new String[]{"sport_time", "kilometers", "duration", "calorie", "pace"}) {
            r.addProperty(key, (int) num(b, key));
        }
        r.add("trajectory", trajectory);
        list.add(r);
        return ok(null);
    }

    /** A user's workouts of one type (0: every type) whose start lies in [start, end] (0: open), newest first (then last reported). */
    private List<JsonObject> workouts(JsonObject u, int type, long start, long end) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records.getOrDefault(u.get("id") + "/Workout", new ArrayList<>())) {
            long time = r.get("sport_time").getAsLong();
            if ((type == 0 || r.get("type").getAsInt() == type) && (start <= 0 || time >= start) && (end <= 0 || time <= end)) {
                out.add(r);
            }
        }
        out.sort((a, c) -> a.get("sport_time").equals(c.get("sport_time"))
                ? Integer.compare(c.get("id").getAsInt(), a.get("id").getAsInt())
                : Long.compare(c.get("sport_time").getAsLong(), a.get("sport_time").getAsLong()));
        return out;
    }

    private JsonObject sportData(JsonObject u, JsonObject b) {
        List<JsonObject> all = workouts(u, (int) num(b, "type"), (long) num(b, "start_time"), (long) num(b, "end_time"));
        JsonObject header = new JsonObject();
        int calo = 0, duration = 0, kilo = 0;
        for (JsonObject r : all) {
            calo += r.get("calorie").getAsInt();
            duration += r.get("duration").getAsInt();
            kilo += r.get("kilometers").getAsInt();
        }
        header.addProperty("calo", calo);
        header.addProperty("count", all.size());
        header.addProperty("duration", duration);
        header.addProperty("kilo", kilo);
        int page = Math.max(1, (int) num(b, "currentpage"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * SPORT_PAGE_SIZE; i < Math.min(all.size(), page * SPORT_PAGE_SIZE); i++) list.add(all.get(i));
        JsonObject d = new JsonObject();
        d.add("header", header);
        d.add("list", list);
        return ok(d);
    }

    private JsonObject createOrder(JsonObject u, JsonObject b, int paymentType) {
        JsonObject o = new JsonObject();
        o.addProperty("id", orders.size() + 1);
        o.addProperty("user_id", u.get("id").getAsInt());
        o.addProperty("amount", str(b, "total"));
        o.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        JsonObject dial = dial((int) num(b, "dial_id"));
        o.addProperty("dial_id", (int) num(b, "dial_id"));
        o.addProperty("dial_name", dial == null ? str(b, "dial_id") : dial.get("dial_name").getAsString());
        o.addProperty("dial_url", dial == null ? "" : dial.get("dial_url").getAsString());
        o.addProperty("out_trade_no", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("pay_time", "");
        o.addProperty("payment_type", paymentType);
        o.addProperty("status", 1);
        orders.add(o);
        return o;
    }

    /** The device config of the product model: every known feature flag, 1 where the model has it. */
    private JsonObject deviceConfig(JsonObject b) {
        java.util.Set<String> on = deviceConfigs.getOrDefault(str(b, "pro_model"), java.util.Collections.emptySet());
        JsonObject configs = new JsonObject();
        for (String f : DEVICE_FEATURES) configs.addProperty(f, on.contains(f) ? 1 : 0);
        JsonObject info = new JsonObject();
        info.addProperty("pro_model", str(b, "pro_model"));
        info.addProperty("source", (int) num(b, "source"));
        info.addProperty("adaptation_number", str(b, "adaptation_number"));
        info.addProperty("device_name", str(b, "device_name"));
        JsonObject d = new JsonObject();
        d.add("configs", configs);
        d.add("info", info);
        return ok(d);
    }

    private void addWeather(double lat, double lon, int temperature, String weather, int[] days) {
        weatherPlaces.add(new double[]{lat, lon});
        weatherTable.add(new Object[]{temperature, weather, days});
    }

    private JsonObject weather(double lat, double lon) {
        int best = 0;
        for (int i = 1; i < weatherPlaces.size(); i++) {
            if (dist(weatherPlaces.get(i), lat, lon) < dist(weatherPlaces.get(best), lat, lon)) best = i;
        }
        Object[] w = weatherTable.get(best);
        JsonObject current = new JsonObject();
        current.addProperty("temperature", (Integer) w[0]);
        current.addProperty("weather", (String) w[1]);
        JsonArray daily = new JsonArray();
        int[] days = (int[]) w[2];
        for (int i = 0; i < days.length; i += 2) {
            JsonObject d = new JsonObject();
            d.addProperty("maxtemp", days[i]);
            d.addProperty("mintemp", days[i + 1]);
            d.addProperty("weather", (String) w[1]);
            daily.add(d);
        }
        JsonObject d = new JsonObject();
        d.add("current_weather", current);
        d.add("dailyweathers", daily);
        return d;
    }

    private static double dist(double[] p, double lat, double lon) {
        return (p[0] - lat) * (p[0] - lat) + (p[1] - lon) * (p[1] - lon);
    }

    private JsonObject newUser(String mailbox) {
        JsonObject u = new JsonObject();
        u.addProperty("id", nextUserId++);
        u.addProperty("mailbox", mailbox);
        u.addProperty("nickname", mailbox.isEmpty() ? "Guest" : mailbox.substring(0, mailbox.indexOf('@')));
        u.addProperty("birthday", "");
        u.addProperty("device_name", "");
        u.addProperty("mac_address", "");
        u.addProperty("height", 0);
        u.addProperty("weight", "0");
        u.addProperty("sex", 0);
        u.addProperty("status", 0);
        u.addProperty("target_steps", 8000);
        u.addProperty("personal_signature", "");
        u.addProperty("phone", "");
        u.addProperty("pic", "");
        return u;
    }

    private String newSession(JsonObject u) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, u);
        return token;
    }

    private JsonObject loginData(JsonObject u, int flag) {
        JsonObject d = new JsonObject();
        d.addProperty("token", newSession(u));
        d.add("user", u);
        d.addProperty("flag", flag);
        return d;
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject b, String key) {
        try {
            return Double.parseDouble(str(b, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 200);
        r.addProperty("result", "success");
        if (data != null) r.add("data", data);
        return r;
    }

    private static JsonObject fail(int code) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("result", "error " + code);
        return r;
    }

    // ---- firmware: the latest release of each product model and the images served ----
    /** Product model -> {version, purpose (1 = forced)} of its latest release. */
    private final Map<String, String[]> firmwareReleases = new HashMap<>();
    /** File name -> image: "FW model version" on the first line, then the body. */
    private final Map<String, byte[]> firmwareFiles = new HashMap<>();

    /** Publishes a release for a product model (the operator's console: only a test's own call) and returns its image. */
    public synchronized byte[] releaseFirmware(String model, String version, int purpose) {
        byte[] head = ("FW " + model + " " + version + "\n").getBytes(StandardCharsets.US_ASCII);
        byte[] image = new byte[4096];
        new Random((model + version).hashCode()).nextBytes(image);
        System.arraycopy(head, 0, image, 0, head.length);
        firmwareFiles.put(model + "_" + version + ".bin", image);
        firmwareReleases.put(model, new String[]{version, String.valueOf(purpose)});
        return image.clone();
    }

    /** 1014 when the watch runs the model's latest release (or the model has none), else 1015 with the release to download. */
    private JsonObject firmwareUpdate(JsonObject b) {
        String model = str(b, "product_model");
        String[] release = firmwareReleases.get(model);
        if (release == null || compareVersions(str(b, "version_code"), release[0]) >= 0) return fail(1014);
        JsonObject d = new JsonObject();
        d.addProperty("purpose", Integer.parseInt(release[1]));
        d.addProperty("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/firmware/" + model + "_" + release[0] + ".bin");
        d.addProperty("version_code", release[0]);
        JsonObject r = fail(1015);
        r.add("data", d);
        return r;
    }

    /** Dotted versions compared number by number ("1.0.10" is after "1.0.9"). */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private synchronized void serveFirmware(HttpExchange ex) throws IOException {
        byte[] image = firmwareFiles.get(ex.getRequestURI().getPath().substring("/firmware/".length()));
        ex.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : image.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (image != null) os.write(image);
        }
    }
}
