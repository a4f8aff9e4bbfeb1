// Stand-in for the app's backend server: account, login, partner application, user settings, uploads
// and app version.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static backend.BackendServer.Refused;
import static backend.BackendServer.Req;
import static backend.BackendServer.data;

final class AccountApi {
    private static final Random RANDOM = new Random();
    private static final String[] USER_KEYS = {"userId", "mobile", "nickName", "name", "photourl", "gender", "pName",
            "cName", "aName", "address", "sex", "birthday", "areaName"};

    private AccountApi() {
    }

    /** The user's public fields (never the password). */
    static Map<String, Object> userView(Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : USER_KEYS) m.put(k, u.get(k) == null ? "" : u.get(k));
        return m;
    }

    static Map<String, Object> user(BackendServer s, String userId) {
        Map<String, Object> u = s.db.byKey("users", "userId", userId);
        if (u == null) throw new Refused("用户不存在");
        return u;
    }

    /** The user's privacy settings row, made with everything on when missing. */
    static Map<String, Object> privacy(BackendServer s, String userId) {
        Map<String, Object> p = s.db.byKey("privacy", "userId", userId);
        if (p == null) {
            Map<String, Object> u = user(s, userId);
            p = s.db.insert("privacy", null, data("userId", userId, "privacyIncome", "1", "privacyRules", "1",
                    "privacyPrice", "1", "uniqueCode", u.get("uniqueCode")));
        }
        return p;
    }

    static void sendSms(BackendServer s, String mobile) {
        if (!mobile.matches("1\\d{10}")) throw new Refused("手机号格式错误!");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        s.db.delete("sms", m -> mobile.equals(m.get("mobile")));
        s.db.insert("sms", null, data("mobile", mobile, "code", code, "checked", "0"));
        // No text message is sent: the code only reaches the server log and the sms table.
        BackendServer.LOG.info("SMS code for " + mobile + ": " + code);
    }

    static Map<String, Object> checkSms(BackendServer s, Req r) {
        String mobile = r.need("mobile");
        Map<String, Object> sms = s.db.byKey("sms", "mobile", mobile);
        if (sms == null || !r.s("code").equals(sms.get("code"))) throw new Refused("验证码错误!");
        sms.put("checked", "1");
        return sms;
    }

    static Map<String, Object> login(BackendServer s, Map<String, Object> u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        long t = System.currentTimeMillis();
        Map<String, Object> session = s.db.insert("sessions", null, data("token", token, "userId", u.get("userId"),
                "timeCreate", String.valueOf(t), "timeExpire", String.valueOf(t + 30L * 24 * 3600 * 1000)));
        Map<String, Object> tokenView = new LinkedHashMap<>(session);
        tokenView.remove("userId");
        return data("userinfo", userView(u), "token", tokenView, "AppID", "1400000001", "AppSecret", "backend-stand-in",
                "appId", 1400000001, "userTypeSetting", privacy(s, (String) u.get("userId")));
    }

    static void register(BackendServer s) {
        s.route("partnerUser/userIsExist.do", r -> {
            Map<String, Object> u = s.db.byKey("users", "mobile", r.need("mobile"));
            return data("userInfo", u == null ? null : userView(u));
        });
        s.route("User/getSms.do", r -> {
            sendSms(s, r.need("mobile"));
            return data("message", "验证码已发送");
        });
        s.route("User/getSmsPartnerUserApply.do", r -> {
            sendSms(s, r.need("mobile"));
            return data("message", "验证码已发送");
        });
        s.route("User/getCheckSmsCode.do", r -> {
            checkSms(s, r);
            return data();
        });
        s.route("partnerUser/loginByPASS.do", r -> {
            Map<String, Object> u = s.db.byKey("users", "mobile", r.need("mobile"));
            if (u == null) throw new Refused("用户不存在!");
            if (!r.s("passwd").equalsIgnoreCase(String.valueOf(u.get("passwd")))) throw new Refused("密码错误!");
            return login(s, u);
        });
        s.route("partnerUser/loginBySMS.do", r -> {
            Map<String, Object> u = s.db.byKey("users", "mobile", r.need("mobile"));
            if (u == null) throw new Refused("用户不存在!");
            checkSms(s, r);
            return login(s, u);
        });
        s.route("User/updatePassWordByMobileCode.do", r -> {
            String mobile = r.need("mobile");
            Map<String, Object> sms = s.db.byKey("sms", "mobile", mobile);
            if (sms == null || !"1".equals(sms.get("checked")) || !r.s("code").equals(sms.get("code"))) throw new Refused("请先验证手机号!");
            if (!r.need("passWord").equals(r.s("repeatPassWord"))) throw new Refused("两次密码不一致!");
            Map<String, Object> u = s.db.byKey("users", "mobile", mobile);
            if (u == null) throw new Refused("用户不存在!");
            u.put("passwd", r.s("passWord"));
            s.db.delete("sms", m -> m == sms);
            return data("message", "密码修改成功!");
        });

        // partner application
        s.route("PartnerUserApply/getAuditStatusByMobile.do", r -> {
            String mobile = r.need("mobile");
            Map<String, Object> a = s.db.byKey("applies", "phone", mobile);
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("auditStatus", a == null ? -3 : ((Number) a.get("auditStatus")).intValue());
            status.put("id", a == null ? "" : a.get("id"));
            return data("PartnerUserApplyAuthStatus", status);
        });
        s.route("PartnerUserApply/addPartnerUserApply.do", r -> {
            String phone = r.need("phone");
            if (s.db.byKey("applies", "phone", phone) != null) throw new Refused("该手机号已提交过申请");
            Map<String, Object> a = data("phone", phone, "name", r.need("name"), "gender", r.s("gender"),
                    "birthday", r.s("birthday"), "provinceId", r.s("provinceId"), "cityId", r.s("cityId"),
                    "iDCard", r.s("iDCard"), "frontPhotoID", r.s("frontPhotoID"), "behindPhotoID", r.s("behindPhotoID"),
                    "certificatePhotos", r.s("certificatePhotos"), "auditStatus", -1);
            a.put("userId", s.db.newId());
            s.db.insert("applies", "id", a);
            return data("id", a.get("id"));
        });
        s.route("PartnerUserApply/getPartnerUserApplyById.do", r -> {
            Map<String, Object> a = apply(s, r.need("id"));
            List<Object> pics = new ArrayList<>();
            for (String k : new String[]{"frontPhotoID", "behindPhotoID", "certificatePhotos"})
                pics.add(data("pictureUrl", a.get(k)));
            long birthday = 0;
            try {
                birthday = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(String.valueOf(a.get("birthday"))).getTime();
            } catch (java.text.ParseException ignored) {
            }
            return data("PartnerUserApplyModel", data("id", a.get("id"), "userId", a.get("userId"), "name", a.get("name"),
                    "sex", "1".equals(a.get("gender")) ? "男" : "女", "iDCard", a.get("iDCard"),
                    "birthday", String.valueOf(birthday), "provinceName", regionName(s, a.get("provinceId")),
                    "cityName", regionName(s, a.get("cityId")), "pictureList", pics));
        });
        s.route("PartnerUserApply/updatePartnerUserApply.do", r -> {
            Map<String, Object> a = apply(s, r.need("id"));
            for (String k : new String[]{"gender", "name", "iDCard", "birthday", "provinceId", "cityId", "frontPhotoID",
                    "behindPhotoID", "certificatePhotos"})
                if (r.form.containsKey(k)) a.put(k, r.s(k));
            a.put("auditStatus", -1);
            return data();
        });
        s.route("PartnerUserApply/addPartnerUserApplyAuth.do", r -> {
            Map<String, Object> a = s.db.byKey("applies", "phone", r.need("phone"));
            if (a == null) throw new Refused("请先提交申请信息");
            s.db.delete("references", m -> a.get("userId").equals(m.get("userId")));
            for (String p : new String[]{"z", "y"}) {
                if (r.s(p + "Name").isEmpty()) continue;
                s.db.insert("references", "id", data("userId", a.get("userId"), "referenceType",
                        referenceLabel(r.s(p + "ReferenceType")), "name", r.s(p + "Name"), "mobile", r.s(p + "Mobile")));
            }
            return data();
        });
        s.route("PartnerUserApply/getPartnerUserAuthByUserId.do", r -> {
            String userId = r.need("userId");
            return data("partnerreferenceList", s.db.where("references", m -> userId.equals(m.get("userId"))));
        });
        s.route("PartnerUserApply/updatePartnerUserApplyAuth.do", r -> {
            String userId = r.need("userId");
            for (String p : new String[]{"z", "y"}) {
                Map<String, Object> ref = r.s(p + "id").isEmpty() ? null : s.db.byKey("references", "id", r.s(p + "id"));
                if (ref == null) {
                    if (r.s(p + "Name").isEmpty()) continue;
                    ref = s.db.insert("references", "id", data("userId", userId));
                }
                ref.put("referenceType", referenceLabel(r.s(p + "ReferenceType")));
                if (r.form.containsKey(p + "Name")) ref.put("name", r.s(p + "Name"));
                if (r.form.containsKey(p + "Mobile")) ref.put("mobile", r.s(p + "Mobile"));
            }
            Map<String, Object> a = s.db.byKey("applies", "userId", userId);
            if (a != null) a.put("auditStatus", -1);
            return data();
        });

        // user and settings
        s.route("User/updateUserInfo.do", r -> {
            Map<String, Object> u = user(s, r.uid());
            if (r.form.containsKey("newPassWord")) {
                if (!r.s("password").equalsIgnoreCase(String.valueOf(u.get("passwd")))) throw new Refused("原密码错误!");
                u.put("passwd", r.s("newPassWord"));
            }
            if (r.form.containsKey("photourl")) u.put("photourl", r.s("photourl"));
            return data();
        });
        s.route("PregnantInfo/getPregnantInfo.do", r -> data("userInfo", userView(user(s, r.uid()))));
        s.route("PregnantInfo/savePregnantInfo.do", r -> {
            Map<String, Object> u = user(s, r.uid());
            for (String k : new String[]{"pName", "cName", "aName"}) if (r.form.containsKey(k)) u.put(k, r.s(k));
            // a company member's region (shown as the company's, CompanyInfoActivity) follows the saved names
            Map<String, Object> staff = s.db.byKey("staff", "userId", u.get("userId"));
            Map<String, Object> p = s.db.first("regions", m -> "0".equals(m.get("parentId")) && r.s("pName").equals(m.get("name")));
            Map<String, Object> c = p == null ? null : s.db.first("regions", m -> p.get("id").equals(m.get("parentId")) && r.s("cName").equals(m.get("name")));
            if (staff != null && c != null) {
                staff.put("provinceId", p.get("id"));
                staff.put("cityId", c.get("id"));
            }
            return data();
        });
        s.route("partnerUser/getUserTypeInfo.do", r -> {
            Map<String, Object> p = privacy(s, r.uid());
            return data("UserType", p, "userTypeSetting", p);
        });
        s.route("partnerUser/userPrivacySet.do", r -> {
            Map<String, Object> p = privacy(s, r.uid());
            // The app sends a switch it has not set yet as ""; only the values it gives change.
            for (String k : new String[]{"privacyIncome", "privacyRules", "privacyPrice"})
                if (!r.s(k).isEmpty()) p.put(k, r.s(k));
            return data("UserType", p);
        });
        s.route("partnerUser/getFromUniqueUserList.do", r -> {
            Object code = user(s, r.uid()).get("uniqueCode");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> u : s.db.where("users", m -> code != null && code.equals(m.get("fromUnique"))))
                list.add(data("UserId", u.get("userId"), "photourl", u.get("photourl"), "nickName", u.get("nickName"),
                        "mobile", u.get("mobile"), "timeCreate", u.get("timeCreate")));
            return data("fromUniqueUserList", list, "totalNums", String.valueOf(list.size()));
        });
        s.route("PregnantInfo/getAppVersion.do", r -> data("appVersion", s.db.table("appVersion").isEmpty()
                ? null : s.db.table("appVersion").get(0)));

        // uploads
        BackendServer.Handler upload = r -> {
            if (r.files.isEmpty()) throw new Refused("请选择文件");
            String key = r.files.keySet().iterator().next();
            String url = s.db.saveFile(s.host(), r.fileNames.get(key), r.files.get(key));
            return data("fileTypeName", url, "filename", url);
        };
        s.route("Image/uploadHeadPic.do", upload);
        s.route("File/uploadFile.do", upload);
    }

    static Map<String, Object> apply(BackendServer s, String id) {
        Map<String, Object> a = s.db.byKey("applies", "id", id);
        if (a == null) throw new Refused("申请不存在");
        return a;
    }

    /** Reference type codes as the app sends them: "1" employer (雇主, the gz button), "2" other. */
    static String referenceLabel(String code) {
        return "1".equals(code) ? "雇主" : "其他";
    }

    static String regionName(BackendServer s, Object id) {
        Map<String, Object> region = s.db.byKey("regions", "id", id);
        return region == null ? "" : String.valueOf(region.get("name"));
    }
}
