// Stand-in for the app's backend server, not the real one: an in-memory HTTP server for tests and local runs.
package com.belnonix.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;

/**
 * The app's backend as the app's code reads it, kept in memory, on the loopback address.
 *
 * <p>API calls: POST, form-urlencoded, as Formats.buildRequest writes them: {@code method} (the
 * method string as written, markers and all), {@code token} (left out when there is none) and
 * {@code data} (the JSON body). Every answer is HTTP 200 with the JSON envelope CoreHelper.requestJson
 * reads: {@code iamprekey_code_iampostkey} (200, 4xx, or 505 for a missing, unknown or expired
 * token), {@code iamprekey_status_iampostkey} ("success" or "failure"),
 * {@code iamprekey_message_iampostkey} and {@code iamprekey_data_iampostkey}.
 *
 * <p>Launch gate: a POST whose Content-Type is JSON carries the payload of
 * CommonUtils.buildIntegrityPayload, optionally with {@code "sessionKey"} (the key of an earlier
 * pass, for a refresh). The verdict is worked out from that payload: a pass is HTTP 200
 * {@code {"ok":true,"sessionKey":..,"latestVersion":..,"message":..}}; a refusal is an HTTP error
 * status with {@code {"ok":false,"error":{"code":..,"message":..,"retryAfterSeconds":..}}}, the
 * code one of AUTH_FAILED, RATE_LIMITED (429, also a Retry-After header), SECURITY_VIOLATION,
 * MAINTENANCE (503), DEVICE_NOT_SUPPORTED or UNKNOWN (MenuBuilder.mapErrorCode).
 *
 * <p>Use: {@code String url = StandInBackend.start();} (port 0 picks a free one; it also sets the
 * system property ApiClient.URL_PROPERTY to the URL), then read or seed the state through
 * {@link #current()}, and {@link #stop()} at the end. {@code main} runs it on its own.
 */
public final class StandInBackend {
    public static final String MAIN = "main";
    public static final String STARLINE = "starline";
    public static final String DISAWAR = "disawar";

    static final String CODE = "iamprekey_code_iampostkey";
    static final String STATUS = "iamprekey_status_iampostkey";
    static final String MESSAGE = "iamprekey_message_iampostkey";
    static final String DATA = "iamprekey_data_iampostkey";
    static final String TOKEN = "iamprekey_token_iamtoken";
    static final int PAGE_SIZE = 30;

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.US);
    static final DateTimeFormatter CHART_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.US);
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("EEE", Locale.US);

    public static final class Account {
        public String name;
        public String mobile;
        public String password;
        public String pin;
        public String email = "";
        public String bankName = "";
        public String holderName = "";
        public String ifsc = "";
        public String branchAddress = "";
        public String accountNumber = "";
        public String paytm = "";
        public String phonepe = "";
        public String gpay = "";
        public String mobileToken;
        public double points;
        public boolean verified;
        /** Passbook entries, oldest first. */
        public final List<Entry> statement = new ArrayList<>();
    }

    /** One passbook line. type is the app's numeric code: 1 deposit, 2 win (credits), 6 bid, 8 withdraw (debits). */
    public static final class Entry {
        public String message;
        public String details;
        public String status;
        public String type;
        public double points;
        public LocalDateTime createdAt;
    }

    /** A market. Main ones have an open and a close time; starline and disawar ones only closeTime. */
    public static final class Market {
        public final String family;
        public final String id;
        public final String name;
        public LocalTime openTime;
        public LocalTime closeTime;
        public boolean active = true;
        /** Per day: main {open panna, close panna}, starline {panna, null}, disawar {left digit, right digit}; null parts are undeclared. */
        public final Map<LocalDate, String[]> results = new TreeMap<>();

        Market(String family, String id, String name, LocalTime openTime, LocalTime closeTime) {
            this.family = family;
            this.id = id;
            this.name = name;
            this.openTime = openTime;
            this.closeTime = closeTime;
        }
    }

    public static final class Bid {
        public String mobile;
        public String family;
        public String gameId;
        public String gameType;
        /** "Open" or "Close" for main bids, "" otherwise. */
        public String session = "";
        public long points;
        /** The non-empty number slots sent: open_digit, close_digit, open_panna, close_panna / digit, panna / left_digit, right_digit. */
        public final Map<String, String> slots = new LinkedHashMap<>();
        public LocalDateTime placedAt;
        /** pending, won or lost. */
        public String status = "pending";
        public double winPoints;
        public LocalDateTime wonAt;
    }

    public static final class Deposit {
        public String mobile;
        public String reference;
        public long points;
        public boolean approved;
        public Entry entry;
    }

    /** A refusal: the code and message go into the envelope (or the gate's answer). */
    static final class Fail extends RuntimeException {
        final int code;
        final String errorCode;

        Fail(int code, String message) {
            this(code, null, message);
        }

        Fail(int code, String errorCode, String message) {
            super(message);
            this.code = code;
            this.errorCode = errorCode;
        }
    }

    static StandInBackend current;

    // State. Every read and write holds the monitor of this object.
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Session token to mobile. */
    public final Map<String, String> sessions = new HashMap<>();
    /** Mobile to the OTP last issued; an OTP works once. */
    public final Map<String, String> otps = new HashMap<>();
    public final Map<String, LocalDateTime> otpIssuedAt = new HashMap<>();
    public final List<Market> markets = new ArrayList<>();
    /** Per family, game type to {cost, earning}. */
    public final Map<String, Map<String, int[]>> rates = new LinkedHashMap<>();
    public final List<Bid> bids = new ArrayList<>();
    public final List<Deposit> deposits = new ArrayList<>();
    /** Every API call received, in order: {"method", "token", "data"}. */
    public final List<JSONObject> requests = new ArrayList<>();
    /** Every gate payload received, in order. */
    public final List<JSONObject> gatePayloads = new ArrayList<>();
    public final Set<String> gateKeys = new HashSet<>();
    final Map<String, List<Long>> gateCallTimes = new HashMap<>();

    // Settings (seed values; tests may change them).
    public ZoneId zone = ZoneId.of("Asia/Kolkata");
    /** When set, the server's clock; otherwise the time now in zone. */
    public LocalDateTime clock;
    public double minBid = 10, maxBid = 10000, minDeposit = 100, maxDeposit = 50000, minWithdraw = 500, maxWithdraw = 25000;
    public LocalTime withdrawOpen = LocalTime.of(0, 0), withdrawClose = LocalTime.of(23, 59);
    /** How Add funds takes a deposit: 3 UPI app then a UTR, 4 WhatsApp to the admin, 7 payment gateway; anything else is not set up. */
    public int paymentOption = 4;
    public String upiName = "Stand-in Payee", upiId = "standin@upi", upiMerchantCode = "9999", upiMessage = "Add funds";
    public String whatsAppNumber = "9999900001", supportNumber = "9999900002";
    public String latestVersion = "1.0.9";
    /** The how-to-play page's text. */
    public String howToPlay = "Pick a market, choose a game type, enter your digits and points, and submit before the market closes.";
    /** The notice text of Home's marquee and the Notifications dialog; empty when there is none. */
    public String notice = "";
    public String gateNotice = null;
    public boolean maintenance = false;
    public int maxRootScore = 50, maxEmulatorScore = 75, minSdk = 21, gateCallsPerMinute = 30;

    final SecureRandom random = new SecureRandom();
    HttpServer server;
    ExecutorService executor;
    String previousUrl;
    public String url;

    public StandInBackend() {
        seed();
    }

    // ---------------------------------------------------------------- start and stop

    /** Starts the shared stand-in on a free port (or returns the running one's URL). */
    public static String start() {
        return start(0);
    }

    /** Starts the shared stand-in on the port given (0: a free one); returns its API URL and sets ApiClient.URL_PROPERTY to it. */
    public static synchronized String start(int port) {
        if (current != null) {
            return current.url;
        }
        StandInBackend backend = new StandInBackend();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try {
            backend.server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        backend.executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-backend");
            thread.setDaemon(true);
            return thread;
        });
        backend.server.setExecutor(backend.executor);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        String host = loopback.getHostAddress();
        if (host.contains(":")) {
            host = "[" + host + "]";
        }
        backend.url = "http://" + host + ":" + backend.server.getAddress().getPort() + "/api/TestApi";
        backend.previousUrl = System.getProperty(ApiClient.URL_PROPERTY);
        System.setProperty(ApiClient.URL_PROPERTY, backend.url);
        current = backend;
        return backend.url;
    }

    /** Stops the shared stand-in and puts the URL setting back as it was. */
    public static synchronized void stop() {
        StandInBackend backend = current;
        if (backend == null) {
            return;
        }
        current = null;
        backend.server.stop(0);
        backend.executor.shutdownNow();
        if (backend.previousUrl == null) {
            System.clearProperty(ApiClient.URL_PROPERTY);
        } else {
            System.setProperty(ApiClient.URL_PROPERTY, backend.previousUrl);
        }
    }

    /** The running stand-in, or null. */
    public static synchronized StandInBackend current() {
        return current;
    }

    /** Runs the stand-in until the process ends: {@code StandInBackend [port]}. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- seed data

    void seed() {
        markets.add(new Market(MAIN, "1", "Sunrise", LocalTime.of(9, 30), LocalTime.of(10, 30)));
        markets.add(new Market(MAIN, "2", "Noon", LocalTime.of(12, 0), LocalTime.of(14, 0)));
        markets.add(new Market(MAIN, "3", "Evening", LocalTime.of(17, 0), LocalTime.of(19, 0)));
        markets.add(new Market(MAIN, "4", "Night", LocalTime.of(21, 30), LocalTime.of(23, 30)));
        for (int hour = 10; hour <= 22; hour += 2) {
            LocalTime time = LocalTime.of(hour, 0);
            markets.add(new Market(STARLINE, String.valueOf(100 + hour), "Starline " + time.format(TIME), null, time));
        }
        markets.add(new Market(DISAWAR, "201", "Gali", null, LocalTime.of(23, 0)));
        markets.add(new Market(DISAWAR, "202", "Disawar", null, LocalTime.of(23, 45)));

        Map<String, int[]> main = new LinkedHashMap<>();
        main.put("single_digit", new int[]{10, 95});
        main.put("jodi_digit", new int[]{10, 950});
        main.put("single_panna", new int[]{10, 1400});
        main.put("double_panna", new int[]{10, 2800});
        main.put("triple_panna", new int[]{10, 7000});
        main.put("half_sangam", new int[]{10, 10000});
        main.put("full_sangam", new int[]{10, 100000});
        rates.put(MAIN, main);
        Map<String, int[]> starline = new LinkedHashMap<>();
        starline.put("single_digit", new int[]{10, 95});
        starline.put("single_panna", new int[]{10, 1400});
        starline.put("double_panna", new int[]{10, 2800});
        starline.put("triple_panna", new int[]{10, 7000});
        rates.put(STARLINE, starline);
        Map<String, int[]> disawar = new LinkedHashMap<>();
        disawar.put("left_digit", new int[]{10, 95});
        disawar.put("right_digit", new int[]{10, 95});
        disawar.put("jodi_digit", new int[]{10, 950});
        rates.put(DISAWAR, disawar);

        // A week of past results, the same on every start.
        Random seeded = new Random(7);
        LocalDate today = now().toLocalDate();
        for (Market market : markets) {
            for (int back = 7; back >= 1; back--) {
                LocalDate day = today.minusDays(back);
                if (DISAWAR.equals(market.family)) {
                    market.results.put(day, new String[]{String.valueOf(seeded.nextInt(10)), String.valueOf(seeded.nextInt(10))});
                } else {
                    market.results.put(day, new String[]{panna(seeded), MAIN.equals(market.family) ? panna(seeded) : null});
                }
            }
        }

        Account demo = addAccount("Demo User", "9876543210", "secret12", "1234", 1000);
        demo.email = "demo@example.com";
    }

    static String panna(Random seeded) {
        char[] digits = {(char) ('0' + seeded.nextInt(10)), (char) ('0' + seeded.nextInt(10)), (char) ('0' + seeded.nextInt(10))};
        java.util.Arrays.sort(digits);
        return new String(digits);
    }

    // ---------------------------------------------------------------- hooks for tests

    public synchronized LocalDateTime now() {
        return clock != null ? clock : LocalDateTime.now(zone);
    }

    public synchronized void setClock(LocalDateTime time) {
        clock = time;
    }

    /** A verified account with the points given. */
    public synchronized Account addAccount(String name, String mobile, String password, String pin, double points) {
        Account account = new Account();
        account.name = name;
        account.mobile = mobile;
        account.password = password;
        account.pin = pin;
        account.points = points;
        account.verified = true;
        accounts.put(mobile, account);
        return account;
    }

    /** A sign-up waiting for its OTP (verify_user); the OTP is issued and readable with otpFor. */
    public synchronized Account register(String name, String mobile, String password, String pin) {
        Account account = addAccount(name, mobile, password, pin, 0);
        account.verified = false;
        issueOtp(mobile);
        return account;
    }

    public synchronized Account account(String mobile) {
        return accounts.get(mobile);
    }

    /** The OTP last issued to the mobile and not yet used, or null. */
    public synchronized String otpFor(String mobile) {
        return otps.get(mobile);
    }

    public synchronized String issueOtp(String mobile) {
        String otp = String.format(Locale.US, "%04d", random.nextInt(10000));
        otps.put(mobile, otp);
        otpIssuedAt.put(mobile, now());
        return otp;
    }

    /** A new session token for the account, as a login gives. */
    public synchronized String signIn(String mobile) {
        String token = newToken();
        sessions.put(token, mobile);
        return token;
    }

    /** Every session ends: the next signed-in call gets code 505. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    public synchronized Market market(String family, String id) {
        for (Market market : markets) {
            if (market.family.equals(family) && market.id.equals(id)) {
                return market;
            }
        }
        return null;
    }

    /**
     * Declares today's result of a market (first: open panna / panna / left digit; second: close
     * panna / null / right digit; null keeps a part undeclared) and settles the bids it decides.
     */
    public synchronized void declareResult(String gameId, String first, String second) {
        Market market = null;
        for (Market candidate : markets) {
            if (candidate.id.equals(gameId)) {
                market = candidate;
            }
        }
        if (market == null) {
            throw new IllegalArgumentException("no market " + gameId);
        }
        LocalDate today = now().toLocalDate();
        String[] result = market.results.computeIfAbsent(today, day -> new String[2]);
        if (first != null) {
            result[0] = first;
        }
        if (second != null) {
            result[1] = second;
        }
        Map<String, String> declared = resultSlots(market, result);
        for (Bid bid : bids) {
            if (!bid.status.equals("pending") || !bid.family.equals(market.family) || !bid.gameId.equals(market.id)
                    || !bid.placedAt.toLocalDate().equals(today) || !declared.keySet().containsAll(bid.slots.keySet())) {
                continue;
            }
            boolean won = true;
            for (Map.Entry<String, String> slot : bid.slots.entrySet()) {
                won &= slot.getValue().equals(declared.get(slot.getKey()));
            }
            if (!won) {
                bid.status = "lost";
                continue;
            }
            int[] rate = rates.get(market.family).get(bid.gameType);
            bid.status = "won";
            bid.wonAt = now();
            bid.winPoints = rate == null ? 0 : bid.points * (double) rate[1] / rate[0];
            Account account = accounts.get(bid.mobile);
            if (account != null) {
                account.points += bid.winPoints;
                addEntry(account, "Winning amount", market.name + " " + bid.gameType, "Success", "2", bid.winPoints);
            }
        }
    }

    /** Approves the mobile's pending deposits (null: everyone's): the points are credited. */
    public synchronized void approveDeposits(String mobile) {
        for (Deposit deposit : deposits) {
            if (!deposit.approved && (mobile == null || mobile.equals(deposit.mobile))) {
                deposit.approved = true;
                deposit.entry.status = "Success";
                Account account = accounts.get(deposit.mobile);
                if (account != null) {
                    account.points += deposit.points;
                }
            }
        }
    }

    /** The bids the mobile placed, oldest first. */
    public synchronized List<Bid> bidsOf(String mobile) {
        List<Bid> list = new ArrayList<>();
        for (Bid bid : bids) {
            if (bid.mobile.equals(mobile)) {
                list.add(bid);
            }
        }
        return list;
    }

    /** The method strings received, in order. */
    public synchronized List<String> methods() {
        List<String> list = new ArrayList<>();
        for (JSONObject request : requests) {
            list.add(request.optString("method"));
        }
        return list;
    }

    // ---------------------------------------------------------------- HTTP

    void handle(HttpExchange exchange) throws IOException {
        try {
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if ("GET".equals(exchange.getRequestMethod())) {
                respond(exchange, 200, "text/html; charset=utf-8", chartPage(exchange.getRequestURI().getQuery()));
            } else if (!"POST".equals(exchange.getRequestMethod())) {
                respond(exchange, 405, "text/plain", "POST only");
            } else if (type != null && type.toLowerCase(Locale.ROOT).contains("json")) {
                gate(exchange, body);
            } else {
                respond(exchange, 200, "application/json", api(body).toString());
            }
        } catch (RuntimeException | JSONException e) {
            respond(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    static byte[] readAll(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = input.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    static void respond(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream output = exchange.getResponseBody()) {
            output.write(bytes);
        }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    static JSONObject put(JSONObject json, Object... keysAndValues) {
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    static JSONObject obj(Object... keysAndValues) {
        return put(new JSONObject(), keysAndValues);
    }

    // ---------------------------------------------------------------- API

    JSONObject api(String body) throws JSONException {
        Map<String, String> form = parseForm(body);
        String method = form.get("method");
        String token = form.get("token");
        String dataText = form.get("data");
        JSONObject data;
        try {
            data = dataText == null || dataText.isEmpty() ? new JSONObject() : new JSONObject(dataText);
        } catch (JSONException e) {
            return obj(CODE, 400, STATUS, "failure", MESSAGE, "Unreadable request data");
        }
        synchronized (this) {
            requests.add(obj("method", method == null ? JSONObject.NULL : method, "token", token == null ? JSONObject.NULL : token, "data", data));
            try {
                return dispatch(method == null ? "" : method, token, data);
            } catch (Fail fail) {
                return obj(CODE, fail.code, STATUS, "failure", MESSAGE, fail.getMessage());
            }
        }
    }

    static JSONObject ok(Object data, String message) {
        JSONObject reply = obj(CODE, 200, STATUS, "success", MESSAGE, message);
        return data == null ? reply : put(reply, DATA, data);
    }

    JSONObject dispatch(String method, String token, JSONObject data) throws JSONException {
        switch (method) {
            case "iamprekey_login_methodnames001": {
                Account account = accounts.get(data.optString("mobile").trim());
                if (account == null || !account.password.equals(data.optString("password"))) {
                    throw new Fail(401, "Wrong mobile number or password");
                }
                return ok(obj(TOKEN, signIn(account.mobile)), "Welcome back, " + account.name);
            }
            case "iamprekey_login_pin_methodnames001": {
                Account account = auth(token);
                if (!account.pin.equals(data.optString("pin"))) {
                    throw new Fail(401, "Wrong security PIN");
                }
                return ok(obj(TOKEN, signIn(account.mobile)), "PIN confirmed");
            }
            case "iamprekey_verify_user_methodnames001": {
                Account account = useOtp(data);
                account.verified = true;
                account.mobileToken = data.optString("mobile_token", null);
                return ok(obj(TOKEN, signIn(account.mobile)), "Your mobile number is verified");
            }
            case "iamprekey_verify_otp_methodnames001": {
                Account account = useOtp(data);
                return ok(obj(TOKEN, signIn(account.mobile)), "Code verified");
            }
            case "iamprekey_resend_otp_methodnames001":
            case "iamprekey_forgot_password_methodnames001":
            case "iamprekey_forgot_pin_methodnames001": {
                Account account = accounts.get(data.optString("mobile").trim());
                if (account == null) {
                    throw new Fail(404, "No account uses this mobile number");
                }
                issueOtp(account.mobile);
                return ok(null, "We sent a 4-digit code to " + account.mobile);
            }
            case "iamprekey_register_methodnames001": {
                String mobile = data.optString("mobile").trim();
                Account existing = accounts.get(mobile);
                if (existing != null && existing.verified) {
                    throw new Fail(409, "This mobile number is already registered. Please log in");
                }
                if (data.optString("name").trim().isEmpty() || !mobile.matches("[0-9]{10}")
                        || data.optString("password").isEmpty() || !data.optString("pin").matches("[0-9]{4}")) {
                    throw new Fail(400, "Name, 10-digit mobile number, password and 4-digit PIN are required");
                }
                register(data.optString("name").trim(), mobile, data.optString("password"), data.optString("pin"));
                account(mobile).mobileToken = data.optString("mobile_token", null);
                return ok(null, "We sent a 4-digit code to " + mobile);
            }
            case "iamprekey_forgot_pin_verify_methodnames001": {
                Account account = auth(token);
                if (!account.mobile.equals(data.optString("mobile").trim())) {
                    throw new Fail(403, "This code was issued for another mobile number");
                }
                if (!data.optString("pin").matches("[0-9]{4}")) {
                    throw new Fail(400, "The security PIN needs 4 digits");
                }
                account.pin = data.optString("pin");
                return ok(obj(TOKEN, signIn(account.mobile)), "Your security PIN is changed");
            }
            case "iamprekey_forgot_password_verify_methodnames001": {
                Account account = auth(token);
                if (!account.mobile.equals(data.optString("mobile").trim())) {
                    throw new Fail(403, "This code was issued for another mobile number");
                }
                String password = data.optString("password");
                if (password.length() < 4) {
                    throw new Fail(400, "The password needs at least 4 characters");
                }
                account.password = password;
                account.mobileToken = data.optString("mobile_token", account.mobileToken);
                return ok(obj(TOKEN, signIn(account.mobile)), "Your password is changed");
            }
            case "iamprekey_get_user_details_methodnames001": {
                Account a = auth(token);
                return ok(obj("iamprekey_username_iampostkey", a.name, "iamprekey_mobile_iampostkey", a.mobile,
                        "iamprekey_email_iampostkey", a.email, "iamprekey_bank_name_iampostkey", a.bankName,
                        "iamprekey_account_holder_name_iampostkey", a.holderName, "iamprekey_ifsc_code_iampostkey", a.ifsc,
                        "iamprekey_branch_address_iampostkey", a.branchAddress, "iamprekey_bank_account_no_iampostkey", a.accountNumber,
                        "iamprekey_paytm_mobile_no_iampostkey", a.paytm, "iamprekey_phonepe_mobile_no_iampostkey", a.phonepe,
                        "iamprekey_gpay_mobile_no_iampostkey", a.gpay), "Success");
            }
            case "iamprekey_update_profile_methodnames001": {
                Account account = auth(token);
                String name = data.optString("name").trim();
                String email = data.optString("email").trim();
                if (name.isEmpty()) {
                    throw new Fail(400, "Enter your name");
                }
                if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw new Fail(400, "Enter a valid email address");
                }
                account.name = name;
                account.email = email;
                return ok(obj("iamprekey_username_iamusernamepost", name, "iamprekey_email_iamemailpost", email), "Profile saved");
            }
            case "iamprekey_user_status_methodnames001": {
                Account account = auth(token);
                return ok(obj("iamprekey_payment_option_active_iampostkey", paymentOption,
                        "iamprekey_available_points_iampostkey", account.points,
                        "iamprekey_minimum_bid_amount_iampostkey", minBid, "iamprekey_maximum_bid_amount_iampostkey", maxBid,
                        "iamprekey_minimum_deposit_iampostkey", minDeposit, "iamprekey_maximum_deposit_iampostkey", maxDeposit,
                        "iamprekey_minimum_withdraw_iampostkey", minWithdraw, "iamprekey_maximum_withdraw_iampostkey", maxWithdraw,
                        "iamprekey_upi_name_iampostkey", upiName, "iamprekey_upi_payment_id_iampostkey", upiId,
                        "iamprekey_upi_merchant_code_iampostkey", upiMerchantCode, "iamprekey_upi_message_iampostkey", upiMessage), "Success");
            }
            case "iamprekey_app_details_methodnames001":
                // Open before sign-in too: the sign-up and PIN screens show the support contact.
                return ok(obj("iamprekey_contact_details_iampostkey", obj("iamprekey_whatsapp_no_iampostkey", whatsAppNumber,
                        "iamprekey_mobile_no_1_iampostkey", supportNumber)), "Success");
            case "iamprekey_main_game_list_methodnames001": {
                auth(token);
                JSONArray list = new JSONArray();
                for (Market m : family(MAIN)) {
                    list.put(obj("iamprekey_id_iampostkey", m.id, "iamprekey_name_iampostkey", m.name,
                            "iamprekey_play_iampostkey", isOpen(m, m.closeTime), "iamprekey_open_iampostkey", isOpen(m, m.openTime),
                            "iamprekey_open_time_iampostkey", m.openTime.format(TIME), "iamprekey_close_time_iampostkey", m.closeTime.format(TIME),
                            "iamprekey_chart_url_iampostkey", chartUrl(m.id), "iamprekey_result_iampostkey", resultText(m)));
                }
                return ok(list, "Success");
            }
            case "iamprekey_starline_game_methodnames001": {
                auth(token);
                JSONArray games = new JSONArray();
                for (Market m : family(STARLINE)) {
                    games.put(obj("iamprekey_id_iampost_startline", m.id, "iamprekey_name_iampost_startline", m.name,
                            "iamprekey_play_iampost_startline", isOpen(m, m.closeTime), "time", m.closeTime.format(TIME),
                            "iamprekey_result_iampost_startline", resultText(m)));
                }
                JSONArray rateList = new JSONArray();
                for (Map.Entry<String, int[]> rate : rates.get(STARLINE).entrySet()) {
                    rateList.put(obj("iamprekey_name_iampost_startline", rate.getKey(),
                            "iamprekey_cost_amount_iampost_startline", String.valueOf(rate.getValue()[0]),
                            "iamprekey_earning_amount_iampost_startline", String.valueOf(rate.getValue()[1])));
                }
                return ok(obj("iamprekey_starline_chart_iampost_startline", chartUrl(STARLINE),
                        "iamprekey_starline_game_iampost_startline", games, "iamprekey_starline_rates_iampost_startline", rateList), "Success");
            }
            case "iamprekey_gali_disawar_game_methodnames001": {
                auth(token);
                JSONArray games = new JSONArray();
                for (Market m : family(DISAWAR)) {
                    games.put(obj("id", m.id, "name", m.name, "play", isOpen(m, m.closeTime), "time", m.closeTime.format(TIME),
                            "result", resultText(m)));
                }
                JSONArray rateList = new JSONArray();
                for (Map.Entry<String, int[]> rate : rates.get(DISAWAR).entrySet()) {
                    rateList.put(obj("name", rate.getKey(), "cost_amount", String.valueOf(rate.getValue()[0]),
                            "earning_amount", String.valueOf(rate.getValue()[1])));
                }
                return ok(obj("iamprekey_gali_disawar_chart_iampostkey", chartUrl(DISAWAR), "iamprekey_gali_disawar_game_iampostkey", games,
                        "iamprekey_gali_disawar_rates_iampostkey", rateList), "Success");
            }
            case "iamprekey_how_to_play_methodnames001":
                auth(token);
                if (howToPlay == null) {
                    throw new Fail(404, "No how-to-play text yet");
                }
                return ok(howToPlay, "Success");
            case "iamprekey_notice_methodnames001":
                auth(token);
                if (notice.isEmpty()) {
                    throw new Fail(404, "No notice yet");
                }
                return ok(notice, "Success");
            case "iamprekey_game_rate_list_methodnames001": {
                auth(token);
                JSONArray list = new JSONArray();
                for (Map.Entry<String, int[]> rate : rates.get(MAIN).entrySet()) {
                    list.put(obj("iamprekey_name_iamgame_list_key", rate.getKey(),
                            "iamprekey_cost_amount_iamgame_list_key", String.valueOf(rate.getValue()[0]),
                            "iamprekey_earning_amount_iamgame_list_key", String.valueOf(rate.getValue()[1])));
                }
                return ok(list, "Success");
            }
            case "iamprekey_main_game_chart_methodnames001": {
                auth(token);
                Market market = market(MAIN, data.optString("game_id"));
                if (market == null) {
                    throw new Fail(404, "No such game");
                }
                JSONArray rows = new JSONArray();
                for (LocalDate day : page(newestFirst(market.results.keySet()), data.optInt("page", 0))) {
                    String[] r = market.results.get(day);
                    String openDigit = r[0] == null ? "" : digit(r[0]);
                    String closeDigit = r[1] == null ? "" : digit(r[1]);
                    boolean red = !openDigit.isEmpty() && !closeDigit.isEmpty()
                            && Math.abs(openDigit.charAt(0) - closeDigit.charAt(0)) % 5 == 0;
                    rows.put(obj("day", day.format(DAY), "date", day.format(CHART_DATE), "open_panna", r[0] == null ? "" : r[0],
                            "open_digit", openDigit, "close_digit", closeDigit, "close_panna", r[1] == null ? "" : r[1], "is_red", red));
                }
                return ok(obj("game_name", market.name, "rows", rows), "Success");
            }
            case "iamprekey_starline_game_chart_methodnames001":
            case "iamprekey_gali_disawar_game_chart_methodnames001": {
                auth(token);
                String family = method.startsWith("iamprekey_starline") ? STARLINE : DISAWAR;
                JSONArray games = new JSONArray();
                TreeSet<LocalDate> days = new TreeSet<>();
                for (Market m : family(family)) {
                    games.put(obj("id", m.id, "name", m.name));
                    days.addAll(m.results.keySet());
                }
                JSONArray rows = new JSONArray();
                for (LocalDate day : page(newestFirst(days), data.optInt("page", 0))) {
                    JSONObject results = new JSONObject();
                    for (Market m : family(family)) {
                        String[] r = m.results.get(day);
                        if (r == null) {
                            continue;
                        }
                        if (STARLINE.equals(family)) {
                            put(results, "g" + m.id, obj("panna", r[0] == null ? "" : r[0], "digit", r[0] == null ? "" : digit(r[0])));
                        } else {
                            put(results, "g" + m.id, obj("left_digit", r[0] == null ? "" : r[0], "right_digit", r[1] == null ? "" : r[1]));
                        }
                    }
                    rows.put(obj("date", day.format(CHART_DATE), "day", day.format(DAY), "results", results));
                }
                return ok(obj("games", games, "rows", rows), "Success");
            }
            case "iamprekey_bid_history_methodnames001":
                return history(token, data, MAIN, false);
            case "iamprekey_win_history_methodnames001":
                return history(token, data, MAIN, true);
            case "iamprekey_starline_bid_history_methodnames001":
                return history(token, data, STARLINE, false);
            case "iamprekey_starline_win_history_methodnames001":
                return history(token, data, STARLINE, true);
            case "iamprekey_gali_disawar_bid_history_methodnames001":
                return history(token, data, DISAWAR, false);
            case "iamprekey_gali_disawar_win_history_methodnames001":
                return history(token, data, DISAWAR, true);
            case "iamprekey_place_bid_methodnames001":
                return placeBids(token, data, MAIN);
            case "iamprekey_starline_place_bid_methodnames001":
                return placeBids(token, data, STARLINE);
            case "iamprekey_gali_disawar_place_bid_methodnames001":
                return placeBids(token, data, DISAWAR);
            case "iamprekey_wallet_statement_methodnames001": {
                Account account = auth(token);
                List<Entry> newestFirst = new ArrayList<>(account.statement);
                Collections.reverse(newestFirst);
                JSONArray list = new JSONArray();
                for (Entry e : page(newestFirst, data.optInt("page", 0))) {
                    list.put(obj("iamprekey_trans_msg_iamwallet_stmt", e.message, "iamprekey_points_iamwallet_stmt", e.points,
                            "iamprekey_trans_det_iamwallet_stmt", e.details, "iamprekey_trans_status_iamwallet_stmt", e.status,
                            "iamprekey_created_at_iamwallet_stmt", e.createdAt.format(STAMP), "iamprekey_trans_type_iamwallet_stmt", e.type));
                }
                return ok(obj("iamprekey_statement_iamwallet_stmt", list, "iamprekey_available_points_iamwallet_stmt", account.points,
                        "iamprekey_withdraw_open_time_iamwallet_stmt", withdrawOpen.format(TIME),
                        "iamprekey_withdraw_close_time_iamwallet_stmt", withdrawClose.format(TIME)), "Success");
            }
            case "iamprekey_add_fund_methodnames001":
                return addFund(auth(token), data);
            case "iamprekey_withdraw_methodnames001":
                return withdraw(auth(token), data);
            case "iamprekey_update_bank_details_methodnames001": {
                Account account = auth(token);
                String holder = data.optString("account_holder_name").trim(), number = data.optString("bank_account_no").trim();
                String ifsc = data.optString("ifsc_code").trim().toUpperCase(Locale.ROOT);
                String bank = data.optString("bank_name").trim(), branch = data.optString("branch_address").trim();
                if (holder.isEmpty() || bank.isEmpty() || branch.isEmpty() || !number.matches("\\d{5,18}")
                        || !ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
                    throw new Fail(400, "Check the bank details");
                }
                account.holderName = holder;
                account.accountNumber = number;
                account.ifsc = ifsc;
                account.bankName = bank;
                account.branchAddress = branch;
                return ok("Your bank details are saved", "Your bank details are saved");
            }
            case "iamprekey_update_paytm_methodnames001":
            case "iamprekey_update_phonepe_methodnames001":
            case "iamprekey_update_gpay_methodnames001": {
                Account account = auth(token);
                String wallet = method.substring("iamprekey_update_".length(), method.indexOf("_methodnames001"));
                String number = data.optString(wallet).trim();
                if (!number.matches("\\d{10}")) {
                    throw new Fail(400, "Enter a valid 10-digit mobile number");
                }
                if (wallet.equals("paytm")) {
                    account.paytm = number;
                } else if (wallet.equals("phonepe")) {
                    account.phonepe = number;
                } else {
                    account.gpay = number;
                }
                String message = "Your " + wallet + " number is saved";
                return ok(message, message);
            }
            default:
                throw new Fail(404, "Unknown method");
        }
    }

    Account auth(String token) {
        String mobile = token == null ? null : sessions.get(token);
        Account account = mobile == null ? null : accounts.get(mobile);
        if (account == null) {
            throw new Fail(505, "Your session timed out. Please log in again");
        }
        return account;
    }

    String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format(Locale.US, "%02x", b));
        }
        return token.toString();
    }

    /** Checks and uses up the mobile's OTP (valid 10 minutes). */
    Account useOtp(JSONObject data) {
        String mobile = data.optString("mobile").trim();
        Account account = accounts.get(mobile);
        if (account == null) {
            throw new Fail(404, "No account uses this mobile number");
        }
        String otp = otps.get(mobile);
        LocalDateTime issued = otpIssuedAt.get(mobile);
        if (otp == null || !otp.equals(data.optString("otp").trim()) || issued.plusMinutes(10).isBefore(now())) {
            throw new Fail(400, "The code is wrong or has expired");
        }
        otps.remove(mobile);
        return account;
    }

    List<Market> family(String family) {
        List<Market> list = new ArrayList<>();
        for (Market market : markets) {
            if (market.family.equals(family)) {
                list.add(market);
            }
        }
        return list;
    }

    /** Open for play while the market is active and the clock is before the time given. */
    boolean isOpen(Market market, LocalTime until) {
        return market.active && until != null && now().toLocalTime().isBefore(until);
    }

    String chartUrl(String id) {
        return url == null ? "" : url + "?chart=" + id;
    }

    static String digit(String panna) {
        int sum = 0;
        for (char c : panna.toCharArray()) {
            sum += c - '0';
        }
        return String.valueOf(sum % 10);
    }

    /** Today's result as the list shows it: 123-68-459, 123-6 or 47, with stars for the undeclared parts. */
    String resultText(Market market) {
        String[] r = market.results.get(now().toLocalDate());
        String first = r == null ? null : r[0];
        String second = r == null ? null : r[1];
        switch (market.family) {
            case MAIN:
                return (first == null ? "***" : first) + "-" + (first == null ? "*" : digit(first))
                        + (second == null ? "*" : digit(second)) + "-" + (second == null ? "***" : second);
            case STARLINE:
                return first == null ? "***-*" : first + "-" + digit(first);
            default:
                return (first == null ? "*" : first) + (second == null ? "*" : second);
        }
    }

    /** The declared parts of a result, under the bid slot names. */
    static Map<String, String> resultSlots(Market market, String[] r) {
        Map<String, String> slots = new HashMap<>();
        switch (market.family) {
            case MAIN:
                if (r[0] != null) {
                    slots.put("open_panna", r[0]);
                    slots.put("open_digit", digit(r[0]));
                }
                if (r[1] != null) {
                    slots.put("close_panna", r[1]);
                    slots.put("close_digit", digit(r[1]));
                }
                break;
            case STARLINE:
                if (r[0] != null) {
                    slots.put("panna", r[0]);
                    slots.put("digit", digit(r[0]));
                }
                break;
            default:
                if (r[0] != null) {
                    slots.put("left_digit", r[0]);
                }
                if (r[1] != null) {
                    slots.put("right_digit", r[1]);
                }
        }
        return slots;
    }

    /** One zero-based page of PAGE_SIZE items of a list that is already newest first. */
    static <T> List<T> page(List<T> newestFirst, int page) {
        int from = Math.max(0, page) * PAGE_SIZE;
        return from >= newestFirst.size() ? new ArrayList<>()
                : new ArrayList<>(newestFirst.subList(from, Math.min(newestFirst.size(), from + PAGE_SIZE)));
    }

    static List<LocalDate> newestFirst(Set<LocalDate> days) {
        List<LocalDate> list = new ArrayList<>(new TreeSet<>(days));
        Collections.reverse(list);
        return list;
    }

    Entry addEntry(Account account, String message, String details, String status, String type, double points) {
        Entry entry = new Entry();
        entry.message = message;
        entry.details = details;
        entry.status = status;
        entry.type = type;
        entry.points = points;
        entry.createdAt = now();
        account.statement.add(entry);
        return entry;
    }

    static long wholePoints(String text, String problem) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, problem);
        }
    }

    JSONObject placeBids(String token, JSONObject data, String family) {
        Account account = auth(token);
        JSONArray items = data.optJSONArray("bids");
        if (items == null || items.length() == 0) {
            throw new Fail(400, "Add at least one bid");
        }
        String[] slotNames = MAIN.equals(family) ? new String[]{"open_digit", "close_digit", "open_panna", "close_panna"}
                : STARLINE.equals(family) ? new String[]{"digit", "panna"} : new String[]{"left_digit", "right_digit"};
        List<Bid> batch = new ArrayList<>();
        long total = 0;
        Market market = null;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) {
                throw new Fail(400, "Unreadable bid");
            }
            market = market(family, item.optString("game_id"));
            if (market == null) {
                throw new Fail(404, "No such game");
            }
            Bid bid = new Bid();
            bid.mobile = account.mobile;
            bid.family = family;
            bid.gameId = market.id;
            bid.gameType = item.optString("game_type");
            if (!rates.get(family).containsKey(bid.gameType)) {
                throw new Fail(400, "This game does not take " + bid.gameType + " bids");
            }
            bid.points = wholePoints(item.optString("bid_points"), "Enter whole points");
            if (bid.points < minBid || bid.points > maxBid) {
                throw new Fail(400, "Points per bid must be from " + (long) minBid + " to " + (long) maxBid);
            }
            for (String name : slotNames) {
                String value = item.optString(name, "").trim();
                if (value.isEmpty()) {
                    continue;
                }
                if (!value.matches(name.endsWith("panna") ? "\\d{3}" : "\\d")) {
                    throw new Fail(400, "Not a valid number: " + value);
                }
                bid.slots.put(name, value);
            }
            if (bid.slots.isEmpty()) {
                throw new Fail(400, "Pick a number for every bid");
            }
            LocalTime closes = market.closeTime;
            if (MAIN.equals(family)) {
                bid.session = "Close".equals(item.optString("session")) ? "Close" : "Open";
                closes = bid.session.equals("Open") ? market.openTime : market.closeTime;
            }
            if (!isOpen(market, closes)) {
                throw new Fail(400, "Bids for " + market.name + (bid.session.isEmpty() ? "" : " " + bid.session) + " are closed");
            }
            bid.placedAt = now();
            total += bid.points;
            batch.add(bid);
        }
        if (total > account.points) {
            throw new Fail(400, "Not enough points: you have " + (long) account.points);
        }
        account.points -= total;
        bids.addAll(batch);
        addEntry(account, "Bid placed", market.name + ", " + batch.size() + (batch.size() == 1 ? " bid" : " bids"), "Success", "6", total);
        return ok(null, "Your bids are placed");
    }

    JSONObject history(String token, JSONObject data, String family, boolean win) {
        Account account = auth(token);
        LocalDate from = date(data.optString("from_date", ""));
        LocalDate to = date(data.optString("to_date", ""));
        List<Bid> matching = new ArrayList<>();
        for (Bid bid : bids) {
            if (!bid.mobile.equals(account.mobile) || !bid.family.equals(family) || (win && !bid.status.equals("won"))) {
                continue;
            }
            LocalDate day = (win ? bid.wonAt : bid.placedAt).toLocalDate();
            if ((from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))) {
                matching.add(0, bid);
            }
        }
        JSONArray rows = new JSONArray();
        for (Bid bid : page(matching, data.optInt("page", 0))) {
            Market market = market(bid.family, bid.gameId);
            String name = market == null ? bid.gameId : market.name;
            String placed = bid.placedAt.format(STAMP);
            String won = bid.wonAt == null ? "" : bid.wonAt.format(STAMP);
            Map<String, String> s = bid.slots;
            if (MAIN.equals(family) && win) {
                rows.put(obj("iamprekey_game_name_iampostwin_hist", name, "game_type", bid.gameType, "session", bid.session,
                        "open_digit", slot(s, "open_digit"), "close_digit", slot(s, "close_digit"), "open_panna", slot(s, "open_panna"),
                        "close_panna", slot(s, "close_panna"), "bid_points", bid.points, "win_points", bid.winPoints,
                        "iamprekey_won_at_iampostwin_hist", won));
            } else if (MAIN.equals(family)) {
                rows.put(obj("iamprekey_game_name_iampostwin_hist", name, "iamprekey_game_type_iampostwin_hist", bid.gameType,
                        "iamprekey_session_iampostwin_hist", bid.session, "iamprekey_open_digit_iampostwin_hist", slot(s, "open_digit"),
                        "iamprekey_close_digit_iampostwin_hist", slot(s, "close_digit"),
                        "iamprekey_open_panna_iampostwin_hist", slot(s, "open_panna"),
                        "iamprekey_close_panna_iampostwin_hist", slot(s, "close_panna"),
                        "iamprekey_bid_points_iampostwin_hist", bid.points, "iamprekey_bidded_at_iampostwin_hist", placed));
            } else if (STARLINE.equals(family) && win) {
                rows.put(obj("iamprekey_game_name_iamstarline_win", name, "game_type", bid.gameType, "digit", slot(s, "digit"),
                        "panna", slot(s, "panna"), "bid_points", bid.points, "win_points", bid.winPoints, "bidded_at", placed, "won_at", won));
            } else if (STARLINE.equals(family)) {
                rows.put(obj("iamprekey_game_name_iamstarline_win", name, "iamprekey_game_type_iamstarline_win", bid.gameType,
                        "iamprekey_digit_iamstarline_win", slot(s, "digit"), "iamprekey_panna_iamstarline_win", slot(s, "panna"),
                        "iamprekey_bid_points_iamstarline_win", bid.points, "iamprekey_bidded_at_iamstarline_win", placed));
            } else {
                JSONObject row = obj("game_name", name, "game_type", bid.gameType, "left_digit", slot(s, "left_digit"),
                        "right_digit", slot(s, "right_digit"), "bid_points", bid.points, "bidded_at", placed);
                rows.put(win ? put(row, "win_points", bid.winPoints, "won_at", won) : row);
            }
        }
        return ok(rows, "Success");
    }

    static String slot(Map<String, String> slots, String name) {
        String value = slots.get(name);
        return value == null ? "" : value;
    }

    static LocalDate date(String text) {
        if (text.isEmpty()) {
            return null;
        }
        try {
            return LocalDate.parse(text);
        } catch (RuntimeException e) {
            throw new Fail(400, "Dates must read yyyy-MM-dd");
        }
    }

    /**
     * A deposit claim. A reference (UTR) is recorded as pending until approveDeposits; with no
     * reference ("Payment done", the gateway button) the answer also carries the link to pay.
     */
    JSONObject addFund(Account account, JSONObject data) {
        long points = wholePoints(data.optString("points"), "Enter whole points");
        if (points < minDeposit || points > maxDeposit) {
            throw new Fail(400, "Add from " + (long) minDeposit + " to " + (long) maxDeposit + " points");
        }
        String reference = data.optString("trans_id").trim();
        boolean gateway = reference.isEmpty() || reference.equals("Payment done");
        if (!gateway) {
            for (Deposit deposit : deposits) {
                if (reference.equals(deposit.reference)) {
                    throw new Fail(409, "This transaction has already been submitted");
                }
            }
        }
        Deposit deposit = new Deposit();
        deposit.mobile = account.mobile;
        deposit.points = points;
        deposit.reference = gateway ? "GW" + newToken().substring(0, 10).toUpperCase(Locale.ROOT) : reference;
        deposit.entry = addEntry(account, "Add funds", "Ref " + deposit.reference + " (" + data.optString("trans_status") + ")",
                "Pending", "1", points);
        deposits.add(deposit);
        if (!gateway) {
            return ok(obj("type", "", "value", ""), "Your deposit is submitted; the points are added once it is confirmed");
        }
        String link = paymentOption == 7 ? url + "?pay=" + deposit.reference
                : "upi://pay?pa=" + upiId + "&pn=" + upiName.replace(" ", "%20") + "&tr=" + deposit.reference + "&am=" + points + ".0&cu=INR";
        return ok(obj("type", paymentOption == 7 ? "external_url" : "upi_intent", "value", link), "Complete the payment to add the points");
    }

    JSONObject withdraw(Account account, JSONObject data) {
        long points = wholePoints(data.optString("points"), "Enter whole points");
        String method = data.optString("method");
        String to;
        switch (method) {
            case "paytm_mobile_no": to = account.paytm; break;
            case "phonepe_mobile_no": to = account.phonepe; break;
            case "gpay_mobile_no": to = account.gpay; break;
            case "bank_account_no": to = account.accountNumber; break;
            default: throw new Fail(400, "Pick a payout method");
        }
        if (to.isEmpty()) {
            throw new Fail(400, "Add the details of this payout method first");
        }
        LocalTime time = now().toLocalTime();
        if (time.isBefore(withdrawOpen) || time.isAfter(withdrawClose)) {
            throw new Fail(400, "Withdrawals are accepted from " + withdrawOpen.format(TIME) + " to " + withdrawClose.format(TIME));
        }
        if (points < minWithdraw || points > maxWithdraw) {
            throw new Fail(400, "Withdraw from " + (long) minWithdraw + " to " + (long) maxWithdraw + " points");
        }
        if (points > account.points) {
            throw new Fail(400, "Not enough points: you have " + (long) account.points);
        }
        account.points -= points;
        addEntry(account, "Withdraw request", method.replace("_", " ") + " " + to, "Pending", "8", points);
        String message = "Your withdraw request for " + points + " points is in";
        return ok(message, message);
    }

    /** GET ?chart=ID: a plain page of that market's (or family's) results. */
    synchronized String chartPage(String query) {
        String id = query != null && query.startsWith("chart=") ? query.substring(6) : "";
        StringBuilder html = new StringBuilder("<html><body><table>");
        for (Market market : markets) {
            if (market.id.equals(id) || market.family.equals(id)) {
                for (Map.Entry<LocalDate, String[]> result : market.results.entrySet()) {
                    String[] r = result.getValue();
                    html.append("<tr><td>").append(market.name).append("</td><td>").append(result.getKey().format(CHART_DATE))
                            .append("</td><td>").append(r[0] == null ? "" : r[0]).append("</td><td>").append(r[1] == null ? "" : r[1])
                            .append("</td></tr>");
                }
            }
        }
        return html.append("</table></body></html>").toString();
    }

    // ---------------------------------------------------------------- launch gate

    void gate(HttpExchange exchange, String body) throws IOException {
        int status;
        JSONObject reply;
        long retryAfter = 0;
        try {
            JSONObject payload;
            try {
                payload = new JSONObject(body);
            } catch (JSONException e) {
                throw new Fail(400, "UNKNOWN", "Unreadable integrity payload");
            }
            synchronized (this) {
                gatePayloads.add(payload);
                reply = verdict(payload);
            }
            status = 200;
        } catch (Fail fail) {
            status = fail.code;
            if (fail.code == 429) {
                retryAfter = 60;
                exchange.getResponseHeaders().set("Retry-After", "60");
            }
            reply = obj("ok", false, "error", obj("code", fail.errorCode, "message", fail.getMessage(), "retryAfterSeconds", retryAfter));
        }
        respond(exchange, status, "application/json", reply.toString());
    }

    /** The gate's decision, from the payload alone (and the server's settings). */
    JSONObject verdict(JSONObject payload) {
        JSONObject assessment = payload.optJSONObject("assessment");
        if (assessment == null || !"android".equals(payload.optString("clientPlatform"))
                || assessment.optJSONObject("deviceInfo") == null || assessment.optJSONObject("appInfo") == null
                || assessment.optJSONObject("integrity") == null) {
            throw new Fail(400, "UNKNOWN", "Incomplete integrity payload");
        }
        if (!"com.belnonix".equals(assessment.optJSONObject("appInfo").optString("packageName"))) {
            throw new Fail(403, "AUTH_FAILED", "This app is not recognised");
        }
        String key = payload.optString("sessionKey", "");
        if (!key.isEmpty() && !gateKeys.contains(key)) {
            throw new Fail(401, "AUTH_FAILED", "This app session is not known; restart the app");
        }
        if (maintenance) {
            throw new Fail(503, "MAINTENANCE", "We are updating the service. Please come back soon");
        }
        JSONObject identity = assessment.optJSONObject("identitySignals");
        String device = identity == null ? "" : identity.optString("androidId", "");
        List<Long> times = gateCallTimes.computeIfAbsent(device, d -> new ArrayList<>());
        long nowMillis = System.currentTimeMillis();
        times.removeIf(time -> nowMillis - time > 60_000);
        times.add(nowMillis);
        if (times.size() > gateCallsPerMinute) {
            throw new Fail(429, "RATE_LIMITED", "Too many attempts");
        }
        if (assessment.optJSONObject("deviceInfo").optInt("sdkVersion", 0) < minSdk) {
            throw new Fail(403, "DEVICE_NOT_SUPPORTED", "This Android version is not supported");
        }
        JSONObject root = assessment.optJSONObject("rootScore");
        if (root != null && root.optInt("score", 0) >= maxRootScore) {
            throw new Fail(403, "SECURITY_VIOLATION", "This device is rooted");
        }
        JSONObject emulator = assessment.optJSONObject("emulatorScore");
        if (emulator != null && emulator.optInt("score", 0) >= maxEmulatorScore) {
            throw new Fail(403, "DEVICE_NOT_SUPPORTED", "Emulators are not supported");
        }
        if (key.isEmpty()) {
            key = newToken();
            gateKeys.add(key);
        }
        return obj("ok", true, "sessionKey", key, "latestVersion", latestVersion, "message", gateNotice == null ? JSONObject.NULL : gateNotice);
    }
}
