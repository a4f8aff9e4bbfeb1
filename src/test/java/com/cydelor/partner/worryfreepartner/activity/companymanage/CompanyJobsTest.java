/*
 * Exercises the company-management screens of company 900 under Robolectric against BackendServer,
 * and supplies the shared helpers other test classes import statically. freshMobile and freshUser
 * make users no other test touches, freshStaff adds one as an employee, and unsettled with
 * monthsAgo plants income rows in a chosen month. click, pickOption, swipeMenu and CityPicker
 * imitate taps on buttons, drop-downs, swipe menus and city wheels, idling or calling listeners so
 * the app's reaction runs before the next assertion. Tests log in first, open an activity with an
 * intent built by company, then follow each started intent by opening it in turn.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydelor.partner.worryfreepartner.AppTest;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.WebShopJobsTest;
import com.cydelor.partner.worryfreepartner.dialog.DownloadZxingDialog;
import com.cydelor.partner.worryfreepartner.dialog.ShareImageDialog;
import com.personal.baseutils.model.ProfitInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The company menu, its employees, their income, the company's earnings and staff QR codes. */
public class CompanyJobsTest extends AppTest {
    /**
     * Seeded from the clock and kept below 1,000,000 so numbers are unlikely to repeat across
     * runs; each freshMobile call moves it on by one.
     */
    static int next = (int) (System.nanoTime() % 1000000);

    /** A fresh mobile number no other test uses. */
    public static String freshMobile() {
        // Pads the counter to eight digits after 136, giving eleven digits: next = 123456 yields
        // 13600123456.
        return String.format("136%08d", next++);
    }

    /** A user with the password 123456 (and the given balances), made on the server. */
    public static Map<String, Object> freshUser(String moneyBalance, String currentMoney) {
        // The nickname takes the last four digits via substring(7) of the eleven-digit number:
        // 13600123456 gives 3456.
        String mobile = freshMobile();
        // insert returns the stored row with its generated userId; callers read userId and mobile
        // from it.
        return server.db.insert("users", "userId", BackendServer.data("mobile", mobile, "passwd",
                "e10adc3949ba59abbe56e057f20f883e", "nickName", "新伙伴" + mobile.substring(7), "name", "新伙伴",
                "photourl", "", "gender", "1", "uniqueCode", "HB" + mobile, "moneyBalance", moneyBalance,
                "currentMoney", currentMoney, "timeCreate", BackendServer.now()));
    }

    /** A fresh employee of company 900; returns the staff row. */
    static Map<String, Object> freshStaff(String name) {
        // Zero balances; the staff row shares the user's userId and mobile, which the employee
        // list and money screens look up.
        Map<String, Object> u = freshUser("0", "0");
        // accountLevel 4 goes with companyLevel 员工 here; the edit test expects option 1 to turn
        // these into 2 and 管理人员.
        return server.db.insert("staff", "id", BackendServer.data("userId", u.get("userId"), "providerId", "900",
                "name", name, "mobile", u.get("mobile"), "accountLevel", "4", "companyLevel", "员工",
                "provinceId", "330000", "cityId", "330100", "areaId", "330106", "serviceIds", "1", "companyAccount", "0"));
    }

    /**
     * Taps a view as a user does: ButterKnife's click listeners ignore a tap until the main looper
     * has run the runnable the previous tap posted (a static flag), so the flag is cleared first and
     * the looper idled after.
     */
    public static void click(View v) {
        readyToClick();
        // performClick returns false when the view has no click listener, so a tap on an unwired
        // view fails here instead of passing silently.
        assertTrue(v.performClick());
        // Idling also runs any UI work or callbacks the tap queued, so assertions after click see
        // its effects.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Clears ButterKnife's "a tap is being handled" flag. */
    public static void readyToClick() {
        try {
            // The flag is a static field, so setBoolean takes null as the target object.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test at once instead of letting later taps be
            // silently ignored.
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and showing, so its views exist
        // and its first load requests have been made on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent company(Class<?> type) {
        // Each company screen reads providerId 900 from the intent; the explicit class name makes
        // the intent complete, as if the app had started the screen.
        return new Intent().setClassName("com.cydelor.partner.worryfreepartner", type.getName()).putExtra("providerId", "900");
    }

    static String toast() {
        // Only the latest toast is visible, so checks that follow several toasts wait for the
        // wanted text instead of asserting once.
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps an entry of the ShowOptionDialog drop-down that is showing. */
    static void pickOption(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = popup.getContentView().findViewById(R.id.m_option_lv);
        // Goes through the list's item-click path with a freshly built row view, as a tap on that
        // entry would.
        options.performItemClick(options.getAdapter().getView(position, null, options), position, position);
    }

    @Test
    public void companyMenuOpensEmployeesEarningsAndQrCodes() {
        logIn("13800000000");
        CompanyManageActivity menu = open(CompanyManageActivity.class, company(CompanyManageActivity.class));
        assertEquals("公司管理", text(menu, R.id.m_title_tv));
        click(menu.findViewById(R.id.m_employees_ll));
        Intent employees = shadowOf(menu).getNextStartedActivity();
        assertEquals(EmployeesActivity.class.getName(), employees.getComponent().getClassName());
        // The menu passes its providerId on to the screens it opens.
        assertEquals("900", employees.getStringExtra("providerId"));
        click(menu.findViewById(R.id.m_earnings_ll));
        // getNextStartedActivity removes the intent it returns, so each tap's intent is read right
        // after that tap.
        assertEquals(CompanyEarningsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        click(menu.findViewById(R.id.m_zxing_ll));
        assertEquals(CompanyZxingActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void companyMenuWithoutCompanySaysSo() {
        logIn("13800000000");
        // An intent without providerId means the menu has no company.
        CompanyManageActivity menu = open(CompanyManageActivity.class, new Intent());
        click(menu.findViewById(R.id.m_employees_ll));
        assertEquals("暂无公司", toast());
        // Without a company the menu only toasts and starts nothing.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void employeesAreListedAndSearched() {
        logIn("13800000000");
        EmployeesActivity list = open(EmployeesActivity.class, company(EmployeesActivity.class));
        ListView lv = list.findViewById(R.id.m_employees_lv);
        // At least two employees must load before searching, so the later count of 1 is the
        // filter's doing.
        waitFor(() -> lv.getAdapter().getCount() >= 2);
        int all = lv.getAdapter().getCount();
        ((EditText) list.findViewById(R.id.m_keyword_et)).setText("李小红");
        // Typing into the keyword field alone triggers the search; no button is tapped.
        waitFor(() -> lv.getAdapter().getCount() == 1);
        assertTrue(all >= 2);
        assertEquals("李小红", list.items.get(0).name);
        // a row opens that employee's unsettled income
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        Intent money = shadowOf(list).getNextStartedActivity();
        assertEquals(EmployeesMoneyActivity.class.getName(), money.getComponent().getClassName());
        // The row passes the employee's userId and from=detail, the same extras the income test
        // builds by hand.
        assertEquals("101", money.getStringExtra("userId"));
        assertEquals("detail", money.getStringExtra("from"));
    }

    @Test
    public void addEmployee() {
        logIn("13800000000");
        EmployeesActivity list = open(EmployeesActivity.class, company(EmployeesActivity.class));
        click(list.findViewById(R.id.m_right_iv));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AddEmployeesActivity.class.getName(), next.getComponent().getClassName());
        AddEmployeesActivity add = open(AddEmployeesActivity.class, next);
        String mobile = freshMobile();
        ((EditText) add.findViewById(R.id.m_name_et)).setText("赵新");
        ((EditText) add.findViewById(R.id.m_mobile_et)).setText(mobile);
        // Saving checks fields in order, job before address, so each missing one produces its own
        // toast.
        click(add.findViewById(R.id.m_save_btn));
        assertEquals("职位为空!", toast());
        click(add.findViewById(R.id.m_job_tv));
        // Entry 3 of the job drop-down is 員工 in the shown label check below; the label is asserted
        // to confirm the pick.
        pickOption(3);
        assertEquals("员工", text(add, R.id.m_job_tv));
        click(add.findViewById(R.id.m_save_btn));
        assertEquals("地址为空!", toast());
        click(add.findViewById(R.id.m_address_ll));
        // A null area leaves the area wheel as it was; only province and city are turned.
        CityPicker.pick("浙江省", "杭州市", null);
        click(add.findViewById(R.id.m_save_btn));
        waitFor(add::isFinishing);
        assertEquals("添加员工成功!", toast());
        Map<String, Object> staff = server.db.byKey("staff", "mobile", mobile);
        assertEquals("900", staff.get("providerId"));
        assertEquals("4", staff.get("accountLevel"));
        // The picked city is stored as its id: 杭州市 is saved as 330100.
        assertEquals("330100", staff.get("cityId"));
    }

    @Test
    public void addingSomeoneWhoIsAlreadyStaffShowsTheServersMessage() {
        logIn("13800000000");
        AddEmployeesActivity add = open(AddEmployeesActivity.class, company(AddEmployeesActivity.class));
        ((EditText) add.findViewById(R.id.m_name_et)).setText("李小红");
        ((EditText) add.findViewById(R.id.m_mobile_et)).setText("13900000000");
        click(add.findViewById(R.id.m_job_tv));
        pickOption(3);
        click(add.findViewById(R.id.m_address_ll));
        CityPicker.pick("浙江省", "杭州市", null);
        // Row count before saving, to prove the refused add stored nothing.
        int staff = server.db.table("staff").size();
        click(add.findViewById(R.id.m_save_btn));
        waitFor(() -> "该用户已是员工".equals(toast()));
        // The server's refusal is shown as its own message and the form stays open.
        assertFalse(add.isFinishing());
        assertEquals(staff, server.db.table("staff").size());
    }

    @Test
    public void editEmployeeFromTheSwipeMenu() {
        logIn("13800000000");
        Map<String, Object> staff = freshStaff("钱编辑");
        EmployeesActivity list = open(EmployeesActivity.class, company(EmployeesActivity.class));
        ListView lv = list.findViewById(R.id.m_employees_lv);
        waitFor(() -> lv.getAdapter().getCount() >= 2); // the first page is in before searching
        ((EditText) list.findViewById(R.id.m_keyword_et)).setText("钱编辑");
        waitFor(() -> lv.getAdapter().getCount() == 1);
        // Index 0 is the edit button of the swipe menu.
        swipeMenu(lv, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ChangeEmployeesActivity.class.getName(), next.getComponent().getClassName());
        ChangeEmployeesActivity edit = open(ChangeEmployeesActivity.class, next);
        // The edit form fills itself from a server reply, so the name appears only after waiting.
        waitFor(() -> "钱编辑".equals(text(edit, R.id.m_name_et)));
        click(edit.findViewById(R.id.m_job_tv));
        // Option 1 is saved as accountLevel 2 and companyLevel 管理人员, as asserted below.
        pickOption(1);
        click(edit.findViewById(R.id.m_save_btn));
        waitFor(edit::isFinishing);
        assertEquals("编辑员工成功!", toast());
        // staff is the stored row, so the server's update is visible through it.
        assertEquals("2", staff.get("accountLevel"));
        assertEquals("管理人员", staff.get("companyLevel"));
    }

    @Test
    public void deleteEmployeeFromTheSwipeMenu() {
        logIn("13800000000");
        Map<String, Object> staff = freshStaff("孙删除");
        EmployeesActivity list = open(EmployeesActivity.class, company(EmployeesActivity.class));
        ListView lv = list.findViewById(R.id.m_employees_lv);
        waitFor(() -> lv.getAdapter().getCount() >= 2); // the first page is in before searching
        ((EditText) list.findViewById(R.id.m_keyword_et)).setText("孙删除");
        waitFor(() -> lv.getAdapter().getCount() == 1);
        // Index 1 is delete, which asks for confirmation before any request.
        swipeMenu(lv, 0, 1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否删除该员工？", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        click(confirm.findViewById(R.id.positive));
        waitFor(() -> "删除成功!".equals(toast()));
        // byKey returns null once the staff row is removed.
        assertNull(server.db.byKey("staff", "userId", staff.get("userId")));
    }

    /** Taps the menu button (0 修改, 1 删除) that a swipe reveals on a row. */
    static void swipeMenu(ListView lv, int position, int index) {
        // getView builds a fresh row; its second child holds the buttons a swipe would reveal, in
        // order 修改 then 删除.
        ViewGroup row = (ViewGroup) lv.getAdapter().getView(position, null, lv);
        click(((ViewGroup) row.getChildAt(1)).getChildAt(index));
    }

    /**
     * Returns an instant on day 2 of the month `months` back, keeping the current time of day: on
     * March 31, monthsAgo(1) gives February 2. Setting the day before subtracting keeps each
     * result well inside its month.
     */
    public static long monthsAgo(int months) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 2);
        c.add(Calendar.MONTH, -months);
        return c.getTimeInMillis();
    }

    /**
     * Stores one unsettled commission row for company 900 dated at time; orderId reuses the
     * timestamp, so rows planted at different times get different order ids.
     */
    public static void unsettled(Object userId, long time, String money) {
        server.db.insert("moneyLogs", null, BackendServer.data("userId", userId, "providerId", "900",
                "timeCreate", String.valueOf(time), "orderType", "10", "orderId", "D" + time, "changeDesc", "代购佣金",
                "moneyChange", money, "settled", "0"));
    }

    @Test
    public void employeesUnsettledIncomeThisAndLastMonth() {
        logIn("13800000000");
        Map<String, Object> staff = freshStaff("周收入");
        // Two rows this month (12.50 + 7.50 = 20.00) and one last month (30.00) give the two tabs
        // different totals and row counts.
        unsettled(staff.get("userId"), monthsAgo(0), "12.50");
        unsettled(staff.get("userId"), monthsAgo(0), "7.50");
        unsettled(staff.get("userId"), monthsAgo(1), "30.00");
        Intent intent = new Intent().putExtra("from", "detail").putExtra("userId", (String) staff.get("userId"))
                .putExtra("name", "周收入（员工）").putExtra("phone", (String) staff.get("mobile")).putExtra("address", "浙江省杭州市");
        EmployeesMoneyActivity money = open(EmployeesMoneyActivity.class, intent);
        assertEquals("周收入（员工）", text(money, R.id.name));
        // The month's total is shown with two decimals.
        waitFor(() -> "20.00".equals(text(money, R.id.m_account_tv)));
        assertEquals(2, money.items.size());
        // Switching to last month reloads only that month's rows.
        click(money.findViewById(R.id.m_last_month_tv));
        waitFor(() -> "30.00".equals(text(money, R.id.m_account_tv)));
        assertEquals(1, money.items.size());
        click(money.findViewById(R.id.change));
        Intent edit = shadowOf(money).getNextStartedActivity();
        assertEquals(ChangeEmployeesActivity.class.getName(), edit.getComponent().getClassName());
        // The edit link passes the employee's userId as staffId.
        assertEquals(staff.get("userId"), edit.getStringExtra("staffId"));
    }

    @Test
    public void companyEarningsShowTheBalanceButWithdrawIsNotOpen() {
        logIn("13800000000");
        CompanyEarningsActivity earnings = open(CompanyEarningsActivity.class, company(CompanyEarningsActivity.class));
        // The shown balance must equal the provider row's moneyBalance string exactly.
        waitFor(() -> text(earnings, R.id.m_account_tv).equals(server.db.byKey("providers", "providerId", "900").get("moneyBalance")));
        click(earnings.findViewById(R.id.m_outmoney_tv));
        // For a company the withdraw tap only shows a toast and starts nothing.
        assertEquals("该功能暂未开通，敬请期待!", toast());
        click(earnings.findViewById(R.id.m_payment_tv));
        Intent statement = shadowOf(earnings).getNextStartedActivity();
        assertEquals(PaymentDetailActivity.class.getName(), statement.getComponent().getClassName());
        // The statement is opened in company mode with the same providerId.
        assertEquals("company", statement.getStringExtra("type"));
        assertEquals("900", statement.getStringExtra("providerId"));
    }

    @Test
    public void companyStatementListsTheCompanysMoneyLog() {
        logIn("13800000000");
        // Counts the company's log rows beforehand, since other tests add more.
        int logs = server.db.where("moneyLogs", m -> "900".equals(m.get("providerId"))).size();
        PaymentDetailActivity statement = open(PaymentDetailActivity.class,
                company(PaymentDetailActivity.class).putExtra("type", "company"));
        assertEquals("账户明细", text(statement, R.id.m_title_tv));
        waitFor(() -> !statement.items.isEmpty());
        // The first page holds at most 10 rows, so fewer logs all appear: 4 logs show 4, 25 show
        // 10.
        assertEquals(Math.min(10, logs), statement.items.size());
        // Each row carries a non-empty month label.
        assertFalse(statement.items.get(0).month.isEmpty());
    }

    @Test
    public void staffQrCodesCanBeSavedAndShared() throws Exception {
        logIn("13800000000");
        CompanyZxingActivity codes = open(CompanyZxingActivity.class, company(CompanyZxingActivity.class));
        ListView lv = codes.findViewById(R.id.m_zxing_lv);
        waitFor(() -> lv.getAdapter().getCount() >= 2);
        View row = lv.getAdapter().getView(0, null, lv);
        // The row's touch area opens the save-or-share dialog for that staff member's code.
        click(row.findViewById(R.id.touch));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DownloadZxingDialog);
        click(dialog.findViewById(R.id.download));
        assertEquals("图片已下载到DCIM文件夹下", toast());
        // The saved file is named from the user's uniqueCode, looked up through the first row's
        // userId.
        String code = String.valueOf(server.db.byKey("users", "userId", ((ProfitInfo) lv.getAdapter().getItem(0)).userId).get("uniqueCode"));
        assertTrue(new File(com.cydelor.partner.worryfreepartner.BaseApplication.SDCARD_PATH
                + File.separator + "DCIM" + File.separator + "IMG_" + code + ".jpg").exists());
        // Reopens the dialog from a fresh row view so share is tapped on a new dialog.
        click(lv.getAdapter().getView(0, null, lv).findViewById(R.id.touch));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareImageDialog);
        // The share dialog must have received the rendered code image.
        assertNotNull(WebShopJobsTest.field(share, "bitmap"));
        android.widget.GridView platforms = share.findViewById(R.id.share_gv);
        // Picks the first platform; the test expects its failure toast and the dialog to close.
        platforms.performItemClick(platforms.getAdapter().getView(0, null, platforms), 0, 0);
        waitFor(() -> "微信分享失败了".equals(toast()));
        assertFalse(share.isShowing());
    }

    /** Turns the wheels of the ChooseCityDialog that is showing to the given names and taps 确定. */
    public static class CityPicker {
        public static void pick(String province, String city, String area) {
            // The city chooser is a popup window, so it is found as the latest popup rather than
            // as a dialog.
            View view = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            turn(view.findViewById(R.id.m_province_np), province);
            turn(view.findViewById(R.id.m_city_np), city);
            if (area != null) turn(view.findViewById(R.id.m_area_np), area);
            // Nothing is applied until the confirm text is tapped.
            click(view.findViewById(R.id.m_city_sure_tv));
        }

        static void turn(NumberPicker picker, String name) {
            int old = picker.getValue();
            // Finds the wheel position by its displayed name; indexOf gives -1 for an absent name,
            // which the assertion reports by that name.
            int value = java.util.Arrays.asList(picker.getDisplayedValues()).indexOf(name);
            assertTrue(name, value >= 0);
            picker.setValue(value);
            // NumberPicker.setValue does not notify the change listener, so it is called by hand
            // with old and new values; the dialog then reacts as if the user had scrolled before
            // the next wheel is turned, which is why pick turns province, then city, then area.
            NumberPicker.OnValueChangeListener l = shadowOf(picker).getOnValueChangeListener();
            if (l != null) l.onValueChange(picker, old, value);
        }
    }
}
