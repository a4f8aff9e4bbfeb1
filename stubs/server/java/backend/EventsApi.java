// Stand-in for the app's backend server: events, their enrolments and summaries.
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.Refused;
import static backend.BackendServer.Req;
import static backend.BackendServer.data;

final class EventsApi {
    private static final String[] FIELDS = {"eventName", "eventType", "eventLogo", "eventDesc", "eventInquiry",
            "provinceId", "cityId", "areaId", "address"};

    private EventsApi() {
    }

    static void register(BackendServer s) {
        s.route("events/getEventsList.do", r -> {
            String uid = r.uid();
            int type = r.i("type", 1);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> e : s.db.where("events", m -> uid.equals(m.get("userId")) && type(m) == type))
                list.add(view(s, e));
            return data("eventsList", BackendServer.page(r, list));
        });
        s.route("events/getEventsDetail.do", r -> {
            Map<String, Object> e = event(s, r.need("eventId"));
            return data("events", view(s, e), "beforePictureList", pictures(e.get("before")),
                    "afterPictureList", pictures(e.get("after")));
        });
        s.route("events/addEvents.do", r -> {
            Map<String, Object> e = data("userId", r.uid(), "audited", "0");
            fill(e, r);
            s.db.insert("events", "eventId", e);
            return data("message", "添加活动成功");
        });
        s.route("events/updateEvents.do", r -> {
            Map<String, Object> e = event(s, r.need("eventId"));
            if (type(e) != 1) throw new Refused("活动已审核，不能修改");
            fill(e, r);
            return data("message", "修改活动成功");
        });
        s.route("events/getEventEnrollList.do", r -> {
            String id = r.need("eventId");
            return data("eventEnrollList", s.db.where("eventEnrolls", m -> id.equals(m.get("eventId"))));
        });
        s.route("events/updateEventEnroll.do", r -> {
            Map<String, Object> en = s.db.byKey("eventEnrolls", "enrollId", r.need("enrollId"));
            if (en == null) throw new Refused("报名不存在");
            String status = r.need("enrollStatus");
            if (!status.matches("[123]")) throw new Refused("状态不正确");
            en.put("enrollStatus", status);
            return data();
        });
        s.route("events/addEventsSummarize.do", r -> {
            Map<String, Object> e = event(s, r.need("eventId"));
            e.put("after", r.need("prctureUrlStr"));
            return data();
        });
    }

    static Map<String, Object> event(BackendServer s, String id) {
        Map<String, Object> e = s.db.byKey("events", "eventId", id);
        if (e == null) throw new Refused("活动不存在");
        return e;
    }

    static void fill(Map<String, Object> e, Req r) {
        for (String k : FIELDS) if (r.form.containsKey(k)) e.put(k, r.s(k));
        for (String k : new String[]{"timeBegin", "timeEnd", "timeEnrollEnd"})
            if (r.form.containsKey(k + "Str")) e.put(k, parse(r.s(k + "Str")));
        if (r.form.containsKey("prctureUrlStr")) e.put("before", r.s("prctureUrlStr"));
    }

    static long parse(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            throw new Refused("时间格式不正确");
        }
    }

    /** 1 pending review, 2 not started, 3 ongoing, 4 ended. */
    static int type(Map<String, Object> e) {
        if (!"1".equals(String.valueOf(e.get("audited")))) return 1;
        long now = System.currentTimeMillis();
        if (now < ((Number) e.get("timeBegin")).longValue()) return 2;
        return now < ((Number) e.get("timeEnd")).longValue() ? 3 : 4;
    }

    static Map<String, Object> view(BackendServer s, Map<String, Object> e) {
        Map<String, Object> v = data();
        v.putAll(e);
        v.put("provinceName", AccountApi.regionName(s, e.get("provinceId")));
        v.put("cityName", AccountApi.regionName(s, e.get("cityId")));
        v.put("areaName", AccountApi.regionName(s, e.get("areaId")));
        v.put("type", type(e));
        return v;
    }

    static List<Object> pictures(Object joined) {
        List<Object> out = new ArrayList<>();
        if (joined == null) return out;
        for (String url : String.valueOf(joined).split(",")) if (!url.trim().isEmpty()) out.add(data("pictureUrl", url.trim()));
        return out;
    }
}
