/*
 * Drives course creation, the my-courses tabs and my course detail under Robolectric against the
 * in-process backend, then checks both what the screens show and the rows the backend stored. Each
 * test logs in, builds the screens with Robolectric and hands results between them by hand,
 * through shadowOf(...).receiveResult or controller.newIntent. Server replies arrive
 * asynchronously, so checks that depend on them wait with waitFor. The private helpers find list
 * rows, fragments and stored courses or lessons by name. Some tests put courses and lessons
 * straight into the store and then read back what the screens change.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.ProductListActivity;
import com.cydelor.partner.worryfreepartner.activity.home.SearchActivity;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.model.CourseLabeInfo;
import com.personal.baseutils.model.ProductInfo;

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

/** Create a course (tag, sessions, products), my courses by status, my course detail, earnings, deleting. */
public class CourseEditJobsTest extends ClassroomTestSupport {

    /**
     * frames() runs first so the RecyclerView lays out its rows; findViewHolderForAdapterPosition
     * returns null for a row that is not laid out yet, and the click would then throw.
     */
    private static void clickRow(RecyclerView list, int position) {
        frames();
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Returns the nth match (counting from zero) of the given type, in the fragment manager's
     * order, or null if fewer exist. n++ counts only matches, so nth 2 skips two earlier matches.
     * The null lets waitFor poll until the pager has created that page.
     */
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type, int nth) {
        int n = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && n++ == nth) return type.cast(f);
        }
        return null;
    }

    /**
     * First stored course with exactly this name, or null; the tests use it to tell whether a
     * submission created a course.
     */
    private static Map<String, Object> courseNamed(String name) {
        return server.db.first("courses", m -> name.equals(m.get("courseName")));
    }

    /**
     * Every series row whose courseId equals the course's; equals compares the stored values as
     * they are, so both must hold the same type.
     */
    private static List<Map<String, Object>> lessonsOf(Map<String, Object> c) {
        return server.db.where("series", m -> c.get("courseId").equals(m.get("courseId")));
    }

    /**
     * Skips the tag screen: it checks that the add-label tap asked for CourseTagActivity for a
     * result, then delivers RESULT_OK with the given label under "CourseTagInfo".
     */
    private static void pickTag(ActivityController<CreateCourseActivity> controller, CourseLabeInfo tag) {
        CreateCourseActivity a = controller.get();
        click(a.addLabe_imageView);
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CourseTagActivity.class.getName(), asked.getComponent().getClassName());
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("CourseTagInfo", tag));
    }

    /**
     * The empty form is checked for the course name first and for the tag second, each refusal
     * shown by a toast.
     */
    @Test
    public void createSingleSessionPaidCourseAndLandOnMyClasses() {
        logIn("13900000000");
        CreateCourseActivity a = Robolectric.buildActivity(CreateCourseActivity.class).setup().get();
        click(a.button);
        assertEquals("请输入课程名称!", toast());
        a.courseName_editText.setText("单课时付费课");
        click(a.button);
        assertEquals("请添加标签信息!", toast());

        // The tag screen lists the course labels and hands the picked one back
        click(a.addLabe_imageView);
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        CourseTagActivity tags = Robolectric.buildActivity(CourseTagActivity.class, asked).setup().get();
        // Waits for the labels the server returns; row 1 is the one the form then shows as 育儿 and
        // later stores as label 432.
        waitFor(() -> tags.recyclerView.getAdapter().getItemCount() == 2);
        clickRow(tags.recyclerView, 1);
        assertTrue(tags.isFinishing());
        // Robolectric does not route a result between activities built separately, so the tag
        // screen's result intent is passed back to the form by hand.
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
        assertEquals("育儿", a.labe_textView.getText().toString());

        // Each picker dialog is accepted at its default with 确定: the price comes out as 9.9元 and
        // the duration as 60 minutes.
        click(a.findViewById(R.id.addPrice_imageView));
        tap(latestDialog(), "确定");
        assertEquals("9.9元", a.priceTv.getText().toString());
        click(a.startTime_layout);
        tap(latestDialog(), "确定");
        click(a.duration_layout);
        tap(latestDialog(), "确定");
        assertEquals("60分钟", a.duration_textView.getText().toString());
        // A valid submission shows 上传成功！, opens MyClassesActivity and finishes the form.
        click(a.button);
        waitForToast("上传成功！");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyClassesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());

        // The stored course has status "0", not the "1" the course helper writes. A single-session
        // course gets exactly one lesson, named after the course and 60 minutes long.
        Map<String, Object> c = courseNamed("单课时付费课");
        assertEquals("0", c.get("courseStatus"));
        assertEquals("432", c.get("courseLabelId"));
        assertEquals("9.9", c.get("coursePrice"));
        assertEquals("20-1.9,10-3.9,5-5.9", c.get("coursePriceDiscount"));
        List<Map<String, Object>> lessons = lessonsOf(c);
        assertEquals(1, lessons.size());
        assertEquals("单课时付费课", lessons.get(0).get("seriesName"));
        assertEquals("60", lessons.get(0).get("minutes"));
    }

    /**
     * Multi-session mode refuses to add a session until the course has a name, then refuses to
     * submit while no session has been added; courseNamed returning null shows nothing was stored.
     */
    @Test
    public void addSessionsOnTheirOwnScreenAndCreateAMultiSessionCourse() {
        logIn("13900000000");
        ActivityController<CreateCourseActivity> controller = Robolectric.buildActivity(CreateCourseActivity.class).setup();
        CreateCourseActivity a = controller.get();
        click(a.more_radilButton);
        click(a.addSeries_imageView);
        assertEquals("请输入课程名称", toast());
        a.courseName_editText.setText("多课时课程");
        pickTag(controller, new CourseLabeInfo("431", "孕期"));
        // with no session added yet, submitting asks for one and creates no course
        click(a.button);
        assertEquals("请添加课时!", toast());
        assertNull(courseNamed("多课时课程"));

        // On each pass the session screen is built from the intent the form asked for, so it shows
        // the course name carried in that intent. Its checks run in order: session name, then
        // start time.
        for (String name : new String[]{"第一节", "第二节"}) {
            click(a.addSeries_imageView);
            Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
            CreateSeriesActivity s = Robolectric.buildActivity(CreateSeriesActivity.class, asked).setup().get();
            assertEquals("多课时课程", s.courseName_textView.getText().toString());
            click(s.button);
            assertEquals("请输入课时名称!", toast());
            s.seriesName_editText.setText(name);
            click(s.button);
            assertEquals("请选择开课时间!", toast());
            click(s.startTime_layout);
            tap(latestDialog(), "确定");
            click(s.duration_layout);
            tap(latestDialog(), "确定");
            click(s.button);
            assertTrue(s.isFinishing());
            // The session screen's result goes back by hand, as the tag's did; each pass adds one
            // row, so the form lists two sessions.
            shadowOf(a).receiveResult(asked, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        }
        assertEquals(2, a.recyclerView.getAdapter().getItemCount());
        click(a.button);
        waitForToast("上传成功！");
        assertEquals(MyClassesActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> c = courseNamed("多课时课程");
        // With no price picked, coursePrice is stored as "", and the lessons come back in the
        // order they were added.
        assertEquals("", c.get("coursePrice"));
        List<Map<String, Object>> lessons = lessonsOf(c);
        assertEquals(2, lessons.size());
        assertEquals("第一节", lessons.get(0).get("seriesName"));
        assertEquals("第二节", lessons.get(1).get("seriesName"));
    }

    /**
     * Each pass runs form, SearchActivity (FROM 0), then ProductListActivity, then back to the
     * form with the product from the first row.
     */
    @Test
    public void attachUpToThreeProductsThroughSearch() {
        logIn("13900000000");
        ActivityController<CreateCourseActivity> controller = Robolectric.buildActivity(CreateCourseActivity.class).setup();
        CreateCourseActivity a = controller.get();
        for (int i = 0; i < 3; i++) {
            click(a.addGoods_imageView);
            Intent search = shadowOf(a).getNextStartedActivity();
            assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
            assertEquals(0, search.getIntExtra(SearchActivity.FROM, -1));
            SearchActivity s = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
            TextView box = s.findViewById(R.id.m_search_et);
            box.setText("奶瓶");
            // Acting on IME_ACTION_SEARCH runs the search as the keyboard's search key would, and
            // the screen starts the product list.
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Intent list = shadowOf(s).getNextStartedActivity();
            ProductListActivity p = Robolectric.buildActivity(ProductListActivity.class, list).setup().get();
            // The private goodsItems list fills from the server reply, so the row tap waits until
            // it is not empty.
            waitFor(() -> !((List<?>) field(p, "goodsItems")).isEmpty());
            android.widget.ListView rows = p.findViewById(R.id.m_type_lv);
            rows.performItemClick(null, 0, 0);
            Intent back = shadowOf(p).getNextStartedActivity();
            assertEquals(CreateCourseActivity.class.getName(), back.getComponent().getClassName());
            // the running form takes the product (launchMode singleTask: onNewIntent, then onResume)
            controller.newIntent(back).pause().resume();
        }
        // After three passes the form holds three products, and productIds joins their ids with
        // commas in the same order. A fourth add-goods tap starts no activity at all.
        List<ProductInfo> attached = field(a, "productInfoList");
        assertEquals(3, attached.size());
        String ids = attached.get(0).productId + "," + attached.get(1).productId + "," + attached.get(2).productId;
        assertEquals(ids, field(a, "productIds"));
        click(a.addGoods_imageView);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * A fresh user keeps the tabs down to this test's two courses. The status is set on the row
     * map that insert returned, and the screens are expected to see it: "0" for the first course,
     * "4" for the second.
     */
    @Test
    public void myCoursesByStatusAndDeleteOne() {
        Map<String, Object> me = freshUser("我的课程讲师");
        logIn(id(me, "mobile"));
        Map<String, Object> review = course(id(me, "userId"), "我的审核中课程", "");
        review.put("courseStatus", "0");
        Map<String, Object> ended = course(id(me, "userId"), "我的已结束课程", "");
        ended.put("courseStatus", "4");
        MyClassesActivity a = Robolectric.buildActivity(MyClassesActivity.class).setup().get();
        // Five tabs with 审核中 first. Tab 0's list must show the course under review and not the
        // ended one; tab 2's list shows the ended one.
        assertEquals(5, a.tabLayout.getTabCount());
        assertEquals("审核中", a.tabLayout.getTabAt(0).getText().toString());
        // Both the fragment and its list come into being asynchronously, so the wait checks for a
        // null fragment before reading its list.
        waitFor(() -> fragment(a, MyClassFragment.class, 0) != null
                && index(fragment(a, MyClassFragment.class, 0).courseInfos, review) >= 0);
        MyClassFragment reviewing = fragment(a, MyClassFragment.class, 0);
        assertEquals(-1, index(reviewing.courseInfos, ended));

        // Selecting the tab and letting frames pass makes the pager create page 2 before the
        // lookup.
        a.tabLayout.getTabAt(2).select();
        frames();
        waitFor(() -> fragment(a, MyClassFragment.class, 2) != null
                && index(fragment(a, MyClassFragment.class, 2).courseInfos, ended) >= 0);

        // a row opens my course detail
        int row = index(reviewing.courseInfos, review);
        // The row position is passed as both position and id; the detail intent carries the course
        // id under "coursesId".
        reviewing.listview.performItemClick(null, row, row);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(MyCourseActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id(review, "courseId"), detail.getStringExtra("coursesId"));

        // delete: confirm, then the list is reloaded without it
        View rowView = reviewing.listview.getAdapter().getView(row, null, reviewing.listview);
        click(rowView.findViewById(R.id.delete_layout));
        Dialog confirm = latestDialog();
        assertEquals("是否删除本课程?", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        // The positive button of the 是否删除本课程? dialog deletes on the server, shows 删除成功! and
        // reloads the list without the course.
        click(confirm.findViewById(R.id.positive));
        waitForToast("删除成功!");
        assertNull(server.db.byKey("courses", "courseId", review.get("courseId")));
        waitFor(() -> index(reviewing.courseInfos, review) < 0);
    }

    /**
     * Position of the course in the list, matched on courseId as a string, or -1 when it is
     * absent.
     */
    private static int index(List<CourseInfo> list, Map<String, Object> c) {
        for (int i = 0; i < list.size(); i++) if (id(c, "courseId").equals(list.get(i).getCourseId())) return i;
        return -1;
    }

    /**
     * The logged-in account opens the lecturer's course with two future lessons (60 and 120
     * minutes ahead) and one enrolment by user 100, with isHost and isEdit set.
     */
    @Test
    public void myCourseDetailShowsEarningsAndDeletesASession() {
        logIn("13900000000");
        Map<String, Object> c = course(LECTURER, "我的收入课程", "");
        Map<String, Object> first = lesson(c, "收入课时一", System.currentTimeMillis() + 60 * MINUTE, 1);
        Map<String, Object> second = lesson(c, "收入课时二", System.currentTimeMillis() + 120 * MINUTE, 1);
        server.db.insert("enrolls", null, backend.BackendServer.data("courseId", c.get("courseId"), "userId", "100",
                "timeCreate", "2026-12-01 10:00:00"));
        MyCourseActivity a = Robolectric.buildActivity(MyCourseActivity.class, new Intent()
                .putExtra("coursesId", id(c, "courseId")).putExtra("seriesId", "").putExtra("isHost", true)
                .putExtra("isSeries", false).putExtra("isEdit", true).putExtra("seriesName", "")).setup().get();
        // Three tabs, the third being 收入; selecting it creates the earnings fragment.
        assertEquals(3, a.tabLayout.getTabCount());
        assertEquals("收入", a.tabLayout.getTabAt(2).getText().toString());
        a.tabLayout.getTabAt(2).select();
        frames();
        // The member count reads 1, matching the single enrolment row.
        waitFor(() -> fragment(a, MyCourseEarningFragment.class, 0) != null
                && "报名人数：1人".contentEquals(fragment(a, MyCourseEarningFragment.class, 0).member.getText()));
        MyCourseEarningFragment earning = fragment(a, MyCourseEarningFragment.class, 0);
        // three replies of their own: members, total income and the lecturer's share
        waitFor(() -> "报名收入：¥0".contentEquals(earning.totalMoney.getText())
                && "老师分成：¥0".contentEquals(earning.teacherMoney.getText()));

        // The lecturer's catalogue offers deleting a session
        a.tabLayout.getTabAt(1).select();
        frames();
        // Tab 1 is the catalogue. For the host every row offers delete; deleting row 0 removes the
        // first lesson and keeps the second, and the list drops to one row.
        CourseSeriesListFragment catalogue = fragment(a, CourseSeriesListFragment.class, 0);
        waitFor(() -> catalogue.recyclerView.getAdapter().getItemCount() == 2);
        frames();
        View delete = catalogue.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_layout);
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        waitForToast("删除成功!");
        assertNull(server.db.byKey("series", "seriesId", first.get("seriesId")));
        assertNotNull(server.db.byKey("series", "seriesId", second.get("seriesId")));
        waitFor(() -> catalogue.recyclerView.getAdapter().getItemCount() == 1);
    }

    /**
     * A different account viewing the lecturer's course through the detail screen gets the
     * catalogue row with its delete control GONE and not shown.
     */
    @Test
    public void visitorsCatalogueHasNoDelete() {
        logIn("13800000000");
        Map<String, Object> c = course(LECTURER, "访客目录课程", "");
        Map<String, Object> x = lesson(c, "访客课时", System.currentTimeMillis() + 60 * MINUTE, 1);
        CourseSeriesDetailActivity a = Robolectric.buildActivity(CourseSeriesDetailActivity.class, new Intent()
                .putExtra("id", id(c, "courseId")).putExtra("seriesId", id(x, "seriesId")).putExtra("userId", LECTURER))
                .setup().get();
        a.tabLayout.getTabAt(1).select();
        frames();
        CourseSeriesListFragment catalogue = fragment(a, CourseSeriesListFragment.class, 0);
        waitFor(() -> catalogue.recyclerView.getAdapter().getItemCount() == 1);
        frames();
        View row = catalogue.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.delete_layout).getVisibility());
        assertFalse(row.findViewById(R.id.delete_layout).isShown());
    }
}
