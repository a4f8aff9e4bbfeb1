// Stands in for the Tencent cloud IM SDK (in-process replacement).
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * Joining and leaving groups. Every group takes whoever applies; joining and quitting post a tips
 * message to the group and a notice in the user's system conversation.
 */
public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    /** Joins the group; a member already in it just succeeds. */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        String me = Cloud.loginUser;
        if (me == null) {
            Cloud.fail(cb, 6014, "not logged in");
            return;
        }
        Cloud.Group g = Cloud.group(groupId, me);
        if (g.members.add(me)) {
            Cloud.tips(g, me, TIMGroupTipsType.Join);
            Cloud.system(me, me, new TIMGroupSystemElem(TIMGroupSystemElemType.TIM_GROUP_SYSTEM_ADD_GROUP_ACCEPT_TYPE, groupId, me));
        }
        Cloud.succeed(cb);
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        String me = Cloud.loginUser;
        Cloud.Group g = Cloud.groups.get(groupId);
        if (me == null || g == null || !g.members.remove(me)) {
            Cloud.fail(cb, 10007, "not a member of the group");
            return;
        }
        Cloud.tips(g, me, TIMGroupTipsType.Quit);
        Cloud.system(me, me, new TIMGroupSystemElem(TIMGroupSystemElemType.TIM_GROUP_SYSTEM_QUIT_GROUP_TYPE, groupId, me));
        Cloud.succeed(cb);
    }

    /** Details of the groups the IM side knows of; unknown ids are left out. */
    public void getGroupDetailInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        List<TIMGroupDetailInfo> infos = new ArrayList<>();
        for (String id : groupIds) {
            Cloud.Group g = Cloud.groups.get(id);
            if (g != null) infos.add(new TIMGroupDetailInfo(g.owner));
        }
        Cloud.succeed(cb, infos);
    }
}
