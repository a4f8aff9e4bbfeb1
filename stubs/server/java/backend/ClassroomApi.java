// Stand-in for the app's backend server: course labels, courses and their series (lessons), enrolment, course
// orders, live rooms, live messages and questions, recordings and course income.
// Course payment stays unpaid: an order is only made, never marked paid here.
package backend;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static backend.BackendServer.Refused;
import static backend.BackendServer.Req;
import static backend.BackendServer.data;
import static backend.BackendServer.now;
import static backend.BackendServer.page;

final class ClassroomApi {
    static final long EARLY_MS = 30 * 60 * 1000L;

    private ClassroomApi() {
    }

    static void register(BackendServer s) {
        s.route("LabelManage/getChildLabel.do", r -> {
            String category = r.need("categoryId");
            return data("labelInfoList", s.db.where("labels", m -> category.equals(m.get("categoryId"))));
        });
        s.route("partnerCourses/getHomeCourseSeriesList.do", r -> {
            String status = r.s("courseStatus");
            String label = r.s("courseLabelId");
            return data("courseSeriesList", page(r, seriesViews(s, x -> {
                Map<String, Object> c = s.db.byKey("courses", "courseId", x.get("courseId"));
                return c != null && published(c) && (label.isEmpty() || label.equals(c.get("courseLabelId")))
                        && (status.isEmpty() || status.equals(String.valueOf(x.get("status"))));
            })));
        });
        s.route("partnerCourses/getCoursesList.do", r -> {
            String partner = r.s("partnerId");
            String status = r.s("courseStatus");
            String label = r.s("courseLabelId");
            String end = r.s("endTime");
            // a partner's own courses are listed whatever the label; label "0" is the 全部 tab
            List<Object> list = courseViews(s, c -> (partner.isEmpty() ? published(c) : partner.equals(c.get("userId")))
                    && (status.isEmpty() || status.equals(c.get("courseStatus")))
                    && (!partner.isEmpty() || anyLabel(label) || label.equals(c.get("courseLabelId")))
                    && (end.isEmpty() || beginOf(s, c) < parseDay(end)));
            return data("corsesList", page(r, list));
        });
        s.route("partnerCourses/getCategoryCoursesList.do", r -> {
            String label = r.s("courseLabelId");
            return data("corsesList", page(r, courseViews(s, c -> published(c)
                    && (anyLabel(label) || label.equals(c.get("courseLabelId"))))));
        });
        s.route("partnerCourses/getCourses.do", r -> {
            Map<String, Object> c = course(s, r.need("coursesId"));
            return data("courses", courseView(s, c), "courseUserInfo", lecturer(s, c.get("userId")),
                    "flag", entitled(s, c, r.uid()) ? "1" : "0");
        });
        s.route("partnerCourses/getCourseSeries.do", r -> {
            Map<String, Object> x = series(s, r.need("seriesId"));
            return data("courseSeries", seriesView(s, x), "courses", courseView(s, course(s, String.valueOf(x.get("courseId")))));
        });
        s.route("partnerCourses/getCourseSeriesList.do", r -> {
            String id = r.need("courseId");
            return data("courseSeriesList", page(r, seriesViews(s, x -> id.equals(x.get("courseId")))));
        });
        s.route("LiveManage/getRecommendCourseSeriesList.do", r -> {
            String id = r.s("courseId");
            return data("recommendCourseSeriesList", page(r, seriesViews(s, x -> !id.equals(x.get("courseId"))
                    && published(s.db.byKey("courses", "courseId", x.get("courseId"))))));
        });
        s.route("LiveManage/checkEntryStatus.do", r ->
                data("flag", entitled(s, course(s, r.need("courseId")), r.uid()) ? "1" : "0"));
        s.route("partnerCourses/addCoursesCountMember.do", r -> {
            Map<String, Object> c = course(s, r.need("courseId"));
            String uid = r.uid();
            if (!free(c)) throw new Refused("该课程需要购买");
            if (!entitled(s, c, uid)) {
                s.db.insert("enrolls", null, data("courseId", c.get("courseId"), "userId", uid, "timeCreate", now()));
                c.put("countMember", String.valueOf(StoreApi.num(c.get("countMember")) + 1));
            }
            return data("message", "报名成功");
        });
        s.route("LiveManage/getRegisterCount.do", r ->
                data("registerCount", String.valueOf(StoreApi.num(course(s, r.need("courseId")).get("countMember")))));
        s.route("LiveManage/addCourse.do", r -> {
            Map<String, Object> c = data("userId", r.uid(), "courseName", r.need("courseName"), "courseLogo", r.s("courseLogo"),
                    "courseDesc", r.s("courseDesc"), "courseLabelId", r.need("courseLabelId"), "coursePrice", r.s("coursePrice"),
                    "coursePriceMarket", r.s("coursePrice"), "coursePriceDiscount", r.s("coursePriceDiscount"),
                    "courseStatus", "0", "countMember", "0", "timeCreate", now());
            s.db.insert("courses", "courseId", c);
            return data("newCourse", data("courseId", c.get("courseId")));
        });
        s.route("LiveManage/saveCourseSeries.do", r -> {
            Map<String, Object> c = course(s, r.need("courseId"));
            long begin = parseTime(r.need("timeBeginStr"));
            Map<String, Object> x = data("courseId", c.get("courseId"), "seriesName", r.need("seriesName"),
                    "seriesLogo", r.s("seriesLogo"), "timeBegin", String.valueOf(begin), "minutes", r.s("minutes"),
                    "timeTopicBeginStr", r.s("timeTopicBeginStr"), "userId", r.uid(), "productIds", r.s("productIds"),
                    "status", 1, "onlineCount", "0");
            s.db.insert("series", "seriesId", x);
            x.put("roomId", Integer.parseInt(String.valueOf(x.get("seriesId"))));
            x.put("sGroupId", "@TGS#L" + x.get("seriesId"));
            return data();
        });
        s.route("LiveManage/deleteCourseByCourseId.do", r -> {
            Map<String, Object> c = course(s, r.need("courseId"));
            s.db.delete("series", m -> c.get("courseId").equals(m.get("courseId")));
            s.db.delete("courses", m -> m == c);
            return data("message", "删除成功!");
        });
        s.route("LiveManage/deleteCourseSeriesBySeriesId.do", r -> {
            Map<String, Object> x = series(s, r.need("seriesId"));
            s.db.delete("series", m -> m == x);
            return data("message", "删除成功!");
        });
        s.route("LiveManage/getALLWaitPalyCourseSeriesList.do;", r -> {
            String uid = r.uid();
            return data("courseSeriesList", page(r, seriesViews(s, x -> uid.equals(x.get("userId")) && status(x) == 1)));
        });
        s.route("LiveManage/getPalyCourseSeries.do", r -> {
            String uid = r.uid();
            List<Object> mine = seriesViews(s, x -> uid.equals(x.get("userId")) && status(x) != 4);
            return data("courseSeries", mine.isEmpty() ? null : mine.get(0));
        });
        s.route("LiveManage/getWaitPalyCourseSeries.do", r -> {
            String uid = r.uid();
            return data("courseSerieslist", seriesViews(s, x -> uid.equals(x.get("userId")) && status(x) != 4));
        });
        s.route("LiveManage/OnOffLive.do", r -> {
            Map<String, Object> x = series(s, r.need("seriesId"));
            boolean start = "1".equals(r.s("status"));
            if (start && !"1".equals(timeFlag(x))) throw new Refused("未到直播时间");
            x.put("status", start ? 3 : 4);
            // the course is live while a lesson is; it has ended once none of its lessons is left to play
            Map<String, Object> c = s.db.byKey("courses", "courseId", x.get("courseId"));
            if (published(c)) c.put("courseStatus", start ? "3"
                    : s.db.first("series", m -> c.get("courseId").equals(m.get("courseId")) && status(m) != 4) == null ? "4" : "1");
            return data("message", start ? "直播已开始" : "直播已结束!");
        });

        // live messages and questions
        s.route("LiveManage/saveCourseMessage.do", r -> {
            series(s, r.need("seriesId"));
            String text = r.need("messageText");
            Map<String, Object> u = AccountApi.user(s, r.uid());
            Map<String, Object> m = s.db.insert("messages", "messageId", data("seriesId", r.s("seriesId"),
                    "messageType", r.s("messageType"), "messageText", text, "countLike", "2".equals(r.s("messageType")) ? "0" : "-1",
                    "userId", u.get("userId"), "nickName", u.get("nickName"), "photourl", u.get("photourl"),
                    "selected", "0", "timeCreate", now()));
            return data("courseMessage", m);
        });
        s.route("LiveManage/addLike.do", r -> {
            Map<String, Object> m = message(s, r.need("messageId"));
            String uid = r.uid();
            if (s.db.first("messageLikes", l -> uid.equals(l.get("userId")) && m.get("messageId").equals(l.get("messageId"))) != null)
                throw new Refused("您已点过赞了");
            s.db.insert("messageLikes", null, data("userId", uid, "messageId", m.get("messageId")));
            m.put("countLike", String.valueOf(Math.max(0, StoreApi.num(m.get("countLike"))) + 1));
            return data("message", "点赞成功", "courseMessage", m);
        });
        s.route("LiveManage/openQuestion.do", r -> {
            Map<String, Object> x = series(s, r.need("seriesId"));
            x.put("questionOpen", "1");
            String ids = "," + x.get("productIds") + ",";
            return data("productInfoList", StoreApi.products(s.db.where("products", p -> ids.contains("," + p.get("productId") + ","))));
        });
        s.route("LiveManage/selectQuestionList.do", r -> data("selectQuestionList", page(r, questions(s, r.need("seriesId"), "1"))));
        s.route("LiveManage/waitSelectList.do", r -> data("waitSelectList", page(r, questions(s, r.need("seriesId"), "0"))));
        s.route("LiveManage/changeToSelectQuestion.do", r -> {
            message(s, r.need("messageId")).put("selected", "1");
            return data("message", "已选择该问题");
        });
        s.route("LiveManage/changeToWaitQuestion.do", r -> {
            message(s, r.need("messageId")).put("selected", "0");
            return data("message", "已取消选择");
        });
        s.route("LiveManage/getCourseMessageList.do", r -> {
            String id = r.need("seriesId");
            return data("recipeList", page(r, s.db.where("messages", m -> id.equals(m.get("seriesId")))));
        });
        s.route("LiveManage/getCourseLiveMemberList.do", r -> {
            Map<String, Object> x = series(s, r.need("seriesId"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> e : s.db.where("enrolls", m -> x.get("courseId").equals(m.get("courseId"))))
                list.add(AccountApi.userView(AccountApi.user(s, String.valueOf(e.get("userId")))));
            return data("courseMemberList", page(r, list));
        });
        s.route("im/getLiveRecord.do", r -> {
            String id = r.need("seriesId");
            return data("tenCentCourseLiveFilesList", s.db.where("liveFiles", m -> id.equals(m.get("seriesId"))));
        });

        // income and members
        s.route("CommissionManage/getCourseTotalIncomeByCourseId.do", r ->
                data("totalIncome", income(s, r.need("courseId"), null)));
        s.route("CommissionManage/getCourseShareIncomeByCourseIdAndUserId.do", r ->
                data("shareIncome", income(s, r.need("courseId"), r.uid())));
        s.route("CommissionManage/getCourseMemberDetailList.do", r -> {
            String id = r.need("courseId");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> e : s.db.where("enrolls", m -> id.equals(m.get("courseId")))) {
                Map<String, Object> u = AccountApi.user(s, String.valueOf(e.get("userId")));
                list.add(data("userId", u.get("userId"), "nickName", u.get("nickName"), "photourl", u.get("photourl"),
                        "timeCreate", e.get("timeCreate")));
            }
            return data("courseMemberList", list);
        });

        // course orders: made here, paid only through billing, which answers unpaid
        s.route("orderCommit/commitCourse.do", r -> {
            Map<String, Object> c = course(s, r.need("courseId"));
            if (free(c)) throw new Refused("免费课程无需购买");
            Map<String, Object> o = s.db.insert("orders", "orderVoId", data("courseId", c.get("courseId"),
                    "userId", r.s("UserId"), "mobile", r.s("Mobile"), "totalAmount", r.s("TotalAmount"),
                    "payType", r.s("payType"), "paid", "0", "orderVoName", c.get("courseName")));
            return data("order", data("orderVoId", o.get("orderVoId"), "orderVoName", o.get("orderVoName")));
        });
        s.route("aliCourse/pay.do", r -> {
            Map<String, Object> o = order(s, r.need("compoundOrderId"));
            return data("orderStr", "out_trade_no=" + o.get("orderVoId") + "&total_amount=" + r.s("totalFee")
                    + "&subject=" + o.get("orderVoName"));
        });
        s.route("wxCourse/pay.do", r -> {
            order(s, r.need("orderId"));
            return data("Result", StoreApi.prepay(r.s("orderId")));
        });
    }

    static boolean published(Map<String, Object> c) {
        return c != null && !"0".equals(c.get("courseStatus")) && !"2".equals(c.get("courseStatus"));
    }

    /** No label filter: none given, or "0" (the 全部 tab of the course screens). */
    static boolean anyLabel(String label) {
        return label.isEmpty() || "0".equals(label);
    }

    static boolean free(Map<String, Object> c) {
        return StoreApi.dbl(c.get("coursePrice")) <= 0;
    }

    /** May the user enter the course's rooms: its lecturer, or enrolled in it (free), or a paid order. */
    static boolean entitled(BackendServer s, Map<String, Object> c, String uid) {
        Object id = c.get("courseId");
        return uid.equals(c.get("userId"))
                || s.db.first("enrolls", m -> id.equals(m.get("courseId")) && uid.equals(m.get("userId"))) != null
                || s.db.first("orders", m -> id.equals(m.get("courseId")) && uid.equals(m.get("userId")) && "1".equals(m.get("paid"))) != null;
    }

    static Map<String, Object> course(BackendServer s, String id) {
        Map<String, Object> c = s.db.byKey("courses", "courseId", id);
        if (c == null) throw new Refused("课程不存在");
        return c;
    }

    static Map<String, Object> series(BackendServer s, String id) {
        Map<String, Object> x = s.db.byKey("series", "seriesId", id);
        if (x == null) throw new Refused("课时不存在");
        return x;
    }

    static Map<String, Object> message(BackendServer s, String id) {
        Map<String, Object> m = s.db.byKey("messages", "messageId", id);
        if (m == null) throw new Refused("消息不存在");
        return m;
    }

    static Map<String, Object> order(BackendServer s, String id) {
        Map<String, Object> o = s.db.byKey("orders", "orderVoId", id);
        if (o == null) throw new Refused("订单不存在");
        return o;
    }

    static int status(Map<String, Object> x) {
        return StoreApi.num(x.get("status"));
    }

    static long begin(Map<String, Object> x) {
        return Long.parseLong(String.valueOf(x.get("timeBegin")));
    }

    /** "1" from half an hour before the lesson begins until it has ended. */
    static String timeFlag(Map<String, Object> x) {
        long now = System.currentTimeMillis();
        return status(x) != 4 && now >= begin(x) - EARLY_MS ? "1" : "0";
    }

    static long beginOf(BackendServer s, Map<String, Object> c) {
        long first = Long.MAX_VALUE;
        for (Map<String, Object> x : s.db.where("series", m -> c.get("courseId").equals(m.get("courseId")))) first = Math.min(first, begin(x));
        return first == Long.MAX_VALUE ? 0 : first;
    }

    static long parseTime(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            throw new Refused("时间格式不正确");
        }
    }

    static long parseDay(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text).getTime();
        } catch (ParseException e) {
            throw new Refused("时间格式不正确");
        }
    }

    static Map<String, Object> lecturer(BackendServer s, Object userId) {
        Map<String, Object> u = s.db.byKey("users", "userId", userId);
        Map<String, Object> staff = s.db.byKey("staff", "userId", userId);
        Map<String, Object> p = staff == null ? null : s.db.byKey("providers", "providerId", staff.get("providerId"));
        return data("userId", userId, "name", u == null ? "" : u.get("nickName"), "photoUrl", u == null ? "" : u.get("photourl"),
                "providerName", p == null ? "" : p.get("providerName"));
    }

    static Map<String, Object> courseOnly(BackendServer s, Map<String, Object> c) {
        Map<String, Object> v = data();
        v.putAll(c);
        long begin = beginOf(s, c);
        v.put("timeBegin", String.valueOf(begin));
        v.put("timeBeginStr", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(begin)));
        Map<String, Object> who = lecturer(s, c.get("userId"));
        v.put("userName", who.get("name"));
        v.put("serviceprovider", data("providerName", who.get("providerName")));
        return v;
    }

    static Map<String, Object> courseView(BackendServer s, Map<String, Object> c) {
        Map<String, Object> v = courseOnly(s, c);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> x : sortedSeries(s, m -> c.get("courseId").equals(m.get("courseId")))) list.add(seriesOnly(x));
        v.put("courseSeriesList", list);
        return v;
    }

    static List<Object> courseViews(BackendServer s, Predicate<Map<String, Object>> p) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : s.db.where("courses", p)) out.add(courseView(s, c));
        return out;
    }

    static Map<String, Object> seriesOnly(Map<String, Object> x) {
        Map<String, Object> v = data();
        v.putAll(x);
        v.put("timeBeginStr", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(begin(x))));
        v.put("timeFlag", timeFlag(x));
        return v;
    }

    static Map<String, Object> seriesView(BackendServer s, Map<String, Object> x) {
        Map<String, Object> v = seriesOnly(x);
        Map<String, Object> c = s.db.byKey("courses", "courseId", x.get("courseId"));
        if (c != null) {
            v.put("courses", courseOnly(s, c));
            v.put("courseUserInfo", lecturer(s, c.get("userId")));
            List<Object> siblings = new ArrayList<>();
            for (Map<String, Object> y : sortedSeries(s, m -> c.get("courseId").equals(m.get("courseId")))) siblings.add(seriesOnly(y));
            v.put("courseSeriesList", siblings);
        }
        List<Map<String, Object>> files = s.db.where("liveFiles", m -> x.get("seriesId").equals(m.get("seriesId")));
        v.put("tenCentCourseLiveFilesList", files.isEmpty() ? null : files);
        return v;
    }

    static List<Map<String, Object>> sortedSeries(BackendServer s, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> list = s.db.where("series", p);
        list.sort(Comparator.comparingLong(ClassroomApi::begin));
        return list;
    }

    static List<Object> seriesViews(BackendServer s, Predicate<Map<String, Object>> p) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> x : sortedSeries(s, p)) out.add(seriesView(s, x));
        return out;
    }

    static List<Map<String, Object>> questions(BackendServer s, String seriesId, String selected) {
        return s.db.where("messages", m -> seriesId.equals(m.get("seriesId")) && "2".equals(m.get("messageType"))
                && selected.equals(m.get("selected")));
    }

    /** Paid orders of a course; a user's share is what the orders of users they invited brought. */
    static String income(BackendServer s, String courseId, String uid) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> o : s.db.where("orders", m -> courseId.equals(m.get("courseId")) && "1".equals(m.get("paid")))) {
            if (uid != null) {
                Map<String, Object> buyer = s.db.byKey("users", "userId", o.get("userId"));
                Map<String, Object> me = s.db.byKey("users", "userId", uid);
                if (buyer == null || me == null || !String.valueOf(me.get("uniqueCode")).equals(buyer.get("fromUnique"))) continue;
            }
            sum = sum.add(new BigDecimal(String.valueOf(o.get("totalAmount"))));
        }
        return sum.toPlainString();
    }
}
