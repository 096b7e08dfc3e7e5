// Replacement for the app's HTTP API server: catalogue, home page, course/column detail, lessons, joins and learning progress.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

abstract class CourseRoutes extends Store {
    static final String LESSONS = "{\"lessons\":[]}";

    CourseRoutes() {
        // ---- 首页与目录 ----
        on("/Course/getCourseBanner", "[]", r -> t("banners"));
        on("/Course/searchIndex", "{\"teachers\":[],\"classrooms\":[],\"courses\":[],\"columns\":[],\"articleRecommends\":[],"
                + "\"articleRecommendSetting\":{}}", r -> o("teachers", teachers(r, 4),
                "classrooms", cards(t("classrooms"), r), "courses", cards(rows("courses", "recommended", true), r),
                "columns", cards(t("columns"), r), "articleRecommends", t("articles"),
                "articleRecommendSetting", o("app_article_recommend", "1")));
        on("/Course/channelLists", "[]", r -> channels(rows("channels", "channelType", r.p("channelType").isEmpty() ? "1" : r.p("channelType")), r));
        on("/Course/guessYouLike", "[]", r -> {
            // 每次给下一批（每批 4 门），到最后一批后从头再来；按请求者（token）记住位置
            String who = r.token == null ? "" : r.token;
            JsonObject at = find("guessBatches", "who", who);
            if (at == null) at = add("guessBatches", "who", who, "start", 0);
            List<JsonObject> all = top(t("courses"), t("courses").size());
            int start = n(at, "start") < all.size() ? n(at, "start") : 0;
            at.addProperty("start", start + 4);
            return cards(all.subList(start, Math.min(all.size(), start + 4)), r);
        });
        on("/Course/getOneCategories", "[]", r -> t("categories"));
        on("/AdPopup/getAdPopup", r -> {
            check(!t("ads").isEmpty(), "暂无广告");
            return t("ads").get(0);
        });
        on("/AdPopup/countAdPopup", r -> {
            JsonObject ad = find("ads", "adPopupId", r.p("adPopupId"));
            if (ad != null) ad.addProperty(r.p("operationType") + "Num", n(ad, r.p("operationType") + "Num") + 1);
            return o();
        });
        on("/Course/getCourses", "{\"courses\":[],\"total\":\"0\"}", r -> catalog("course", "courses", r));
        on("/Course/getColumns", "{\"column\":[],\"total\":\"0\"}", r -> catalog("column", "column", r));
        on("/ClassRoom/getClassRooms", "{\"classrooms\":[],\"total\":\"0\"}", r -> catalog("classroom", "classrooms", r));
        on("/Course/getMoreBoutique", "{\"course\":[],\"column\":[]}", r -> {
            String kind = r.p("courseType").equals("column") ? "column" : "course";
            List<JsonObject> l = r.page(rows(table(kind), "boutique", true));
            return o("course", kind.equals("course") ? cards(l, r) : new JsonArray(), "column", kind.equals("column") ? cards(l, r) : new JsonArray());
        });
        on("/Course/featuredFree", r -> {
            List<JsonObject> l = rows("courses", "price", 0);
            l.addAll(rows("columns", "price", 0));
            return o("featuredFrees", cards(r.page(l), r));
        });
        on("/Course/courseRankings", r -> o("courseRankings", cards(top(t("courses"), 10), r)));
        on("/Course/getTopic", r -> {
            String topic = r.p("topicId").isEmpty() && !t("topics").isEmpty() ? s(t("topics").get(0), "topicId") : r.p("topicId");
            return o("topics", t("topics"), "channelLists", channels(rows("channels", "topicId", topic), r));
        });
        on("/Lesson/getLatestColumnLessons", LESSONS, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : newestFirst(rows("lessons", "parentKind", "column")))
                if (out.size() < 10) out.add(o("columnId", s(l, "parentId"), "lessonId", s(l, "lessonId"), "title", s(l, "title"),
                        "middlePicture", s(parentOf(l), "picture")));
            return o("lessons", out);
        });
        on("/House/getGameList", "{\"items\":[],\"h5token\":\"\"}", r -> {
            List<JsonObject> l = where("games", g -> (r.p("ageType").isEmpty() || r.p("ageType").equals("0") || s(g, "ageType").equals(r.p("ageType")))
                    && (r.p("scenesId").isEmpty() || s(g, "scenesId").equals(r.p("scenesId")))
                    && (r.p("directionId").isEmpty() || s(g, "directionId").equals(r.p("directionId"))));
            return o("items", l.subList(0, Math.min(l.size(), r.i("limit", 100))), "h5token", s(r.user, "h5_token"));
        });
        on("/House/getDirectionAndScenes", r -> o("direction", t("directions"), "scenes", t("scenes")));
        on("/Course/getYouMayAlsoLikeCourses", r -> {
            JsonObject self = item("course", r.p("courseId")) != null ? item("course", r.p("courseId")) : item("column", r.p("courseId"));
            List<JsonObject> l = where("courses", c -> c != self);
            l.sort(Comparator.comparing(c -> self == null || !s(c, "categoryType").equals(s(self, "categoryType"))));
            return o("courses", cards(l.subList(0, Math.min(4, l.size())), r));
        });

        on("/Course/getCultureCourses", "[]", r -> {
            // 文创课程按期分组；开课时间（种子的 ageDays）已到的组解锁，课时学完（watch finished）的不计入未学
            r.me();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : t("cultureCourses")) {
                List<JsonObject> lessons = new ArrayList<>();
                int learnt = 0;
                for (JsonObject l : objects(g, "lessons")) {
                    String id = s(l, "lessonId");
                    JsonObject w = find("watch", "who", r.uid(), "lessonId", id);
                    learnt += s(w, "finished").equals("1") ? 1 : 0;
                    lessons.add(o("id", id, "courseId", id, "title", s(l, "title"), "cover", base + "/files/img/culture" + id + ".png",
                            "mediaUrl", base + "/files/media/" + id + ".mp4", "lengthTime", s(l, "length"), "lastWatchTime", s(w, "pos"),
                            "learnWatchPercentage", w == null ? "" : s(w, "finished").equals("1") ? "100%" : "0%"));
                }
                String id = s(g, "cultureCourseId"), time = date((long) d(g, "time"));
                out.add(o("id", id, "userId", r.uid(), "cultureCourseId", id, "title", s(g, "title"), "period", s(g, "period"),
                        "poster", base + "/files/img/culture" + id + ".png", "startClassTime", time, "createdTime", time,
                        "unlockStatus", d(g, "time") <= secs(), "finishStatus", learnt == lessons.size(),
                        "unLearnNum", lessons.size() - learnt, "lessons", lessons));
            }
            return out;
        });

        // ---- 详情与课时 ----
        on("/Course/getCourse", r -> detail(itemOrFail("course", r.p("courseId")), r));
        on("/Course/getColumn", r -> detail(itemOrFail("column", r.p("columnId")), r));
        on("/Lesson/getCourseLessons", LESSONS, r -> {
            JsonObject it = itemOrFail("course", r.p("courseId"));
            List<JsonObject> out = new ArrayList<>();
            String chapter = "";
            int chapters = 0, lessons = 0;
            for (JsonObject l : lessonsOf("course", s(it, "id"))) {
                boolean chapterStart = !s(l, "chapterTitle").equals(chapter);
                if (chapterStart) {
                    chapter = s(l, "chapterTitle");
                    chapters++;
                }
                // 每章第一课带章标题（itemType chapter），列表在这一行上方显示章名
                JsonObject row = lesson(l, r);
                if (chapterStart) row.addProperty("itemType", "chapter");
                out.add(row);
                lessons++;
            }
            return o("lessons", out, "lessonsNum", String.valueOf(lessons), "chapterNum", String.valueOf(chapters));
        });
        on("/Lesson/getColumnLessons", LESSONS, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : lessonsOf("column", s(itemOrFail("column", r.p("columnId")), "id"))) out.add(lesson(l, r));
            if (!r.p("orderBy").equals("asc")) java.util.Collections.reverse(out);
            return o("lessons", out);
        });
        on("/Lesson/getLesson", r -> {
            JsonObject l = lessonOrFail(r.p("lessonId")), parent = parentOf(l);
            JsonObject m = member(r.uid(), s(l, "parentKind"), s(l, "parentId")), w = find("watch", "who", who(r), "lessonId", s(l, "lessonId"));
            return o("url", base + "/lesson/" + s(l, "lessonId") + (canRead(l, r) ? "?key=" + s(l, "key") : ""),
                    "shareUrl", base + "/share/lesson/" + s(l, "lessonId"),
                    "isView", m != null && !s(w, "finished").equals("1") ? "1" : "0", "member", memberJson(m),
                    "lesson", o("lessonId", s(l, "lessonId"), "title", s(l, "title"), "type", s(l, "type")),
                    "target", o("id", s(parent, "id"), "title", s(parent, "title"), "price", money(d(parent, "price")), "largePicture", s(parent, "picture")),
                    "activity", activity(parent));
        });
        on("/Lesson/getCourseDownLessons", LESSONS, r -> {
            JsonObject it = itemOrFail("course", r.p("courseId"));
            r.me();
            // 与应用一致：免费课程不加入也可批量下载，付费课程要先加入
            check(d(it, "price") <= 0 || member(r.uid(), "course", s(it, "id")) != null, "请先加入学习");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : lessonsOf("course", s(it, "id"))) if (l.has("mediaUrl")) out.add(lesson(l, r));
            return o("lessons", out);
        });
        on("/Lesson/lessonLearnMember", r -> o());
        on("/Lesson/getUserLessonClickInfo", r -> o());
        on("/Lesson/checkIsLearn", r -> {
            r.me();
            watch(r, lessonOrFail(r.p("lessonId")), -1, true);
            return o();
        });
        on("/Lesson/updateWatchTime", r -> {
            if (r.user == null && r.p("visitorId").isEmpty()) throw fail(300, "请先登录");
            watch(r, lessonOrFail(r.p("lessonId")), r.i("lastWatchTime", 0), r.p("status").equals("finished"));
            return o();
        });

        // ---- 加入学习 ----
        on("/Course/addLearn", r -> {
            JsonObject u = r.me(), it = itemOrFail(r.p("targetType"), r.p("targetId"));
            if (member(r.uid(), s(it, "kind"), s(it, "id")) == null) {
                boolean vip = s(it, "vipCourse").equals("yes") && s(u, "vipUserStatus").equals("2");
                if (!vip) check(due(r, it, r.p("activityType")) == 0, "该内容需要购买后学习");
                useActivity(it, r.p("activityType"));
                enrol(u, it);
            }
            return r.ok("加入学习成功", o("addLearn", "yes"));
        });
        on("/Course/unLearn", r -> {
            r.me();
            JsonObject it = itemOrFail(r.p("targetType"), r.p("targetId"));
            check(remove("members", "userId", r.uid(), "targetType", s(it, "kind"), "targetId", s(it, "id")), "尚未加入学习");
            return r.ok("已退出学习", o());
        });
        on("/Course/myLearCourse", "{\"total\":0,\"learnList\":[]}", r -> {
            r.me();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : newestFirst(rows("members", "userId", r.uid()))) {
                JsonObject it = item(s(m, "targetType"), s(m, "targetId"));
                if (it == null || s(it, "kind").equals("series") || !r.p("joinedType").isEmpty() && !r.p("joinedType").equals(s(it, "kind"))) continue;
                int total = lessonsOf(s(it, "kind"), s(it, "id")).size(), done = learned(r.uid(), s(it, "id"));
                boolean finished = total > 0 && done >= total, paid = d(it, "price") > 0;
                if (r.p("isLearned").equals("1") != finished && !r.p("isLearned").isEmpty()) continue;
                if (r.p("free").equals("1") != paid && !r.p("free").isEmpty()) continue;
                JsonObject last = lastLesson(r.uid(), s(it, "id"));
                out.add(o("targetId", s(it, "id"), "code", s(it, "kind").equals("course") ? 0 : s(it, "kind").equals("column") ? 1 : 2,
                        "title", s(it, "title"), "largePicture", s(it, "picture"), "category_name", categoryName(s(it, "categoryType")),
                        "ispublished", "yes", "learnedNum", String.valueOf(done), "lessonNum", String.valueOf(total),
                        "memberType", s(m, "memberType").isEmpty() ? "0" : s(m, "memberType"), "lesson", s(last, "title")));
            }
            return o("total", out.size(), "learnList", r.page(out));
        });
    }

    // ---- helpers ----

    List<JsonObject> teachers(Req r, int max) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : t("users")) if (strings(u, "roles").contains("ROLE_TEACHER") && out.size() < max) out.add(teacher(u, r));
        return out;
    }

    static List<JsonObject> top(List<JsonObject> items, int max) {
        List<JsonObject> l = new ArrayList<>(items);
        l.sort((a, b) -> n(b, "studentNum") - n(a, "studentNum"));
        return l.subList(0, Math.min(max, l.size()));
    }

    Object catalog(String kind, String key, Req r) {
        String cat = r.p("categoryType").isEmpty() ? r.p("categoryId") : r.p("categoryType"), teacher = r.p("teacherId"), order = r.p("orderBy");
        List<JsonObject> l = where(table(kind), it -> (cat.isEmpty() || s(it, "categoryType").equals(cat))
                && (teacher.isEmpty() || s(it, "teacherId").equals(teacher)));
        if (order.equals("hot")) l = top(l, l.size());
        if (order.equals("createdTimeByDesc")) newestFirst(l);
        if (order.equals("price")) l.sort(Comparator.comparingDouble(it -> d(it, "price")));
        return o(key, cards(r.page(l), r), "total", String.valueOf(l.size()));
    }

    List<JsonObject> channels(List<JsonObject> list, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : list) {
            List<JsonObject> items = new ArrayList<>();
            for (String id : strings(ch, "courseIds")) if (item("course", id) != null) items.add(card(item("course", id), r));
            for (String id : strings(ch, "topicIds")) if (find("topics", "topicId", id) != null) items.add(find("topics", "topicId", id));
            out.add(o("channelId", s(ch, "channelId"), "type", s(ch, "type"), "name", s(ch, "name"), "introduce", s(ch, "introduce"),
                    "moreStatus", s(ch, "moreStatus").isEmpty() ? "no" : s(ch, "moreStatus"), "picture", s(ch, "picture"),
                    "redirectType", s(ch, "redirectType"), "redirectInfo", s(ch, "redirectInfo"),
                    "indexChannelTags", ch.has("tags") ? ch.get("tags") : new JsonArray(), "indexChannelCourses", items));
        }
        return out;
    }

    JsonObject detail(JsonObject it, Req r) {
        String kind = s(it, "kind"), id = s(it, "id"), vip = s(r.user, "vipUserStatus").isEmpty() ? "0" : s(r.user, "vipUserStatus");
        JsonObject t = user(s(it, "teacherId"));
        JsonObject c = card(it, r);
        c.addProperty("learnedNum", String.valueOf(learned(who(r), id)));
        c.addProperty("serializeMode", s(it, "serializeMode").isEmpty() ? "finished" : s(it, "serializeMode"));
        c.addProperty("exclusive", "0");
        // 应用按数字读课程模式：0 视频，1 音频，2 图文
        c.addProperty("course_mode", s(it, "course_mode").equals("audio") ? "1" : s(it, "course_mode").equals("text") ? "2" : "0");
        c.addProperty("status", s(it, "status").isEmpty() ? "published" : s(it, "status"));
        c.addProperty("publicWelfare", s(it, "publicWelfare").isEmpty() ? "0" : s(it, "publicWelfare"));
        c.addProperty("vipCourse", s(it, "vipCourse").isEmpty() ? "no" : s(it, "vipCourse"));
        c.addProperty("vipUserStatus", vip);
        c.addProperty("helpFree", s(it, "helpFree").equals("true"));
        c.addProperty("isHelpFree", s(it, "helpFree").equals("true"));
        c.addProperty("helpFreeLink", base + "/helpfree/" + id);
        c.addProperty("isCourseGift", it.has("gift"));
        if (it.has("gift")) {
            JsonObject g = it.getAsJsonObject("gift");
            c.add("courseGift", o("courseGiftId", "g" + id, "courseId", id, "giftName", s(g, "giftName"), "giftPictures", g.get("giftPictures")));
        }
        List<JsonObject> series = new ArrayList<>();
        for (JsonObject se : t("series"))
            if (strings(se, "courseIds").contains(id)) series.add(o("seriesId", s(se, "id"), "title", s(se, "title"),
                    "img", s(se, "picture"), "orderNum", String.valueOf(rows("orders", "targetId", s(se, "id"), "status", "paid").size()),
                    "courseItems", String.valueOf(strings(se, "courseIds").size())));
        return o(kind, c, "member", memberJson(member(r.uid(), kind, id)),
                "userFavorited", !r.uid().isEmpty() && find("favorites", "userId", r.uid(), "targetType", kind, "targetId", id) != null,
                "shareUrl", base + "/share/" + kind + "/" + id, "reviewWhiteListStatus", strings(it, "reviewWhiteList").contains(r.uid()) && !r.uid().isEmpty(), "vipUserStatus", vip,
                "courseTaskReward", s(it, "taskReward").isEmpty() ? "0" : s(it, "taskReward"), "publicWelfarePicture", "",
                "series", series, "activity", activity(it), "recommend", recommend(it), "donationObject", donation(it),
                "information", o("title", "", "token", s(r.user, "h5_token"), "list", new JsonArray()),
                "courseRelation", relations(it), "teacher", t == null ? null : teacher(t, r));
    }

    /** 详情页的推荐课程小窗：课程存了 recommendCourseId 时才有。 */
    JsonObject recommend(JsonObject it) {
        JsonObject rc = item("course", s(it, "recommendCourseId"));
        if (rc == null) return null;
        return o("isHasRecommend", "1", "isHasPushLogId", "0", "joinPushLogId", "", "content", o("recommendCourseId", s(rc, "id"),
                "recommendCourseTitle", s(rc, "title"), "recommendTableId", s(it, "id"), "recommendPushLogId", "", "showTime", "15",
                "smallPicture", s(rc, "picture")));
    }

    /** 公益捐赠：课程存了 donation 时才有，累计金额按已加入的人数算。 */
    JsonObject donation(JsonObject it) {
        JsonObject dn = it.getAsJsonObject("donation");
        if (dn == null) return null;
        int joined = rows("members", "targetType", s(it, "kind"), "targetId", s(it, "id")).size();
        return o("doId", "d" + s(it, "id"), "title", s(dn, "title"), "application", s(dn, "application"), "description", s(dn, "description"),
                "money", s(dn, "money"), "totalMoney", money(d(dn, "money") * joined));
    }

    /** 关联课程：课程存的 relations（promotionType, targetId）。 */
    List<JsonObject> relations(JsonObject it) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rel : objects(it, "relations")) {
            JsonObject target = item("course", s(rel, "targetId")), t = target == null ? null : user(s(target, "teacherId"));
            if (target != null) out.add(o("courseLessonRelationId", s(rel, "relationId"), "promotionType", s(rel, "promotionType"),
                    "targetId", s(target, "id"), "title", s(target, "title"), "teacherImageUrl", t == null ? "" : avatar(t)));
        }
        return out;
    }

    JsonObject memberJson(JsonObject m) {
        return m == null ? null : o("userId", s(m, "userId"), "targetType", s(m, "targetType"), "targetId", s(m, "targetId"),
                "memberType", s(m, "memberType").isEmpty() ? "0" : s(m, "memberType"), "createdTime", date((long) d(m, "time")));
    }

    JsonObject lessonOrFail(String lessonId) {
        JsonObject l = find("lessons", "lessonId", lessonId);
        if (l == null) throw fail(400, "课时不存在");
        return l;
    }

    /** 学习记录的主人：登录用户，或未登录时的设备号。 */
    String who(Req r) {
        return r.user != null ? r.uid() : r.p("visitorId").isEmpty() ? "" : "v:" + r.p("visitorId");
    }

    /** 免费内容、试看课时或已加入学习才给媒体地址和正文。 */
    boolean canRead(JsonObject lesson, Req r) {
        return s(lesson, "free").equals("1") || d(parentOf(lesson), "price") <= 0
                || member(r.uid(), s(lesson, "parentKind"), s(lesson, "parentId")) != null;
    }

    JsonObject lastLesson(String who, String parentId) {
        List<JsonObject> w = newestFirst(rows("watch", "who", who, "courseId", parentId));
        return w.isEmpty() ? null : find("lessons", "lessonId", s(w.get(0), "lessonId"));
    }

    JsonObject lesson(JsonObject l, Req r) {
        String who = who(r), pid = s(l, "parentId"), lid = s(l, "lessonId");
        JsonObject w = who.isEmpty() ? null : find("watch", "who", who, "lessonId", lid), parent = parentOf(l), last = lastLesson(who, pid);
        String[] mmss = s(l, "length").split(":");
        int len = mmss.length == 2 ? Integer.parseInt(mmss[0]) * 60 + Integer.parseInt(mmss[1]) : 0, pos = n(w, "pos");
        JsonObject j = o("courseId", pid, "lessonId", lid, "title", s(l, "title"), "chapterTitle", s(l, "chapterTitle"), "itemType", "lesson",
                "type", s(l, "type"), "free", s(l, "free"), "length", s(l, "length"),
                "videoUrl", canRead(l, r) ? s(l, "mediaUrl") : "", "fileSize", s(l, "fileSize"), "sort", n(l, "sort"), "sortShow", "yes",
                "prePublish", "no", "historyLearn", last != null && s(last, "lessonId").equals(lid) ? "yes" : "no",
                "learnStatus", w == null ? "" : s(w, "finished").equals("1") ? "finished" : "learning", "learnWatchTime", String.valueOf(pos),
                "learnWatchPercentage", (len > 0 ? Math.min(100, pos * 100 / len) : s(w, "finished").equals("1") ? 100 : 0) + "%",
                "learnedNum", String.valueOf(learned(who, pid)), "largePicture", s(parent, "picture"), "middlePicture", s(parent, "picture"),
                "updatedTime", date((long) d(l, "time")));
        if (s(l, "parentKind").equals("column")) j.addProperty("columnId", pid);
        return j;
    }

    /** 记录观看位置；看完时检查整门课是否学完（完课任务奖励）。 */
    void watch(Req r, JsonObject l, int pos, boolean finished) {
        String who = who(r);
        JsonObject w = find("watch", "who", who, "lessonId", s(l, "lessonId"));
        if (w == null) w = add("watch", "who", who, "lessonId", s(l, "lessonId"), "courseId", s(l, "parentId"), "pos", 0, "finished", "0");
        if (pos >= 0) w.addProperty("pos", pos);
        w.addProperty("time", secs());
        if (finished) w.addProperty("finished", "1");
        int total = lessonsOf(s(l, "parentKind"), s(l, "parentId")).size();
        if (r.user != null && learned(who, s(l, "parentId")) >= total)
            for (JsonObject log : rows("taskLogs", "userId", who, "kind", "finishedCourse", "targetId", s(l, "parentId"), "taskStatus", "ready"))
                finishTask(log);
    }

    void finishTask(JsonObject log) {
        log.addProperty("taskStatus", "finished");
        log.addProperty("finishStatus", "yes");
        log.addProperty("receiveExpiredTime", date(secs() + 86400L * n(cfg("taskReward"), "receiveDays")));
    }

    /** 应付金额：有效活动按活动价，失效活动回 105。 */
    double due(Req r, JsonObject it, String activityType) {
        if (activityType.isEmpty() || activityType.equals("none")) return d(it, "price");
        JsonObject a = activity(it);
        boolean newcomerUsed = activityType.equals("newcomer") && !rows("orders", "userId", r.uid(), "status", "paid").isEmpty();
        if (!activityType.equals(s(a, "type")) || !activityValid(a) || newcomerUsed) throw fail(105, "活动已结束，请按原价购买");
        return activityType.equals("free") ? 0 : d(a, "activityPrice");
    }

    void useActivity(JsonObject it, String activityType) {
        JsonObject a = it.getAsJsonObject("activity");
        if (a != null && s(a, "type").equals(activityType)) a.addProperty("surplus", n(a, "surplus") - 1);
    }

    /** 加入学习（系列课连同其中每门课）。 */
    void enrol(JsonObject u, JsonObject it) {
        String uid = s(u, "user_id"), kind = s(it, "kind"), id = s(it, "id");
        if (member(uid, kind, id) != null) return;
        add("members", "userId", uid, "targetType", kind, "targetId", id, "memberType", s(u, "vipUserStatus").equals("2") ? "2" : "0", "time", secs());
        it.addProperty("studentNum", n(it, "studentNum") + 1);
        for (String c : strings(it, "courseIds")) if (item("course", c) != null) enrol(u, item("course", c));
        if (d(it, "taskReward") > 0 && find("taskLogs", "userId", uid, "kind", "finishedCourse", "targetId", id) == null)
            add("taskLogs", "taskRewardLogId", id(), "userId", uid, "kind", "finishedCourse", "targetId", id, "title", "学完《" + s(it, "title") + "》",
                    "receiveMoney", s(it, "taskReward"), "taskStatus", "ready", "finishStatus", "no", "receiveExpiredTime", "",
                    "smallPicture", s(it, "picture"), "activityExpiredTime", date(secs() + 86400L * 30), "time", secs());
    }
}
