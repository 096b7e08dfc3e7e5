// Replacement for the app's HTTP API server: accounts, SMS codes, profile, notes, favorites, follows, reviews, letters, notifications, teachers and search.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

abstract class UserRoutes extends OrderRoutes {

    UserRoutes() {
        // ---- 登录、注册、短信验证码 ----
        on("/User/login", r -> {
            String name = r.p("_username");
            JsonObject u = name.isEmpty() ? null : where("users", x -> name.equals(s(x, "phone")) || name.equals(s(x, "email"))).stream().findFirst().orElse(null);
            check(u != null && !s(u, "pwd").isEmpty() && s(u, "pwd").equals(sha(s(u, "salt") + r.p("_password"))), "手机号或密码错误");
            return r.ok("登录成功", login(u));
        });
        sms("/User/smsSendToNoPwd", "noPwd", 0);
        sms("/User/smsSend", "register", -1);
        sms("/User/smsSendToFindPwd", "findPwd", 1);
        sms("/User/smsSendToBdPhone", "bindPhone", 0);
        on("/User/noPwdLogin", r -> r.ok("登录成功", login(findOrCreate(r, "noPwd"))));
        on("/User/weiXinRegister", r -> r.ok("绑定成功", login(findOrCreate(r, "bindPhone"))));
        on("/User/regist", r -> {
            check(phoneOf(r.p("phone")) == null, "该手机号已注册");
            checkPassword(r.p("password"), r.p("password"));
            useCode(r.p("phone"), "register", r.p("smsCode"));
            JsonObject u = newUser(r.p("phone"));
            setPassword(u, r.p("password"));
            return r.ok("注册成功", login(u));
        });
        on("/User/checkPhone", r -> {
            JsonObject u = phoneOf(r.p("phone"));
            check(u != null, "该手机号未注册");
            useCode(r.p("phone"), "findPwd", r.p("smsCode"));
            return r.ok("验证成功", o("token", session(u)));
        });
        on("/User/updatePassword", r -> {
            JsonObject u = r.me();
            checkPassword(r.p("password"), r.p("affirmPassword"));
            setPassword(u, r.p("password"));
            remove("sessions", "userId", r.uid());
            return r.ok("密码修改成功，请重新登录", o());
        });
        on("/User/secretKeyLogin", r -> {
            JsonObject u = r.p("secretKey").isEmpty() ? null : find("users", "secret_key", r.p("secretKey"));
            if (u == null) throw fail(400, "登录已失效，请重新登录");
            return r.ok("登录成功", login(u));
        });
        on("/User/logout", r -> {
            r.me();
            remove("sessions", "userId", r.uid(), "token", r.token);
            return r.ok("已退出登录", o());
        });

        // ---- 个人信息与账号安全 ----
        on("/User/getUserInfo", r -> userData(r.me()));
        on("/User/getNews", r -> news(r.me()));
        on("/User/updateUserProfile", r -> {
            JsonObject u = r.me();
            String nick = r.p("nickname");
            check(!nick.isEmpty() && nick.length() <= 20, "昵称长度应为1-20个字");
            check(where("users", x -> x != u && nick.equals(s(x, "nickname"))).isEmpty(), "该昵称已被使用");
            u.addProperty("nickname", nick);
            if (!r.p("gender").isEmpty()) u.addProperty("gender", r.p("gender"));
            return r.ok("修改成功", userData(u));
        });
        on("/User/uploadAvatar", r -> {
            JsonObject u = r.me();
            byte[] file = r.files.get("file");
            check(file != null && file.length > 0, "请选择图片");
            String path = "/files/avatar/" + r.uid() + "-" + id() + ".png";
            uploads.put(path, file);
            u.addProperty("avatar", base + path);
            return r.ok("头像已更新", userData(u));
        });
        on("/User/smsSendToOldPhone", r -> {
            JsonObject u = r.me();
            check(!s(u, "phone").isEmpty(), "请先绑定手机号");
            sendCode(s(u, "phone"), "old:" + r.p("updateType"));
            return r.ok("验证码已发送", o());
        });
        on("/User/checkOldPhone", r -> {
            JsonObject u = r.me();
            useCode(s(u, "phone"), "old:" + r.p("updateType"), r.p("smsCode"));
            return r.ok("验证成功", o("check_token", add("checkTokens", "token", randomKey(), "userId", r.uid(), "type", r.p("updateType")).get("token")));
        });
        on("/User/modifyPassword", r -> {
            JsonObject u = r.me(), ct = checkToken(r);
            checkPassword(r.p("password"), r.p("affirmPassword"));
            setPassword(u, r.p("password"));
            t("checkTokens").remove(ct);
            return r.ok("密码修改成功", o());
        });
        on("/User/smsSendToNewPhone", r -> {
            r.me();
            check(r.p("phoneNumber").matches("1\\d{10}"), "请输入正确的手机号");
            check(phoneOf(r.p("phoneNumber")) == null, "该手机号已被使用");
            sendCode(r.p("phoneNumber"), "newPhone");
            return r.ok("验证码已发送", o());
        });
        on("/User/updatePhone", r -> {
            JsonObject u = r.me(), ct = checkToken(r);
            check(phoneOf(r.p("phone")) == null, "该手机号已被使用");
            useCode(r.p("phone"), "newPhone", r.p("smsCode"));
            u.addProperty("phone", r.p("phone"));
            t("checkTokens").remove(ct);
            return r.ok("手机号修改成功", o());
        });

        // ---- 笔记 ----
        on("/Lesson/saveLessonNote", r -> {
            r.me();
            JsonObject l = lessonOrFail(r.p("lessonId"));
            check(!r.p("content").isEmpty(), "笔记内容不能为空");
            check(member(r.uid(), s(l, "parentKind"), s(l, "parentId")) != null, "加入学习后才能记笔记");
            JsonObject note = find("notes", "userId", r.uid(), "targetType", r.p("targetType"), "targetId", r.p("targetId"), "lessonId", r.p("lessonId"));
            if (note == null) note = add("notes", "userId", r.uid(), "targetType", r.p("targetType"), "targetId", r.p("targetId"), "lessonId", r.p("lessonId"));
            note.addProperty("content", r.p("content"));
            note.addProperty("time", secs());
            return r.ok("笔记已保存", o());
        });
        on("/Lesson/getLessonNote", r -> {
            r.me();
            JsonObject note = find("notes", "userId", r.uid(), "targetType", r.p("targetType"), "targetId", r.p("targetId"), "lessonId", r.p("lessonId"));
            if (note == null) throw fail(100, "暂无笔记");
            return o("content", s(note, "content"), "createdTime", date((long) d(note, "time")));
        });
        on("/User/getNotes", "{\"notes\":[]}", r -> {
            r.me();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject nt : r.page(newestFirst(rows("notes", "userId", r.uid()))))
                out.add(o("content", s(nt, "content"), "courseId", s(nt, "targetId"), "lessonId", s(nt, "lessonId"), "targetType", s(nt, "targetType"),
                        "lessonTitle", s(find("lessons", "lessonId", s(nt, "lessonId")), "title"), "createdTime", date((long) d(nt, "time"))));
            return o("notes", out);
        });

        // ---- 收藏与关注 ----
        on("/User/favorite", r -> {
            r.me();
            favoriteTarget(r);
            if (find("favorites", "userId", r.uid(), "targetType", r.p("targetType"), "targetId", r.p("targetId")) == null)
                add("favorites", "userId", r.uid(), "targetType", r.p("targetType"), "targetId", r.p("targetId"), "time", secs());
            return r.ok("收藏成功", o());
        });
        on("/User/unFavorite", r -> {
            r.me();
            remove("favorites", "userId", r.uid(), "targetType", r.p("targetType"), "targetId", r.p("targetId"));
            return r.ok("已取消收藏", o());
        });
        on("/User/isFavorite", r -> o("isFavorite", !r.uid().isEmpty()
                && find("favorites", "userId", r.uid(), "targetType", r.p("targetType"), "targetId", r.p("targetId")) != null ? "yes" : "no"));
        on("/User/getFavoriteIndex", "{\"courses\":[],\"columns\":[],\"lessons\":[]}", r -> {
            r.me();
            List<JsonObject> c = favorites(r, "course"), co = favorites(r, "column"), l = favorites(r, "lesson");
            return o("courses", c.subList(0, Math.min(3, c.size())), "columns", co.subList(0, Math.min(3, co.size())),
                    "lessons", l.subList(0, Math.min(3, l.size())), "courseTotal", String.valueOf(c.size()),
                    "columnTotal", String.valueOf(co.size()), "lessonTotal", String.valueOf(l.size()));
        });
        on("/User/getFavorites", "{\"courses\":[],\"columns\":[],\"lessons\":[]}", r -> {
            r.me();
            String type = r.p("targetType");
            JsonObject out = o("courses", new JsonArray(), "columns", new JsonArray(), "lessons", new JsonArray());
            out.add(type + "s", el(r.page(favorites(r, type))));
            return out;
        });
        on("/User/follow", r -> {
            r.me();
            check(user(r.p("toId")) != null, "用户不存在");
            check(!r.p("toId").equals(r.uid()), "不能关注自己");
            if (!follows(r.uid(), r.p("toId"))) add("follows", "userId", r.uid(), "toId", r.p("toId"), "time", secs());
            return r.ok("关注成功", o());
        });
        on("/User/unfollow", r -> {
            r.me();
            remove("follows", "userId", r.uid(), "toId", r.p("toId"));
            return r.ok("已取消关注", o());
        });
        on("/User/getFollowings", "{\"followList\":[]}", r -> {
            r.me();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : r.page(newestFirst(rows("follows", "userId", r.uid())))) out.add(teacher(user(s(f, "toId")), r));
            return o("followList", out);
        });

        // ---- 留言（评价） ----
        on("/User/getReviews", "{\"total\":0,\"review\":[]}", r -> {
            List<JsonObject> l = newestFirst(where("reviews", x -> s(x, "appstatus").equals("1") && (match(x, "targetType", r.p("targetType"), "targetId", r.p("targetId"))
                    || s(x, "targetType").equals("lesson") && s(find("lessons", "lessonId", s(x, "targetId")), "parentId").equals(r.p("targetId")))));
            l.sort((a, b) -> n(b, "recommended") - n(a, "recommended"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : r.page(l)) out.add(review(x, r));
            return o("total", l.size(), "review", out);
        });
        on("/User/updateReviewLikeByPromulgator", r -> {
            JsonObject rv = reviewOrFail(r);
            boolean liked = toggle("reviewLikes", "userId", r.uid(), "reviewId", s(rv, "reviewId"), "kind", "post");
            return r.ok(liked ? "点赞成功" : "已取消点赞", review(rv, r));
        });
        on("/User/updateReviewLikeByReply", r -> {
            JsonObject rv = reviewOrFail(r);
            toggle("reviewLikes", "userId", r.uid(), "reviewId", s(rv, "reviewId"), "kind", "reply");
            return review(rv, r);
        });
        on("/User/reviewComplaint", r -> {
            JsonObject rv = reviewOrFail(r);
            if (find("complaints", "userId", r.uid(), "reviewId", s(rv, "reviewId")) == null)
                add("complaints", "userId", r.uid(), "reviewId", s(rv, "reviewId"), "time", secs());
            return r.ok("举报成功，我们会尽快处理", o());
        });
        on("/User/deleteReview", r -> {
            JsonObject rv = reviewOrFail(r);
            check(s(rv, "userId").equals(r.uid()), "只能删除自己的留言");
            t("reviews").remove(rv);
            return r.ok("删除成功", o());
        });
        on("/User/commitReview", r -> {
            r.me();
            check(!r.p("content").isEmpty(), "留言内容不能为空");
            JsonObject it = favoriteTarget(r), parent = r.p("targetType").equals("lesson") ? parentOf(it) : it;
            add("reviews", "reviewId", id(), "userId", r.uid(), "targetType", r.p("targetType"), "targetId", r.p("targetId"),
                    "teacherId", s(parent, "teacherId"), "content", r.p("content"), "appstatus", "0", "recommended", "0", "reply", "",
                    "replyTime", "", "replySeen", "1", "time", secs());
            return r.ok("留言成功，将由作者筛选后显示", o());
        });
        on("/User/getOnlyMyReviews", "{\"reviews\":[]}", r -> {
            r.me();
            return o("reviews", leaveWords(r, r.page(newestFirst(rows("reviews", "userId", r.uid(), "targetType", r.p("targetType"), "targetId", r.p("targetId"))))));
        });
        on("/User/getMyReviews", "{\"reviews\":[]}", r -> {
            r.me();
            List<JsonObject> l = rows("reviews", "userId", r.uid());
            newestFirst(l).sort((a, b) -> s(b, "replyTime").compareTo(s(a, "replyTime")));
            for (JsonObject x : l) x.addProperty("replySeen", "1");
            return o("reviews", leaveWords(r, r.page(l)));
        });

        // ---- 老师后台 ----
        on("/User/getStudentNumAndTodayAdd", r -> {
            r.me();
            List<String> all = new ArrayList<>(), today = new ArrayList<>();
            long midnight = secs() - secs() % 86400;
            for (JsonObject m : t("members")) {
                if (!s(item(s(m, "targetType"), s(m, "targetId")), "teacherId").equals(r.uid())) continue;
                if (!all.contains(s(m, "userId"))) all.add(s(m, "userId"));
                if (d(m, "time") >= midnight && !today.contains(s(m, "userId"))) today.add(s(m, "userId"));
            }
            return o("StudentTotalNum", all.size(), "addTodayNum", today.size());
        });
        on("/Course/getMyCourses", "{\"courses\":[]}", r -> o("courses", cards(r.page(rows("courses", "teacherId", r.me().get("user_id").getAsString())), r)));
        on("/Course/getMyColumns", "{\"column\":[]}", r -> o("column", cards(r.page(rows("columns", "teacherId", r.me().get("user_id").getAsString())), r)));
        on("/User/getMyTeacherReviews", "{\"review\":[]}", r -> {
            r.me();
            List<JsonObject> l = newestFirst(rows("reviews", "teacherId", r.uid())), out = new ArrayList<>();
            l.sort((a, b) -> n(a, "appstatus") - n(b, "appstatus"));
            for (JsonObject x : r.page(l)) out.add(teacherReview(x, r));
            return o("review", out);
        });
        on("/User/hiddenReview", r -> {
            JsonObject rv = myStudentReview(r);
            rv.addProperty("appstatus", s(rv, "appstatus").equals("1") ? "0" : "1");
            return r.ok(s(rv, "appstatus").equals("1") ? "留言已显示" : "留言已隐藏", o());
        });
        on("/User/recommendReview", r -> {
            JsonObject rv = myStudentReview(r);
            rv.addProperty("recommended", s(rv, "recommended").equals("1") ? "0" : "1");
            if (s(rv, "recommended").equals("1")) rv.addProperty("appstatus", "1");
            return r.ok(s(rv, "recommended").equals("1") ? "已推荐" : "已取消推荐", o());
        });
        on("/User/replyReview", "[]", r -> {
            JsonObject rv = myStudentReview(r);
            check(!r.p("content").isEmpty(), "回复内容不能为空");
            rv.addProperty("reply", r.p("content"));
            rv.addProperty("replyTime", date(secs()));
            rv.addProperty("replySeen", "0");
            rv.addProperty("appstatus", "1");
            return r.ok("回复成功", Arrays.asList(teacherReview(rv, r)));
        });
        on("/User/deleteReply", r -> {
            JsonObject rv = myStudentReview(r);
            rv.addProperty("reply", "");
            rv.addProperty("replyTime", "");
            return r.ok("回复已删除", o());
        });

        // ---- 私信与通知 ----
        on("/User/sendMessage", r -> {
            r.me();
            check(user(r.p("toId")) != null && !r.p("toId").equals(r.uid()), "收信人不存在");
            check(!r.p("content").isEmpty(), "私信内容不能为空");
            String a = r.uid(), b = r.p("toId");
            JsonObject conv = where("conversations", c -> match(c, "a", a, "b", b) || match(c, "a", b, "b", a)).stream().findFirst()
                    .orElseGet(() -> add("conversations", "conversationId", id(), "a", a, "b", b));
            add("messages", "conversationId", s(conv, "conversationId"), "fromId", a, "toId", b, "content", r.p("content"), "read", "0", "time", secs());
            return r.ok("发送成功", o());
        });
        on("/User/getUserMessages", "{\"conversations\":[]}", r -> {
            r.me();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : where("conversations", c -> s(c, "a").equals(r.uid()) || s(c, "b").equals(r.uid()))) {
                List<JsonObject> msgs = newestFirst(rows("messages", "conversationId", s(c, "conversationId")));
                String other = s(c, "a").equals(r.uid()) ? s(c, "b") : s(c, "a");
                JsonObject f = face(user(other));
                out.add(o("conversationId", s(c, "conversationId"), "fromId", other, "user", f, "latestMessageContent", s(msgs.get(0), "content"),
                        "latestMessageTime", date((long) d(msgs.get(0), "time")), "time", d(msgs.get(0), "time"),
                        "unreadNum", String.valueOf(rows("messages", "conversationId", s(c, "conversationId"), "toId", r.uid(), "read", "0").size())));
            }
            return o("conversations", r.page(newestFirst(out)));
        });
        on("/User/getMessageList", "{\"messages\":[]}", r -> {
            r.me();
            JsonObject c = find("conversations", "conversationId", r.p("conversationId"));
            check(c != null && (s(c, "a").equals(r.uid()) || s(c, "b").equals(r.uid())), "会话不存在");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : r.page(rows("messages", "conversationId", r.p("conversationId")))) {
                if (s(m, "toId").equals(r.uid())) m.addProperty("read", "1");
                out.add(o("code", s(m, "fromId").equals(r.uid()) ? 0 : 1, "content", s(m, "content"), "createdTime", date((long) d(m, "time")),
                        "createdUser", face(user(s(m, "fromId")))));
            }
            return o("messages", out);
        });
        on("/User/getMyNotification", "{\"notifications\":[]}", r -> {
            JsonObject u = r.me();
            List<JsonObject> l = notifications(u);
            for (JsonObject x : l) u.addProperty("noticeRead", Math.max(d(u, "noticeRead"), d(x, "batchId")));
            return o("notifications", r.page(l));
        });
        on("/User/teacherNews", "[]", r -> {
            JsonObject u = r.me();
            u.addProperty("newsSeen", secs());
            return r.page(teacherNews(r.uid()));
        });
        on("/User/redPointStatus", r -> redPoint(r.me()));

        // ---- 老师主页 ----
        on("/User/getTeacher", r -> {
            JsonObject u = user(r.p("teacherId"));
            check(u != null, "老师不存在");
            return o("teacher", teacher(u, r), "attention", follows(r.uid(), r.p("teacherId")));
        });
        on("/User/getAllTeachers", "{\"total\":\"0\",\"teachers\":[]}", r -> {
            List<JsonObject> all = teachers(r, Integer.MAX_VALUE);
            return o("total", String.valueOf(all.size()), "teachers", r.page(all));
        });

        // ---- 搜索 ----
        on("/User/getHotSearch", "[]", r -> {
            List<JsonObject> out = new ArrayList<>(t("hotWords"));
            for (JsonObject x : t("searches"))
                if (out.size() < 10 && rows("searches", "keyword", s(x, "keyword")).size() > 1 && out.stream().noneMatch(h -> match(h, "keyword", s(x, "keyword"))))
                    out.add(o("keyword", s(x, "keyword")));
            return out;
        });
        on("/User/getUserSearch", r -> {
            String k = r.p("keyword");
            check(!k.isEmpty(), "请输入搜索内容");
            add("searches", "userId", r.uid(), "keyword", k, "time", secs());
            List<JsonObject> items = where("courses", x -> s(x, "title").contains(k) || s(x, "about").contains(k)), lessons = new ArrayList<>();
            items.addAll(where("columns", x -> s(x, "title").contains(k) || s(x, "about").contains(k)));
            for (JsonObject l : where("lessons", x -> s(x, "title").contains(k))) {
                JsonObject p = parentOf(l);
                lessons.add(o("courseId", s(p, "id"), "courseTitle", s(p, "title"), "lessonId", s(l, "lessonId"), "title", s(l, "title"),
                        "type", s(l, "type"), "course_type", s(p, "kind"), "joinStatus", member(r.uid(), s(p, "kind"), s(p, "id")) != null ? "yes" : "no"));
            }
            return o("hotCourses", cards(top(t("courses"), 4), r), "userSearch", o("courses", cards(items, r), "lessons", lessons));
        });
    }

    // ---- helpers ----

    void sms(String path, String purpose, int mustExist) {
        on(path, r -> {
            String phone = r.p("phoneNumber");
            check(phone.matches("1\\d{10}"), "请输入正确的手机号");
            if (mustExist < 0) check(phoneOf(phone) == null, "该手机号已注册，请直接登录");
            if (mustExist > 0) check(phoneOf(phone) != null, "该手机号未注册");
            sendCode(phone, purpose);
            return r.ok("验证码已发送", o());
        });
    }

    /** 不真的发短信：记下验证码，测试通过 lastSmsCode 读取。 */
    void sendCode(String phone, String purpose) {
        JsonObject last = find("sms", "phone", phone, "purpose", purpose, "used", "0");
        check(last == null || secs() - d(last, "time") >= 60, "验证码发送过于频繁，请稍后再试");
        remove("sms", "phone", phone, "purpose", purpose);
        add("sms", "phone", phone, "purpose", purpose, "code", String.format("%06d", random.nextInt(1000000)), "used", "0", "time", secs());
    }

    void useCode(String phone, String purpose, String code) {
        JsonObject sms = find("sms", "phone", phone, "purpose", purpose, "used", "0");
        check(sms != null && s(sms, "code").equals(code) && secs() - d(sms, "time") < 600, "验证码错误或已过期");
        sms.addProperty("used", "1");
    }

    JsonObject phoneOf(String phone) {
        return phone.isEmpty() ? null : find("users", "phone", phone);
    }

    JsonObject findOrCreate(Req r, String purpose) {
        useCode(r.p("phone"), purpose, r.p("smsCode"));
        JsonObject u = phoneOf(r.p("phone"));
        return u != null ? u : newUser(r.p("phone"));
    }

    /** 新用户：默认昵称为打码手机号，附带新人红包。 */
    JsonObject newUser(String phone) {
        JsonObject u = add("users", "user_id", id(), "phone", phone, "nickname", "学员" + phone.substring(0, 3) + "****" + phone.substring(7),
                "title", "", "about", "", "roles", Arrays.asList("ROLE_USER"), "gender", "secret", "coin", 0, "money", 0, "earnings", 0,
                "point", 0, "vipUserStatus", "0", "time", secs());
        setPassword(u, "");
        JsonObject rp = cfg("redPacket");
        add("redPackets", "userRedPacketRecordId", id(), "randomNum", randomKey(), "userId", s(u, "user_id"), "money", s(rp, "money"), "status", "new");
        return u;
    }

    static void checkPassword(String password, String again) {
        check(password.length() >= 5 && password.length() <= 20, "密码长度应为5-20位");
        check(password.equals(again), "两次输入的密码不一致");
    }

    String session(JsonObject u) {
        return add("sessions", "token", randomKey(), "userId", s(u, "user_id"), "time", secs()).get("token").getAsString();
    }

    JsonObject checkToken(Req r) {
        JsonObject ct = find("checkTokens", "token", r.p("check_token"), "userId", r.uid());
        check(ct != null, "验证已失效，请重新验证");
        return ct;
    }

    JsonObject login(JsonObject u) {
        JsonObject news = news(u), red = redPoint(u);
        return o("token", session(u), "secret_key", s(u, "secret_key"), "newsNum", s(news, "newsNum"),
                "redPoint", s(red, "redPoint"), "smallAvatar", s(red, "smallAvatar"), "user", userData(u));
    }

    /** 发现页的动态红点：关注的老师有上次看动态之后的新内容时为 1，带最新一条的头像。 */
    JsonObject redPoint(JsonObject u) {
        for (JsonObject x : teacherNews(s(u, "user_id")))
            if (d(x, "time") > d(u, "newsSeen")) return o("redPoint", 1, "smallAvatar", s(x, "largeAvatar"));
        return o("redPoint", 0, "smallAvatar", "");
    }

    JsonObject userData(JsonObject u) {
        JsonObject j = face(u);
        String id = s(u, "user_id");
        for (String k : new String[]{"title", "about", "gender", "vipUserType", "vipUserExpiredTime", "h5_token", "email"}) j.addProperty(k, s(u, k));
        j.addProperty("verifiedMobile", s(u, "phone"));
        j.addProperty("mobile", s(u, "phone"));
        j.addProperty("emailVerified", "0");
        j.addProperty("uri", base + "/u/" + id);
        j.addProperty("point", String.valueOf(n(u, "point")));
        j.addProperty("coin", money(d(u, "coin")));
        j.addProperty("setup", "1");
        j.addProperty("following", String.valueOf(rows("follows", "userId", id).size()));
        j.addProperty("follower", String.valueOf(rows("follows", "toId", id).size()));
        j.add("roles", u.get("roles") == null ? new JsonArray() : u.get("roles"));
        j.addProperty("vipUserStatus", s(u, "vipUserStatus").isEmpty() ? "0" : s(u, "vipUserStatus"));
        return j;
    }

    JsonObject news(JsonObject u) {
        String id = s(u, "user_id");
        int notices = 0, replies = 0, letters = rows("messages", "toId", id, "read", "0").size(), unchecked = rows("reviews", "teacherId", id, "appstatus", "0").size();
        for (JsonObject x : notifications(u)) if (d(x, "batchId") > d(u, "noticeRead")) notices++;
        for (JsonObject x : rows("reviews", "userId", id, "replySeen", "0")) if (!s(x, "reply").isEmpty()) replies++;
        boolean reward = find("taskLogs", "userId", id, "taskStatus", "finished") != null;
        return o("newNotificationNum", String.valueOf(notices), "newReviewTotal", String.valueOf(replies), "newMessageNum", String.valueOf(letters),
                "totalUnCheckNum", String.valueOf(unchecked), "newsNum", String.valueOf(notices + replies + letters + unchecked),
                "taskRewardRedPoint", reward ? "yes" : "no");
    }

    List<JsonObject> notifications(JsonObject u) {
        List<JsonObject> l = where("notifications", x -> s(x, "userId").isEmpty() || s(x, "userId").equals(s(u, "user_id")));
        l.sort((a, b) -> Double.compare(d(b, "batchId"), d(a, "batchId")));
        return l;
    }

    /** 关注的老师最近发布的课程、专栏和课时。 */
    List<JsonObject> teacherNews(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : rows("follows", "userId", uid)) {
            JsonObject t = user(s(f, "toId"));
            for (String kind : new String[]{"course", "column"})
                for (JsonObject it : rows(table(kind), "teacherId", s(t, "user_id"))) {
                    out.add(news(t, it, kind, s(it, "id"), s(it, "id"), s(it, "title"), "1", d(it, "time")));
                    for (JsonObject l : lessonsOf(kind, s(it, "id")))
                        out.add(news(t, it, "lesson_" + kind, s(l, "lessonId"), s(it, "id"), s(l, "title"), s(l, "type").equals("text") ? "0" : "1", d(l, "time")));
                }
        }
        return newestFirst(out);
    }

    JsonObject news(JsonObject t, JsonObject it, String type, String targetId, String courseId, String title, String detailType, double time) {
        return o("userId", s(t, "user_id"), "nickname", s(t, "nickname"), "largeAvatar", avatar(t), "title", title, "picture", s(it, "picture"),
                "updatedTime", date((long) time), "time", time, "targetType", type, "targetId", targetId, "courseId", courseId, "detailType", detailType);
    }

    /** 收藏/留言的对象：lesson 或课程/专栏/班级。 */
    JsonObject favoriteTarget(Req r) {
        return r.p("targetType").equals("lesson") ? lessonOrFail(r.p("targetId")) : itemOrFail(r.p("targetType"), r.p("targetId"));
    }

    List<JsonObject> favorites(Req r, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : newestFirst(rows("favorites", "userId", r.uid(), "targetType", type))) {
            if (!type.equals("lesson")) {
                JsonObject it = item(type, s(f, "targetId"));
                if (it != null) out.add(card(it, r));
                continue;
            }
            JsonObject l = find("lessons", "lessonId", s(f, "targetId"));
            if (l == null) continue;
            JsonObject p = parentOf(l), c = card(p, r);
            boolean column = s(l, "parentKind").equals("column");
            out.add(o("lessonId", s(l, "lessonId"), "courseId", s(p, "id"), "columnId", column ? s(p, "id") : "", "code", column ? 1 : 0,
                    "title", s(l, "title"), "type", s(l, "type"), "largePicture", s(p, "picture"), "price", c.get("price"),
                    "category_name", c.get("category_name"), "teachers", c.get("teachers"), "ispublished", "yes"));
        }
        return out;
    }

    boolean toggle(String table, Object... kv) {
        if (remove(table, kv)) return false;
        add(table, kv);
        return true;
    }

    JsonObject reviewOrFail(Req r) {
        r.me();
        JsonObject rv = find("reviews", "reviewId", r.p("reviewId"));
        check(rv != null, "留言不存在");
        return rv;
    }

    JsonObject myStudentReview(Req r) {
        JsonObject rv = reviewOrFail(r);
        check(s(rv, "teacherId").equals(r.uid()), "只能管理自己课程下的留言");
        return rv;
    }

    JsonObject review(JsonObject x, Req r) {
        String id = s(x, "reviewId");
        JsonObject l = s(x, "targetType").equals("lesson") ? find("lessons", "lessonId", s(x, "targetId")) : null;
        return o("reviewId", id, "userId", s(x, "userId"), "user", face(user(s(x, "userId"))), "content", s(x, "content"),
                "createdTime", date((long) d(x, "time")), "recommended", s(x, "recommended"),
                "isReviewLike", find("reviewLikes", "userId", r.uid(), "reviewId", id, "kind", "post") != null,
                "postLikeNum", String.valueOf(rows("reviewLikes", "reviewId", id, "kind", "post").size()),
                "isComplaint", find("complaints", "userId", r.uid(), "reviewId", id) != null ? "1" : "0", "reply", s(x, "reply"),
                "isReviewLikeReply", find("reviewLikes", "userId", r.uid(), "reviewId", id, "kind", "reply") != null,
                "teacherLikeNum", String.valueOf(rows("reviewLikes", "reviewId", id, "kind", "reply").size()),
                "reviewType", s(x, "targetType"), "lessonTitle", s(l, "title"), "courseId", l == null ? s(x, "targetId") : s(l, "parentId"),
                "targetId", s(x, "targetId"));
    }

    List<JsonObject> leaveWords(Req r, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : list)
            out.add(o("reviewId", s(x, "reviewId"), "content", s(x, "content"), "createdTime", date((long) d(x, "time")), "reply", s(x, "reply"),
                    "replyTime", s(x, "replyTime"), "appstatus", s(x, "appstatus"), "user", face(user(s(x, "userId"))), "teacher", face(user(s(x, "teacherId")))));
        return out;
    }

    JsonObject teacherReview(JsonObject x, Req r) {
        boolean lesson = s(x, "targetType").equals("lesson");
        JsonObject l = lesson ? find("lessons", "lessonId", s(x, "targetId")) : null, it = lesson ? parentOf(l) : item(s(x, "targetType"), s(x, "targetId"));
        return o("reviewId", s(x, "reviewId"), "user", face(user(s(x, "userId"))), "content", s(x, "content"), "createdTime", date((long) d(x, "time")),
                "title", lesson ? s(l, "title") : s(it, "title"), "reviewType", s(x, "targetType"), "courseType", s(it, "kind"),
                "targetId", lesson ? s(it, "id") : s(x, "targetId"), "lessonId", lesson ? s(x, "targetId") : "", "reply", s(x, "reply"),
                "replyTime", s(x, "replyTime"), "appstatus", s(x, "appstatus"), "recommended", s(x, "recommended"), "teacher", face(user(s(x, "teacherId"))));
    }
}
