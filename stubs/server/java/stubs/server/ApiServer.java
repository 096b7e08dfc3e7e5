// Replacement for the app's HTTP API server: HTTP front end on 127.0.0.1 (JDK HttpServer), envelope, web pages and media, test API and main.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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

/**
 * 应用服务端接口（/mapi_v3/...）的本地替代：按路径路由、忽略 Host，状态全部在内存里。
 * <pre>
 * ApiServer server = ApiServer.start();
 * System.setProperty("api.base", server.baseUrl());
 * ...
 * server.stop();
 * </pre>
 */
public class ApiServer extends V2Routes {
    private HttpServer http;
    private ExecutorService pool;
    private final List<Map<String, String>> calls = new ArrayList<>();

    /** 在 127.0.0.1 的空闲端口启动，载入 classpath 上的 /server/seed.json。 */
    public static ApiServer start() {
        return start(0);
    }

    public static ApiServer start(int port) {
        try {
            ApiServer s = new ApiServer();
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            s.base = "http://127.0.0.1:" + s.http.getAddress().getPort();
            try (InputStream in = ApiServer.class.getResourceAsStream("/server/seed.json")) {
                if (in == null) throw new IllegalStateException("server/seed.json not on the class path");
                s.load(new String(readAll(in), StandardCharsets.UTF_8));
            }
            s.pool = Executors.newCachedThreadPool();
            s.http.setExecutor(s.pool);
            s.http.createContext("/", s::serve);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    /** "http://127.0.0.1:PORT" */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- test API: read and set stored state ----

    /** 最近一次发给该手机号的验证码（任何用途），没有则为 null。 */
    public synchronized String lastSmsCode(String phone) {
        List<JsonObject> l = newestFirst(rows("sms", "phone", phone));
        return l.isEmpty() ? null : s(l.get(0), "code");
    }

    /** 按 user_id 或手机号找用户：存储字段的副本（user_id, phone, nickname, coin, money, secret_key, ...）。 */
    public synchronized Map<String, String> account(String idOrPhone) {
        JsonObject u = user(idOrPhone) != null ? user(idOrPhone) : find("users", "phone", idOrPhone);
        return u == null ? null : map(u);
    }

    private JsonObject acct(String idOrPhone) {
        JsonObject u = user(idOrPhone) != null ? user(idOrPhone) : find("users", "phone", idOrPhone);
        if (u == null) throw new IllegalArgumentException("no user " + idOrPhone);
        return u;
    }

    public synchronized String userId(String phone) {
        return s(find("users", "phone", phone), "user_id");
    }

    /** 为已有用户建一个登录会话，返回 token（测试跳过登录界面时用）。 */
    public synchronized String tokenFor(String idOrPhone) {
        return session(acct(idOrPhone));
    }

    public synchronized String secretKey(String idOrPhone) {
        return s(acct(idOrPhone), "secret_key");
    }

    public synchronized double coin(String idOrPhone) {
        return d(acct(idOrPhone), "coin");
    }

    public synchronized void setCoin(String idOrPhone, double coin) {
        acct(idOrPhone).addProperty("coin", coin);
    }

    /** 任意表的行（副本）：users, members, watch, notes, favorites, follows, reviews, messages, orders, cashFlows, ... */
    public synchronized List<Map<String, String>> all(String table) {
        List<Map<String, String>> out = new ArrayList<>();
        for (JsonObject row : t(table)) out.add(map(row));
        return out;
    }

    public List<Map<String, String>> favorites(String userId) {
        return rowsOf("favorites", userId);
    }

    public List<Map<String, String>> notes(String userId) {
        return rowsOf("notes", userId);
    }

    public List<Map<String, String>> orders(String userId) {
        return rowsOf("orders", userId);
    }

    public List<Map<String, String>> members(String userId) {
        return rowsOf("members", userId);
    }

    public List<Map<String, String>> follows(String userId) {
        return rowsOf("follows", userId);
    }

    public List<Map<String, String>> reviews(String userId) {
        return rowsOf("reviews", userId);
    }

    public List<Map<String, String>> cashFlows(String userId) {
        return rowsOf("cashFlows", userId);
    }

    public synchronized List<Map<String, String>> rowsOf(String table, String userId) {
        List<Map<String, String>> out = new ArrayList<>();
        for (JsonObject row : rows(table, "userId", userId)) out.add(map(row));
        return out;
    }

    /** 测试自己的支付回调：把微信/支付宝订单记为已支付（加入学习或充值到账）。 */
    public synchronized boolean markPaid(String orderId) {
        JsonObject od = find("orders", "orderId", orderId, "status", "created");
        if (od == null) return false;
        settle(od);
        return true;
    }

    /** 计数路径（countArticleRecommend、userBehaviorCount 等）记下的次数：参数含 kv 的各行之和。 */
    public synchronized int count(String path, String... kv) {
        int sum = 0;
        for (JsonObject row : rows("counts", "path", path)) if (match(row, (Object[]) kv)) sum += n(row, "count");
        return sum;
    }

    /** 某路径收到的请求参数（按到达顺序），例如 calls("/Course/shareCount")。 */
    public synchronized List<Map<String, String>> calls(String path) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> c : calls) if (path.equals(c.get("_path"))) out.add(c);
        return out;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            if (type != null && type.startsWith("multipart/")) multipart(body, type, params, files);
            else if (type == null || type.contains("urlencoded")) form(new String(body, StandardCharsets.UTF_8), params);
            int at = path.indexOf("/mapi_v3/");
            if (at >= 0) send(ex, "application/json; charset=utf-8", api(path.substring(at + 8), params, files, ex.getRequestHeaders().getFirst("token")));
            else if (!serveV2(ex, path, params, files)) page(ex, path, params);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized byte[] api(String route, Map<String, String> params, Map<String, byte[]> files, String token) {
        JsonObject session = token == null || token.isEmpty() ? null : find("sessions", "token", token);
        Req r = new Req(params, files, session == null ? null : user(s(session, "userId")));
        r.token = token;
        Map<String, String> call = new LinkedHashMap<>(params);
        call.put("_path", route);
        call.put("_userId", r.uid());
        calls.add(call);
        Handler h = routes.get(route);
        int code = 200;
        JsonElement data;
        try {
            if (h == null) throw fail(404, "接口不存在");
            data = el(h.handle(r));
            if (data.isJsonNull()) data = o();
        } catch (Fail f) {
            code = f.code;
            r.message = f.getMessage();
            data = el(GSON.fromJson(emptyData.getOrDefault(route, "{}"), JsonElement.class));
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            r.message = "服务器错误：" + e;
            data = el(GSON.fromJson(emptyData.getOrDefault(route, "{}"), JsonElement.class));
        }
        return GSON.toJson(o("code", code, "message", r.message, "msg", r.message, "data", data)).getBytes(StandardCharsets.UTF_8);
    }

    /** 网页与媒体：协议、帮助、通知、课时正文给一个小页面，图片给一张小图，音视频给一段占位数据。 */
    private void page(HttpExchange ex, String path, Map<String, String> params) throws IOException {
        if (uploads.containsKey(path)) {
            send(ex, "image/png", uploads.get(path));
            return;
        }
        if (path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
            BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            int color = path.hashCode() & 0x7f7f7f | 0x404040;
            for (int x = 0; x < 160; x++) for (int y = 0; y < 90; y++) img.setRGB(x, y, color);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            send(ex, "image/png", out.toByteArray());
            return;
        }
        if (path.matches(".*\\.(mp4|mp3)$")) {
            send(ex, path.endsWith("mp4") ? "video/mp4" : "audio/mpeg", new byte[4096]);
            return;
        }
        String title, text;
        synchronized (this) {
            String[] parts = path.split("/");
            String last = parts.length > 0 ? parts[parts.length - 1] : "";
            JsonObject lesson = find("lessons", "lessonId", last), notice = find("notifications", "batchId", last);
            JsonObject course = item("course", last);
            if (path.startsWith("/lesson/") && lesson != null) {
                title = s(lesson, "title");
                text = params.getOrDefault("key", "").equals(s(lesson, "key")) ? s(lesson, "content") + "（" + s(parentOf(lesson), "title") + "）" : "加入学习后即可阅读全文";
            } else if (path.startsWith("/notification/") && notice != null) {
                title = s(notice, "title");
                text = s(notice, "content");
            } else if (path.startsWith("/coursecontent/") && course != null) {
                title = s(course, "title");
                text = s(course, "about");
            } else if (path.startsWith("/helpfree/") && course != null) {
                title = "分享免费学";
                text = s(course, "helpFree").equals("true") ? "把《" + s(course, "title") + "》分享给好友，即可免费学习" : "该课程暂无分享免费活动";
            } else if (path.startsWith("/userterms")) {
                title = "用户协议与隐私政策";
                text = s(cfg("pages"), "terms");
            } else if (path.startsWith("/page/helpapp")) {
                title = "帮助中心";
                text = s(cfg("pages"), "help");
            } else {
                title = "页面";
                text = path;
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1><p>" + esc(text) + "</p></body></html>";
        send(ex, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** multipart/form-data：文本字段进 params，带 filename 的进 files。 */
    private static void multipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> files) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head), value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) files.put(name.group(1), bytes);
            else params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
