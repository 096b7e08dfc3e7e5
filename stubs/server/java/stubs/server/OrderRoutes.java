// Replacement for the app's HTTP API server: series and packages, orders and payment, coins, earnings, red packets, task rewards, sharing and statistics.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

abstract class OrderRoutes extends CourseRoutes {

    OrderRoutes() {
        // ---- 系列课与课程包 ----
        on("/Series/getSeriesCourse", r -> {
            JsonObject se = itemOrFail("series", r.p("seriesId"));
            List<JsonObject> items = new ArrayList<>();
            double total = 0;
            for (String id : strings(se, "courseIds")) {
                JsonObject c = card(itemOrFail("course", id), r);
                c.addProperty("buttonStatus", member(r.uid(), "course", id) != null ? "joined" : "singleBuy");
                items.add(c);
                total += d(item("course", id), "price");
            }
            boolean bought = member(r.uid(), "series", s(se, "id")) != null;
            return o("seriesId", s(se, "id"), "title", s(se, "title"), "img", s(se, "picture"), "recommend", s(se, "recommendation"),
                    "orderNum", String.valueOf(rows("orders", "targetType", "series", "targetId", s(se, "id"), "status", "paid").size()),
                    "itemsCount", items.size(), "totalCoursePrice", money(total), "totalPrice", money(d(se, "price")),
                    "orderBuy", bought ? "1" : "0", "canBuy", !bought, "items", items);
        });
        on("/CoursePackage/getCoursePackage", r -> {
            JsonObject p = find("packages", "packageId", r.p("packageId"));
            check(p != null, "课程包不存在");
            List<JsonObject> courses = new ArrayList<>();
            double total = 0;
            for (String id : strings(p, "courseIds")) {
                JsonObject it = itemOrFail("course", id), c = card(it, r);
                c.addProperty("targetId", id);
                c.addProperty("courseTitle", s(it, "title"));
                c.addProperty("packagePrice", courses.isEmpty() ? money(d(p, "packagePrice")) : "0");
                courses.add(c);
                total += d(it, "price");
            }
            for (JsonObject g : objects(p, "good")) total += d(g, "price");
            boolean bought = !courses.isEmpty() && member(r.uid(), "course", s(courses.get(0), "targetId")) != null;
            return o("packageId", s(p, "packageId"), "title", s(p, "title"), "recommendation", s(p, "recommendation"), "picture", s(p, "picture"),
                    "totalPrice", money(total), "packagePrice", money(d(p, "packagePrice")), "canBuy", bought ? "no" : "yes",
                    "course", courses, "good", p.has("good") ? p.get("good") : new JsonArray());
        });
        on("/CoursePackage/isCourseHasPackage", r -> {
            for (JsonObject p : t("packages"))
                if (strings(p, "courseIds").contains(r.p("courseId")))
                    return o("hasPackage", "yes", "packageId", s(p, "packageId"), "pictures", Arrays.asList(o("picture", s(p, "picture"))));
            return o("hasPackage", "no", "packageId", "", "pictures", new JsonArray());
        });

        // ---- 订单与支付 ----
        on("/Order/isEnoughCoin", r -> {
            JsonObject u = r.me(), it = target(r);
            check(member(r.uid(), s(it, "kind"), s(it, "id")) == null, "您已购买过该内容");
            // 套课：地址页以 activityType=package 查询首门课，按课程包价
            double cash = r.p("activityType").equals("package") ? d(packageOf(it), "packagePrice") : due(r, it, r.p("activityType"));
            return o("isEnoughCoin", d(u, "coin") >= cash, "cash", money(cash));
        });
        on("/Order/createOrder", r -> {
            JsonObject u = r.me(), it = target(r);
            String payment = r.p("payment"), gift = r.p("receiveGift");
            check(member(r.uid(), s(it, "kind"), s(it, "id")) == null, "您已购买过该内容");
            check(Arrays.asList("coin", "wxpay", "alipay").contains(payment), "请选择支付方式");
            // 套课订单由地址页下单，带收货地址（name/telephone/area/address），targetId 是课程包的首门课
            JsonObject pkg = r.params.containsKey("address") ? packageOf(it) : null;
            double amount = pkg != null ? d(pkg, "packagePrice") : due(r, it, r.p("activityType"));
            check(!payment.equals("coin") || d(u, "coin") >= amount, "金币余额不足，请先充值");
            JsonObject order = newOrder(u, s(it, "kind"), s(it, "id"), s(pkg != null ? pkg : it, "title"), s(pkg != null ? pkg : it, "picture"), amount, payment);
            if (pkg != null) order.addProperty("packageId", s(pkg, "packageId"));
            // 有赠品而尚未选择（unSelect 或不传）：付款后 isNeedAddress 让用户填地址
            order.addProperty("giftStatus", !(pkg != null ? pkg.has("good") : it.has("gift")) || gift.equals("no") ? "none" : gift.equals("yes") ? "yes" : "pending");
            if (gift.equals("yes")) saveAddress(r, u, order);
            useActivity(it, r.p("activityType"));
            if (!payment.equals("coin")) return r.ok("订单已创建", payInfo(order));
            u.addProperty("coin", d(u, "coin") - amount);
            settle(order);
            return r.ok("支付成功", o("orderId", s(order, "orderId"), "sn", s(order, "sn")));
        });
        on("/Order/getMyOrders", "{\"orders\":[]}", r -> {
            r.me();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject od : r.page(newestFirst(where("orders", x -> match(x, "userId", r.uid(), "status", r.p("status"))
                    && !s(x, "targetType").equals("coin")))))
                out.add(o("orderId", s(od, "orderId"), "sn", s(od, "sn"), "title", s(od, "title"), "largePicture", s(od, "largePicture"),
                        "totalPrice", s(od, "totalPrice"), "payment", s(od, "payment"), "paidTime", s(od, "paidTime"), "status", s(od, "status"),
                        "targetType", s(od, "targetType"), "targetId", s(od, "targetId"), "createdTime", date((long) d(od, "time"))));
            return o("orders", out);
        });
        on("/Order/orderPay", r -> {
            JsonObject od = myOrder(r, r.p("orderId"));
            check(s(od, "status").equals("created"), "订单已支付或已取消");
            check(Arrays.asList("wxpay", "alipay").contains(r.p("payment")), "请选择支付方式");
            od.addProperty("payment", r.p("payment"));
            return payInfo(od);
        });
        on("/Order/cancelOrder", r -> {
            JsonObject od = myOrder(r, r.p("orderId"));
            check(s(od, "status").equals("created"), "只能取消未支付的订单");
            od.addProperty("status", "cancelled");
            return r.ok("订单已取消", o());
        });
        on("/Order/isNeedAddress", r -> {
            r.me();
            JsonObject od = find("orders", "userId", r.uid(), "targetId", r.p("courseId"), "status", "paid", "giftStatus", "pending");
            return o("showAddressForm", od != null, "orderId", s(od, "orderId"));
        });
        on("/Order/updateOrderGift", r -> {
            JsonObject u = r.me(), od = myOrder(r, r.p("orderId"));
            boolean yes = r.p("receiveGift").equals("yes");
            if (yes) saveAddress(r, u, od);
            od.addProperty("giftStatus", yes ? "yes" : "no");
            return r.ok(yes ? "地址已保存，礼品将尽快寄出" : "已放弃领取礼品", o());
        });
        on("/CoursePackage/getHistoryAddress", r -> {
            JsonObject a = r.me().getAsJsonObject("address");
            return o("address", a != null ? a : o("name", "", "telephone", "", "area", "", "address", ""));
        });

        // ---- 金币与收益 ----
        on("/Order/myCoin", r -> o("cash", d(r.me(), "coin"), "cashLists", cfg("wallet").get("cashLists")));
        on("/Order/buyCoin", r -> {
            JsonObject u = r.me();
            double amount = d(o("a", r.p("amount")), "a");
            check(amount > 0, "请选择充值金额");
            check(Arrays.asList("wxpay", "alipay").contains(r.p("payment")), "请选择支付方式");
            return r.ok("订单已创建", payInfo(newOrder(u, "coin", "", "充值" + money(amount) + "金币", "", amount, r.p("payment"))));
        });
        on("/Order/cashFlows", "{\"cashFlows\":[]}", r -> {
            r.me();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : r.page(newestFirst(rows("cashFlows", "userId", r.uid())))) {
                JsonObject od = find("orders", "orderId", s(f, "orderId")), a = od == null ? null : od.getAsJsonObject("address");
                JsonObject gift = od == null ? null : item(s(od, "targetType"), s(od, "targetId"));
                gift = gift == null ? null : gift.getAsJsonObject("gift");
                out.add(o("name", s(f, "name"), "amount", s(f, "amount"), "createdTime", date((long) d(f, "time")), "type", s(f, "type"),
                        "payment", s(f, "payment"), "moneyExpiredTime", s(f, "moneyExpiredTime").isEmpty() ? "0" : s(f, "moneyExpiredTime"),
                        "express", o("giftName", s(od, "giftStatus").equals("yes") ? s(gift, "giftName") : "", "expressStatus", "no",
                                "expressCompany", "", "expressNum", "", "name", s(a, "name"), "telephone", s(a, "telephone"),
                                "area", s(a, "area"), "address", s(a, "address"))));
            }
            return o("cashFlows", out);
        });
        on("/User/userWallet", r -> {
            JsonObject u = r.me();
            return o("userRole", strings(u, "roles").contains("ROLE_TEACHER") ? "teacher" : "user",
                    "userWallet", o("earnings", money(d(u, "earnings")), "money", money(d(u, "money"))));
        });
        on("/User/userWalletDetail", "{\"orders\":[]}", r -> {
            r.me();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : r.page(newestFirst(rows("earnings", "userId", r.uid(), "type", r.p("type").isEmpty() ? "general" : r.p("type")))))
                out.add(o("title", s(e, "title"), "nickname", s(e, "nickname"), "sn", s(e, "sn"), "amount", s(e, "amount"),
                        "totalPrice", s(e, "totalPrice"), "createdTime", date((long) d(e, "time"))));
            return o("orders", out);
        });
        on("/User/walletOutput", r -> {
            JsonObject u = r.me();
            double price = d(o("p", r.p("price")), "p");
            check(price > 0, "请输入转出金额");
            check(price <= d(u, "money") + 1e-9, "可转出余额不足");
            u.addProperty("money", d(u, "money") - price);
            u.addProperty("coin", d(u, "coin") + price);
            add("outputs", "userId", r.uid(), "amount", money(price), "time", secs());
            flow(r.uid(), "收益转出", price, "inflow", "walletOutput", "", "");
            return r.ok("转出成功", o());
        });
        on("/User/walletOutputRecord", "{\"records\":[]}", r -> {
            r.me();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : r.page(newestFirst(rows("outputs", "userId", r.uid()))))
                out.add(o("amount", s(x, "amount"), "createdTime", date((long) d(x, "time"))));
            return o("records", out);
        });

        // ---- 红包 ----
        on("/RedPacket/showNewcomerRedPacket", r -> {
            r.me();
            JsonObject p = find("redPackets", "userId", r.uid(), "status", "new");
            check(p != null, "暂无红包");
            return o("userRedPacketRecord", o("randomNum", s(p, "randomNum"), "userRedPacketRecordId", s(p, "userRedPacketRecordId")));
        });
        on("/RedPacket/countNewcomerRedPacket", r -> {
            JsonObject p = find("redPackets", "userRedPacketRecordId", r.p("userRedPacketRecordId"));
            if (p != null) p.addProperty(r.p("operationType") + "Num", n(p, r.p("operationType") + "Num") + 1);
            return o();
        });
        on("/RedPacket/showRedPacketLink", r -> o("ranks", packet(r.p("num")).get("opens"), "packetWay", s(cfg("redPacket"), "packetWay")));
        on("/RedPacket/openRedPacketLink", r -> {
            JsonObject u = r.me(), p = packet(r.p("num"));
            for (JsonObject x : objects(p, "opens")) check(!s(x, "user_id").equals(r.uid()), "您已领取过这个红包");
            double money = d(p, "money");
            String days = s(cfg("redPacket"), "expiredDay");
            p.getAsJsonArray("opens").add(o("user_id", r.uid(), "nickname", s(u, "nickname"), "smallAvatar", avatar(u), "money", money(money)));
            if (s(p, "userId").equals(r.uid())) p.addProperty("status", "opened");
            u.addProperty("coin", d(u, "coin") + money);
            flow(r.uid(), "新人红包", money, "inflow", "redPacketCash", "", date(secs() + 86400L * Integer.parseInt(days)));
            return o("redPacket", o("money", money(money), "expiredDay", date(secs() + 86400L * Integer.parseInt(days)).substring(0, 10)), "user", face(u));
        });

        // ---- 任务奖励 ----
        on("/TaskReward/taskRewardList", r -> {
            JsonObject u = r.me(), c = cfg("taskReward");
            tasks(u);
            return o("registerReward", taskRows(r.uid(), "register"), "firstOrderTaskReward", taskRows(r.uid(), "firstOrder"),
                    "finishedCourseTaskReward", r.page(taskRows(r.uid(), "finishedCourse")),
                    "registerTipDay", s(c, "receiveDays"), "firstOrderTipDay", s(c, "receiveDays"), "firstOrderTipMoney", s(c, "firstOrderMoney"),
                    "finishedCourseTipDay", s(c, "receiveDays"), "registerRewardStatus", "open", "firstOrderTaskRewardStatus", "open",
                    "finishedCourseTaskRewardStatus", "open");
        });
        on("/TaskReward/receiveTaskReward", r -> {
            JsonObject u = r.me(), log = find("taskLogs", "taskRewardLogId", r.p("taskRewardLogId"), "userId", r.uid());
            check(log != null && s(log, "taskStatus").equals("finished"), "任务未完成或奖励已领取");
            log.addProperty("taskStatus", "received");
            double money = d(log, "receiveMoney");
            String days = s(cfg("taskReward"), "expiredDay");
            u.addProperty("coin", d(u, "coin") + money);
            flow(r.uid(), s(log, "title"), money, "inflow", "taskRewardCash", "", date(secs() + 86400L * Integer.parseInt(days)));
            return r.ok("领取成功", o("receiveMoney", money(money), "expiredDay", days));
        });

        // ---- 分享、统计与反馈 ----
        on("/Course/shareCourse", r -> {
            JsonObject it = itemOrFail("course", r.p("targetId"));
            return o("isDistributor", s(r.user, "distributor").equals("true"), "title", s(it, "title"),
                    "notice", cfg("share").get("notice"), "qrcode", base + "/share/course/" + s(it, "id") + "?from=" + r.uid(),
                    "qrimg", base + "/files/img/qr" + s(it, "id") + ".png");
        });
        on("/Course/shareCount", r -> {
            JsonObject it = itemOrFail("course", r.p("courseId"));
            it.addProperty("shareNum", n(it, "shareNum") + 1);
            return o();
        });
        for (String stat : new String[]{"/Course/recommendDone", "/Course/countClickCourseLessonRelation", "/Course/countLikeCourseClick",
                "/Course/countArticleRecommend", "/User/userBehaviorCount", "/User/UserSearchClickLog"})
            on(stat, r -> {
                // 按路径和发来的参数计数，测试用 count 读出
                java.util.TreeMap<String, String> sent = new java.util.TreeMap<>(r.params);
                JsonObject row = find("counts", "key", stat + sent);
                if (row == null) {
                    row = add("counts", "key", stat + sent, "path", stat);
                    for (java.util.Map.Entry<String, String> e : sent.entrySet()) row.addProperty(e.getKey(), e.getValue());
                }
                row.addProperty("count", n(row, "count") + 1);
                return o();
            });
        on("/Course/trialFeedback", r -> {
            if (r.p("type").equals("feedback")) check(!r.p("content").isEmpty(), "请填写反馈内容");
            add("feedback", "userId", r.uid(), "kind", "trial", "courseId", r.p("courseId"), "teacherName", r.p("teacherName"),
                    "type", r.p("type"), "content", r.p("content"), "time", secs());
            return r.ok("感谢您的反馈", o());
        });
        on("/User/addOpinion", r -> {
            check(!r.p("content").isEmpty(), "请填写反馈内容");
            add("feedback", "userId", r.uid(), "kind", "opinion", "content", r.p("content"), "time", secs());
            return r.ok("感谢您的反馈", o());
        });
    }

    // ---- helpers ----

    /** 购买对象：targetType（系列课为 belong=series）+ targetId。 */
    JsonObject target(Req r) {
        String kind = r.p("belong").isEmpty() ? r.p("targetType") : r.p("belong");
        return itemOrFail(kind.isEmpty() ? "course" : kind, r.p("targetId"));
    }

    /** 以该课程为首门课的课程包（套课页把首门课的 targetId 交给地址页）。 */
    JsonObject packageOf(JsonObject course) {
        for (JsonObject p : t("packages"))
            if (strings(p, "courseIds").indexOf(s(course, "id")) == 0) return p;
        throw fail(400, "该课程没有套课");
    }

    JsonObject newOrder(JsonObject u, String kind, String id, String title, String picture, double amount, String payment) {
        String orderId = id();
        return add("orders", "orderId", orderId, "sn", "SN" + System.currentTimeMillis() + orderId, "userId", s(u, "user_id"),
                "targetType", kind, "targetId", id, "title", title, "largePicture", picture, "totalPrice", money(amount), "amount", amount,
                "payment", payment, "status", "created", "paidTime", "0", "time", secs());
    }

    JsonObject myOrder(Req r, String orderId) {
        JsonObject od = find("orders", "orderId", orderId, "userId", r.me().get("user_id").getAsString());
        check(od != null, "订单不存在");
        return od;
    }

    /** 微信/支付宝的支付参数：只是占位，订单保持未支付，直到测试调用 markPaid。 */
    JsonObject payInfo(JsonObject od) {
        String id = s(od, "orderId"), nonce = randomKey();
        // The sign field here is only a plain query string of sn, totalPrice and title with no
        // signature or app id, while a real Alipay app payment order string is signed on the
        // merchant's server.
        if (s(od, "payment").equals("alipay"))
            return o("orderId", id, "sn", s(od, "sn"), "sign", "out_trade_no=" + s(od, "sn") + "&total_amount=" + s(od, "totalPrice") + "&subject=" + s(od, "title"));
        // The appid, partnerid and prepayid are fixed or built locally ("prepay" plus the order
        // id), while real WeChat Pay app payments use the merchant's registered app id and a
        // prepay id issued by WeChat's order API.
        return o("orderId", id, "sn", s(od, "sn"), "appid", "wx_local_replacement", "partnerid", "local", "prepayid", "prepay" + id,
                "package", "Sign=WXPay", "packageX", "Sign=WXPay", "noncestr", nonce, "timestamp", String.valueOf(secs()), "sign", sha(nonce + id));
    }

    /** 订单付清：充值加金币，否则加入学习、记流水、给老师记收益、完成首单任务。 */
    void settle(JsonObject od) {
        JsonObject u = user(s(od, "userId"));
        od.addProperty("status", "paid");
        od.addProperty("paidTime", String.valueOf(secs()));
        double amount = d(od, "amount");
        if (s(od, "targetType").equals("coin")) {
            u.addProperty("coin", d(u, "coin") + amount);
            flow(s(u, "user_id"), s(od, "title"), amount, "inflow", s(od, "payment"), s(od, "orderId"), "");
            return;
        }
        JsonObject it = item(s(od, "targetType"), s(od, "targetId"));
        enrol(u, it);
        if (od.has("packageId"))
            for (String c : strings(find("packages", "packageId", s(od, "packageId")), "courseIds")) enrol(u, item("course", c));
        if (s(od, "payment").equals("coin")) flow(s(u, "user_id"), s(od, "title"), amount, "outflow", "coin", s(od, "orderId"), "");
        JsonObject teacher = user(s(it, "teacherId"));
        if (teacher != null && amount > 0) {
            double share = Math.round(amount * 70) / 100.0;
            teacher.addProperty("money", d(teacher, "money") + share);
            teacher.addProperty("earnings", d(teacher, "earnings") + share);
            add("earnings", "userId", s(teacher, "user_id"), "type", "general", "title", s(od, "title"), "nickname", s(u, "nickname"),
                    "sn", s(od, "sn"), "amount", money(share), "totalPrice", money(amount), "time", secs());
        }
        tasks(u);
        for (JsonObject log : rows("taskLogs", "userId", s(u, "user_id"), "kind", "firstOrder", "taskStatus", "ready")) finishTask(log);
    }

    void flow(String userId, String name, double amount, String type, String payment, String orderId, String expires) {
        add("cashFlows", "userId", userId, "name", name, "amount", money(amount), "type", type, "payment", payment,
                "orderId", orderId, "moneyExpiredTime", expires, "time", secs());
    }

    void saveAddress(Req r, JsonObject u, JsonObject od) {
        check(!r.p("name").isEmpty() && !r.p("telephone").isEmpty() && !r.p("address").isEmpty(), "请填写完整的收货信息");
        JsonObject a = o("name", r.p("name"), "telephone", r.p("telephone"), "area", r.p("area"), "address", r.p("address"), "remark", r.p("remark"));
        od.add("address", a);
        u.add("address", a);
    }

    JsonObject packet(String num) {
        JsonObject p = find("redPackets", "randomNum", num);
        check(p != null, "红包不存在");
        if (!p.has("opens")) p.add("opens", new JsonArray());
        return p;
    }

    /** 注册奖励与首单奖励的任务记录（第一次用到时建立）。 */
    void tasks(JsonObject u) {
        String uid = s(u, "user_id");
        JsonObject c = cfg("taskReward");
        if (find("taskLogs", "userId", uid, "kind", "register") == null)
            finishTask(add("taskLogs", "taskRewardLogId", id(), "userId", uid, "kind", "register", "title", "注册奖励" + s(c, "registerMoney") + "金币",
                    "receiveMoney", s(c, "registerMoney"), "taskStatus", "ready", "finishStatus", "no", "time", secs()));
        if (find("taskLogs", "userId", uid, "kind", "firstOrder") == null)
            add("taskLogs", "taskRewardLogId", id(), "userId", uid, "kind", "firstOrder", "title", "首次购课奖励" + s(c, "firstOrderMoney") + "金币",
                    "receiveMoney", s(c, "firstOrderMoney"), "taskStatus", "ready", "finishStatus", "no", "receiveExpiredTime", "", "time", secs());
    }

    List<JsonObject> taskRows(String uid, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject log : rows("taskLogs", "userId", uid, "kind", kind)) {
            JsonObject x = log.deepCopy();
            x.addProperty("id", s(log, "taskRewardLogId"));
            out.add(x);
        }
        return out;
    }
}
