// Stand-in for the app's backend server: company, staff, commissions, bank cards and withdrawals.
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.Refused;
import static backend.BackendServer.Req;
import static backend.BackendServer.data;
import static backend.BackendServer.page;

final class CompanyApi {
    static final String[] LEVELS = {"", "负责人", "管理人员", "行政人员", "员工"};

    private CompanyApi() {
    }

    static void register(BackendServer s) {
        s.route("CommissionManage/getServiceProviderByUserId.do", r -> {
            Map<String, Object> staff = s.db.byKey("staff", "userId", r.uid());
            if (staff == null) return data("serviceProvider", data("providerId", "", "providerName", "",
                    "accountLevel", "", "companyAccount", "0"), "serviceProvicerContact", data());
            Map<String, Object> p = provider(s, staff.get("providerId"));
            return data("serviceProvider", data("providerId", p.get("providerId"), "providerName", p.get("providerName"),
                    "accountLevel", staff.get("accountLevel"), "companyAccount", staff.get("companyAccount")),
                    "serviceProvicerContact", staffView(s, staff));
        });
        s.route("CommissionManage/getServiceProviderInfo.do", r ->
                data("serviceProviderInfo", data("moneyBalance", money(provider(s, r.need("providerId")).get("moneyBalance")))));
        s.route("CommissionManage/getServiceProviderMoneyLogList.do", r -> {
            String id = r.need("providerId");
            return data("serviceProviderMoneyLogList", page(r, logs(s, m -> id.equals(m.get("providerId")), false)));
        });
        s.route("CommissionManage/getUserMoneyLogList.do", r -> {
            String uid = r.uid();
            return data("serviceProviderMoneyLogList", page(r, logs(s, m -> uid.equals(m.get("userId"))
                    && "1".equals(m.get("settled")), true)));
        });
        s.route("CommissionManage/getUserMoneyToSettleList.do", r -> {
            String uid = r.need("userId");
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            long monthStart = c.getTimeInMillis();
            c.add(Calendar.MONTH, -1);
            long from = "2".equals(r.s("type")) ? c.getTimeInMillis() : monthStart;
            long to = "2".equals(r.s("type")) ? monthStart : Long.MAX_VALUE;
            List<Map<String, Object>> list = logs(s, m -> uid.equals(m.get("userId")) && !"1".equals(m.get("settled"))
                    && time(m) >= from && time(m) < to, false);
            BigDecimal sum = BigDecimal.ZERO;
            for (Map<String, Object> m : list) sum = sum.add(new BigDecimal(String.valueOf(m.get("moneyChange"))));
            return data("userMoneyToSettleList", page(r, list), "sumMoney", sum.toPlainString());
        });
        s.route("CommissionManage/getUserInfo.do", r -> {
            Map<String, Object> u = AccountApi.user(s, r.need("userId"));
            return data("userInfo", data("userId", u.get("userId"), "moneyBalance", money(u.get("moneyBalance")),
                    "currentMoney", money(u.get("currentMoney"))));
        });
        s.route("CommissionManage/getServiceProvicerContactByUserId.do", r -> {
            Map<String, Object> staff = s.db.byKey("staff", "userId", r.need("userId"));
            if (staff == null) throw new Refused("员工不存在");
            return data("serviceProvicerContact", staffView(s, staff));
        });
        s.route("CommissionManage/getProviderContactList.do", r -> {
            String id = r.need("providerId");
            String key = r.s("keyWord").trim();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : s.db.where("staff", m -> id.equals(m.get("providerId"))
                    && (key.isEmpty() || String.valueOf(m.get("name")).contains(key) || String.valueOf(m.get("mobile")).contains(key))))
                list.add(staffView(s, m));
            return data("provicerContactList", page(r, list));
        });
        s.route("partnerStaff/deletePartnerStaffUserByUserId.do", r -> {
            String uid = r.need("userId");
            if (!s.db.delete("staff", m -> uid.equals(m.get("userId")))) throw new Refused("员工不存在");
            return data();
        });
        s.route("partnerStaff/addPartnerStaff.do", r -> {
            String providerId = r.need("providerID");
            provider(s, providerId);
            String mobile = r.need("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Refused("手机号格式不正确!");
            Map<String, Object> u = s.db.byKey("users", "mobile", mobile);
            if (u == null) u = s.db.insert("users", "userId", data("mobile", mobile, "name", r.need("name"),
                    "nickName", r.s("name"), "photourl", "", "passwd", "", "uniqueCode", "HB" + s.db.newId(),
                    "timeCreate", BackendServer.now()));
            Object uid = u.get("userId");
            if (s.db.byKey("staff", "userId", uid) != null) throw new Refused("该用户已是员工");
            Map<String, Object> staff = data("userId", uid, "providerId", providerId, "name", r.s("name"), "mobile", mobile,
                    "companyAccount", r.s("companyAccount"));
            fillStaff(staff, r);
            s.db.insert("staff", "id", staff);
            return data("message", "添加员工成功!");
        });
        s.route("partnerStaff/updatePartnerStaffUser.do", r -> {
            Map<String, Object> staff = s.db.byKey("staff", "id", r.need("id"));
            if (staff == null) throw new Refused("员工不存在");
            if (r.form.containsKey("name")) staff.put("name", r.s("name"));
            fillStaff(staff, r);
            return data("message", "编辑员工成功!");
        });
        s.route("partnerStaff/getServicesList.do", r -> data("serviceList", s.db.table("services")));
        s.route("CommissionManage/getProviderQrCodeList.do", r -> {
            String id = r.need("providerId");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : s.db.where("staff", m -> id.equals(m.get("providerId")))) {
                Map<String, Object> u = s.db.byKey("users", "userId", m.get("userId"));
                list.add(data("userId", m.get("userId"), "name", m.get("name"), "uniqueCode", u == null ? "" : u.get("uniqueCode")));
            }
            return data("provicerContactList", page(r, list));
        });

        // bank cards and withdrawals
        s.route("CommissionManage/getUserMoneyBankList.do", r -> {
            String uid = r.uid();
            return data("userMoneyBankList", s.db.where("banks", m -> uid.equals(m.get("userId"))));
        });
        s.route("CommissionManage/addUserMoneyBank.do", r -> {
            s.db.insert("banks", "id", data("userId", r.uid(), "userName", r.need("userName"),
                    "accountNo", r.need("accountNo"), "bankTitle", r.need("bankTitle")));
            return data("message", "添加银行卡成功!");
        });
        s.route("CommissionManage/updateUserMoneyBank.do", r -> {
            String id = r.need("id");
            String uid = r.uid();
            Map<String, Object> b = s.db.first("banks", m -> id.equals(m.get("id")) && uid.equals(m.get("userId")));
            if (b == null) throw new Refused("银行卡不存在");
            for (String k : new String[]{"userName", "accountNo", "bankTitle"}) if (!r.s(k).isEmpty()) b.put(k, r.s(k));
            return data("message", "修改银行卡成功!");
        });
        s.route("UserMoneyWithDraw/addUserMoneyWithDraw.do", r -> {
            Map<String, Object> u = AccountApi.user(s, r.uid());
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.need("withDrawAmount"));
            } catch (NumberFormatException e) {
                throw new Refused("提现金额不正确");
            }
            BigDecimal balance = new BigDecimal(money(u.get("moneyBalance")));
            if (amount.signum() <= 0 || amount.compareTo(balance) > 0) throw new Refused("账户余额不足");
            u.put("moneyBalance", balance.subtract(amount).toPlainString());
            s.db.insert("withdrawals", "id", data("userId", u.get("userId"), "name", r.s("name"), "bankName", r.s("bankName"),
                    "bankAccount", r.s("bankAccount"), "withDrawAmount", amount.toPlainString(), "timeCreate", BackendServer.now()));
            return data("message", "提现申请已提交");
        });
    }

    static Map<String, Object> provider(BackendServer s, Object id) {
        Map<String, Object> p = s.db.byKey("providers", "providerId", id);
        if (p == null) throw new Refused("暂无公司");
        return p;
    }

    static void fillStaff(Map<String, Object> staff, Req r) {
        for (String k : new String[]{"accountLevel", "provinceId", "cityId", "areaId", "serviceIds"})
            if (r.form.containsKey(k)) staff.put(k, r.s(k));
        staff.put("companyLevel", LEVELS[Math.max(0, Math.min(4, StoreApi.num(staff.get("accountLevel"))))]);
    }

    static Map<String, Object> staffView(BackendServer s, Map<String, Object> m) {
        Map<String, Object> v = data();
        v.putAll(m);
        v.put("companyPosition", m.get("companyLevel"));
        v.put("areaID", m.get("areaId"));
        v.put("provinceName", AccountApi.regionName(s, m.get("provinceId")));
        v.put("cityName", AccountApi.regionName(s, m.get("cityId")));
        v.put("areaName", AccountApi.regionName(s, m.get("areaId")));
        List<String> names = new ArrayList<>();
        for (String id : String.valueOf(m.get("serviceIds")).split(",")) {
            Map<String, Object> service = s.db.byKey("services", "serviceId", id.trim());
            if (service != null) names.add(String.valueOf(service.get("serviceName")));
        }
        v.put("serviceName", String.join(",", names));
        return v;
    }

    static long time(Map<String, Object> log) {
        return Long.parseLong(String.valueOf(log.get("timeCreate")));
    }

    /** Money logs, newest first; personal ones carry their time as text, company ones as epoch ms. */
    static List<Map<String, Object>> logs(BackendServer s, java.util.function.Predicate<Map<String, Object>> p, boolean asText) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : s.db.where("moneyLogs", p)) {
            Map<String, Object> v = data();
            v.putAll(m);
            v.put("timeCreate", asText ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(time(m)))
                    : String.valueOf(time(m)));
            out.add(v);
        }
        out.sort((a, b) -> String.valueOf(b.get("timeCreate")).compareTo(String.valueOf(a.get("timeCreate"))));
        return out;
    }

    static String money(Object o) {
        return o == null ? "0" : String.valueOf(o);
    }
}
