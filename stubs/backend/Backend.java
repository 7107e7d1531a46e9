/* Stand-in for the app's backend server, which can't be had: a small in-memory HTTP server (JDK httpserver + Gson)
 * that answers every module/action the app sends ({"module","action","data"} -> {"code","msg","data"}), plus the
 * avatar upload, the files it serves, the map web service's driving distance and the payment notify calls. */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class Backend {

    /** The version the server offers as current (Utils/1003). */
    public static final String CURRENT_VERSION = "1.0";

    /**
     * Settings, JVM-wide system properties (also settable with -D): the version offered as current, and how long
     * the simulated driver waits before taking a paid order and before finishing a taken one (negative = never by
     * himself; tests then call driverTakes / driverCompletes).
     */
    static final String P_VERSION = "backend.currentVersion";
    static final String P_TAKE = "backend.driverTakeDelayMs";
    static final String P_DONE = "backend.driverDoneDelayMs";
    /** Where a running server leaves its hooks, so copies of this class in other class loaders reach it. */
    private static final String P_HOOKS = "backend.standin.hooks";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Writes the envelope; keeps "data":null (payload trees are built with GSON, which leaves null fields out). */
    private static final Gson OUT = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final Store STORE = new Store();

    private static HttpServer server;
    private static ScheduledExecutorService scheduler;
    /** Set when the server of this JVM was started by a copy of this class from another class loader. */
    private static Function<Object[], Object> remote;

    private Backend() {
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18086;
        start(port);
        System.out.println("[backend] listening on http://localhost:" + port + "/");
        new CountDownLatch(1).await();
    }

    public static void setCurrentVersion(String version) {
        System.setProperty(P_VERSION, version);
    }

    public static void setDriverDelays(long takeMs, long doneMs) {
        System.setProperty(P_TAKE, String.valueOf(takeMs));
        System.setProperty(P_DONE, String.valueOf(doneMs));
    }

    static String currentVersion() {
        return System.getProperty(P_VERSION, CURRENT_VERSION);
    }

    static long takeDelayMs() {
        return Long.getLong(P_TAKE, 5000L);
    }

    static long doneDelayMs() {
        return Long.getLong(P_DONE, 30000L);
    }

    /** Starts the server once per JVM (even across class loaders); later calls return at once. */
    @SuppressWarnings("unchecked")
    public static synchronized void start(int port) {
        if (server != null || remote != null) return;
        Object hooks = System.getProperties().get(P_HOOKS);
        if (hooks instanceof Function) {
            remote = (Function<Object[], Object>) hooks;
            return;
        }
        final HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot listen on port " + port, e);
        }
        ThreadFactory daemons = r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        };
        ExecutorService pool = Executors.newFixedThreadPool(4, daemons);
        scheduler = Executors.newSingleThreadScheduledExecutor(daemons);
        s.setExecutor(pool);
        s.createContext("/", Backend::handle);
        // The dispatcher thread takes its daemon flag from the thread that starts it.
        Thread starter = daemons.newThread(s::start);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = s;
        System.getProperties().put(P_HOOKS, (Function<Object[], Object>) Backend::hook);
    }

    private static Object hook(Object[] call) {
        String name = (String) call[0];
        String arg = (String) call[1];
        if ("sms".equals(name)) return lastSmsCode(arg);
        if ("take".equals(name)) return driverTakes(arg);
        return driverCompletes(arg);
    }

    /** The last SMS code issued to this mobile (any type), or null. */
    public static String lastSmsCode(String mobile) {
        if (remote != null) return (String) remote.apply(new Object[]{"sms", mobile});
        synchronized (STORE) {
            return STORE.lastSms.get(mobile);
        }
    }

    /** The driver app accepting an order that waits for a driver. Returns false if the order can't be taken. */
    public static boolean driverTakes(String orderSn) {
        if (remote != null) return (Boolean) remote.apply(new Object[]{"take", orderSn});
        synchronized (STORE) {
            return OrderModule.take(STORE, orderSn);
        }
    }

    /** The driver app finishing an order (taking it first if nobody has). Returns false if it can't be done. */
    public static boolean driverCompletes(String orderSn) {
        if (remote != null) return (Boolean) remote.apply(new Object[]{"done", orderSn});
        synchronized (STORE) {
            return OrderModule.complete(STORE, orderSn);
        }
    }

    static void schedule(Runnable task, long delayMs) {
        if (delayMs < 0 || scheduler == null) return;
        scheduler.schedule(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    // ------------------------------------------------------------------ HTTP

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String base = baseUrl(ex);
            if ("GET".equals(method) && path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
            } else if ("GET".equals(method) && path.startsWith("/pages/")) {
                String html = UtilsModule.page(path.substring("/pages/".length()));
                if (html == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method) && path.equals("/v3/direction/driving")) {
                Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
                sendJson(ex, UtilsModule.driving(q));
            } else if ("POST".equals(method) && path.startsWith("/notify/")) {
                Map<String, String> form = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
                String answer;
                synchronized (STORE) {
                    answer = path.equals("/notify/alipay") ? Payments.alipayNotify(STORE, form)
                            : path.equals("/notify/wxpay") ? Payments.wxNotify(STORE, form) : "fail";
                }
                send(ex, 200, "text/plain; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(method)) {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                byte[] body = readAll(ex.getRequestBody());
                if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                    sendJson(ex, upload(type, body, base));
                } else {
                    sendJson(ex, api(new String(body, StandardCharsets.UTF_8), base));
                }
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, envelope(500, "服务器错误", null));
        } finally {
            ex.close();
        }
    }

    /** One app request: {"module","action","data"} -> {"code","msg","data"}. */
    static JsonObject api(String body, String base) {
        JsonObject msg;
        try {
            JsonElement e = JsonParser.parseString(body);
            msg = e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            msg = null;
        }
        if (msg == null) return envelope(400, "请求格式错误", null);
        String module = msg.has("module") && !msg.get("module").isJsonNull() ? msg.get("module").getAsString() : "";
        String action = msg.has("action") && !msg.get("action").isJsonNull() ? msg.get("action").getAsString() : "";
        JsonObject data = new JsonObject();
        JsonElement d = msg.get("data");
        if (d != null && d.isJsonObject()) {
            data = d.getAsJsonObject();
        } else if (d != null && d.isJsonPrimitive()) {
            try {
                JsonElement inner = JsonParser.parseString(d.getAsString());
                if (inner.isJsonObject()) data = inner.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON text: no fields
            }
        }
        Req req = new Req(data, base);
        JsonObject answer;
        try {
            Object payload;
            synchronized (STORE) {
                payload = dispatch(module, action, req);
            }
            answer = envelope(0, "ok", payload);
        } catch (ApiError e) {
            answer = envelope(e.code, e.getMessage(), null);
        }
        System.out.println("[backend] " + module + "/" + action + " -> " + answer.get("code") + " " + answer.get("msg").getAsString());
        return answer;
    }

    private static Object dispatch(String module, String action, Req r) {
        Store s = STORE;
        switch (module) {
            case "Member":
                return MemberModule.handle(s, action, r);
            case "Order":
                return OrderModule.handle(s, action, r);
            case "Notice":
                return NoticeModule.handle(s, action, r);
            case "Utils":
                return UtilsModule.handle(s, action, r);
            default:
                throw new ApiError(404, "未知的接口");
        }
    }

    static JsonObject envelope(int code, String msg, Object payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", payload == null ? JsonNull.INSTANCE : GSON.toJsonTree(payload));
        return o;
    }

    private static JsonObject upload(String contentType, byte[] body, String base) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) return envelope(400, "上传格式错误", null);
        UtilsModule.Part image = UtilsModule.part(body, boundary, "image");
        if (image == null || image.data.length == 0) return envelope(1, "请选择要上传的图片", null);
        String url;
        synchronized (STORE) {
            String name = STORE.saveUpload(image.filename, image.data);
            url = base + "files/" + name;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("upload_list", java.util.Collections.singletonList(url));
        System.out.println("[backend] upload " + image.data.length + " bytes -> " + url);
        return envelope(0, "ok", data);
    }

    private static void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        synchronized (STORE) {
            bytes = STORE.files.get(name);
        }
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".gif") ? "image/gif"
                : lower.endsWith(".webp") ? "image/webp" : "application/octet-stream";
        send(ex, 200, type, bytes);
    }

    private static String baseUrl(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) host = "localhost:" + ex.getLocalAddress().getPort();
        return "http://" + host + "/";
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
                m.put(k, v);
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", OUT.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }
}
