/*
 * Exercises the event screens under Robolectric against the test server. Tests seed users, events
 * and enrolments directly into server.db with newUser, newEvent and enrol, and open a screen with
 * an intent. They then drive it through click, pick, chooseRegion and choosePictures, and check
 * toasts, started intents and the stored records. click and pick idle the main looper after acting
 * so posted work runs before assertions, while waitFor polls for anything that comes back from the
 * server. The static seq counter gives each seeded user a distinct mobile number.
 */
package com.cydelor.partner.worryfreepartner.activity.movements;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydelor.partner.worryfreepartner.AppTest;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.WebShopJobsTest;
import com.cydelor.partner.worryfreepartner.activity.home.MainActivity;
import com.cydelor.partner.worryfreepartner.dialog.ShareDialog;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.EventsInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.PickerActivity;

import static backend.BackendServer.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The events by status, creating and editing an event, its detail with two tabs,
 * sharing it, managing its enrolments and its summary with photos.
 */
public class EventJobsTest extends AppTest {
    /**
     * One hour in milliseconds. Event times are built as now plus multiples of this.
     */
    private static final long HOUR = 3600 * 1000L;
    /**
     * Static and never reset here, so each newUser call takes the next value and mobiles stay
     * distinct while the class is loaded.
     */
    private static int seq;

    // ---- Events by status ----

    @Test
    public void eventsAreListedUnderTheirFourStatusTabs() {
        String uid = logIn(newUser()).userId;
        // There are four events. The first is unaudited and starts in two hours. The others are
        // audited: one starts in two hours, one began an hour ago and is still running (it lasts
        // two hours), and one ended three hours ago. Each tab must show exactly one of them,
        // ids[tab] on tab tab.
        String[] ids = {newEvent(uid, "0", 2 * HOUR), newEvent(uid, "1", 2 * HOUR), newEvent(uid, "1", -HOUR),
                newEvent(uid, "1", -5 * HOUR)};
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.movements_ll)); // the work bench's events entry
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Robolectric does not start the next activity itself, so the intent MainActivity fired is
        // replayed into a newly built activity.
        MovementsManageActivity manage = Robolectric.buildActivity(MovementsManageActivity.class, intent).setup().get();
        TabLayout tabs = manage.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("待审核", tabs.getTabAt(0).getText().toString());

        // back and forth: the pager re-creates the lists of tabs it let go
        for (int tab : new int[]{3, 0, 3, 2, 1, 0}) {
            tabs.getTabAt(tab).select();
            // Idling for a simulated second lets the pager settle and create the selected page's
            // fragment before its list is looked up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Fragments are tagged from 1, so tab index 0 maps to tag 1.
            ListView list = tabList(manage, tab + 1);
            waitFor(() -> list.getAdapter().getCount() == 1);
            assertEquals(ids[tab], ((EventsInfo) list.getAdapter().getItem(0)).eventId);
        }
        ListView pending = tabList(manage, 1);
        // Clicking the pending row must open the detail with tag 1 and the event's id.
        pending.performItemClick(null, 0, 0);
        Intent detail = shadowOf(manage).getNextStartedActivity();
        assertEquals(MovementsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("tag", 0));
        assertEquals(ids[0], detail.getStringExtra("eventId"));
    }

    // ---- Create an event ----

    @Test
    public void anEventIsCreatedWithLogoPhotosTimesAndRegion() throws IOException {
        String uid = logIn(newUser()).userId;
        MovementsManageActivity manage = Robolectric.buildActivity(MovementsManageActivity.class).setup().get();
        click(manage.findViewById(R.id.m_right_tv));
        Intent intent = shadowOf(manage).getNextStartedActivity();
        assertEquals(AddMovementsActivity.class.getName(), intent.getComponent().getClassName());
        AddMovementsActivity add = Robolectric.buildActivity(AddMovementsActivity.class, intent).setup().get();

        // Submitting the empty form fails on the event name first.
        click(add.findViewById(R.id.m_right_tv));
        assertEquals("请输入活动名称", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.title)).setText("新手妈妈沙龙");
        click(add.findViewById(R.id.type_ll));
        // Type wheel value 1 is shown as 亲子活动 and stored as eventType "12", as checked below.
        pick(ShadowDialog.getLatestDialog(), 1);
        assertEquals("亲子活动", ((TextView) add.findViewById(R.id.type_tv)).getText().toString());
        // Next year keeps every picked time in the future, whatever today's date.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        click(add.findViewById(R.id.start_time));
        // Wheels are filled in order as year, month, day, hour and minute. So 3, 8, 9, 30 shows as
        // year-03-08 09:30, and the enrolment deadline of the 7th at 18:00 falls before the start,
        // as the timeEnrollEnd check confirms.
        pick(ShadowDialog.getLatestDialog(), year, 3, 8, 9, 30);
        click(add.findViewById(R.id.end_time));
        pick(ShadowDialog.getLatestDialog(), year, 3, 8, 11, 30);
        click(add.findViewById(R.id.join_end));
        pick(ShadowDialog.getLatestDialog(), year, 3, 7, 18, 0);
        assertEquals(year + "-03-08 09:30", ((TextView) add.findViewById(R.id.start_time)).getText().toString());

        click(add.findViewById(R.id.m_right_tv));
        // With the times set, validation stops at the missing address.
        assertEquals("请选择活动地址", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.address));
        // Accepts the region popup's first entry, which is stored as areaId "110101".
        chooseRegion();
        ((EditText) add.findViewById(R.id.address_et)).setText("文三路8号");
        ((EditText) add.findViewById(R.id.phone)).setText("13800000000");
        ((EditText) add.findViewById(R.id.m_desc_tv)).setText("交流育儿经验");

        click(add.findViewById(R.id.show_logo));
        choosePictures(add, image("logo"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the logo's upload is done
        // The two photos come from two separate picks, so the grid must add to its contents rather
        // than replace them. before ends up holding two comma-separated URLs.
        for (String photo : new String[]{image("a"), image("b")}) {
            click(add.findViewById(R.id.select_photo));
            choosePictures(add, photo);
        }
        assertEquals(2, ((GridView) add.findViewById(R.id.photo_gv)).getAdapter().getCount());

        click(add.findViewById(R.id.m_right_tv));
        waitFor(add::isFinishing);
        assertEquals("添加活动成功", ShadowToast.getTextOfLatestToast());
        // Finding the event by owner works because this new user owns no other event.
        Map<String, Object> event = server.db.first("events", m -> uid.equals(m.get("userId")));
        assertEquals("新手妈妈沙龙", event.get("eventName"));
        assertEquals("12", event.get("eventType"));
        // A created event is unaudited, so it belongs to the pending list checked at the end.
        assertEquals("0", event.get("audited"));
        assertEquals("110101", event.get("areaId"));
        assertTrue(String.valueOf(event.get("eventLogo")).contains("files/"));
        assertEquals(2, String.valueOf(event.get("before")).split(",").length);
        assertTrue(((Number) event.get("timeEnrollEnd")).longValue() < ((Number) event.get("timeBegin")).longValue());
        ListView pending = tabList(manage, 1);
        waitFor(() -> pending.getAdapter().getCount() == 1); // the list reloads on its own
    }

    @Test
    public void aPhotoGridTakesNineAtMost() throws IOException {
        logIn(newUser());
        AddMovementsActivity add = Robolectric.buildActivity(AddMovementsActivity.class).setup().get();
        click(add.findViewById(R.id.select_photo));
        List<String> ten = new ArrayList<>();
        // Ten paths are offered in one pick, and the grid must keep only nine.
        for (int i = 0; i < 10; i++) ten.add(image("p" + i));
        choosePictures(add, ten.toArray(new String[0]));
        assertEquals(9, ((GridView) add.findViewById(R.id.photo_gv)).getAdapter().getCount());
    }

    // ---- Edit a pending event ----

    @Test
    public void aPendingEventIsEditedFromItsDetail() {
        String uid = logIn(newUser()).userId;
        String eventId = newEvent(uid, "0", 2 * HOUR);
        // Tag 1 opens the detail as pending. Its right action reads 编辑 and opens the add screen
        // with isChange set.
        MovementsDetailActivity detail = openDetail(eventId, 1);
        TextView edit = detail.findViewById(R.id.m_right_tv);
        assertEquals("编辑", edit.getText().toString());
        click(edit);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("isChange", false));

        AddMovementsActivity add = Robolectric.buildActivity(AddMovementsActivity.class, intent).setup().get();
        EditText title = add.findViewById(R.id.title);
        // In change mode the form is filled from the server asynchronously, so the test waits for
        // the title before overwriting it.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("修改活动", ((TextView) add.findViewById(R.id.m_title_tv)).getText().toString());
        title.setText("孕妈妈瑜伽（改期）");
        click(add.findViewById(R.id.m_right_tv));
        waitFor(add::isFinishing);
        assertEquals("修改活动成功", ShadowToast.getTextOfLatestToast());
        assertEquals("孕妈妈瑜伽（改期）", server.db.byKey("events", "eventId", eventId).get("eventName"));
        // The detail behind the edit screen must refresh its title from the server.
        waitFor(() -> "孕妈妈瑜伽（改期）".equals(((TextView) detail.findViewById(R.id.title)).getText().toString()));
    }

    // ---- Event detail, its tabs and the enrolments ----

    @Test
    public void anEventsDetailShowsItsTabsAndEnrolments() {
        String uid = logIn(newUser()).userId;
        String eventId = newEvent(uid, "1", -5 * HOUR);
        Map<String, Object> event = server.db.byKey("events", "eventId", eventId);
        // There are two before URLs and one after URL. The review tab's grid must show the single
        // after photo, and the description tab's grid the two before photos.
        event.put("before", server.host() + "files/b1.jpg," + server.host() + "files/b2.jpg");
        event.put("after", server.host() + "files/a1.jpg");
        enrol(eventId, "陈妈妈");
        enrol(eventId, "刘妈妈");

        // Tag 4 with an event that ended three hours ago gives two tabs and a hidden right action.
        MovementsDetailActivity detail = openDetail(eventId, 4);
        TextView number = detail.findViewById(R.id.number);
        // number shows the enrolment count, which is 2 after the two enrol calls.
        waitFor(() -> "2".equals(number.getText().toString()));
        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("活动回顾", tabs.getTabAt(0).getText().toString());
        assertEquals("活动说明", tabs.getTabAt(1).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.m_right_tv).getVisibility());
        // Pages are found by type in the support fragment manager, and get() throws if the page
        // has not been created.
        Fragment review = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MovementsSummaryFragment).findFirst().get();
        assertEquals(1, ((GridView) review.getView().findViewById(R.id.m_photo_gv)).getAdapter().getCount());
        tabs.getTabAt(1).select();
        // Idling attaches the selected page before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment recommend = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MovementsRecommendFragment).findFirst().get();
        assertEquals(2, ((GridView) recommend.getView().findViewById(R.id.m_photo_gv)).getAdapter().getCount());
        assertEquals("专业老师带领", ((TextView) recommend.getView().findViewById(R.id.m_desc_tv)).getText().toString());

        // back on the shorter review page, the pager fits it and leaves no blank below
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        int pager = detail.findViewById(R.id.viewPager).getMeasuredHeight();
        java.util.function.ToIntFunction<View> content = page -> {
            // Measures a page at its laid-out width with unbounded height, which gives the height
            // its content asks for.
            page.measure(View.MeasureSpec.makeMeasureSpec(page.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            return page.getMeasuredHeight();
        };
        // The review page (one photo) is shorter than the description page (two photos and text).
        // The pager must take the current page's height, not the taller one.
        assertEquals(content.applyAsInt(review.getView()), pager);
        assertTrue(pager < content.applyAsInt(recommend.getView()));
    }

    @Test
    public void enrolmentsAreMarkedFromTheJoinList() {
        String uid = logIn(newUser()).userId;
        String eventId = newEvent(uid, "1", 2 * HOUR);
        // The enrolment starts with enrollStatus "1".
        String enrollId = enrol(eventId, "陈妈妈");
        MovementsDetailActivity detail = openDetail(eventId, 2);
        waitFor(() -> "1".equals(((TextView) detail.findViewById(R.id.number)).getText().toString()));
        click(detail.findViewById(R.id.join_ll));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(MovementsJoinActivity.class.getName(), intent.getComponent().getClassName());

        MovementsJoinActivity join = Robolectric.buildActivity(MovementsJoinActivity.class, intent).setup().get();
        ListView list = join.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        // Wheel value 2 in the status dialog must be saved as enrollStatus "3".
        pick(ShadowDialog.getLatestDialog(), 2);
        waitFor(() -> "3".equals(server.db.byKey("eventEnrolls", "enrollId", enrollId).get("enrollStatus")));
    }

    // ---- Share an event ----

    @Test
    public void anEventIsSharedWithItsLogo() throws Exception {
        UserInfos me = logIn(newUser());
        String uid = me.userId;
        String eventId = newEvent(uid, "1", 2 * HOUR);
        // saveFile stores the JPEG bytes on the test server, and the value it returns becomes the
        // event's eventLogo, from which the share dialog's image is made.
        server.db.byKey("events", "eventId", eventId).put("eventLogo",
                server.db.saveFile(server.host(), "logo.jpg", java.nio.file.Files.readAllBytes(new File(image("share")).toPath())));
        MovementsDetailActivity detail = openDetail(eventId, 2);
        TextView share = detail.findViewById(R.id.m_right_tv);
        assertEquals("分享", share.getText().toString());
        // The click is repeated inside the poll until the latest dialog is a ShareDialog, since an
        // early click may show none.
        waitFor(() -> {
            click(share);
            return ShadowDialog.getLatestDialog() instanceof ShareDialog;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The share URL joins the share base, the page name, the user's uniqueCode and the
        // eventId.
        assertEquals(Api.SHARE_URL + "activity_details?fromunique=" + me.uniqueCode + "&eventId=" + eventId,
                WebShopJobsTest.field(dialog, "url"));
        assertNotNull(WebShopJobsTest.field(dialog, "umImage"));
        ((GridView) dialog.findViewById(R.id.share_gv)).performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("朋友圈分享失败了", ShadowToast.getTextOfLatestToast());
    }

    // ---- Event summary with photos ----

    @Test
    public void anEndedEventGetsASummaryWithPhotos() throws IOException {
        String uid = logIn(newUser()).userId;
        String eventId = newEvent(uid, "1", -5 * HOUR);
        // An event that ended three hours ago, opened with tag 4, offers 总结 as its right action.
        MovementsDetailActivity detail = openDetail(eventId, 4);
        TextView summary = detail.findViewById(R.id.m_right_tv);
        assertEquals("总结", summary.getText().toString());
        click(summary);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(MovementsSummarizedActivity.class.getName(), intent.getComponent().getClassName());

        MovementsSummarizedActivity summarize = Robolectric.buildActivity(MovementsSummarizedActivity.class, intent).setup().get();
        // Submitting with no photos is refused with a toast.
        click(summarize.findViewById(R.id.m_right_tv));
        assertEquals("请上传活动的图片", ShadowToast.getTextOfLatestToast());
        for (String photo : new String[]{image("s1"), image("s2")}) {
            click(summarize.findViewById(R.id.select_photo));
            choosePictures(summarize, photo);
        }
        click(summarize.findViewById(R.id.m_right_tv));
        waitFor(summarize::isFinishing);
        assertEquals("活动总结上传成功", ShadowToast.getTextOfLatestToast());
        // The two picks must give two comma-separated URLs in after.
        assertEquals(2, String.valueOf(server.db.byKey("events", "eventId", eventId).get("after")).split(",").length);

        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        // Back on the detail, the reload must add the second tab and hide the summary action.
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals(View.GONE, summary.getVisibility());
    }

    @Test
    public void aSummaryTakesNinePhotosAtMost() throws IOException {
        logIn(newUser());
        // The screen is built directly with a fixed eventId, and only its photo limit is
        // exercised.
        MovementsSummarizedActivity summarize = Robolectric.buildActivity(MovementsSummarizedActivity.class,
                new Intent().putExtra("eventId", "6002")).setup().get();
        click(summarize.findViewById(R.id.select_photo));
        List<String> nine = new ArrayList<>();
        for (int i = 0; i < 9; i++) nine.add(image("n" + i));
        choosePictures(summarize, nine.toArray(new String[0]));
        // With nine photos already chosen, another select must show the limit toast.
        click(summarize.findViewById(R.id.select_photo));
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    static String newUser() {
        // The mobile is 1376 followed by seq padded to seven digits, so seq 42 gives 13760000042.
        // substring(7) then gives 0042 for the nickname, and substring(5) gives 000042 for the
        // uniqueCode after EV.
        String mobile = "1376" + String.format("%07d", seq++);
        server.db.insert("users", "userId", data("mobile", mobile, "passwd", MD5Util.encrypt("123456"),
                "nickName", "伙伴" + mobile.substring(7), "photourl", "", "uniqueCode", "EV" + mobile.substring(5)));
        return mobile;
    }

    /** An event of the user's, audited or not, beginning at now + begin and lasting two hours. */
    static String newEvent(String uid, String audited, long begin) {
        // begin may be negative: -5 hours gives an event that ended three hours ago. Enrolment
        // closes an hour before the start.
        long t = System.currentTimeMillis() + begin;
        // insert returns the stored record with the key it assigned under the named column, and
        // the id is read from there.
        return (String) server.db.insert("events", "eventId", data("userId", uid, "eventName", "孕妈妈瑜伽",
                "eventType", "11", "eventLogo", "", "eventDesc", "专业老师带领", "eventInquiry", "13800000000",
                "timeBegin", t, "timeEnd", t + 2 * HOUR, "timeEnrollEnd", t - HOUR, "provinceId", "330000",
                "cityId", "330100", "areaId", "330106", "address", "文三路1号", "audited", audited, "before", "")).get("eventId");
    }

    /** Someone enrolled from the customers' side. */
    static String enrol(String eventId, String name) {
        return (String) server.db.insert("eventEnrolls", "enrollId", data("eventId", eventId, "userName", name,
                "mobile", "13600000009", "enrollStatus", "1", "timeCreate", "2026-12-01 10:00:00")).get("enrollId");
    }

    private MovementsDetailActivity openDetail(String eventId, int tag) {
        // tag is the status number the detail is opened under, matching the manage tabs' tags 1 to
        // 4.
        Intent intent = new Intent().putExtra("eventId", eventId).putExtra("tag", tag);
        MovementsDetailActivity detail = Robolectric.buildActivity(MovementsDetailActivity.class, intent).setup().get();
        // The title fills once the event has loaded from the server, after which callers can read
        // the detail's views.
        waitFor(() -> ((TextView) detail.findViewById(R.id.title)).getText().length() > 0);
        return detail;
    }

    private static ListView tabList(FragmentActivity activity, int tag) {
        // Fragments without a view are skipped, so the list returned belongs to a live page.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof MovementsManageFragment && f.getArguments().getInt("tag") == tag && f.getView() != null)
                return f.getView().findViewById(R.id.listview);
        // Fails the test instead of returning null when no live page has that tag.
        throw new AssertionError("no list for tab " + tag);
    }

    /** A picture on the phone (the gallery stand-in hands back paths like this). */
    static String image(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        // Writes a blank 40x30 JPEG to the cache dir, overwriting any earlier file of the same
        // name.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file.getAbsolutePath();
    }

    /** The gallery: the picker the screen started picks these paths and returns to the screen. */
    static void choosePictures(Activity screen, String... paths) {
        // The screen must have started an activity for result. Its intent is copied with the
        // chosen paths added and run through PickerActivity, whose result code and data are then
        // delivered back to the screen.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(request);
        Intent pickerIntent = new Intent(request.intent)
                .putStringArrayListExtra(PickerActivity.EXTRA_PATHS, new ArrayList<>(java.util.Arrays.asList(paths)));
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, pickerIntent).setup().get();
        // The original request.intent is passed rather than the copy, so the result matches the
        // screen's own request.
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        try {
            Thread.sleep(2); // the screen names its copies by the millisecond
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Turns the picker dialog's wheels to the given values and presses 确定. */
    static void pick(Dialog dialog, int... values) {
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are gathered in layout order, and the values are assigned to them in that order.
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, wheels);
        // Wheels beyond the given values keep their current values, and more values than wheels
        // throws IndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) wheels.get(i).setValue(values[i]);
        List<TextView> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), TextView.class, texts);
        // Every TextView reading 确定 is clicked. Texts inside a NumberPicker are never collected,
        // so they cannot match.
        for (TextView t : texts) if ("确定".equals(t.getText().toString())) click(t);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) out.add((T) view);
        // A NumberPicker's children are not entered, so its inner input text is never collected
        // among the TextViews.
        if (view instanceof ViewGroup && !(view instanceof NumberPicker))
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
    }

    /** Takes the region the region dialog offers first (北京市 北京市 东城区). */
    private static void chooseRegion() {
        // The region picker is the application's latest popup window, and it must already be
        // showing.
        PopupWindow regions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(regions.isShowing());
        regions.getContentView().findViewById(R.id.m_city_sure_tv).performClick();
    }

    /** A tap; the main looper then runs what it posted (ButterKnife takes one click a frame). */
    static void click(View view) {
        // performClick runs the click listener synchronously, and idling then runs whatever the
        // listener posted.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
