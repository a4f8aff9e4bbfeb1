/*
 * Plays live classes end to end under Robolectric with the in-process backend and IM SDK. It
 * covers the lecturer's workbench, entering a room from a lesson's detail screen as host or
 * audience, chat, questions and likes, the host's question panel, the older LiveRoomActivity,
 * replay, and a lesson's discussion and member lists. Tests switch identity with logIn plus
 * timLogin, so one process plays lecturer and partner in turn, and many checks read stored rows
 * the server updates, such as lesson status, messages and likes. Controllers added to opened are
 * torn down after each test so rooms stop receiving IM messages, and the group event listener is
 * cleared.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.dialog.QuestionNewDialog;
import com.personal.baseutils.model.ChatMessageInfo;
import com.google.gson.Gson;
import com.personal.baseutils.model.CourseSeriesInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live workbench, hosting and joining a live class, its chat, likes and question panel, replay. */
public class LiveRoomJobsTest extends ClassroomTestSupport {
    /**
     * Controllers to destroy after the test; open adds to it, and so do tests that build a
     * controller themselves.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Rooms left open would keep listening to every IM message of later tests. */
    @After
    public void closeScreens() {
        landReplies();
        // Each controller is paused, stopped and destroyed in turn. A RuntimeException from one
        // the test already finished is swallowed, so the rest still close.
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the test
            }
        }
        // Clears the IM manager's group event listener so a room's listener does not carry over
        // into the next test.
        com.tencent.TIMManager.getInstance().setGroupEventListener(null);
    }

    /**
     * Builds the activity, runs its setup lifecycle and records the controller for teardown.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * The lesson helper stores status as an int; String.valueOf followed by parseInt reads it
     * whether it is stored as a number or as text.
     */
    private static int status(Map<String, Object> x) {
        return Integer.parseInt(String.valueOf(x.get("status")));
    }

    /**
     * True when any message's text equals the given text exactly.
     */
    private static boolean has(List<ChatMessageInfo> list, String text) {
        for (ChatMessageInfo m : list) if (text.equals(m.getText())) return true;
        return false;
    }

    /**
     * The app login and the IM login are done together, so the HTTP session and the IM user belong
     * to the same account.
     */
    private static void logInAs(String mobile, String userId) {
        logIn(mobile);
        timLogin(userId);
    }

    /** The lesson's detail screen up to its entry button ("立即进入" once enrolled or as the lecturer). */
    private CourseSeriesDetailActivity detail(Map<String, Object> c, Map<String, Object> x) {
        // The detail screen's status field is null until the server replies. enterFromDetail then
        // branches on its value, for example "free" or "join".
        CourseSeriesDetailActivity a = open(CourseSeriesDetailActivity.class, new Intent()
                .putExtra("id", id(c, "courseId")).putExtra("seriesId", id(x, "seriesId"))
                .putExtra("seriesName", "-" + x.get("seriesName")).putExtra("sGroupId", id(x, "sGroupId"))
                .putExtra("userId", id(c, "userId")));
        waitFor(() -> a.status != null);
        return a;
    }

    /**
     * A free lesson not yet joined is enrolled first: tapping the button and waiting for "join".
     * The button then reads 立即进入 and starts IMLiveRoomActivity; the room intent is returned
     * without building the room.
     */
    private Intent enterFromDetail(Map<String, Object> c, Map<String, Object> x) {
        CourseSeriesDetailActivity a = detail(c, x);
        if ("free".equals(a.status)) {
            click(a.enrol_textView);
            waitFor(() -> "join".equals(a.status));
        }
        assertEquals("立即进入", a.enrol_textView.getText().toString());
        click(a.enrol_textView);
        Intent room = shadowOf(a).getNextStartedActivity();
        assertEquals(IMLiveRoomActivity.class.getName(), room.getComponent().getClassName());
        return room;
    }

    /**
     * A fresh lecturer's lesson two hours ahead: the workbench card shows it, but tapping live
     * toasts 未到直播时间 and starts nothing.
     */
    @Test
    public void hostStartsFromTheWorkbenchOnlyWhenItIsTimeAndEndsTheClass() {
        Map<String, Object> lecturer = freshUser("工作台讲师");
        logInAs(id(lecturer, "mobile"), id(lecturer, "userId"));
        Map<String, Object> c = course(id(lecturer, "userId"), "工作台课程", "");
        Map<String, Object> later = lesson(c, "稍后课时", System.currentTimeMillis() + 120 * MINUTE, 1);
        ActivityController<LiveWorkSpaceActivity> wc = Robolectric.buildActivity(LiveWorkSpaceActivity.class).setup();
        opened.add(wc);
        LiveWorkSpaceActivity w = wc.get();
        waitFor(() -> "稍后课时".contentEquals(w.courseName_textView.getText()));
        assertEquals(View.VISIBLE, w.live_layout.getVisibility());
        click(w.live_layout);
        assertEquals("未到直播时间", toast());
        assertNull(shadowOf(w).getNextStartedActivity());

        // The upcoming list opens my course; the start button opens course creation
        waitFor(() -> w.recyclerView.getAdapter().getItemCount() > 0);
        frames();
        click(w.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.motherClassroom_layout));
        Intent mine = shadowOf(w).getNextStartedActivity();
        assertEquals(MyCourseActivity.class.getName(), mine.getComponent().getClassName());
        click(w.start_imageView);
        assertEquals(CreateCourseActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());

        // a lesson whose time has come: the card offers it and the host goes live
        Map<String, Object> due = lesson(c, "开讲课时", System.currentTimeMillis() - 70 * MINUTE, 1);
        wc.pause().resume();
        waitFor(() -> "开讲课时".contentEquals(w.courseName_textView.getText()));
        click(w.live_layout);
        Intent host = shadowOf(w).getNextStartedActivity();
        assertEquals(IMLiveRoomActivity.class.getName(), host.getComponent().getClassName());
        assertTrue(host.getBooleanExtra("isHost", false));
        IMLiveRoomActivity room = open(IMLiveRoomActivity.class, host);
        // the server sets the lesson's status, then the course's: wait for both
        waitFor(() -> status(due) == 3 && "3".equals(c.get("courseStatus")));
        assertEquals("直播中...", room.seriesName_textView.getText().toString());

        // The class time is over, so the host may leave, which ends the class
        click(room.mBackIv);
        Dialog leave = latestDialog();
        assertEquals("是否退出当前直播间？", ((TextView) leave.findViewById(R.id.message)).getText().toString());
        click(leave.findViewById(R.id.positive));
        waitForToast("直播已结束!");
        assertTrue(room.isFinishing());
        assertEquals(4, status(due));
        assertEquals("1", c.get("courseStatus"));
    }

    /**
     * The lesson starts in three hours. The lecturer enters as host and the room shows 直播中..., yet
     * the stored status stays 1.
     */
    @Test
    public void theServerRefusesToStartALessonBeforeItsTime() {
        logInAs("13900000000", LECTURER);
        Map<String, Object> c = course(LECTURER, "提前开播课程", "");
        Map<String, Object> x = lesson(c, "提前开播课时", System.currentTimeMillis() + 180 * MINUTE, 1);
        IMLiveRoomActivity room = open(IMLiveRoomActivity.class, enterFromDetail(c, x));
        assertTrue(room.getIntent().getBooleanExtra("isHost", false));
        waitFor(() -> "直播中...".contentEquals(room.seriesName_textView.getText()));
        frames();
        assertEquals(1, status(x));
    }

    /**
     * The lesson began five minutes ago. The audience enters first, gets 主播正在赶来的路上 and 待直播, and
     * that early room is destroyed by hand because it was not added to opened.
     */
    @Test
    public void audienceWaitsForTheHostThenJoinsChatsAndLikes() {
        Map<String, Object> c = course(LECTURER, "直播互动课程", "");
        Map<String, Object> x = lesson(c, "互动课时", System.currentTimeMillis() - 5 * MINUTE, 1);

        // Enrolled, but the host is not there yet
        logInAs("13800000000", "100");
        Intent audienceIntent = enterFromDetail(c, x);
        assertFalse(audienceIntent.getBooleanExtra("isHost", true));
        ActivityController<IMLiveRoomActivity> early = Robolectric.buildActivity(IMLiveRoomActivity.class, audienceIntent).setup();
        waitForToast("主播正在赶来的路上");
        assertEquals("待直播", early.get().seriesName_textView.getText().toString());
        early.pause().stop().destroy();

        // the lecturer goes live from the same detail screen
        logInAs("13900000000", LECTURER);
        // The lecturer enters as host, which sets the lesson to 3. The audience then reuses its
        // earlier intent and sees 直播中....
        IMLiveRoomActivity host = open(IMLiveRoomActivity.class, enterFromDetail(c, x));
        waitFor(() -> status(x) == 3);

        // the audience joins the live room
        logInAs("13800000000", "100");
        IMLiveRoomActivity audience = open(IMLiveRoomActivity.class, audienceIntent);
        waitFor(() -> "直播中...".contentEquals(audience.seriesName_textView.getText()));

        // Chat and ask; what is sent shows in the sender's list and goes to the class's group
        click(audience.findViewById(R.id.send_imageView));
        assertEquals("发送消息不能为空!", toast());
        audience.mMessageEt.setText("老师好");
        click(audience.findViewById(R.id.send_imageView));
        waitFor(() -> has(audience.messageInfos, "老师好"));
        assertEquals("", audience.mMessageEt.getText().toString());
        assertNotNull(server.db.first("messages", m -> "老师好".equals(m.get("messageText")) && "1".equals(m.get("messageType"))));
        audience.checkBox.setChecked(true);
        audience.mMessageEt.setText("怎么喂奶？");
        click(audience.findViewById(R.id.send_imageView));
        waitFor(() -> has(audience.messageInfos, "怎么喂奶？"));
        Map<String, Object> question = server.db.first("messages", m -> "怎么喂奶？".equals(m.get("messageText")));
        assertEquals("2", question.get("messageType"));
        assertFalse(audience.checkBox.isChecked());

        // A like on the question in the room's list
        int row = -1;
        for (int i = 0; i < audience.messageInfos.size(); i++) if ("怎么喂奶？".equals(audience.messageInfos.get(i).getText())) row = i;
        View rowView = audience.imLiveRoomAdapter.getView(row, null, audience.messageList);
        TextView text = rowView.findViewById(R.id.message_textView);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan like = spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0];
        like.onClick(text);
        waitFor(() -> "1".equals(question.get("countLike")));
        // Copied into a final variable because the lambda can only capture effectively final
        // locals.
        final int liked = row;
        waitFor(() -> "1".equals(audience.messageInfos.get(liked).getLikeCount()));

        // the lecturer's device has both in the class's group
        logInAs("13900000000", LECTURER);
        StringBuilder got = new StringBuilder();
        for (com.tencent.TIMMessage m : com.tencent.TIMManager.getInstance()
                .getConversation(com.tencent.TIMConversationType.Group, id(x, "sGroupId")).getLastMsgs(20)) {
            for (int i = 0; i < m.getElementCount(); i++) {
                if (m.getElement(i) instanceof com.tencent.TIMTextElem) got.append(((com.tencent.TIMTextElem) m.getElement(i)).getText());
            }
        }
        assertTrue(got.toString().contains("老师好"));
        assertTrue(got.toString().contains("怎么喂奶？"));

        // During the class the host is told that leaving ends it, and stays
        click(host.mBackIv);
        Dialog warn = latestDialog();
        assertEquals("正在上课期间，退出将导致课堂结束", ((TextView) warn.findViewById(R.id.message)).getText().toString());
        click(warn.findViewById(R.id.positive));
        assertFalse(host.isFinishing());
        assertEquals(3, status(x));
    }

    /**
     * A question sent by the host toasts 添加问题成功 and is stored as type "2".
     */
    @Test
    public void hostAddsQuestionsAndSortsThemInThePanel() {
        logInAs("13900000000", LECTURER);
        Map<String, Object> c = course(LECTURER, "问答面板课程", "");
        Map<String, Object> x = lesson(c, "问答面板课时", System.currentTimeMillis() - 5 * MINUTE, 1);
        IMLiveRoomActivity host = open(IMLiveRoomActivity.class, enterFromDetail(c, x));
        waitFor(() -> status(x) == 3);
        host.checkBox.setChecked(true);
        host.mMessageEt.setText("宝宝几点睡？");
        click(host.findViewById(R.id.send_imageView));
        waitForToast("添加问题成功");
        Map<String, Object> q = server.db.first("messages", m -> "宝宝几点睡？".equals(m.get("messageText")));
        assertEquals("2", q.get("messageType"));

        // display_imageView opens the QuestionNewDialog under tag "question", whose grid lists the
        // one question. In tab 1 (waiting) a like sets countLike to "1" and a tap selects it; in
        // tab 0 (selected) a tap deselects it.
        click(host.display_imageView);
        frames();
        QuestionNewDialog panel = (QuestionNewDialog) host.getSupportFragmentManager().findFragmentByTag("question");
        assertNotNull(panel);
        waitFor(() -> ((android.widget.GridView) field(panel, "goodsGrid")).getAdapter().getCount() == 1);
        android.support.design.widget.TabLayout tabs = field(panel, "tabLayout");
        tabs.getTabAt(1).select();
        WaitQuestionFragment waiting = child(panel, WaitQuestionFragment.class);
        SelectQuestionFragment selected = child(panel, SelectQuestionFragment.class);
        waitFor(() -> waiting.questionList.getAdapter().getItemCount() == 1);
        frames();
        RecyclerView.ViewHolder row = waiting.questionList.findViewHolderForAdapterPosition(0);
        click(row.itemView.findViewById(R.id.like_layout));
        waitForToast("点赞成功");
        assertEquals("1", q.get("countLike"));
        click(waiting.questionList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.question_layout));
        waitForToast("已选择该问题");
        assertEquals("1", q.get("selected"));

        tabs.getTabAt(0).select();
        waitFor(() -> selected.questionList.getAdapter().getItemCount() == 1);
        frames();
        click(selected.questionList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.question_layout));
        waitForToast("已取消选择");
        assertEquals("0", q.get("selected"));
    }

    /**
     * First child fragment of the given type inside the panel; the test fails if none exists.
     */
    private static <T extends Fragment> T child(QuestionNewDialog panel, Class<T> type) {
        for (Fragment f : panel.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The older room takes a CourseSeriesInfo. Here it is built by passing a map through Gson, so
     * fields are filled by their JSON names.
     */
    @Test
    public void legacyLiveRoomHostsSendsAndEnds() {
        Map<String, Object> c = course(LECTURER, "旧直播间课程", "");
        Map<String, Object> x = lesson(c, "旧直播间课时", System.currentTimeMillis() - 5 * MINUTE, 1);
        CourseSeriesInfo info = new Gson().fromJson(new Gson().toJson(data("seriesId", id(x, "seriesId"),
                "courseId", id(c, "courseId"), "seriesName", "旧直播间课时", "seriesLogo", "", "minutes", "60",
                "roomId", x.get("roomId"), "status", 1, "timeBegin", x.get("timeBegin"))), CourseSeriesInfo.class);

        logIn("13900000000");
        // There is no timLogin here; the assertions show each room leaves IM logged in as the
        // app's account, first LECTURER, then "100".
        LiveRoomActivity host = open(LiveRoomActivity.class, new Intent().putExtra("isHost", true).putExtra("courseSeriesInfo", info));
        waitFor(() -> "人数 0".contentEquals(host.title_textView.getText()));
        waitFor(() -> !((android.app.ProgressDialog) field(host, "progressDialog")).isShowing());
        assertEquals(LECTURER, com.tencent.TIMManager.getInstance().getLoginUser());

        logIn("13800000000");
        LiveRoomActivity audience = open(LiveRoomActivity.class, new Intent().putExtra("isHost", false).putExtra("courseSeriesInfo", info));
        waitFor(() -> !((android.app.ProgressDialog) field(audience, "progressDialog")).isShowing());
        assertEquals("100", com.tencent.TIMManager.getInstance().getLoginUser());
        // A message sent from the audience's room reaches the host's list, the sender's own list
        // and the store.
        assertFalse(audience.isFinishing());
        click(audience.send_imageView);
        assertEquals("发送消息不能为空!", toast());
        audience.message_editTview.setText("旧直播间你好");
        click(audience.send_imageView);
        List<ChatMessageInfo> hostList = field(host, "messageInfoList");
        waitFor(() -> has(hostList, "旧直播间你好"));
        assertTrue(has(field(audience, "messageInfoList"), "旧直播间你好"));
        assertNotNull(server.db.first("messages", m -> "旧直播间你好".equals(m.get("messageText"))));

        // After switching back to the lecturer, confirming the back dialog shows 直播已结束! and the
        // lesson is stored as 4.
        logIn("13900000000");
        click(host.back_imageView);
        click(latestDialog().findViewById(R.id.positive));
        waitForToast("直播已结束!");
        assertEquals(4, status(x));
    }

    /**
     * A lesson that ended 600 minutes ago, with one recording row, lists one item under the title
     * 回看.
     */
    @Test
    public void replayListsTheLessonsRecordings() {
        logIn("13800000000");
        Map<String, Object> c = course(LECTURER, "回看课程", "");
        Map<String, Object> x = lesson(c, "回看课时", System.currentTimeMillis() - 600 * MINUTE, 4);
        server.db.insert("liveFiles", null, data("seriesId", id(x, "seriesId"), "filePath", server.host() + "files/replay.mp3"));
        LiveRoomVideo a = open(LiveRoomVideo.class, new Intent().putExtra("seriesId", id(x, "seriesId"))
                .putExtra("seriesName", "回看课时"));
        assertEquals("回看", a.titleTv.getText().toString());
        waitFor(() -> a.videoList.getAdapter().getCount() == 1);
        // the phone's player knows the recording as 90 seconds long
        String url = "http://" + server.host() + "files/replay.mp3";
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(url),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(90000, 0));
        a.videoList.performItemClick(null, 0, 0);
        assertEquals("1:30", a.totalTimeTv.getText().toString());
    }

    @Test
    public void seriesDiscussionAndMembersLoad() {
        com.personal.baseutils.model.UserInfos me = logIn("13800000000");
        Map<String, Object> c = course(LECTURER, "讨论课程", "");
        server.db.insert("enrolls", null, data("courseId", c.get("courseId"), "userId", me.userId, "timeCreate", "2026-12-01 09:00:00"));
        Map<String, Object> x = lesson(c, "讨论课时", System.currentTimeMillis() - 600 * MINUTE, 4);
        server.db.insert("messages", "messageId", data("seriesId", id(x, "seriesId"), "messageType", "1",
                "messageText", "讨论一下", "countLike", "-1", "userId", "100", "nickName", "伙伴小王", "photourl", "",
                "selected", "0", "timeCreate", "2026-12-01 10:00:00"));
        // Both fragments sit in a plain FragmentActivity; commitNow attaches them at once, before
        // the waits.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        opened.add(host);
        SeriesDiscussFragment discuss = (SeriesDiscussFragment) SeriesDiscussFragment.newInstance(id(x, "seriesId"));
        SeriesPersonnelFragment members = (SeriesPersonnelFragment) SeriesPersonnelFragment.newInstance(id(x, "seriesId"));
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, discuss)
                .add(android.R.id.content, members).commitNow();
        waitFor(() -> discuss.recyclerView.getAdapter().getItemCount() == 1);
        RecyclerView.Adapter rows = members.recyclerView.getAdapter();
        waitFor(() -> rows.getItemCount() == 1);
        // A members row is created and bound by hand to read its name view without layout; it
        // shows the logged-in account's nickName, the one enrolled above.
        RecyclerView.ViewHolder row = rows.createViewHolder(members.recyclerView, 0);
        rows.bindViewHolder(row, 0);
        assertEquals(me.nickName, ((TextView) row.itemView.findViewById(R.id.personnel_name_tv)).getText().toString());
    }
}
