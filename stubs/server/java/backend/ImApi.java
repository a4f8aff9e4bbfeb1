// Stand-in for the app's backend server: IM accounts and signatures, profiles, friends and groups.
package backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.Refused;
import static backend.BackendServer.data;
import static backend.BackendServer.page;

final class ImApi {
    static final int SDK_APP_ID = 1400000001;
    static final int ACCOUNT_TYPE = 36862;

    private ImApi() {
    }

    /** The IM user signature of an identifier: what the IM service checks at login. */
    static String userSig(String identifier) throws Exception {
        // The signature here is an unkeyed SHA-256 of the app id and identifier, printed as 64
        // lowercase hex digits. The IM service's own signing scheme uses the app's secret key, so
        // a service checking real signatures would not accept this value.
        byte[] d = MessageDigest.getInstance("SHA-256").digest((SDK_APP_ID + ":" + identifier).getBytes(StandardCharsets.UTF_8));
        return String.format("%064x", new BigInteger(1, d));
    }

    static void register(BackendServer s) {
        s.route("im/initLiveSDK.do", r -> data("appId", SDK_APP_ID, "accountType", ACCOUNT_TYPE));
        s.route("im/getUserSig.do", r -> {
            String id = r.need("identifier");
            AccountApi.user(s, id);
            return data("tenCentAccount", data("identifier", id, "userSig", userSig(id)));
        });
        s.route("imMessage/getPortrait.do", r -> data("tenCentImUserInfo", profile(s, r.need("userId"), r.s("ownerUserId"))));
        s.route("imMessage/addFriend.do", r -> {
            String from = r.need("fromUserId");
            String to = r.need("toUserId");
            AccountApi.user(s, to);
            if (!isFriend(s, from, to)) {
                s.db.insert("friends", null, data("userId", from, "friendId", to));
                s.db.insert("friends", null, data("userId", to, "friendId", from));
            }
            return data("message", "添加好友成功");
        });
        s.route("imMessage/deleteFriendByUserId.do", r -> {
            String from = r.need("fromUserId");
            String to = r.need("toUserId");
            s.db.delete("friends", m -> (from.equals(m.get("userId")) && to.equals(m.get("friendId")))
                    || (to.equals(m.get("userId")) && from.equals(m.get("friendId"))));
            return data("message", "删除好友成功");
        });
        s.route("imMessage/getMyAllFriend.do", r -> {
            String uid = r.uid();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> f : s.db.where("friends", m -> uid.equals(m.get("userId"))))
                list.add(profile(s, String.valueOf(f.get("friendId")), uid));
            return data("userList", page(r, list));
        });
        s.route("imMessage/getUserInfoByMobileNick.do", r -> {
            String owner = r.s("ownerUserId");
            String key = r.need("mobileNick");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> u : s.db.where("users", m -> !owner.equals(m.get("userId"))
                    && (key.equals(m.get("mobile")) || String.valueOf(m.get("nickName")).contains(key))))
                list.add(profile(s, String.valueOf(u.get("userId")), owner));
            return data("tenCentUserList", page(r, list));
        });

        // groups
        s.route("imMessage/getMyGroupList.do", r -> {
            String uid = r.uid();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : s.db.where("groupMembers", m -> uid.equals(m.get("userId"))))
                list.add(groupView(s, group(s, String.valueOf(m.get("groupId"))), uid));
            return data("groupList", list);
        });
        s.route("imMessage/getGroupList.do", r -> {
            String owner = r.s("ownerId");
            String name = r.s("groupName").trim();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : s.db.where("groups", m -> String.valueOf(m.get("groupName")).contains(name)))
                list.add(groupView(s, g, owner));
            return data("groupList", page(r, list));
        });
        s.route("imMessage/getGroupInfo.do", r -> data("groupInfo", groupView(s, group(s, r.need("groupId")), r.s("ownerId"))));
        s.route("imMessage/getGroupUserList.do", r -> {
            String id = r.need("groupId");
            String name = r.s("userName").trim();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : s.db.where("groupMembers", m -> id.equals(m.get("groupId")))) {
                Map<String, Object> p = profile(s, String.valueOf(m.get("userId")), r.s("userId"));
                if (name.isEmpty() || String.valueOf(p.get("nickName")).contains(name)) list.add(p);
            }
            return data("groupUserList", page(r, list));
        });
        s.route("imMessage/partnerCreateGroup.do", r -> {
            String owner = r.need("ownerAccount");
            String name = r.need("groupName");
            Map<String, Object> g = s.db.insert("groups", "groupId", data("groupName", name, "groupType", r.s("groupType"),
                    "userId", owner, "groupLogo", "", "groupAnnounce", ""));
            g.put("sGroupId", "@TGS#" + g.get("groupId"));
            g.put("passGroupId", g.get("groupId"));
            s.db.insert("groupMembers", null, data("groupId", g.get("groupId"), "userId", owner));
            return data("message", "创建成功", "groupInfo", groupView(s, g, owner));
        });
        s.route("imMessage/updateGroupInfo.do", r -> {
            Map<String, Object> g = group(s, r.need("groupId"));
            if (!r.uid().isEmpty() && !r.uid().equals(g.get("userId"))) throw new Refused("只有群主可以修改群资料");
            for (String k : new String[]{"groupName", "groupAnnounce", "groupLogo"})
                if (r.form.containsKey(k) && (!"groupName".equals(k) || !r.s(k).trim().isEmpty())) g.put(k, r.s(k));
            return data("message", "修改成功");
        });
        s.route("imMessage/addGroupMember.do", r -> {
            Map<String, Object> g = group(s, r.need("groupId"));
            String uid = r.need("memberAccount");
            if (member(s, g, uid)) throw new Refused("您已在群中");
            s.db.insert("groupMembers", null, data("groupId", g.get("groupId"), "userId", uid));
            return data("message", "加入成功");
        });
        s.route("imMessage/deleteGroupMember.do", r -> {
            Map<String, Object> g = group(s, r.need("groupId"));
            String uid = r.need("memberAccount");
            if (!s.db.delete("groupMembers", m -> g.get("groupId").equals(m.get("groupId")) && uid.equals(m.get("userId"))))
                throw new Refused("您不在该群中");
            return data("message", "退出成功");
        });
        s.route("imMessage/getGroupBySGroupId.do", r -> {
            String sGroupId = r.need("sGroupId").replace('_', '#');
            Map<String, Object> g = s.db.byKey("groups", "sGroupId", sGroupId);
            if (g == null) throw new Refused("群组不存在");
            return data("groupMessage", groupView(s, g, r.s("userId")));
        });
    }

    static boolean isFriend(BackendServer s, String a, String b) {
        return s.db.first("friends", m -> a.equals(m.get("userId")) && b.equals(m.get("friendId"))) != null;
    }

    static Map<String, Object> profile(BackendServer s, String userId, String owner) {
        Map<String, Object> u = AccountApi.user(s, userId);
        Map<String, Object> p = AccountApi.userView(u);
        p.put("areaName", (u.get("pName") == null ? "" : u.get("pName") + " ") + (u.get("cName") == null ? "" : u.get("cName")));
        p.put("isFlag", isFriend(s, owner, userId) ? "1" : "2");
        return p;
    }

    static Map<String, Object> group(BackendServer s, String id) {
        Map<String, Object> g = s.db.byKey("groups", "groupId", id);
        if (g == null) throw new Refused("群组不存在");
        return g;
    }

    static boolean member(BackendServer s, Map<String, Object> g, String uid) {
        return s.db.first("groupMembers", m -> g.get("groupId").equals(m.get("groupId")) && uid.equals(m.get("userId"))) != null;
    }

    static Map<String, Object> groupView(BackendServer s, Map<String, Object> g, String uid) {
        Map<String, Object> v = data();
        v.putAll(g);
        v.put("memberNums", String.valueOf(s.db.where("groupMembers", m -> g.get("groupId").equals(m.get("groupId"))).size()));
        v.put("isFlag", member(s, g, uid) ? "1" : "2");
        return v;
    }
}
