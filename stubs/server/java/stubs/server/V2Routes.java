// Replacement for the app's HTTP API server: the older client's /mapi_v2 paths, /feedback/accept and the lesson files, on the same state as /mapi_v3.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 旧版客户端的接口（/mapi_v2/...）：成功时回裸对象、数组或 {data:[…]}，失败时回 {"error":{"name","message"}}，
 * 轮询回 {code:200|300}。账号、课程、课时、加入学习、收藏和订单与 v3 是同一份记录；
 * 只有 v2 才有的讨论、课程公告、带评分的评价、分类说明和课时文件来自 seed-v2.json。
 */
abstract class V2Routes extends UserRoutes {
    final Map<String, Handler> v2 = new HashMap<>();

    /** 失败时带上 error.name（登录用它区分未注册和密码错误）。 */
    static class Named extends Fail {
        final String name;

        Named(String name, String message) {
            super(400, message);
            this.name = name;
        }
    }

    V2Routes() {
        // ---- 账号 ----
        v2("/User/login", r -> {
            String name = r.p("_username");
            JsonObject u = name.isEmpty() ? null : where("users", x -> name.equals(s(x, "phone")) || name.equals(s(x, "email"))).stream().findFirst().orElse(null);
            if (u == null) throw new Named("username_error", "该手机号未注册");
            if (s(u, "pwd").isEmpty() || !s(u, "pwd").equals(sha(s(u, "salt") + r.p("_password")))) throw new Named("password_error", "密码错误");
            return o("token", session(u), "user", info(u, true));
        });
        v2("/User/smsSend", r -> {
            check(phoneOf(r.p("phoneNumber")) == null, "该手机号码已被其他用户绑定");
            return sent(r, "register");
        });
        v2("/User/smsSendToFindPwd", r -> {
            check(phoneOf(r.p("phoneNumber")) != null, "该手机号未注册");
            return sent(r, "findPwd");
        });
        v2("/User/regist", r -> {
            check(phoneOf(r.p("phone")) == null, "该手机号码已被其他用户绑定");
            JsonObject l = (JsonObject) v3("/User/regist", r);
            return o("token", l.get("token"), "user", info(phoneOf(r.p("phone")), true));
        });
        v2("/User/checkPhone", r -> {
            JsonObject u = phoneOf(r.p("phone"));
            check(u != null, "该手机号未注册");
            useCode(r.p("phone"), "findPwd", r.p("smsCode"));
            remove("resetGrants", "userId", s(u, "user_id"));
            add("resetGrants", "userId", s(u, "user_id"), "time", secs());
            return o("id", s(u, "user_id"));
        });
        v2("/User/findPassword", r -> {
            JsonObject u = phoneOf(r.p("phone"));
            check(u != null, "该手机号未注册");
            checkPassword(r.p("password"), r.p("password"));
            useCode(r.p("phone"), "findPwd", r.p("smsCode"));
            return newPassword(u, r.p("password"));
        });
        // 忘记密码第二步：checkPhone 验证过的 userId（10 分钟内）或本人登录时可改
        v2("/User/updatePassword", r -> {
            JsonObject u = user(r.p("userId")), grant = find("resetGrants", "userId", r.p("userId"));
            check(u != null, "用户不存在");
            check(r.uid().equals(r.p("userId")) || grant != null && secs() - d(grant, "time") < 600, "验证已失效，请重新验证手机号");
            checkPassword(r.p("password"), r.p("password"));
            remove("resetGrants", "userId", r.p("userId"));
            return newPassword(u, r.p("password"));
        });
        v2("/User/logout", r -> {
            v3("/User/logout", r);
            return code("已退出登录");
        });
        v2("/User/uploadAvatar", r -> {
            v3("/User/uploadAvatar", r);
            return o("code", 200, "msg", "头像已更新", "data", info(r.user, true));
        });
        v2("/User/updateMyNickname", r -> {
            v3("/User/updateUserProfile", r);
            return info(r.user, true);
        });
        v2("/User/getUserInfo", r -> {
            JsonObject u = r.p("userId").isEmpty() ? r.me() : user(r.p("userId"));
            check(u != null, "用户不存在");
            return info(u, u == r.user);
        });
        v2("/User/getAllTeachers", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : t("users")) if (strings(u, "roles").contains("ROLE_TEACHER")) out.add(info(u, false));
            return r.page(out);
        });

        // ---- 课程目录、搜索 ----
        v2("/Course/getCourseBanner", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : t("banners")) {
                String src = s(b, "imgUrl").replace(base, "");
                out.add(o("src", src, "m_src", src, "bannerClick", s(b, "bannerClick"), "bannerTargetId", s(b, "bannerTargetId"), "bannerUrl", s(b, "bannerUrl")));
            }
            return out;
        });
        v2("/Course/getAllCourses", r -> {
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject c : t("v2Categories")) {
                List<JsonObject> l = categoryCourses(c);
                if (!l.isEmpty()) groups.add(o("id", s(c, "id"), "name", s(c, "name"), "description", s(c, "description"), "course", courses(l, r)));
            }
            return o("data", r.page(groups));
        });
        v2("/Course/searchCourseCategory", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : t("v2Categories"))
                out.add(o("id", s(c, "id"), "name", s(c, "name"), "description", s(c, "description"),
                        "courseNum", String.valueOf(categoryCourses(c).size())));
            return r.page(out);
        });
        v2("/Course/searchIndexCourse", r -> {
            JsonObject cat = find("v2Categories", "id", r.p("categoryId"));
            check(r.p("categoryId").isEmpty() || cat != null, "分类不存在");
            List<JsonObject> l = cat == null ? new ArrayList<>(t("courses")) : categoryCourses(cat);
            if (r.p("orderBy").equals("latest")) newestFirst(l);
            return o("data", courses(r.page(l), r));
        });
        v2("/Course/getUserTeachCourse", r -> o("data", courses(r.page(rows("courses", "teacherId", r.p("userId").isEmpty() ? r.me().get("user_id").getAsString() : r.p("userId"))), r)));
        v2("/Course/getFavoriteCourse", r -> {
            r.me();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : newestFirst(rows("favorites", "userId", r.uid(), "targetType", "course")))
                if (item("course", s(f, "targetId")) != null) l.add(item("course", s(f, "targetId")));
            return o("data", courses(r.page(l), r));
        });
        v2("/Course/getCourseAndTeacher", r -> {
            List<JsonObject> cs = new ArrayList<>(), ts = new ArrayList<>();
            for (JsonObject c : t("courses")) cs.add(o("targetId", s(c, "id"), "title", s(c, "title"), "type", "course"));
            for (JsonObject u : t("users"))
                if (strings(u, "roles").contains("ROLE_TEACHER")) ts.add(o("targetId", s(u, "user_id"), "title", s(u, "nickname"), "type", "teacher"));
            return o("courses", cs, "teachers", ts);
        });
        v2("/Course/searchCourseTeacher", r -> {
            if (!r.p("targetId").isEmpty()) {
                if (r.p("type").equals("teacher")) {
                    JsonObject u = user(r.p("targetId"));
                    check(u != null, "老师不存在");
                    return o("teachers", info(u, false));
                }
                return o("courses", course(itemOrFail("course", r.p("targetId")), r));
            }
            String k = r.p("title");
            check(!k.isEmpty(), "请输入搜索内容");
            if (r.i("start", 0) == 0) add("searches", "userId", r.uid(), "keyword", k, "time", secs());
            List<JsonObject> ts = new ArrayList<>();
            for (JsonObject u : where("users", u -> strings(u, "roles").contains("ROLE_TEACHER") && (s(u, "nickname").contains(k) || s(u, "title").contains(k))))
                ts.add(info(u, false));
            return o("courses", courses(r.page(where("courses", c -> s(c, "title").contains(k) || s(c, "about").contains(k) || categoryName(s(c, "categoryType")).contains(k))), r), "teachers", r.page(ts));
        });
        // 热词：种子里的热词和被搜过两次以上的词，按搜索次数排
        v2("/Course/getHotWord", r -> {
            Map<String, Integer> count = new LinkedHashMap<>();
            for (JsonObject h : t("hotWords")) count.put(s(h, "keyword"), 1);
            for (JsonObject x : t("searches")) count.merge(s(x, "keyword"), 1, Integer::sum);
            List<String> words = new ArrayList<>();
            for (Map.Entry<String, Integer> e : count.entrySet()) if (e.getValue() > 1 || find("hotWords", "keyword", e.getKey()) != null) words.add(e.getKey());
            words.sort((a, b) -> count.get(b) - count.get(a));
            List<JsonObject> out = new ArrayList<>();
            for (String w : r.page(words)) out.add(o("hotWord", w));
            return out;
        });

        // ---- 课程详情、加入学习、收藏 ----
        v2("/Course/getCourse", r -> {
            JsonObject it = itemOrFail("course", r.p("courseId"));
            return o("course", course(it, r), "member", memberJson(member(r.uid(), "course", s(it, "id"))),
                    "userFavorited", find("favorites", "userId", r.uid(), "targetType", "course", "targetId", s(it, "id")) != null);
        });
        v2("/Course/addLearn", r -> {
            v3("/Course/addLearn", r, "targetType", "course", "targetId", r.p("courseId"));
            return code("加入学习成功");
        });
        v2("/Course/unLearnCourse", r -> {
            v3("/Course/unLearn", r, "targetType", "course", "targetId", r.p("courseId"));
            add("quitReasons", "userId", r.uid(), "courseId", r.p("courseId"), "reason", r.p("reason"), "amount", r.p("amount"), "time", secs());
            return code("已退出学习");
        });
        v2("/Course/favoriteCourse", r -> {
            v3("/User/favorite", r, "targetType", "course", "targetId", r.p("courseId"));
            return code("收藏成功");
        });
        v2("/Course/unFavoriteCourse", r -> {
            v3("/User/unFavorite", r, "targetType", "course", "targetId", r.p("courseId"));
            return code("已取消收藏");
        });

        // ---- 评价与评分 ----
        v2("/Course/getReviews", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : r.page(newestFirst(rows("courseReviews", "courseId", r.p("courseId"))))) out.add(rated(x));
            return o("data", out);
        });
        v2("/Course/getCourseReviewInfo", r -> {
            itemOrFail("course", r.p("courseId"));
            int[] progress = new int[5];
            int sum = 0;
            List<JsonObject> l = rows("courseReviews", "courseId", r.p("courseId"));
            for (JsonObject x : l) {
                progress[Math.max(1, Math.min(5, n(x, "rating"))) - 1]++;
                sum += n(x, "rating");
            }
            List<Integer> p = new ArrayList<>();
            for (int v : progress) p.add(v);
            return o("progress", p, "info", o("ratingNum", String.valueOf(l.size()), "rating", l.isEmpty() ? "0" : String.format(Locale.US, "%.1f", sum / (double) l.size())));
        });
        v2("/Course/getMyReview", r -> {
            JsonObject x = find("courseReviews", "courseId", r.p("courseId"), "userId", r.me().get("user_id").getAsString());
            return x == null ? new JsonArray() : Arrays.asList(rated(x));
        });
        v2("/Course/commitCourse", r -> {
            JsonObject it = itemOrFail("course", r.p("courseId"));
            r.me();
            int rating = r.i("rating", 0);
            check(rating >= 1 && rating <= 5, "请选择评分");
            // 与应用自己的检查一样只拒空文本：只有空格的评价照原样存
            String content = r.params.getOrDefault("content", "");
            check(!content.isEmpty(), "评价内容不能为空");
            check(member(r.uid(), "course", s(it, "id")) != null, "加入学习后才能评价");
            JsonObject x = find("courseReviews", "courseId", s(it, "id"), "userId", r.uid());
            if (x == null) x = add("courseReviews", "reviewId", id(), "courseId", s(it, "id"), "userId", r.uid());
            x.addProperty("rating", rating);
            x.addProperty("content", content);
            x.addProperty("time", secs());
            return rated(x);
        });

        // ---- 讨论与问答 ----
        v2("/Course/getThreads", r -> o("data", threads(r.page(newestFirst(rows("threads", "courseId", r.p("courseId")))))));
        v2("/Course/getThreadPost", r -> o("data", posts(r.page(rows("posts", "threadId", threadOrFail(r).get("threadId").getAsString())))));
        v2("/Course/getMyThreadPost", r -> o("data", posts(r.page(rows("posts", "threadId", threadOrFail(r).get("threadId").getAsString(), "userId", r.me().get("user_id").getAsString())))));
        v2("/Course/updateThread", r -> {
            JsonObject it = inCourse(r);
            check(r.p("action").equals("add"), "不支持的操作");
            check(r.p("type").equals("question") || r.p("type").equals("discussion"), "请选择问答或话题");
            check(!r.p("title").isEmpty() && !r.p("content").isEmpty(), "标题和内容不能为空");
            return thread(add("threads", "threadId", id(), "courseId", s(it, "id"), "lessonId", r.p("lessonId"), "userId", r.uid(), "type", r.p("type"),
                    "title", r.p("title"), "content", r.p("content"), "time", secs()));
        });
        v2("/Course/postThread", r -> {
            JsonObject it = inCourse(r), t = threadOrFail(r);
            check(s(t, "courseId").equals(s(it, "id")), "讨论不属于该课程");
            check(!r.p("content").isEmpty(), "回复内容不能为空");
            return post(add("posts", "postId", id(), "threadId", s(t, "threadId"), "courseId", s(it, "id"), "userId", r.uid(), "content", r.p("content"), "time", secs()));
        });
        v2("/Course/getMyThreads", r -> {
            seen(r.me(), "threadsSeen", secs());
            return o("data", threads(r.page(newestFirst(rows("threads", "userId", r.uid())))));
        });
        v2("/Course/getReplyThreads", r -> {
            seen(r.me(), "threadsSeen", secs());
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : newestFirst(rows("posts", "userId", r.uid()))) {
                JsonObject t = find("threads", "threadId", s(p, "threadId"));
                if (t != null && !l.contains(t)) l.add(t);
            }
            return o("data", threads(r.page(l)));
        });
        // 参与的讨论：别人的讨论里我的最新回复；我的话题、我的提问里别人的最新回复
        v2("/Course/getThreadPostAction", r -> {
            String me = r.me().get("user_id").getAsString();
            seen(r.user, "threadsSeen", secs());
            List<JsonObject> others = new ArrayList<>(), selfs = new ArrayList<>(), questions = new ArrayList<>();
            for (JsonObject t : newestFirst(new ArrayList<>(t("threads")))) {
                boolean mine = s(t, "userId").equals(me);
                List<JsonObject> ps = newestFirst(where("posts", p -> s(p, "threadId").equals(s(t, "threadId")) && s(p, "userId").equals(me) != mine));
                if (!ps.isEmpty()) (!mine ? others : s(t, "type").equals("question") ? questions : selfs).add(takeIn(t, ps.get(0)));
            }
            return o("huaOthers", r.page(others), "huaSelfs", r.page(selfs), "questionSelfs", r.page(questions));
        });
        v2("/Course/getMyMessageNotices", r -> {
            JsonObject u = r.me();
            double until = r.p("refreshTime").isEmpty() ? secs() : d(o("t", r.p("refreshTime")), "t") / 1000;
            for (JsonObject p : t("posts"))
                if (!s(p, "userId").equals(r.uid()) && d(p, "time") > d(u, "threadsSeen") && d(p, "time") <= until + 1 && involved(r.uid(), s(p, "threadId")))
                    return o("code", 200, "msg", "有新的回复");
            return o("code", 300, "msg", "暂无新的回复");
        });

        // ---- 课程公告 ----
        v2("/Course/getCourseNotices", r -> notices(r.page(byEnd(rows("courseNotices", "courseId", itemOrFail("course", r.p("courseId")).get("id").getAsString())))));
        v2("/Course/getMyCourseNotices", r -> {
            JsonObject u = r.me();
            List<JsonObject> l = byEnd(where("courseNotices", x -> member(r.uid(), "course", s(x, "courseId")) != null));
            for (JsonObject x : l) seen(u, "noticesSeen", d(x, "noticeId"));
            return notices(r.page(l));
        });
        v2("/Course/getCourseNoticesPoint", r -> {
            JsonObject u = r.me();
            double max = Math.max(d(o("m", r.p("maxId")), "m"), d(u, "noticesSeen"));
            boolean fresh = !where("courseNotices", x -> d(x, "noticeId") > max && member(r.uid(), "course", s(x, "courseId")) != null).isEmpty();
            return o("code", fresh ? 200 : 300, "msg", fresh ? "有新的公告" : "暂无新的公告");
        });

        // ---- 课时与学习记录 ----
        v2("/Lesson/getCourseVideoLessons", r -> {
            JsonObject it = itemOrFail("course", r.p("courseId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : lessonsOf("course", s(it, "id"))) {
                JsonObject f = find("uploadFiles", "lessonId", s(l, "lessonId"));
                if (f == null) continue;
                // 未加入的付费课只有试看课时带文件地址
                JsonObject file = canRead(l, r) ? o("videoUrl", base + "/files/v2/" + s(f, "filename"), "fileSize", String.valueOf(media(f).length),
                        "filename", s(f, "filename")) : null;
                out.add(o("id", s(l, "lessonId"), "mediaId", s(f, "mediaId"), "mediaName", s(f, "filename"), "title", s(l, "title"),
                        "courseId", s(it, "id"), "number", String.valueOf(n(l, "sort")), "type", s(l, "type"), "free", s(l, "free"),
                        "length", s(l, "length"), "uploadFile", file));
            }
            return o("lessons", out);
        });
        v2("/Lesson/getCourseLessonStatus", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject it : joined(r)) {
                List<JsonObject> lessons = new ArrayList<>();
                for (JsonObject l : lessonsOf("course", s(it, "id"))) {
                    JsonObject w = find("watch", "who", r.uid(), "lessonId", s(l, "lessonId"));
                    lessons.add(o("lessonId", s(l, "lessonId"), "title", s(l, "title"), "lessonStatus",
                            w == null ? new JsonArray() : Arrays.asList(o("status", s(w, "finished").equals("1") ? "finished" : "learning"))));
                }
                out.add(o("courseId", s(it, "id"), "title", s(it, "title"), "largePicture", s(it, "picture"), "price", money(d(it, "price")),
                        "serializeMode", s(it, "serializeMode").isEmpty() ? "finished" : s(it, "serializeMode"), "courseLesson", lessons));
            }
            return r.page(out);
        });
        v2("/Lesson/getLatestLessons", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject it : joined(r)) {
                long start = (long) d(member(r.uid(), "course", s(it, "id")), "time");
                List<JsonObject> w = newestFirst(rows("watch", "who", r.uid(), "courseId", s(it, "id")));
                JsonObject last = w.isEmpty() ? null : find("lessons", "lessonId", s(w.get(0), "lessonId"));
                int total = lessonsOf("course", s(it, "id")).size();
                out.add(o("courseId", s(it, "id"), "title", s(it, "title"), "largePicture", s(it, "picture"),
                        "courseStatus", total > 0 && learned(r.uid(), s(it, "id")) >= total ? "finished" : "learning",
                        "startTime", String.valueOf(start), "updateTime", String.valueOf(w.isEmpty() ? start : (long) d(w.get(0), "time")),
                        "lessonId", s(last, "lessonId"), "lessonTitle", s(last, "title")));
            }
            out.sort((a, b) -> Long.compare(Math.max((long) d(b, "startTime"), (long) d(b, "updateTime")), Math.max((long) d(a, "startTime"), (long) d(a, "updateTime"))));
            return r.page(out);
        });

        // ---- 订单 ----
        v2("/Order/getMyOrders", r -> orders(r, ""));
        v2("/Order/getCreatedOrders", r -> orders(r, "created"));
        // 旧版下单只带 targetId/targetType：免费内容不卖；按 v3 下单（未付款），旧版只有微信支付
        v2("/Order/createOrder", r -> {
            r.me();
            check(d(target(r), "price") > 0, "免费内容无需购买，直接加入学习");
            JsonObject pay = (JsonObject) v3("/Order/createOrder", r, "payment", "wxpay");
            return o("id", s(pay, "orderId"), "sn", s(pay, "sn"));
        });
        v2("/Order/getOrderDetail", r -> Arrays.asList(order(myOrder(r, r.p("orderId")))));
        v2("/Order/orderPay", r -> {
            JsonObject pay = (JsonObject) v3("/Order/orderPay", r);
            pay.addProperty("orderid", s(pay, "orderId"));
            pay.addProperty("status", "ok");
            return pay;
        });
        v2("/Order/cancelOrder", r -> {
            v3("/Order/cancelOrder", r);
            return o("status", "ok", "orderId", r.p("orderId"));
        });

        // ---- 资讯：按 typeId 分类，新的在前；url 是本服务器上的资讯页 ----
        v2("/Information/getInformations", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : r.page(newestFirst(rows("informations", "typeId", r.p("typeId")))))
                out.add(o("id", s(x, "infoId"), "typeId", s(x, "typeId"), "title", s(x, "title"), "url", base + "/information/" + s(x, "infoId"), "createdTime", dt(d(x, "time"))));
            return o("data", out);
        });

        // ---- 意见反馈（另一个主机的 /feedback/accept，回 {code,msg}） ----
        v2("/feedback/accept", r -> {
            check(!r.p("content").isEmpty(), "请填写反馈内容");
            JsonObject f = add("feedback", "id", id(), "kind", "app", "userId", r.p("uid"), "tel", r.p("tel"), "content", r.p("content"),
                    "app", r.p("app"), "options", r.p("options"), "sign", r.p("sign"), "time", secs());
            return o("code", 200, "msg", "感谢您的反馈", "id", s(f, "id"));
        });
    }

    void v2(String path, Handler h) {
        v2.put(path, h);
    }

    /** 借用 v3 的同名业务（同一份规则和记录），先补上 v3 的参数名。 */
    Object v3(String path, Req r, String... kv) throws Exception {
        for (int i = 0; i < kv.length; i += 2) r.params.put(kv[i], kv[i + 1]);
        return routes.get(path).handle(r);
    }

    static JsonObject code(String msg) {
        return o("code", 200, "msg", msg);
    }

    JsonObject sent(Req r, String purpose) {
        check(r.p("phoneNumber").matches("1\\d{10}"), "请输入正确的手机号");
        sendCode(r.p("phoneNumber"), purpose);
        return code("验证码已发送");
    }

    JsonObject newPassword(JsonObject u, String password) {
        setPassword(u, password);
        remove("sessions", "userId", s(u, "user_id"));
        return code("密码修改成功，请重新登录");
    }

    void seen(JsonObject u, String key, double value) {
        u.addProperty(key, Math.max(d(u, key), value));
    }

    static String dt(double secs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date((long) secs * 1000));
    }

    /** UserInfoBean：id、昵称、头像、头衔、简介；本人另有金币、积分、手机号等。 */
    JsonObject info(JsonObject u, boolean self) {
        JsonObject j = self ? userData(u) : face(u);
        j.addProperty("id", s(u, "user_id"));
        j.addProperty("title", s(u, "title"));
        j.addProperty("change_about", s(u, "about"));
        return j;
    }

    /** CourseBean：v3 卡片字段 + 简介 change_about、适合人群；link 只给外链课程，这里都为空。 */
    JsonObject course(JsonObject it, Req r) {
        JsonObject c = card(it, r), x = find("courseExtras", "courseId", s(it, "id"));
        c.addProperty("link", "");
        c.addProperty("change_about", s(it, "about"));
        c.add("audiences", x != null && x.has("audiences") ? x.get("audiences") : new JsonArray());
        c.addProperty("serializeMode", s(it, "serializeMode").isEmpty() ? "finished" : s(it, "serializeMode"));
        c.addProperty("status", s(it, "status").isEmpty() ? "published" : s(it, "status"));
        return c;
    }

    List<JsonObject> courses(List<JsonObject> items, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject it : items) out.add(course(it, r));
        return out;
    }

    /** 旧版分类的课程：课程的 categoryType 在分类的 categoryTypes 里。 */
    List<JsonObject> categoryCourses(JsonObject cat) {
        return where("courses", c -> cat.getAsJsonArray("categoryTypes").contains(c.get("categoryType")));
    }

    List<JsonObject> joined(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : newestFirst(rows("members", "userId", r.me().get("user_id").getAsString(), "targetType", "course")))
            if (item("course", s(m, "targetId")) != null) out.add(item("course", s(m, "targetId")));
        return out;
    }

    JsonObject rated(JsonObject x) {
        JsonObject u = user(s(x, "userId"));
        return o("id", s(x, "reviewId"), "courseId", s(x, "courseId"), "rating", s(x, "rating"), "content", s(x, "content"), "createdTime", dt(d(x, "time")),
                "user", o("id", s(u, "user_id"), "nickname", s(u, "nickname"), "largeAvatar", avatar(u)));
    }

    /** 发帖、回帖：课程的学员或老师。 */
    JsonObject inCourse(Req r) {
        JsonObject it = itemOrFail("course", r.p("courseId"));
        r.me();
        check(member(r.uid(), "course", s(it, "id")) != null || s(it, "teacherId").equals(r.uid()), "加入学习后才能参与讨论");
        return it;
    }

    JsonObject threadOrFail(Req r) {
        JsonObject t = find("threads", "threadId", r.p("threadId"));
        check(t != null, "讨论不存在");
        return t;
    }

    boolean involved(String uid, String threadId) {
        JsonObject t = find("threads", "threadId", threadId);
        return t != null && (s(t, "userId").equals(uid) || find("posts", "threadId", threadId, "userId", uid) != null);
    }

    JsonObject thread(JsonObject t) {
        return o("id", s(t, "threadId"), "threadId", s(t, "threadId"), "courseId", s(t, "courseId"), "courseTitle", s(item("course", s(t, "courseId")), "title"),
                "title", s(t, "title"), "content", s(t, "content"), "type", s(t, "type"), "createdTime", dt(d(t, "time")),
                "postNum", String.valueOf(rows("posts", "threadId", s(t, "threadId")).size()), "user", info(user(s(t, "userId")), false));
    }

    List<JsonObject> threads(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : l) out.add(thread(t));
        return out;
    }

    JsonObject post(JsonObject p) {
        JsonObject t = find("threads", "threadId", s(p, "threadId"));
        return o("id", s(p, "postId"), "threadId", s(p, "threadId"), "courseId", s(p, "courseId"), "title", s(t, "title"), "content", s(p, "content"),
                "type", s(t, "type"), "createdTime", dt(d(p, "time")), "user", info(user(s(p, "userId")), false));
    }

    List<JsonObject> posts(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : l) out.add(post(p));
        return out;
    }

    JsonObject takeIn(JsonObject t, JsonObject p) {
        JsonObject u = user(s(p, "userId"));
        return o("id", s(t, "threadId"), "userId", s(p, "userId"), "courseId", s(t, "courseId"), "title", s(t, "title"), "content", s(t, "content"),
                "type", s(t, "type"), "createdTime", dt(d(t, "time")), "latestPostTime", dt(d(p, "time")), "nickname", s(u, "nickname"),
                "largeAvatar", avatar(u), "replyId", s(p, "postId"), "replyContent", s(p, "content"));
    }

    /** 公告：仍有效的在前（按结束时间倒序）。 */
    static List<JsonObject> byEnd(List<JsonObject> l) {
        l.sort((a, b) -> Double.compare(d(b, "endTime"), d(a, "endTime")));
        return l;
    }

    List<JsonObject> notices(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : l)
            out.add(o("id", s(x, "noticeId"), "courseId", s(x, "courseId"), "courseTitle", s(item("course", s(x, "courseId")), "title"), "title", s(x, "title"),
                    "content", s(x, "content"), "createdTime", dt(d(x, "time")), "endTime", dt(d(x, "endTime"))));
        return out;
    }

    JsonObject order(JsonObject od) {
        String price = s(od, "totalPrice");
        return o("id", s(od, "orderId"), "orderId", s(od, "orderId"), "sn", s(od, "sn"), "title", s(od, "title"), "courseTitile", s(od, "title"),
                "largePicture", s(od, "largePicture"), "totalPrice", price, "amount", price, "coinAmount", s(od, "payment").equals("coin") ? price : "0",
                "cashSn", "", "payment", s(od, "payment"), "status", s(od, "status"), "targetType", s(od, "targetType"), "targetId", s(od, "targetId"),
                "createdTime", String.valueOf((long) d(od, "time")), "paidTime", s(od, "paidTime").isEmpty() ? "0" : s(od, "paidTime"));
    }

    List<JsonObject> orders(Req r, String status) {
        r.me();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject od : r.page(newestFirst(where("orders", x -> s(x, "userId").equals(r.uid()) && !s(x, "targetType").equals("coin")
                && (status.isEmpty() || s(x, "status").equals(status)))))) out.add(order(od));
        return out;
    }

    /** 课时文件：按课时号和标题生成的固定内容，长度取种子里的 size。 */
    byte[] media(JsonObject f) {
        byte[] line = ("lesson " + s(f, "lessonId") + " " + s(find("lessons", "lessonId", s(f, "lessonId")), "title") + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[n(f, "size") > 0 ? n(f, "size") : 65536];
        for (int i = 0; i < out.length; i++) out[i] = line[i % line.length];
        return out;
    }

    // ---- seed-v2.json ----

    @Override
    void load(String seedText) {
        super.load(seedText);
        try (InputStream in = V2Routes.class.getResourceAsStream("/server/seed-v2.json")) {
            if (in == null) throw new IllegalStateException("server/seed-v2.json not on the class path");
            JsonObject root = new JsonParser().parse(new String(ApiServer.readAll(in), StandardCharsets.UTF_8).replace("${base}", base)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet())
                if (e.getValue().isJsonArray()) for (JsonElement x : e.getValue().getAsJsonArray()) {
                    JsonObject row = x.getAsJsonObject();
                    row.addProperty("time", secs() - 86400L * n(row, "ageDays"));
                    if (row.has("endDays")) row.addProperty("endTime", secs() + 86400L * n(row, "endDays"));
                    t(e.getKey()).add(row);
                }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP ----

    /** /mapi_v2/...、/feedback/accept 与课时文件；别的路径返回 false。token 取自请求头 token 或参数 token。 */
    boolean serveV2(HttpExchange ex, String path, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        int at = path.indexOf("/mapi_v2/");
        String route = at >= 0 ? path.substring(at + 8) : path;
        boolean media = route.equals("/Lesson/getLocalVideo") || path.startsWith("/files/v2/");
        if (path.startsWith("/information/")) return information(ex, path.substring(13));
        if (at < 0 && !media && !path.equals("/feedback/accept")) return false;
        String token = ex.getRequestHeaders().getFirst("token");
        if (token == null || token.isEmpty()) token = params.getOrDefault("token", "");
        byte[] body = null;
        JsonObject file = null;
        synchronized (this) {
            JsonObject session = token.isEmpty() ? null : find("sessions", "token", token);
            Req r = new Req(params, files, session == null ? null : user(s(session, "userId")));
            r.token = token;
            if (media) {
                file = route.equals("/Lesson/getLocalVideo") ? find("uploadFiles", "mediaId", r.p("targetId")) : find("uploadFiles", "filename", path.substring(10));
                JsonObject l = file == null ? null : find("lessons", "lessonId", s(file, "lessonId"));
                if (l != null && canRead(l, r)) body = media(file);
            } else body = GSON.toJson(answer(route, r)).getBytes(StandardCharsets.UTF_8);
        }
        if (!media) {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } else if (body == null) {
            ex.sendResponseHeaders(file == null ? 404 : 403, -1);
            ex.close();
        } else sendMedia(ex, s(file, "filename"), body);
        return true;
    }

    /** 资讯页：标题和正文；没有这条资讯时交给一般页面。 */
    boolean information(HttpExchange ex, String id) throws IOException {
        JsonObject x;
        synchronized (this) {
            x = find("informations", "infoId", id);
        }
        if (x == null) return false;
        byte[] html = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + s(x, "title") + "</title></head><body><h1>" + s(x, "title")
                + "</h1><p>" + s(x, "content") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, html.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(html);
        }
        return true;
    }

    JsonElement answer(String route, Req r) {
        Handler h = v2.get(route);
        try {
            if (h == null) throw fail(404, "接口不存在");
            return el(h.handle(r));
        } catch (Fail f) {
            if (route.equals("/feedback/accept")) return o("code", f.code, "msg", f.getMessage());
            String name = f instanceof Named ? ((Named) f).name : f.code == 300 ? "not_login" : f.code == 404 ? "not_found" : "error";
            return o("error", o("name", name, "message", f.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            return o("error", o("name", "server_error", "message", "服务器错误：" + e));
        }
    }

    /** 课时文件，支持 Range（断点续传）和 HEAD。 */
    static void sendMedia(HttpExchange ex, String name, byte[] body) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range == null ? "" : range.trim());
        int from = 0, to = body.length - 1, status = 200;
        if (m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) from = Math.max(0, body.length - Integer.parseInt(m.group(2)));
            else from = Integer.parseInt(m.group(1));
            if (!m.group(1).isEmpty() && !m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
                ex.sendResponseHeaders(416, -1);
                ex.close();
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        }
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".mp3") ? "audio/mpeg" : "video/mp4");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("ETag", "\"" + name + "-" + body.length + "\"");
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(to - from + 1));
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, to - from + 1);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body, from, to - from + 1);
        }
    }
}
