// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * Friends of the logged-in user. A request to a user who allows anyone makes both friends at once;
 * to one who confirms, it waits for that user's answer. Each step leaves friendship notices in the
 * system conversations of both sides (the refusal only in the refuser's).
 */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    /**
     * Works on the in-memory store in Cloud that this JVM shares, not on Tencent's servers as the
     * SDK does; Cloud.user creates any identifier it has not seen yet as a new user.
     */
    public void addFriend(List<TIMAddFriendRequest> requests, TIMValueCallBack<List<TIMFriendResult>> cb) {
        String me = Cloud.loginUser;
        if (me == null) {
            Cloud.fail(cb, 6014, "not logged in");
            return;
        }
        List<TIMFriendResult> results = new ArrayList<>();
        for (TIMAddFriendRequest req : requests) {
            String to = req.identifier;
            Cloud.User target = Cloud.user(to);
            if (target.friends.contains(me)) {
                results.add(new TIMFriendResult(to, TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND));
            } else if (target.allowType == TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY) {
                befriend(me, to, req.addWording);
                results.add(new TIMFriendResult(to, TIMFriendStatus.TIM_FRIEND_STATUS_SUCC));
            } else {
                target.requests.put(me, req.addWording);
                Cloud.system(me, me, new TIMSNSSystemElem(TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND_REQ, to, req.addWording));
                Cloud.system(to, me, new TIMSNSSystemElem(TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND_REQ, me, req.addWording));
                results.add(new TIMFriendResult(to, TIMFriendStatus.TIM_ADD_FRIEND_STATUS_PENDING));
            }
        }
        Cloud.succeed(cb, results);
    }

    /** Answers the pending request from response's identifier. */
    public void addFriendResponse(TIMFriendAddResponse response, TIMValueCallBack<TIMFriendResult> cb) {
        String me = Cloud.loginUser;
        if (me == null) {
            Cloud.fail(cb, 6014, "not logged in");
            return;
        }
        String from = response.identifier;
        Cloud.User self = Cloud.user(me);
        int status;
        if (self.friends.contains(from)) {
            self.requests.remove(from);
            status = TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND;
        } else if (!self.requests.containsKey(from)) {
            status = TIMFriendStatus.TIM_RESPONSE_FRIEND_STATUS_NO_REQ;
        } else {
            String wording = self.requests.remove(from);
            if (response.type == TIMFriendResponseType.Reject) {
                Cloud.system(me, me, new TIMSNSSystemElem(TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_FRIEND_REQ, from, wording));
            } else {
                befriend(me, from, wording);
            }
            status = TIMFriendStatus.TIM_FRIEND_STATUS_SUCC;
        }
        Cloud.succeed(cb, new TIMFriendResult(from, status));
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> cb) {
        String me = Cloud.loginUser;
        if (me == null) {
            Cloud.fail(cb, 6014, "not logged in");
            return;
        }
        Cloud.succeed(cb, new TIMUserProfile(Cloud.user(me).allowType));
    }

    public void setAllowType(TIMFriendAllowType allowType, TIMCallBack cb) {
        String me = Cloud.loginUser;
        if (me == null) {
            Cloud.fail(cb, 6014, "not logged in");
            return;
        }
        // Kept only in this JVM's memory, so it is lost when the process ends, while the SDK
        // stores it on its server.
        Cloud.user(me).allowType = allowType;
        Cloud.succeed(cb);
    }

    /** actor added (or accepted) other: both are friends, each told in its system conversation. */
    private static void befriend(String actor, String other, String wording) {
        Cloud.user(actor).friends.add(other);
        Cloud.user(other).friends.add(actor);
        Cloud.user(actor).requests.remove(other);
        Cloud.user(other).requests.remove(actor);
        Cloud.system(actor, actor, new TIMSNSSystemElem(TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND, other, wording));
        Cloud.system(other, actor, new TIMSNSSystemElem(TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND, actor, wording));
    }
}
