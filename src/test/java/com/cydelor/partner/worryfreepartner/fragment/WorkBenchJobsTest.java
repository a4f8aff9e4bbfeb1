/*
 * Drives MainActivity under Robolectric against the test backend's rows and checks the workbench
 * tab: its to-do pager of lives to host and questions to answer, the open-question list with
 * booking and paging, and the company shortcut that depends on the logged-in account. Each test
 * seeds rows in server.db, logs in, builds the activity with main(), waits for the asynchronous
 * loads with waitFor, and then drives clicks and touches and inspects toasts, dialogs and started
 * intents. Rows inserted before main() are what the first load sees; rows added later show up only
 * after a reload such as a pull-down or a return to the tab.
 */
package com.cydelor.partner.worryfreepartner.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cydelor.partner.worryfreepartner.AppTest;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.companymanage.CompanyJobsTest;
import com.cydelor.partner.worryfreepartner.activity.classroom.IMLiveRoomActivity;
import com.cydelor.partner.worryfreepartner.activity.companymanage.CompanyManageActivity;
import com.cydelor.partner.worryfreepartner.activity.home.MainActivity;
import com.cydelor.partner.worryfreepartner.activity.home.StoreJobsTest;
import com.cydelor.partner.worryfreepartner.activity.interlocution.interlocutionAnswerActivity;
import com.cydelor.partner.worryfreepartner.activity.message.GroupListActivity;
import com.cydelor.partner.worryfreepartner.activity.mine.InviteActivity;
import com.cydelor.partner.worryfreepartner.adapter.RemindAdapter;
import com.personal.baseutils.Api;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import backend.BackendServer;

import static com.cydelor.partner.worryfreepartner.activity.companymanage.CompanyJobsTest.freshUser;
import static com.cydelor.partner.worryfreepartner.activity.companymanage.CompanyJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The workbench tab's to-do strip, open questions and shortcuts. */
public class WorkBenchJobsTest extends AppTest {

    /**
     * Scans the attached fragments for the workbench; it gives null until the fragment is
     * attached, so callers wait on it rather than use it straight after building the activity.
     */
    static WorkBenchFragment bench(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof WorkBenchFragment) return (WorkBenchFragment) f;
        return null;
    }

    static MainActivity main() {
        // setup() takes the activity through create, start and resume, but the workbench fragment
        // and its view can still arrive later.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the view as well as the fragment lets every test call getView().findViewById
        // at once without a null view.
        waitFor(() -> bench(main) != null && bench(main).getView() != null);
        return main;
    }

    static Map<String, Object> freshTopic(String topic) {
        // Inserts an expert question (askExpert "1") with no answers yet, asked by user 101. The
        // returned row carries the topicId that tests compare against intent extras and use to
        // attach replies.
        return server.db.insert("topics", "topicId", BackendServer.data("hbUserId", "101", "topic", topic,
                "labelId", "392", "askExpert", "1", "askPrice", "9.9", "answerCount", "0",
                "timeCreate", BackendServer.now(), "media", ""));
    }

    /** Layout passes, so the pager makes its pages. */
    static void frames() {
        // Advances the paused main looper by 200 ms, running posted and delayed work such as pager
        // page creation and layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void toDoStripShowsLivesToHostAndQuestionsToAnswer() {
        Map<String, Object> u = freshUser("0", "0");
        long now = System.currentTimeMillis();
        // A live hosted by this user that starts now, so its to-do row opens the live room.
        server.db.insert("series", "seriesId", BackendServer.data("courseId", "4001", "seriesName", "马上开讲",
                "seriesLogo", "", "timeBegin", String.valueOf(now), "minutes", "60", "userId", u.get("userId"),
                "productIds", "", "status", 1, "roomId", 4901, "sGroupId", "@TGS#L4901", "onlineCount", "0"));
        // Same host, but starting 7L * 24 * 3600 * 1000 = 604,800,000 ms (one week) later; the
        // long literal keeps the product out of int overflow. Its row only answers with a toast.
        server.db.insert("series", "seriesId", BackendServer.data("courseId", "4001", "seriesName", "下周再讲",
                "seriesLogo", "", "timeBegin", String.valueOf(now + 7L * 24 * 3600 * 1000), "minutes", "60",
                "userId", u.get("userId"), "productIds", "", "status", 1, "roomId", 4902, "sGroupId", "@TGS#L4902",
                "onlineCount", "0"));
        Map<String, Object> topic = freshTopic("待我回答的问题");
        // A reply by this user with replyStatus "0" puts the topic on the user's to-do strip as a
        // question to answer.
        server.db.insert("replies", "replyId", BackendServer.data("topicId", topic.get("topicId"), "userId", u.get("userId"),
                "replyStatus", "0", "timeCreate", BackendServer.now(), "countLike", "0", "subReplyCount", "0", "chosenByAsk", "0"));
        logIn((String) u.get("mobile"));
        MainActivity main = main();
        WorkBenchFragment bench = bench(main);
        // Two lives plus one question give three to-do items on a single pager page; with four
        // items later giving two pages, the strip holds exactly three items per page.
        waitFor(() -> bench.somethingInfos.size() == 3 && bench.fragments.size() == 1);
        // The pager builds its page fragments only after a layout pass, so the page view does not
        // exist before this.
        frames();
        assertEquals(View.VISIBLE, bench.getView().findViewById(R.id.m_todo_vp).getVisibility());
        TodoSomethingFragment page = (TodoSomethingFragment) bench.fragments.get(0);
        waitFor(() -> page.getView() != null);
        ListView todo = page.getView().findViewById(R.id.todo_lv);
        assertEquals(3, todo.getAdapter().getCount());

        // Row 1 is the live a week ahead, so the rows run with both lives first and then the
        // question. The position is also passed as the item id.
        todo.performItemClick(todo.getAdapter().getView(1, null, todo), 1, 1);
        assertEquals("未到直播时间", ShadowToast.getTextOfLatestToast());
        // Row 2 is the question to answer; its intent must carry the topicId of the seeded topic.
        todo.performItemClick(todo.getAdapter().getView(2, null, todo), 2, 2);
        Intent answer = shadowOf(main).getNextStartedActivity();
        assertEquals(interlocutionAnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(topic.get("topicId"), answer.getStringExtra("topicId"));
        // opening a live course reloads the strip meanwhile
        server.db.insert("replies", "replyId", BackendServer.data("topicId", freshTopic("又一个待答问题").get("topicId"),
                "userId", u.get("userId"), "replyStatus", "0", "timeCreate", BackendServer.now(), "countLike", "0",
                "subReplyCount", "0", "chosenByAsk", "0"));
        // Row 0 is the live starting now; it opens the live room with isHost true, and the
        // activity switch reloads the strip.
        todo.performItemClick(todo.getAdapter().getView(0, null, todo), 0, 0);
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(IMLiveRoomActivity.class.getName(), live.getComponent().getClassName());
        assertTrue(live.getBooleanExtra("isHost", false));
        // The reload picks up the second pending reply, so four items now need ceil(4 / 3) = 2
        // pager pages.
        waitFor(() -> bench.somethingInfos.size() == 4 && bench.fragments.size() == 2);
    }

    @Test
    public void bookAnOpenQuestion() {
        Map<String, Object> u = freshUser("0", "0");
        Map<String, Object> topic = freshTopic("新来的约答问题");
        logIn((String) u.get("mobile"));
        MainActivity main = main();
        // The open-question list lives inside the workbench view; its adapter fills in once the
        // server answers.
        ListView questions = bench(main).getView().findViewById(R.id.question_lv);
        waitFor(() -> questions.getAdapter().getCount() > 0);
        // Builds a fresh row from the adapter instead of finding an on-screen child, so the click
        // goes through the adapter's own listeners whatever the list has laid out.
        View row = questions.getAdapter().getView(0, null, questions);
        assertEquals("新来的约答问题", ((TextView) row.findViewById(R.id.tv_topic)).getText().toString());
        // The booking button asks for confirmation in a dialog before any request is sent.
        click(row.findViewById(R.id.tv_yd));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否预约？", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        click(confirm.findViewById(R.id.positive));
        // The success toast comes after the server round trip, so the test waits for it rather
        // than asserting at once.
        waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent answer = shadowOf(main).getNextStartedActivity();
        assertEquals(interlocutionAnswerActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(topic.get("topicId"), answer.getStringExtra("topicId"));
        // The reply row the server created for this user on booking is the one whose replyId the
        // answer screen must receive.
        Map<String, Object> reply = server.db.first("replies", m -> u.get("userId").equals(m.get("userId")));
        assertEquals(reply.get("replyId"), answer.getStringExtra("replyId"));
    }

    @Test
    public void withNoOpenQuestionsTheListShowsSelectedGoodsUntilAPullDownFindsSomeToPage() {
        Map<String, Object> u = freshUser("0", "0");
        // every open expert question is already booked by this user
        for (Map<String, Object> t : server.db.where("topics", m -> "1".equals(m.get("askExpert"))))
            server.db.insert("replies", "replyId", BackendServer.data("topicId", t.get("topicId"), "userId", u.get("userId"),
                    "replyStatus", "1", "timeCreate", BackendServer.now(), "countLike", "0", "subReplyCount", "0", "chosenByAsk", "0"));
        logIn((String) u.get("mobile"));
        MainActivity main = main();
        ListView questions = bench(main).getView().findViewById(R.id.question_lv);
        // With nothing to book, the list falls back to RemindAdapter (the selected goods) and has
        // rows of its own.
        waitFor(() -> questions.getAdapter() instanceof RemindAdapter && questions.getAdapter().getCount() > 0);
        frames();

        // Twelve new questions are more than one page: the pull-down loads the first 10 and the
        // pull-up loads the remaining 2, giving 12.
        for (int i = 0; i < 12; i++) freshTopic("新的约答问题" + i);
        pullDown(bench(main).getView().findViewById(R.id.refresh_ptr));
        waitFor(() -> questions.getAdapter().getCount() == 10);
        frames();
        View content = bench(main).getView().findViewById(R.id.scrollview);
        // Scrolling to the height of the scroll view's only child reaches the bottom, where a
        // pull-up on the enclosing view asks for the next page.
        content.scrollTo(0, ((ViewGroup) content).getChildAt(0).getHeight());
        StoreJobsTest.pullUp((ViewGroup) content.getParent());
        waitFor(() -> questions.getAdapter().getCount() == 12);
    }

    @Test
    public void companyShortcutOnlyForHeadsAndManagers() {
        // This account belongs to provider 900 as a head or manager, so the company shortcut
        // shows.
        logIn("13800000000");
        MainActivity main = main();
        View tab = bench(main).getView();
        // providerId is filled from an asynchronous company request; the shortcut's visibility is
        // only final once it arrives.
        waitFor(() -> "900".equals(bench(main).providerId));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.m_company).getVisibility());
        click(tab.findViewById(R.id.m_company));
        Intent company = shadowOf(main).getNextStartedActivity();
        assertEquals(CompanyManageActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("900", company.getStringExtra("providerId"));
        click(tab.findViewById(R.id.m_invite));
        assertEquals(InviteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(tab.findViewById(R.id.m_manage_ll));
        assertEquals(GroupListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void staffSeeNoCompanyShortcut() {
        // This account also belongs to provider 900, but as staff; the provider is still loaded,
        // yet the shortcut stays hidden.
        logIn("13900000000");
        MainActivity main = main();
        waitFor(() -> "900".equals(bench(main).providerId));
        assertEquals(View.GONE, bench(main).getView().findViewById(R.id.m_company).getVisibility());
        assertNotNull(bench(main).serviceProvider);
    }

    @Test
    public void bookingAQuestionThatFilledMeanwhileIsRefused() {
        Map<String, Object> u = freshUser("0", "0");
        Map<String, Object> topic = freshTopic("刚被约满的问题");
        logIn((String) u.get("mobile"));
        MainActivity main = main();
        ListView questions = bench(main).getView().findViewById(R.id.question_lv);
        waitFor(() -> questions.getAdapter().getCount() > 0);
        View row = questions.getAdapter().getView(0, null, questions);
        assertEquals("刚被约满的问题", ((TextView) row.findViewById(R.id.tv_topic)).getText().toString());
        // Three other users reply to the question after the list has loaded, so the row still
        // offers booking while the server now counts the question as full.
        for (Object other : new Object[]{freshUser("0", "0").get("userId"), freshUser("0", "0").get("userId"), freshUser("0", "0").get("userId")})
            server.db.insert("replies", "replyId", BackendServer.data("topicId", topic.get("topicId"), "userId", other,
                    "replyStatus", "0", "timeCreate", BackendServer.now(), "countLike", "0", "subReplyCount", "0", "chosenByAsk", "0"));
        click(row.findViewById(R.id.tv_yd));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        // The server refuses the booking, so no answer screen opens and no reply row is created
        // for this user.
        waitFor(() -> "该问题预约人数已满".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(server.db.first("replies", m -> u.get("userId").equals(m.get("userId"))));
    }

    @Test
    public void failingCompanyInfoSaysSoAndShowsNoShortcut() {
        logIn("13800000000");
        // Replaces the token set by logIn, so the company-info request fails and the workbench
        // reports it in a toast.
        Api.token = "no-longer-valid";
        MainActivity main = main();
        waitFor(() -> "获取公司信息失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, bench(main).getView().findViewById(R.id.m_company).getVisibility());
    }

    /** A finger dragging down the whole height of a view, as a pull-to-refresh. */
    public static void pullDown(View v) {
        // One uptime value serves as the down time of every event in the gesture; each event's own
        // time is offset from it.
        long t = android.os.SystemClock.uptimeMillis();
        // The finger goes down near the top (y = 10) at a fixed x of 100.
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Twenty moves, from y = 50 to y = 1000 in steps of 50, each stamped y ms after the down,
        // so the drag is long enough to trigger the refresh.
        for (int y = 50; y <= 1000; y += 50)
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        // Lifting at y = 1000, 1100 ms after the down, ends the gesture and releases the refresh.
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1100, android.view.MotionEvent.ACTION_UP, 100, 1000, 0));
    }

    @Test
    public void pullingDownOrComingBackToTheTabReloadsTheWorkbench() {
        Map<String, Object> u = freshUser("0", "0");
        Map<String, Object> topic = freshTopic("待我回答的问题");
        server.db.insert("replies", "replyId", BackendServer.data("topicId", topic.get("topicId"), "userId", u.get("userId"),
                "replyStatus", "0", "timeCreate", BackendServer.now(), "countLike", "0", "subReplyCount", "0", "chosenByAsk", "0"));
        logIn((String) u.get("mobile"));
        MainActivity main = main();
        WorkBenchFragment bench = bench(main);
        ListView questions = bench.getView().findViewById(R.id.question_lv);
        // The first load must show the seeded question and the single to-do page before the new
        // topic is added.
        waitFor(() -> questions.getAdapter().getCount() > 0 && bench.fragments.size() == 1);
        frames();
        freshTopic("刚刚提出的问题");
        pullDown(bench.getView().findViewById(R.id.refresh_ptr));
        frames();
        // After the pull-down the newest topic must head the list, and the to-do strip must still
        // have one page: the reload replaces the pages rather than adding to them.
        waitFor(() -> questions.getAdapter().getCount() > 0 && "刚刚提出的问题".equals(((TextView) questions.getAdapter().getView(0, null, questions)
                .findViewById(R.id.tv_topic)).getText().toString()) && bench.fragments.size() == 1);
        frames();

        freshTopic("又一个新问题");
        // Leaving through the mine_ll tab and coming back through company_ll triggers the reload
        // that returning to the tab performs.
        click(main.findViewById(R.id.mine_ll));
        CompanyJobsTest.readyToClick();
        main.findViewById(R.id.company_ll).performClick();
        // the list is laid out again (here: moved a little) before the server answers
        questions.layout(0, 1, questions.getWidth(), questions.getHeight() + 1);
        frames();
        waitFor(() -> questions.getAdapter().getCount() > 0 && "又一个新问题".equals(((TextView) questions.getAdapter()
                .getView(0, null, questions).findViewById(R.id.tv_topic)).getText().toString()));
        frames();
    }
}
