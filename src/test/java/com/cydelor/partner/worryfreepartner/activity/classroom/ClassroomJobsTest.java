/*
 * Robolectric tests of the classroom screens against the in-process test server, whose rows the
 * tests create, edit and query through server.db. Courses and lessons come back from course and
 * lesson as maps. Those maps are the server's own rows, since enrolling changes c's countMember
 * and a c.put changes what the server serves. Each test builds its screens, waits for the
 * asynchronous replies with waitFor, clicks through them and then checks the started intents, the
 * displayed text, the toasts and the database. The helpers here find rows by id in the activities'
 * lists, take the nth fragment of a type, and open the course detail screen with the extras a list
 * click would send.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.app.Dialog;
import android.os.Looper;
import android.widget.GridView;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.WebShopJobsTest;
import com.cydelor.partner.worryfreepartner.dialog.ShareDialog;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.UserInfos;
import org.robolectric.shadows.ShadowToast;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The classroom home, course lists, course detail, share, enrolment and (unpaid) purchase. */
public class ClassroomJobsTest extends ClassroomTestSupport {

    private static int indexOfSeries(List<CourseSeriesInfo> list, Map<String, Object> x) {
        // Matches on the lesson map's seriesId, read again on each pass, and returns -1 when the
        // series is absent.
        for (int i = 0; i < list.size(); i++) if (id(x, "seriesId").equals(list.get(i).getSeriesId())) return i;
        return -1;
    }

    private static int indexOfCourse(List<CourseInfo> list, String courseId) {
        // Calls equals on courseId, so a course with a null id does not throw.
        for (int i = 0; i < list.size(); i++) if (courseId.equals(list.get(i).getCourseId())) return i;
        return -1;
    }

    private static String next(android.app.Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Returns null when no activity has been started, so callers can compare the class name
        // directly.
        return i == null ? null : i.getComponent().getClassName();
    }

    private static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity a, Class<T> type, int nth) {
        int n = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Because of the &&, n is counted only for fragments of the wanted type. With
            // fragments [A, P, P] and nth 1, the first P makes n 1 and is skipped, and the second
            // P is returned. null comes back if there are too few.
            if (type.isInstance(f) && n++ == nth) return type.cast(f);
        }
        return null;
    }

    private CourseSeriesDetailActivity openDetail(Map<String, Object> c, Map<String, Object> x) {
        // The seriesName extra gets a leading "-", as it has in the other detail intents built in
        // these tests.
        Intent intent = new Intent().putExtra("id", id(c, "courseId")).putExtra("seriesId", id(x, "seriesId"))
                .putExtra("seriesName", "-" + x.get("seriesName")).putExtra("sGroupId", id(x, "sGroupId"))
                .putExtra("userId", id(c, "userId"));
        CourseSeriesDetailActivity a = Robolectric.buildActivity(CourseSeriesDetailActivity.class, intent).setup().get();
        // && binds tighter than ||. The wait ends either when the enrol button is enabled with a
        // status loaded, or when it shows the ended label. An ended course keeps its button
        // disabled, so the first condition alone would never hold for it.
        waitFor(() -> a.enrol_textView.isEnabled() && a.status != null || "直播结束".contentEquals(a.enrol_textView.getText()));
        return a;
    }

    @Test
    public void classroomHomeListsLessonsAndLeadsToEachPart() {
        logIn("13800000000");
        String lecturer = id(freshUser("首页讲师"), "userId");
        // The last argument of lesson is the lesson status: 4 here, and 1 for the upcoming lessons
        // in other tests.
        Map<String, Object> x = lesson(course(lecturer, "首页课程", ""), "首页课时", 1_600_000_000_000L, 4);
        MotherClassActivity a = Robolectric.buildActivity(MotherClassActivity.class).setup().get();
        waitFor(() -> indexOfSeries(a.courseSeriesInfos, x) >= 0);
        int row = indexOfSeries(a.courseSeriesInfos, x);
        a.listview.performItemClick(null, row, row);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CourseSeriesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id(x, "seriesId"), detail.getStringExtra("seriesId"));
        assertEquals(id(x, "courseId"), detail.getStringExtra("id"));

        click(a.findViewById(R.id.my_class_ll));
        assertEquals(MyClassesActivity.class.getName(), next(a));
        click(a.findViewById(R.id.no_play_ll));
        // The two status entries differ only in the courseStatus extra: "1" for upcoming and "4"
        // for played.
        assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("courseStatus"));
        click(a.findViewById(R.id.play_ll));
        assertEquals("4", shadowOf(a).getNextStartedActivity().getStringExtra("courseStatus"));
        click(a.findViewById(R.id.class_ll));
        assertEquals(SeriseCourseActivity.class.getName(), next(a));
        click(a.findViewById(R.id.textView));
        assertEquals(LiveWorkSpaceActivity.class.getName(), next(a));
    }

    @Test
    public void upcomingCoursesAreListedByLabelAndOpen() {
        logIn("13800000000");
        String lecturer = id(freshUser("待播讲师"), "userId");
        Map<String, Object> up = lesson(course(lecturer, "待播课程A", ""), "待播课时A", 1_600_000_100_000L, 1);
        Map<String, Object> ended = lesson(course(lecturer, "已播课程A", ""), "已播课时A", 1_600_000_200_000L, 4);
        PlayCourseActivity a = Robolectric.buildActivity(PlayCourseActivity.class,
                new Intent().putExtra("courseStatus", "1")).setup().get();
        // The "1" extra selects the upcoming list, and the title follows from it.
        assertEquals("待播课程", a.mTitleTv.getText().toString());
        waitFor(() -> a.tabLayout.getTabCount() == 3);
        assertEquals("孕期", a.tabLayout.getTabAt(1).getText().toString());
        waitFor(() -> fragment(a, PlayCourseFragment.class, 0) != null
                && indexOfSeries(fragment(a, PlayCourseFragment.class, 0).courseSeriesInfos, up) >= 0);
        PlayCourseFragment all = fragment(a, PlayCourseFragment.class, 0);
        // The ended lesson must be missing from the first tab, which shows that the list is
        // filtered by status.
        assertEquals(-1, indexOfSeries(all.courseSeriesInfos, ended));
        int row = indexOfSeries(all.courseSeriesInfos, up);
        all.listview.performItemClick(null, row, row);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CourseSeriesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id(up, "seriesId"), detail.getStringExtra("seriesId"));
    }

    @Test
    public void seriesMarketListsCoursesAndOpensTheSeriesDetail() {
        logIn("13800000000");
        SeriseCourseActivity a = Robolectric.buildActivity(SeriseCourseActivity.class).setup().get();
        // Course "4002" is not created in this test, so it must already exist in the test server's
        // data, together with series "4201".
        waitFor(() -> fragment(a, SeriseCourseFragment.class, 0) != null
                && indexOfCourse(fragment(a, SeriseCourseFragment.class, 0).courseInfos, "4002") >= 0);
        // the label tabs come in a reply of their own (getChildLabel), not with the course list
        waitFor(() -> a.tabLayout.getTabCount() == 3);
        SeriseCourseFragment all = fragment(a, SeriseCourseFragment.class, 0);
        int row = indexOfCourse(all.courseInfos, "4002");
        all.listview.performItemClick(null, row, row);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(SeriseCourseDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("4002", detail.getStringExtra("id"));
        assertEquals("4201", detail.getStringExtra("seriesId"));
    }

    @Test
    public void courseDetailShowsItsTabsAndShares() throws Exception {
        UserInfos me = logIn("13800000000");
        Map<String, Object> c = course(LECTURER, "详情课程", "");
        // Start times are set ahead of now so the lessons count as not yet started.
        Map<String, Object> x = lesson(c, "详情课时一", System.currentTimeMillis() + 60 * MINUTE, 1);
        lesson(c, "详情课时二", System.currentTimeMillis() + 120 * MINUTE, 1);
        CourseSeriesDetailActivity a = openDetail(c, x);
        assertEquals("课程详情", a.title_textView.getText().toString());
        assertEquals("免费", a.mMoneyTv.getText().toString());
        // The count label reflects the two lessons added to this course.
        assertEquals("（共2节）", a.number.getText().toString());
        assertEquals(2, a.tabLayout.getTabCount());
        CourseSeriesDetailFragment detail = fragment(a, CourseSeriesDetailFragment.class, 0);
        waitFor(() -> "报名人数:0".contentEquals(detail.enrolNumber_textView.getText()));
        assertEquals("详情课时一", detail.title_textView.getText().toString());
        a.tabLayout.getTabAt(1).select();
        waitFor(() -> fragment(a, CourseSeriesListFragment.class, 0) != null
                && fragment(a, CourseSeriesListFragment.class, 0).recyclerView.getAdapter().getItemCount() == 2);

        // a lesson from the list shows its own course's teacher, also once another course has been seen
        Map<String, Object> other = course(id(freshUser("别的讲师"), "userId"), "别的课程", "");
        // Opening a second course by another lecturer first checks that the list click shows the
        // original course's lecturer, not whichever course was loaded last.
        CourseSeriesDetailFragment seen = fragment(openDetail(other, lesson(other, "别的课时", System.currentTimeMillis() + 60 * MINUTE, 1)),
                CourseSeriesDetailFragment.class, 0);
        waitFor(() -> "报名人数:0".contentEquals(seen.enrolNumber_textView.getText()));
        // Gives the RecyclerView frames to lay out, so the view holder at position 0 exists before
        // it is clicked.
        frames();
        click(fragment(a, CourseSeriesListFragment.class, 0).recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout));
        CourseSeriesDetailFragment shown = fragment(Robolectric.buildActivity(CourseSeriesDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get(), CourseSeriesDetailFragment.class, 0);
        waitFor(() -> "详情课时一".contentEquals(shown.title_textView.getText()));
        assertEquals(server.db.byKey("users", "userId", LECTURER).get("nickName"), shown.name_textView.getText().toString());

        click(a.mRightIv);
        Dialog share = latestDialog();
        assertTrue(share instanceof ShareDialog);
        assertTrue(share.isShowing());
        // The share link is SHARE_URL plus the classroom detail path and course id, followed by
        // the user's uniqueCode and the series id as query parameters.
        assertEquals(Api.SHARE_URL + Api.classroom_detail + id(c, "courseId") + "?fromunique=" + me.uniqueCode
                + "&seriesId=" + id(x, "seriesId"), WebShopJobsTest.field(share, "url"));
        assertEquals("妈妈课堂", WebShopJobsTest.field(share, "title"));
        assertEquals("详情课时一", WebShopJobsTest.field(share, "content"));
        ((GridView) share.findViewById(R.id.share_gv)).performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(share.isShowing());
        assertEquals("QQ分享失败了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCourseOrLessonLeftBeforeItsReplyCrashesNothing() {
        logIn("13800000000");
        Map<String, Object> c = course(LECTURER, "早退课程", "");
        c.put("coursePriceDiscount", "7-0");
        Map<String, Object> x = lesson(c, "早退课时", System.currentTimeMillis() + 60 * MINUTE, 1);
        Intent intent = new Intent().putExtra("id", id(c, "courseId")).putExtra("seriesId", id(x, "seriesId"));
        // Holding the server.db lock keeps the server from answering until both screens are
        // destroyed. landReplies then delivers the replies, and the test passes if nothing throws.
        synchronized (server.db) { // the server answers once both screens are closed
            ActivityController<CourseSeriesDetailActivity> course =
                    Robolectric.buildActivity(CourseSeriesDetailActivity.class, intent).setup();
            ActivityController<CourseSeriesDetailActivity> lesson =
                    Robolectric.buildActivity(CourseSeriesDetailActivity.class, new Intent(intent).putExtra("isSeries", true)).setup();
            frames();
            course.pause().stop().destroy();
            lesson.pause().stop().destroy();
        }
        landReplies();
    }

    @Test
    public void freeCourseEnrolsAndThenOffersTheRoom() {
        logIn("13800000000");
        Map<String, Object> c = course(LECTURER, "免费课程", "");
        Map<String, Object> x = lesson(c, "免费课时", System.currentTimeMillis() + 60 * MINUTE, 1);
        CourseSeriesDetailActivity a = openDetail(c, x);
        assertEquals("立即报名", a.enrol_textView.getText().toString());
        click(a.enrol_textView);
        waitFor(() -> "立即进入".contentEquals(a.enrol_textView.getText()));
        // The enrolment must exist in the database for this course under the logged-in user's id.
        assertNotNull(server.db.first("enrolls", m -> c.get("courseId").equals(m.get("courseId")) && "100".equals(m.get("userId"))));
        // countMember is read from the course map itself, which shows the map is the server's live
        // row.
        assertEquals("1", c.get("countMember"));
        click(a.enrol_textView);
        Intent room = shadowOf(a).getNextStartedActivity();
        assertEquals(IMLiveRoomActivity.class.getName(), room.getComponent().getClassName());
        // The default passed is true, so reading false proves the activity set isHost explicitly.
        assertFalse(room.getBooleanExtra("isHost", true));
    }

    @Test
    public void endedCourseNotJoinedCannotBeEntered() {
        logIn("13800000000");
        Map<String, Object> c = course(LECTURER, "已结束免费课程", "");
        // A start time 600 minutes in the past, with status 4, marks the lesson as ended.
        CourseSeriesDetailActivity a = openDetail(c, lesson(c, "已结束课时", System.currentTimeMillis() - 600 * MINUTE, 4));
        assertEquals("直播结束", a.enrol_textView.getText().toString());
        assertFalse(a.enrol_textView.isEnabled());
    }

    @Test
    public void paidCourseStaysClosedWhenBillingAnswersUnpaid() {
        logIn("13800000000");
        Map<String, Object> c = course(LECTURER, "付费课程", "9.9");
        Map<String, Object> x = lesson(c, "付费课时", System.currentTimeMillis() + 60 * MINUTE, 1);
        CourseSeriesDetailActivity a = openDetail(c, x);
        assertEquals("¥ 9.9", a.mMoneyTv.getText().toString());
        assertEquals("立即支付", a.enrol_textView.getText().toString());

        click(a.enrol_textView);
        Dialog pay = latestDialog();
        // Confirming before picking a payment method shows a toast and places no order.
        click(pay.findViewById(R.id.m_sure_tv));
        assertEquals("请选择支付方式!", toast());
        click(pay.findViewById(R.id.m_alipay_ll));
        click(pay.findViewById(R.id.m_sure_tv));
        waitForToast("支付失败，请重试!");

        click(a.enrol_textView);
        Dialog again = latestDialog();
        click(again.findViewById(R.id.m_wechat_ll));
        click(again.findViewById(R.id.m_sure_tv));
        // Each confirmed payment creates an order, so two orders mark that the second attempt
        // reached the server.
        waitFor(() -> server.db.where("orders", m -> c.get("courseId").equals(m.get("courseId"))).size() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        for (Map<String, Object> o : server.db.where("orders", m -> c.get("courseId").equals(m.get("courseId")))) {
            assertEquals("0", o.get("paid"));
        }
        assertNull(server.db.first("enrolls", m -> c.get("courseId").equals(m.get("courseId"))));
        // Reopening reloads the status from the server, which still answers "pay" because neither
        // order was paid.
        CourseSeriesDetailActivity reopened = openDetail(c, x);
        assertEquals("立即支付", reopened.enrol_textView.getText().toString());
        assertEquals("pay", reopened.status);
    }

    @Test
    public void seriesCourseDetailEnrolsFreeAndOffersPayForPaid() {
        logIn("13800000000");
        Map<String, Object> free = course(LECTURER, "系列免费课", "");
        Map<String, Object> fx = lesson(free, "系列免费课时", System.currentTimeMillis() + 60 * MINUTE, 1);
        SeriseCourseDetail a = Robolectric.buildActivity(SeriseCourseDetail.class, new Intent()
                .putExtra("id", id(free, "courseId")).putExtra("seriesId", id(fx, "seriesId"))
                .putExtra("seriesName", "-系列免费课").putExtra("userId", LECTURER)).setup().get();
        waitFor(() -> "立即报名".contentEquals(a.enrol_textView.getText()));
        click(a.enrol_textView);
        waitFor(() -> server.db.first("enrolls", m -> free.get("courseId").equals(m.get("courseId"))) != null);
        // The enrolment row can appear before the screen updates, so the test also waits for
        // status to become "join".
        waitFor(() -> "join".equals(a.status));
        click(a.enrol_textView);
        // After joining, the series screen does not open a room and asks the user to pick a lesson
        // instead.
        assertEquals("请选择具体课时进入房间", toast());

        Map<String, Object> paid = course(LECTURER, "系列付费课", "19.9");
        Map<String, Object> px = lesson(paid, "系列付费课时", System.currentTimeMillis() + 60 * MINUTE, 1);
        SeriseCourseDetail b = Robolectric.buildActivity(SeriseCourseDetail.class, new Intent()
                .putExtra("id", id(paid, "courseId")).putExtra("seriesId", id(px, "seriesId"))
                .putExtra("seriesName", "-系列付费课").putExtra("userId", LECTURER)).setup().get();
        waitFor(() -> "立即支付".contentEquals(b.enrol_textView.getText()));
        click(b.enrol_textView);
        Dialog pay = latestDialog();
        assertTrue(pay.isShowing());
        click(pay.findViewById(R.id.m_alipay_ll));
        click(pay.findViewById(R.id.m_sure_tv));
        waitForToast("支付失败，请重试!");
        // The failed payment leaves its order unpaid.
        assertEquals("0", server.db.first("orders", m -> paid.get("courseId").equals(m.get("courseId"))).get("paid"));
    }

    @Test
    public void legacyCourseTabsListMyCoursesByStatus() {
        logIn("13900000000");
        Map<String, Object> approved = course(LECTURER, "讲师已通过课程", "");
        Map<String, Object> review = course(LECTURER, "讲师审核中课程", "");
        // courseStatus "0" puts this course under review, so it must not show on the tab that
        // lists approved courses.
        review.put("courseStatus", "0");
        ClassroomActivity a = Robolectric.buildActivity(ClassroomActivity.class,
                new Intent().putExtra("title", ClassroomActivity.MY_COURSE)).setup().get();
        // The MY_COURSE title gives five status tabs, and tab 1 is the one that lists approved
        // courses.
        assertEquals(5, a.tabLayout.getTabCount());
        a.tabLayout.getTabAt(1).select();
        waitFor(() -> fragment(a, ClassroomFragment.class, 1) != null
                && indexOfCourse(courses(fragment(a, ClassroomFragment.class, 1)), id(approved, "courseId")) >= 0);
        assertEquals(-1, indexOfCourse(courses(fragment(a, ClassroomFragment.class, 1)), id(review, "courseId")));

        ClassroomActivity series = Robolectric.buildActivity(ClassroomActivity.class,
                new Intent().putExtra("title", ClassroomActivity.SERIES_CLASSROOM)).setup().get();
        // The series screen's tabs arrive in a later reply, so their count is awaited.
        waitFor(() -> series.tabLayout.getTabCount() == 3);
        waitFor(() -> fragment(series, ClassroomFragment.class, 0) != null
                && indexOfCourse(courses(fragment(series, ClassroomFragment.class, 0)), "4001") >= 0);
    }

    private static List<CourseInfo> courses(ClassroomFragment f) {
        // Reads the fragment's private list reflectively. The result is cast to the declared
        // return type without a check.
        return field(f, "courseInfoList");
    }
}
