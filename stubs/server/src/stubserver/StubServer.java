// Part of the test stand-in for the app's backend server, which can't be had.
// A small HTTPS server (the JDK's HttpsServer, no framework) that answers the app's form posts
// from in-memory state seeded by seed.json. Requests are routed by path (/user/login, /cfo/...)
// or, when posted to a host's root, by the form field apiCode (see Ops* for the handlers).
//
// Replies are HTTP 200 with {"code": int, "msg": string, "data": ...}; success is code 0.
// Authenticated calls send tokenID+token (path style) or tokenId+token (apiCode style). A missing,
// unknown or expired pair is refused with code 401 (REFUSED) and a msg: no caller treats 401
// specially (1, 2 and 3 have meanings for some callers), so every screen shows the msg.
//
// System properties: stubserver.keystore, stubserver.keystorePassword (PKCS12, key alias
// "server"; both required), stubserver.data (seed file, default stubs/server/seed.json),
// stubserver.host (default 127.0.0.1), stubserver.port (default 443).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static stubserver.Store.*;

public final class StubServer {
    /** The code for a refused session (see the file comment). */
    public static final int REFUSED = 401;
    static final String REFUSED_MSG = "登录已失效，请重新登录";
    static final long SESSION_MS = 30L * 24 * 3600 * 1000;
    static final long SMS_MS = 10L * 60 * 1000;

    private static HttpsServer server;
    private static ExecutorService pool;
    static final Object LOCK = new Object();
    static final SecureRandom RND = new SecureRandom();

    /** A handler: returns data (JsonElement, String or null for {}), throws Fail for a refusal. */
    interface Op {
        Object run(Req q) throws Exception;
    }

    private static final Map<String, Op> OPS = new HashMap<>();
    private static final Map<String, Boolean> AUTH = new HashMap<>();

    /** Registers an operation under a path ("/user/login") or an apiCode key ("80101"). */
    static void on(String key, boolean auth, Op op) {
        if (OPS.put(key, op) != null) throw new IllegalStateException("twice: " + key);
        AUTH.put(key, auth);
    }

    static {
        OpsUser.register();
        OpsCfo.register();
        OpsMore.register();
    }

    private StubServer() {
    }

    // ------------------------------------------------------------------ lifecycle

    /** Starts the one server (idempotent): loads the seed and binds 127.0.0.1:443. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            synchronized (LOCK) {
                load();
            }
            String ksPath = System.getProperty("stubserver.keystore");
            String ksPass = System.getProperty("stubserver.keystorePassword");
            if (ksPath == null || ksPass == null)
                throw new IllegalStateException("stubserver: set -Dstubserver.keystore and -Dstubserver.keystorePassword");
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(ksPath)) {
                ks.load(in, ksPass.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            kmf.init(ks, ksPass.toCharArray());
            Provider conscrypt = conscrypt();
            SSLContext ctx = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);

            String host = System.getProperty("stubserver.host", "127.0.0.1");
            int port = Integer.parseInt(System.getProperty("stubserver.port", "443"));
            HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(host), port), 50);
            s.setHttpsConfigurator(new HttpsConfigurator(ctx));
            s.createContext("/", StubServer::exchange);
            pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(pool);
            s.start();
            server = s;
            log("listening on https://" + host + ":" + port + (conscrypt != null ? " (Conscrypt)" : ""));
        } catch (java.net.BindException e) {
            throw new IllegalStateException("stubserver: the port is taken (another JVM, or another copy of this class"
                    + " loaded by a different class loader: keep package stubserver out of Robolectric's sandbox)", e);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("stubserver: cannot start", e);
        }
    }

    /** Under Robolectric Conscrypt is the first provider, and a SunJSSE server context fails. */
    private static Provider conscrypt() {
        try {
            return (Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
        log("stopped");
    }

    /** Drops all state (sessions, SMS codes, writes) and reloads the seed file. */
    public static void reset() {
        synchronized (LOCK) {
            load();
        }
    }

    /** The last SMS code "sent" to a phone number, or null. */
    public static String lastSmsCode(String phone) {
        synchronized (LOCK) {
            List<JsonObject> l = where("sms", "phone", phone);
            return l.isEmpty() ? null : S(l.get(l.size() - 1), "code");
        }
    }

    /** A snapshot of the whole state as JSON (for tests and debugging). */
    public static String dumpState() {
        synchronized (LOCK) {
            return dump();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        new CountDownLatch(1).await();
    }

    static void log(String s) {
        System.out.println("[stubserver] " + s);
    }

    // ------------------------------------------------------------------ HTTP

    private static void exchange(HttpExchange ex) {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (path == null) path = "/";
            if (path.startsWith("/download/")) {
                download(ex, path);
                return;
            }
            Map<String, String> p = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            try (InputStream in = ex.getRequestBody()) {
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct == null || ct.contains("x-www-form-urlencoded") || ct.startsWith("text/"))
                form(new String(body.toByteArray(), StandardCharsets.UTF_8), p);
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();

            Req q = new Req(host, path, p);
            int status = 200;
            JsonObject reply;
            synchronized (LOCK) {
                reply = handle(q, method);
            }
            if (reply == null) {
                status = 404;
                reply = o("code", 404, "msg", "unknown operation " + path + " " + p.get("apiCode"), "data", new JsonObject());
            }
            log(method + " " + host + path + (p.containsKey("apiCode") ? " apiCode=" + p.get("apiCode") : "")
                    + " -> " + reply.get("code") + " " + S(reply, "msg"));
            send(ex, status, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static void form(String s, Map<String, String> p) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    /** The update package named by data.apk; GET (with an optional "Range: bytes=N-") or HEAD. */
    private static void download(HttpExchange ex, String path) throws Exception {
        byte[] apk = new byte[64 * 1024];
        byte[] text = ("stand-in update package " + path + "\n").getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < apk.length; i++) apk[i] = text[i % text.length];
        int from = 0;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("(?i)bytes=\\d+-\\d*")) from = Math.min(apk.length, Integer.parseInt(range.replaceAll("(?i)bytes=(\\d+)-.*", "$1")));
        int len = apk.length - from;
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        int status = 200;
        if (range != null) {
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (apk.length - 1) + "/" + apk.length);
        }
        log(ex.getRequestMethod() + " " + path + " " + status + " " + len + " bytes");
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(len));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, len);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(apk, from, len);
        }
    }

    // ------------------------------------------------------------------ dispatch

    /** The reply envelope, or null when no operation matches. Runs under LOCK. */
    static JsonObject handle(Req q, String method) {
        String key = route(q);
        Op op = key == null ? null : OPS.get(key);
        if (op == null) return null;
        try {
            if (AUTH.get(key)) q.user = session(q);
            else q.user = sessionOrNull(q);
            Object data = op.run(q);
            return envelope(q.code, q.msg, data);
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return envelope(500, "服务器错误: " + e, null);
        }
    }

    static JsonObject envelope(int code, String msg, Object data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg == null ? "" : msg);
        r.add("data", data == null ? new JsonObject() : data instanceof String ? new JsonPrimitive((String) data) : json(data));
        return r;
    }

    /**
     * The operation key: the path, or at a host's root the apiCode. Four codes carry two meanings
     * and are told apart by host or by which fields are present.
     */
    static String route(Req q) {
        String path = q.path;
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        if (!path.equals("/") && !path.equals("/.") && !path.isEmpty()) return path;
        String code = q.s("apiCode");
        if (code.isEmpty()) return null;
        switch (code) {
            case "80303": // Java Retrofit (api.accounting.example): reward history; NoHttp hosts: balance
                return q.host.startsWith("api.accounting.") ? "80303.reward" : "80303.balance";
            case "80136": // NoHttp api.lending.example: discounts; Java Retrofit: loan eligibility
                return q.host.equals("api.lending.example") ? "80136.discounts" : "80136.loan";
            case "80301": // transaction SMS always sends transType; the business-support gate sends nothing
                return q.has("transType") ? "80301.sms" : "80301.gate";
            case "80302": // opening an account sends smsId; the business-support figures send nothing
                return q.has("smsId") ? "80302.open" : "80302.support";
            case "80140": // apply for a loan sends applyAmount; (unused) order detail sends serviceId
                return "80140";
            default:
                return code;
        }
    }

    // ------------------------------------------------------------------ sessions

    static JsonObject sessionOrNull(Req q) {
        String tid = q.s("tokenID");
        if (tid.isEmpty()) tid = q.s("tokenId");
        String token = q.s("token");
        if (tid.isEmpty() || token.isEmpty()) return null;
        JsonObject s = one("sessions", "tokenID", tid);
        if (s == null || !token.equals(S(s, "token")) || L(s, "expireTime") < System.currentTimeMillis()) return null;
        return one("users", "id", S(s, "userID"));
    }

    static JsonObject session(Req q) {
        JsonObject u = sessionOrNull(q);
        if (u == null) throw new Fail(REFUSED, REFUSED_MSG);
        return u;
    }

    /** A new session for a user; the reply data of register and both logins. */
    static JsonObject newSession(JsonObject user) {
        long tid = Math.max(1001, nextId("sessions", "tokenID"));
        byte[] b = new byte[16];
        RND.nextBytes(b);
        String token = hex(b);
        long exp = System.currentTimeMillis() + SESSION_MS;
        add("sessions", o("tokenID", tid, "token", token, "userID", L(user, "id"), "expireTime", exp));
        // userID a string (JPush alias), tokenID a number, token a string, expireTime a number (ms)
        return o("userID", S(user, "id"), "tokenID", tid, "token", token, "expireTime", exp);
    }

    // ------------------------------------------------------------------ SMS gateway

    /** "Sends" a 6-digit code (no leading zero: one caller sends it as an Int) and logs it. */
    static long sendSms(String phone, JsonObject user, JsonObject meta) {
        long id = nextId("sms", "id");
        String code = String.valueOf(100000 + RND.nextInt(900000));
        JsonObject m = o("id", id, "phone", phone, "code", code, "time", System.currentTimeMillis(), "used", false,
                "userId", user == null ? 0 : L(user, "id"));
        if (meta != null) m.add("meta", meta);
        add("sms", m);
        log("SMS to " + phone + ": verification code " + code + " (smsID " + id + ")");
        return id;
    }

    /**
     * Checks a code against the one sent for smsId (and to phone, and for user, when given);
     * on success marks it used and returns the SMS record, else fails with failCode.
     */
    static JsonObject checkSms(String smsId, String phone, String code, JsonObject user, int failCode) {
        JsonObject m = one("sms", "id", smsId);
        String c = code == null ? "" : code.trim().replaceFirst("^0+(?=\\d)", "");
        boolean ok = m != null && !m.get("used").getAsBoolean()
                && System.currentTimeMillis() - L(m, "time") < SMS_MS
                && S(m, "code").equals(c)
                && (phone == null || phone.equals(S(m, "phone")))
                && (user == null || L(m, "userId") == 0 || L(m, "userId") == L(user, "id"));
        if (!ok) throw new Fail(failCode, "验证码错误或已失效");
        m.addProperty("used", true);
        return m;
    }

    static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    // ------------------------------------------------------------------ WeChat payment orders

    /**
     * Creates an unpaid order and returns the fields of a WeChat PayReq. The order stays unpaid:
     * the app sends no result back and nothing here marks it paid.
     */
    static JsonObject payOrder(JsonObject user, String kind, double amount, String ref, String title) {
        if (!(amount > 0)) throw new Fail(1, "金额不正确");
        JsonObject w = obj("wechat");
        long id = nextId("orders", "id");
        String prepay = "wx" + now().replaceAll("\\D", "") + String.format("%06d", id);
        add("orders", o("id", id, "prepayid", prepay, "userId", L(user, "id"), "kind", kind, "ref", ref,
                "title", title, "amount", round2(amount), "status", "unpaid", "created", now()));
        byte[] n = new byte[16];
        RND.nextBytes(n);
        String nonce = hex(n);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String appid = S(w, "appid"), partner = S(w, "partnerid"), pkg = "Sign=WXPay";
        String sign = md5("appid=" + appid + "&noncestr=" + nonce + "&package=" + pkg + "&partnerid=" + partner
                + "&prepayid=" + prepay + "&timestamp=" + ts + "&key=" + S(w, "key")).toUpperCase();
        return o("appid", appid, "partnerid", partner, "prepayid", prepay, "package", pkg, "packageX", pkg,
                "packageStr", pkg, "noncestr", nonce, "timestamp", ts, "sign", sign, "orderId", id);
    }

    static boolean paid(String kind, String ref, JsonObject user) {
        for (JsonObject o : where("orders", "kind", kind))
            if ((ref == null || ref.equals(S(o, "ref"))) && (user == null || L(o, "userId") == L(user, "id"))
                    && "paid".equals(S(o, "status"))) return true;
        return false;
    }

    static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    // ------------------------------------------------------------------ request and refusal

    /** A refusal: the reply carries this code and message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    /** One request: host, path, form fields, the session's user, and the reply code/msg. */
    static final class Req {
        final String host, path;
        final Map<String, String> p;
        JsonObject user;
        int code = 0;
        String msg = "操作成功";

        Req(String host, String path, Map<String, String> p) {
            this.host = host;
            this.path = path;
            this.p = p;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        /** A required field; a missing one is refused with msg. */
        String need(String k, String msg) {
            if (!has(k)) throw fail(msg);
            return s(k);
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k).replace(",", ""));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        long l(String k) {
            return (long) d(k);
        }

        int i(String k) {
            return (int) d(k);
        }

        long uid() {
            return L(user, "id");
        }

        /** The user's company record, or null when none is bound yet. */
        JsonObject company() {
            return user == null || L(user, "companyId") == 0 ? null : one("companies", "id", S(user, "companyId"));
        }
    }
}
