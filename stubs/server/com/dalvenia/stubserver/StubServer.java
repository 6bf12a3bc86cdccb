// Replacement backend (stubs/): the stand-in for the app's server, on the JDK's HTTP server with Gson, state in memory.
package com.dalvenia.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The app's backend as a small local server. Start it with {@link #start(int)} (port 0 = any free port)
 * and point the app's server setting at {@link #url()}.
 */
public final class StubServer {
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** One request: query and form fields, uploaded file parts, the caller's session. */
    static final class Req {
        final String path, base;
        final Map<String, String> p = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        String tail = "";
        Store.User me;

        Req(String path, String base) {
            this.path = path;
            this.base = base;
        }

        String s(String k) {
            return p.getOrDefault(k, "").trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean has(String k) {
            return p.containsKey(k);
        }

        /** Absolute URL, on the address the client used, for a path this server serves. */
        String abs(String rel) {
            return rel == null || rel.startsWith("http") ? rel : base + rel;
        }
    }

    record Part(String filename, byte[] data) { }

    private record Route(boolean auth, Handler h) { }

    /** Thrown by {@link #need}: ends a handler with that error reply. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String reason) {
            super(reason, null, false, false);
            this.code = code;
        }
    }

    final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });

    private StubServer(HttpServer http) {
        this.http = http;
        UsersApi.routes(this);
        ChatApi.routes(this);
        FateApi.routes(this);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    /** Starts the server on 127.0.0.1; port 0 picks any free port. */
    public static StubServer start(int port) {
        try {
            HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            StubServer s = new StubServer(h);
            h.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last text "sent by SMS" to a mobile number (verification codes, new passwords). */
    public String lastSms(String mobile) {
        synchronized (store) {
            return store.sms.get(mobile);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        if (System.getProperty("dalvenia.release") != null) {
            s.setRelease(System.getProperty("dalvenia.release"));
        }
        System.out.println("Stub server running at " + s.url());
    }

    /** Registers a handler; a path ending in "/*" takes any last segment (Req.tail). */
    void on(String method, String path, boolean auth, Handler h) {
        routes.put(method + " " + path, new Route(auth, h));
    }

    // ---- reply helpers ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A success reply with the given fields. */
    /** Makes registration ask for a verified mobile number (pre_register answers auth="mobile"). */
    public void setMobileRegistration(boolean on) {
        synchronized (store) {
            store.mobileRegistration = on;
        }
    }

    /** Gives a member coins, as a paid top-up would (the server sells none: orders stay unpaid). */
    public void giveCoins(String uid, int coins) {
        synchronized (store) {
            store.user(uid).money += coins;
        }
    }

    /** Offers a release of the app newer than the client's (null: none); its package is served for download. */
    public void setRelease(String version) {
        synchronized (store) {
            store.release = version;
            store.blobs.put("release", version == null ? null : new Store.Blob("dalvenia-" + version + ".apk",
                    ("Dalvenia " + version + "\n").repeat(4096).getBytes(StandardCharsets.UTF_8)));
        }
    }

    static Map<String, Object> ok(String reason, Object... kv) {
        Map<String, Object> m = map("error", 0, "error_reason", reason);
        m.putAll(map(kv));
        return m;
    }

    static Map<String, Object> fail(int code, String reason) {
        return map("error", code, "error_reason", reason);
    }

    /** Ends the request with error -1 (or code) and reason unless ok holds. */
    static void need(boolean ok, String reason) {
        need(ok, -1, reason);
    }

    static void need(boolean ok, int code, String reason) {
        if (!ok) {
            throw new Fail(code, reason);
        }
    }

    /** Puts one page of all into out, with the paging fields the app reads. */
    static Map<String, Object> page(Map<String, Object> out, List<?> all, Req r, int defPer, String key) {
        int per = Math.max(1, r.i("per_page", defPer)), total = all.size(), pg = Math.max(1, r.i("page", 1));
        int from = Math.min(total, (pg - 1) * per);
        out.putAll(map("current_page", pg, "total_pages", Math.max(1, (total + per - 1) / per), "per_page", per,
                "total_entries", total, key, new ArrayList<>(all.subList(from, Math.min(total, from + per)))));
        return out;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase(), path = ex.getRequestURI().getRawPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            Req r = new Req(path, "http://" + (host == null ? "127.0.0.1:" + port() : host));
            parseForm(ex.getRequestURI().getRawQuery(), r);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, ct, r);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), r);
            }
            if (path.startsWith("/files/") || path.startsWith("/img/") || path.startsWith("/staticimage")) {
                serveFile(ex, path);
                return;
            }
            if (path.startsWith("/m/")) {
                synchronized (store) {
                    send(ex, 200, "text/html; charset=utf-8", Pages.page(store, r).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Route rt = routes.get(method + " " + path);
            int slash = path.lastIndexOf('/');
            if (rt == null && slash > 0) {
                rt = routes.get(method + " " + path.substring(0, slash) + "/*");
                r.tail = URLDecoder.decode(path.substring(slash + 1), "UTF-8");
            }
            Object out = fail(-1, "接口不存在: " + method + " " + path);
            if (rt != null) {
                synchronized (store) {
                    r.me = store.bySid(ex.getRequestHeaders().getFirst("x-sid"));
                    if (r.me != null) {
                        r.me.lastSeen = System.currentTimeMillis();
                    }
                    try {
                        need(!rt.auth() || r.me != null, "请先登录");
                        out = rt.h().handle(r);
                    } catch (Fail f) {
                        out = fail(f.code, f.getMessage());
                    }
                }
            }
            ex.getResponseHeaders().set("x-now-at", String.valueOf(System.currentTimeMillis() / 1000));
            send(ex, rt == null ? 404 : 200, "application/json; charset=utf-8",
                    gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "application/json; charset=utf-8",
                    gson.toJson(fail(-1, "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String[] seg = path.split("/");
        Store.Blob b;
        synchronized (store) {
            b = !path.startsWith("/files/") ? new Store.Blob(path, images.computeIfAbsent(path, StubServer::png))
                    : seg.length > 2 ? store.blobs.get(seg[2]) : null;
        }
        if (b == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String n = b.name().toLowerCase();
        send(ex, 200, n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".amr") ? "audio/amr" : "application/octet-stream", b.data());
    }

    /** A small checked picture for seeded avatars, gifts and icons, coloured by its name. */
    private static byte[] png(String key) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = key.hashCode() & 0xffffff | 0x404040;
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                img.setRGB(x, y, (x / 24 + y / 24) % 2 == 0 ? rgb : rgb & 0xdddddd);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private static void parseForm(String s, Req r) {
        for (String pair : s == null ? new String[0] : s.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                r.p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** multipart/form-data: text parts become fields, parts with a filename become files. */
    private static void parseMultipart(byte[] body, String contentType, Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : bm.find() ? all.split(Pattern.quote("--" + bm.group(1))) : new String[0]) {
            int he = chunk.indexOf("\r\n\r\n");
            String name = he < 0 ? null : attr(chunk.substring(0, he), "name");
            if (chunk.startsWith("--") || name == null) {
                continue;
            }
            String data = chunk.substring(he + 4);
            byte[] bytes = (data.endsWith("\r\n") ? data.substring(0, data.length() - 2) : data)
                    .getBytes(StandardCharsets.ISO_8859_1);
            String filename = attr(chunk.substring(0, he), "filename");
            if (filename != null) {
                r.files.put(name, new Part(filename, bytes));
            } else {
                r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
