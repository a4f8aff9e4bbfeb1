// Stand-in for the app's backend server: expert questions, bookings, voice answers and the community
// questions with their replies and likes.
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.Refused;
import static backend.BackendServer.Req;
import static backend.BackendServer.data;
import static backend.BackendServer.now;
import static backend.BackendServer.page;

final class AskApi {
    static final long BOOKING_MS = 30 * 60 * 1000L;

    private AskApi() {
    }

    static void register(BackendServer s) {
        s.route("AskTopicAdd/getWaitOpenList.do", r -> {
            String uid = r.s("hbUserId");
            return data("askTopicAddList", page(r, topics(s, t -> "1".equals(t.get("askExpert"))
                    && open(s, t) && replies(s, t).stream().noneMatch(x -> uid.equals(x.get("userId"))))));
        });
        s.route("AskTopicAdd/getAskTopicListV1.do", r -> {
            // expert and community questions alike: the list opens each in its own screen
            String label = r.s("labelId");
            return data("askTopicAddList", page(r, topics(s, t -> "0".equals(label) || label.isEmpty()
                    || label.equals(t.get("labelId")))));
        });
        s.route("AskTopicAdd/getWaitAnswerList.do", r -> {
            String uid = r.uid();
            return data("askTopicAddList", topics(s, t -> replies(s, t).stream()
                    .anyMatch(x -> uid.equals(x.get("userId")) && "0".equals(status(x)))));
        });
        s.route("AskTopicAdd/robQuestion.do", r -> {
            Map<String, Object> t = topic(s, r.need("topicId"));
            String uid = r.uid();
            List<Map<String, Object>> replies = replies(s, t);
            if (replies.stream().anyMatch(x -> uid.equals(x.get("userId")))) throw new Refused("您已预约过该问题");
            if (replies.stream().filter(x -> !"-1".equals(status(x))).count() >= 3) throw new Refused("该问题预约人数已满");
            Map<String, Object> reply = s.db.insert("replies", "replyId", data("topicId", t.get("topicId"), "userId", uid,
                    "replyStatus", "0", "timeCreate", now(), "countLike", "0", "subReplyCount", "0", "chosenByAsk", "0"));
            return data("askTopicReplyExpert", data("replyId", reply.get("replyId")));
        });
        s.route("AskTopicAdd/getAskTopicDetial.do", r -> data("askTopicAdd", topicView(s, topic(s, r.need("topicId")))));
        s.route("AskTopicAdd/answerQuestion.do", r -> {
            Map<String, Object> reply = s.db.byKey("replies", "replyId", r.need("replyId"));
            if (reply == null || !r.uid().equals(reply.get("userId"))) throw new Refused("预约不存在");
            if (!"0".equals(status(reply))) throw new Refused("-1".equals(status(reply)) ? "预约已超时!" : "已回答过该问题");
            if (StoreApi.num(r.s("replySeconds")) < 30) throw new Refused("回答未满30秒不能提交哦！");
            reply.put("replyUrl", r.need("replyUrl"));
            reply.put("replySeconds", r.s("replySeconds"));
            reply.put("replyStatus", "1");
            Map<String, Object> t = topic(s, String.valueOf(reply.get("topicId")));
            t.put("answerCount", String.valueOf(StoreApi.num(t.get("answerCount")) + 1));
            return data("askTopicReplyExpert", data("replyUrl", reply.get("replyUrl")));
        });
        s.route("AskTopicAdd/getHbAnswerList.do", r -> {
            String uid = r.uid();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> x : s.db.where("replies", m -> uid.equals(m.get("userId")))) {
                Map<String, Object> t = topic(s, String.valueOf(x.get("topicId")));
                list.add(data("topicId", t.get("topicId"), "replyStatus", status(x), "openCount", t.get("openCount"),
                        "timeCreate", x.get("timeCreate"), "askTopicAdd", data("topic", t.get("topic"))));
            }
            return data("askTopicReplyExpertV1List", page(r, list));
        });

        // community questions
        s.route("AskTopic/get.do", r -> {
            Map<String, Object> t = topic(s, r.need("topicId"));
            Map<String, Object> v = topicView(s, t);
            v.put("userSecondary", data("avatar", v.get("photourl"), "nickName", v.get("nickName")));
            List<Object> answers = new ArrayList<>();
            for (Map<String, Object> a : s.db.where("answers", m -> t.get("topicId").equals(m.get("topicId"))))
                answers.add(answerView(s, a, r));
            v.put("askTopicReplyList", answers);
            return data("askTopic", v);
        });
        s.route("AskTopic/goToReply.do", r -> {
            Map<String, Object> t = topic(s, r.need("topicId"));
            s.db.insert("answers", "replyId", data("topicId", t.get("topicId"), "userId", r.uid(), "reply", r.need("reply"),
                    "timeCreate", now(), "countReply", "0", "countLike", "0"));
            return data("message", "回复成功");
        });
        s.route("AskTopic/addLike.do", r -> {
            Map<String, Object> a = answer(s, r.need("replyId"));
            String uid = r.uid();
            if (s.db.first("answerLikes", m -> uid.equals(m.get("userId")) && a.get("replyId").equals(m.get("replyId"))) != null)
                throw new Refused("您已点过赞了");
            s.db.insert("answerLikes", null, data("userId", uid, "replyId", a.get("replyId")));
            a.put("countLike", String.valueOf(StoreApi.num(a.get("countLike")) + 1));
            return data("message", "点赞成功");
        });
        s.route("AskTopic/getReplyDetail.do", r -> data("askTopicReply", answerView(s, answer(s, r.need("replyId")), r)));
        s.route("AskTopic/goToSubReply.do", r -> {
            Map<String, Object> a = answer(s, r.need("replyId"));
            Map<String, Object> u = AccountApi.user(s, r.uid());
            s.db.insert("subReplies", "subReplyId", data("replyId", a.get("replyId"), "userId", u.get("userId"),
                    "userName", u.get("nickName"), "subReply", r.need("subReply"), "repliedUserId", r.s("repliedUserId"),
                    "timeCreate", now()));
            a.put("countReply", String.valueOf(StoreApi.num(a.get("countReply")) + 1));
            return data("message", "评论成功");
        });
    }

    static Map<String, Object> topic(BackendServer s, String id) {
        Map<String, Object> t = s.db.byKey("topics", "topicId", id);
        if (t == null) throw new Refused("问题不存在");
        return t;
    }

    static Map<String, Object> answer(BackendServer s, String id) {
        Map<String, Object> a = s.db.byKey("answers", "replyId", id);
        if (a == null) throw new Refused("回答不存在");
        return a;
    }

    static List<Map<String, Object>> replies(BackendServer s, Map<String, Object> t) {
        return s.db.where("replies", m -> t.get("topicId").equals(m.get("topicId")));
    }

    /** A booking not answered within 30 minutes of its creation times out ("-1"). */
    static String status(Map<String, Object> reply) {
        if ("0".equals(reply.get("replyStatus"))) {
            try {
                long made = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(reply.get("timeCreate"))).getTime();
                if (System.currentTimeMillis() - made > BOOKING_MS) reply.put("replyStatus", "-1");
            } catch (ParseException ignored) {
            }
        }
        return String.valueOf(reply.get("replyStatus"));
    }

    static boolean open(BackendServer s, Map<String, Object> t) {
        return replies(s, t).stream().filter(x -> !"-1".equals(status(x))).count() < 3;
    }

    /** Question lists show the newest question first. */
    static List<Object> topics(BackendServer s, java.util.function.Predicate<Map<String, Object>> p) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : s.db.where("topics", p)) out.add(0, topicView(s, t));
        return out;
    }

    static Map<String, Object> topicView(BackendServer s, Map<String, Object> t) {
        Map<String, Object> v = data();
        v.putAll(t);
        Map<String, Object> u = s.db.byKey("users", "userId", t.get("hbUserId"));
        v.put("nickName", u == null ? "" : u.get("nickName"));
        v.put("photourl", u == null ? "" : u.get("photourl"));
        v.put("userInfo", data("nickName", v.get("nickName"), "photourl", v.get("photourl")));
        v.put("hbStatus", open(s, t) ? "0" : "1");
        List<Object> media = new ArrayList<>();
        for (Object url : EventsApi.pictures(t.get("media"))) media.add(data("mediaUrl", ((Map<?, ?>) url).get("pictureUrl")));
        v.put("askTopicMediaList", media);
        List<Object> replies = new ArrayList<>();
        for (Map<String, Object> x : replies(s, t)) {
            status(x);
            Map<String, Object> rv = data();
            rv.putAll(x);
            Map<String, Object> expert = s.db.byKey("users", "userId", x.get("userId"));
            rv.put("courseUserInfo", data("userId", x.get("userId"), "name", expert == null ? "" : expert.get("nickName"),
                    "photoUrl", expert == null ? "" : expert.get("photourl")));
            replies.add(rv);
        }
        v.put("askTopicReplyExpertList", replies);
        v.put("openCount", String.valueOf(replies.size()));
        return v;
    }

    static Map<String, Object> answerView(BackendServer s, Map<String, Object> a, Req r) {
        Map<String, Object> v = data();
        v.putAll(a);
        Map<String, Object> u = s.db.byKey("users", "userId", a.get("userId"));
        v.put("userAvatar", u == null ? "" : u.get("photourl"));
        v.put("userName", u == null ? "" : u.get("nickName"));
        v.put("userSecondary", data("avatar", v.get("userAvatar"), "nickName", v.get("userName")));
        String uid = r.uid();
        boolean liked = s.db.first("answerLikes", m -> uid.equals(m.get("userId")) && a.get("replyId").equals(m.get("replyId"))) != null;
        v.put("toLike", liked ? "1" : "0");
        v.put("likeStatus", liked ? "1" : "0");
        v.put("askTopicSubReplyList", s.db.where("subReplies", m -> a.get("replyId").equals(m.get("replyId"))));
        return v;
    }
}
