// Replacement for the app's HTTP API server: in-memory state loaded from the seed file, JSON helpers and shared reply parts.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

/** 服务器状态：种子数据里的目录 + 运行中产生的账号、学习、订单等记录，全部是 JsonObject 行。 */
abstract class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** 业务错误：code 与 message 原样回给 app。 */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final Map<String, List<JsonObject>> db = new HashMap<>();
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, String> emptyData = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Random random = new Random();
    JsonObject config = new JsonObject();
    String base = "";
    int seq = 5000;

    /** 一次请求：参数、上传文件、token 对应的用户。 */
    class Req {
        final Map<String, String> params;
        final Map<String, byte[]> files;
        final JsonObject user;
        String token = "", message = "操作成功";

        Req(Map<String, String> params, Map<String, byte[]> files, JsonObject user) {
            this.params = params;
            this.files = files;
            this.user = user;
        }

        /** 参数值：缺失、空白和字面 "null" 都当作 ""。 */
        String p(String key) {
            String v = params.get(key);
            v = v == null ? "" : v.trim();
            return v.equals("null") ? "" : v;
        }

        int i(String key, int def) {
            try {
                return (int) Double.parseDouble(p(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonObject me() {
            if (user == null) throw fail(300, "请先登录");
            return user;
        }

        String uid() {
            return user == null ? "" : s(user, "user_id");
        }

        Object ok(String message, Object data) {
            this.message = message;
            return data;
        }

        <T> List<T> page(List<T> all) {
            int start = Math.max(0, i("start", 0)), limit = i("limit", 10);
            if (limit <= 0) limit = 10;
            return new ArrayList<>(all.subList(Math.min(start, all.size()), Math.min(all.size(), start + limit)));
        }
    }

    // ---- routing table ----

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    /** 出错时 data 也要是成功时的形状（有的页面先读 data 再看 code）。 */
    void on(String path, String emptyJson, Handler h) {
        routes.put(path, h);
        emptyData.put(path, emptyJson);
    }

    static Fail fail(int code, String message) {
        return new Fail(code, message);
    }

    static void check(boolean ok, String message) {
        if (!ok) throw fail(400, message);
    }

    // ---- JSON helpers ----

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return GSON.toJsonTree(v);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int n(JsonObject o, String key) {
        return (int) d(o, key);
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o != null && o.get(key) instanceof JsonArray)
            for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o != null && o.get(key) instanceof JsonArray)
            for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    static String money(double v) {
        return v == 0 ? "0" : String.format(Locale.US, "%.2f", v);
    }

    static long secs() {
        return System.currentTimeMillis() / 1000;
    }

    static String date(long secs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(secs * 1000));
    }

    static String sha(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String id() {
        return String.valueOf(++seq);
    }

    String randomKey() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    // ---- tables ----

    List<JsonObject> t(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    static boolean match(JsonObject row, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) if (!s(row, (String) kv[i]).equals(String.valueOf(kv[i + 1]))) return false;
        return true;
    }

    /** 按字段相等筛选，例如 rows("favorites", "userId", uid, "targetType", "course")。 */
    List<JsonObject> rows(String table, Object... kv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : t(table)) if (match(row, kv)) out.add(row);
        return out;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : t(table)) if (test.test(row)) out.add(row);
        return out;
    }

    JsonObject find(String table, Object... kv) {
        List<JsonObject> r = rows(table, kv);
        return r.isEmpty() ? null : r.get(0);
    }

    JsonObject add(String table, Object... kv) {
        JsonObject row = o(kv);
        t(table).add(row);
        return row;
    }

    boolean remove(String table, Object... kv) {
        return t(table).removeIf(row -> match(row, kv));
    }

    /** 按 time 倒序；同一秒内后加入的在前。 */
    static List<JsonObject> newestFirst(List<JsonObject> list) {
        java.util.Collections.reverse(list);
        list.sort((a, b) -> Long.compare((long) d(b, "time"), (long) d(a, "time")));
        return list;
    }

    // ---- seed ----

    void load(String seedText) {
        JsonObject root = new JsonParser().parse(seedText.replace("${base}", base)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonObject()) config.add(e.getKey(), e.getValue());
            else if (e.getValue().isJsonArray()) for (JsonElement x : e.getValue().getAsJsonArray()) {
                JsonObject row = x.getAsJsonObject();
                if (!row.has("time")) row.addProperty("time", secs() - 86400L * n(row, "ageDays"));
                t(e.getKey()).add(row);
            }
        }
        long now = secs();
        for (JsonObject u : t("users")) setPassword(u, s(u, "password"));
        for (String kind : new String[]{"course", "column", "classroom", "series"}) {
            for (JsonObject it : t(table(kind))) {
                String id = s(it, kind + "Id");
                it.addProperty("kind", kind);
                it.addProperty("id", id);
                if (s(it, "picture").isEmpty()) it.addProperty("picture", base + "/files/img/" + kind + id + ".png");
                JsonObject a = it.getAsJsonObject("activity");
                if (a != null) a.addProperty("endedTime", now + (long) (86400 * d(a, "endedDays")));
                int sort = 0;
                List<JsonObject> chapters = objects(it, "chapters");
                if (chapters.isEmpty()) chapters.add(o("title", "", "lessons", it.get("lessons")));
                for (JsonObject ch : chapters)
                    for (JsonObject l : objects(ch, "lessons")) {
                        String type = s(l, "type").isEmpty() ? "text" : s(l, "type");
                        JsonObject row = add("lessons", "lessonId", s(l, "lessonId"), "parentKind", kind, "parentId", id,
                                "chapterTitle", s(ch, "title"), "sort", ++sort, "title", s(l, "title"), "type", type,
                                "free", s(l, "free").isEmpty() ? "0" : s(l, "free"), "length", s(l, "length"),
                                "fileSize", s(l, "fileSize").isEmpty() ? "1048576" : s(l, "fileSize"),
                                "content", s(l, "content"), "key", randomKey(), "time", (long) d(it, "time") + sort * 60);
                        if (type.equals("video") || type.equals("audio"))
                            row.addProperty("mediaUrl", base + "/files/media/" + s(l, "lessonId") + (type.equals("video") ? ".mp4" : ".mp3"));
                    }
            }
        }
    }

    void setPassword(JsonObject u, String password) {
        String salt = randomKey();
        u.remove("password");
        u.addProperty("salt", salt);
        u.addProperty("pwd", password.isEmpty() ? "" : sha(salt + password));
        if (s(u, "secret_key").isEmpty()) u.addProperty("secret_key", randomKey() + randomKey());
        if (s(u, "h5_token").isEmpty()) u.addProperty("h5_token", randomKey());
    }

    // ---- shared lookups and reply parts ----

    JsonObject user(String userId) {
        return find("users", "user_id", userId);
    }

    static String table(String kind) {
        return kind.equals("series") ? "series" : kind + "s";
    }

    JsonObject item(String kind, String id) {
        return find(table(kind.trim()), "id", id);
    }

    JsonObject itemOrFail(String kind, String id) {
        JsonObject it = item(kind.isEmpty() ? "course" : kind, id);
        if (it == null) throw fail(400, "内容不存在或已下架");
        return it;
    }

    /** 课时所属的课程或专栏。 */
    JsonObject parentOf(JsonObject lesson) {
        return item(s(lesson, "parentKind"), s(lesson, "parentId"));
    }

    List<JsonObject> lessonsOf(String kind, String id) {
        return rows("lessons", "parentKind", kind, "parentId", id);
    }

    JsonObject member(String userId, String kind, String id) {
        return userId.isEmpty() ? null : find("members", "userId", userId, "targetType", kind, "targetId", id);
    }

    boolean follows(String userId, String toId) {
        return !userId.isEmpty() && find("follows", "userId", userId, "toId", toId) != null;
    }

    String avatar(JsonObject u) {
        return s(u, "avatar").isEmpty() ? base + "/files/img/avatar" + s(u, "user_id") + ".png" : s(u, "avatar");
    }

    JsonObject face(JsonObject u) {
        String a = avatar(u);
        return o("user_id", s(u, "user_id"), "nickname", s(u, "nickname"), "largeAvatar", a, "mediumAvatar", a, "smallAvatar", a);
    }

    JsonObject teacher(JsonObject u, Req r) {
        JsonObject t = face(u);
        String id = s(u, "user_id");
        int courses = rows("courses", "teacherId", id).size() + rows("columns", "teacherId", id).size();
        t.addProperty("id", id);
        t.addProperty("title", s(u, "title"));
        t.addProperty("about", s(u, "about"));
        t.addProperty("avatar", avatar(u));
        t.addProperty("follower", String.valueOf(rows("follows", "toId", id).size()));
        t.addProperty("courseNum", String.valueOf(courses));
        t.addProperty("attention", follows(r.uid(), id));
        return t;
    }

    /** 活动（促销）：没有时 type 为 none。 */
    JsonObject activity(JsonObject it) {
        JsonObject a = it.getAsJsonObject("activity");
        a = a == null ? o("type", "none", "activityPrice", "0", "doId", "", "quota", "0", "surplus", "0", "endedTime", 0) : a.deepCopy();
        a.addProperty("time", secs());
        return a;
    }

    static boolean activityValid(JsonObject a) {
        return !s(a, "type").equals("none") && d(a, "endedTime") > secs() && n(a, "surplus") > 0;
    }

    int learned(String who, String parentId) {
        return rows("watch", "who", who, "courseId", parentId, "finished", "1").size();
    }

    /** 课程/专栏/班级卡片：各页面读取字段的并集。 */
    JsonObject card(JsonObject it, Req r) {
        String kind = s(it, "kind"), id = s(it, "id"), pic = s(it, "picture"), price = money(d(it, "price"));
        JsonObject t = user(s(it, "teacherId"));
        String av = t == null ? "" : avatar(t), cat = categoryName(s(it, "categoryType")), num = s(it, "studentNum");
        JsonObject c = o("id", id, "courseId", id, "title", s(it, "title"), "largePicture", pic, "middlePicture", pic,
                "picture", pic, "coursePicture", pic, "smallPicture", pic, "img", pic, "price", price, "coursePrice", price,
                "studentNum", num, "num", num, "studyNum", num, "category_name", cat, "categoryName", cat,
                "activityType", s(activity(it), "type"), "showStatus", "1", "ispublished", "yes",
                "recommendation", s(it, "recommendation"), "recommend", s(it, "recommendation"), "subtitle", s(it, "recommendation"),
                "about", s(it, "about"), "lessonNum", String.valueOf(lessonsOf(kind, id).size()), "status", s(it, "status"),
                "link", base + "/coursecontent/" + id, "course_type", kind, "courseType", kind,
                "joinStatus", member(r.uid(), kind, id) != null ? "yes" : "no",
                "code", kind.equals("course") ? 0 : kind.equals("column") ? 1 : 2, "tags", it.has("tags") ? it.get("tags") : new JsonArray());
        if (!kind.equals("course")) c.addProperty(kind + "Id", id);
        if (t != null) {
            c.add("teacher", o("title", s(t, "title"), "mediumAvatar", av));
            c.add("teachers", el(java.util.Collections.singletonList(teacher(t, r))));
            c.addProperty("nickname", s(t, "nickname"));
            c.addProperty("userTitle", s(t, "title"));
            c.addProperty("largeAvatar", av);
            c.addProperty("avatar", av);
            c.addProperty("teacherPicture", av);
        }
        return c;
    }

    List<JsonObject> cards(List<JsonObject> items, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject it : items) out.add(card(it, r));
        return out;
    }

    String categoryName(String type) {
        return s(find("categories", "categoryType", type), "name");
    }

    /** 种子里配置的对象（红包、任务奖励等）。 */
    JsonObject cfg(String key) {
        return config.has(key) ? config.getAsJsonObject(key) : new JsonObject();
    }

    static Map<String, String> map(JsonObject row) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) m.put(e.getKey(), s(row, e.getKey()));
        return m;
    }
}
