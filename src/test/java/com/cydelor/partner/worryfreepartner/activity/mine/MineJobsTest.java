/*
 * Tests the Mine tab and the screens it opens under Robolectric against the test backend. Each
 * test logs in either the seeded user with userId 100 or a fresh user from
 * CompanyJobsTest.freshUser. It builds each next screen directly from the intent the previous one
 * started, and waits for the backend's replies before asserting. Screen text is compared with
 * values read from the backend's tables. Some tests write rows first, such as privacy settings,
 * addresses or unsettled earnings, so the screen loads them. The company-region test edits the
 * seeded user's rows and restores them in a finally block, so later tests see them unchanged.
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cydelor.partner.worryfreepartner.AppTest;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.companymanage.CompanyJobsTest;
import com.cydelor.partner.worryfreepartner.activity.companymanage.EmployeesMoneyActivity;
import com.cydelor.partner.worryfreepartner.activity.companymanage.PaymentDetailActivity;
import com.cydelor.partner.worryfreepartner.activity.home.MainActivity;
import com.cydelor.partner.worryfreepartner.activity.home.RequestActivity;
import com.cydelor.partner.worryfreepartner.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.BackendServer;

import static com.cydelor.partner.worryfreepartner.activity.companymanage.CompanyJobsTest.CityPicker;
import static com.cydelor.partner.worryfreepartner.activity.companymanage.CompanyJobsTest.freshUser;
import static com.cydelor.partner.worryfreepartner.activity.companymanage.CompanyJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab and the screens it opens. */
public class MineJobsTest extends AppTest {

    /** Opens the app's main screen and taps the Mine tab; returns the tab's view once its requests answered. */
    static View mineTab(MainActivity main) {
        // Waits twice, first for the MineFragment to exist with a view, then for both a ¥-prefixed
        // balance and a non-empty name. Together these mark the tab's requests as answered, so
        // callers can read those fields directly.
        click(main.findViewById(R.id.mine_ll));
        waitFor(() -> mine(main) != null && mine(main).getView() != null);
        View tab = mine(main).getView();
        waitFor(() -> ((TextView) tab.findViewById(R.id.money)).getText().toString().startsWith("¥")
                && ((TextView) tab.findViewById(R.id.m_name_iv)).getText().length() > 0);
        return tab;
    }

    /**
     * Searches the activity's fragments for the MineFragment and returns null until the tab has
     * been shown, which mineTab's first wait relies on.
     */
    static MineFragment mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MineFragment) return (MineFragment) f;
        return null;
    }

    /**
     * Builds MainActivity with no extras and runs it through setup's create, start and resume.
     */
    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Reads a TextView's text by id within a view tree; the cast throws if the id names another
     * kind of view.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Same as above, for an activity's content.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Consumes the next started intent and returns its target class; if nothing was started, the
     * null intent makes this throw.
     */
    static String nextClass(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mineOverviewShowsBalanceAndTheCompanyRowOfAMember() {
        logIn("13800000000");
        MainActivity main = main();
        View tab = mineTab(main);
        Map<String, Object> u = server.db.byKey("users", "userId", "100");
        // User 100's balances are read from the users row and expected with a ¥ prefix:
        // moneyBalance in money, currentMoney in balance_money.
        assertEquals("¥" + u.get("moneyBalance"), text(tab, R.id.money));
        assertEquals("¥" + u.get("currentMoney"), text(tab, R.id.balance_money));
        assertEquals("伙伴小王", text(tab, R.id.m_name_iv));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.my_money).getVisibility());
        // The company row appears only after a later reply, so it is waited for on its own.
        waitFor(() -> tab.findViewById(R.id.m_nocompany_ll).getVisibility() == View.VISIBLE);
        click(tab.findViewById(R.id.my_money));
        assertEquals(AccountActivity.class.getName(), nextClass(main));
    }

    @Test
    public void mineHidesIncomeByPrivacyAndTheCompanyRowWithoutCompany() {
        // A fresh user with a privacy row whose privacyIncome is 0, inserted before login so the
        // tab loads it and hides the income block.
        Map<String, Object> u = freshUser("5.00", "1.00");
        server.db.insert("privacy", null, BackendServer.data("userId", u.get("userId"), "privacyIncome", "0",
                "privacyRules", "1", "privacyPrice", "1", "uniqueCode", u.get("uniqueCode")));
        logIn((String) u.get("mobile"));
        MainActivity main = main();
        View tab = mineTab(main);
        waitFor(() -> tab.findViewById(R.id.my_money).getVisibility() == View.GONE);
        // A fresh user belongs to no company, so the company row stays hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.m_nocompany_ll).getVisibility());
    }

    @Test
    public void balanceAndThisMonthsEarnings() {
        Map<String, Object> u = freshUser("66.60", "12.30");
        logIn((String) u.get("mobile"));
        // freshUser's two amounts show as the total and this month's earnings, for example 66.60
        // becomes ¥66.60.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertEquals("我的收益", text(account, R.id.m_title_tv));
        waitFor(() -> text(account, R.id.m_account_tv).equals("¥66.60"));
        assertEquals("¥12.30", text(account, R.id.m_month_tv));
    }

    @Test
    public void personalStatementListsSettledIncome() {
        logIn("13800000000");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        click(account.findViewById(R.id.m_payment_tv));
        Intent next = shadowOf(account).getNextStartedActivity();
        // The statement row starts PaymentDetailActivity with type personal.
        assertEquals("personal", next.getStringExtra("type"));
        PaymentDetailActivity statement = Robolectric.buildActivity(PaymentDetailActivity.class, next).setup().get();
        assertEquals("收支明细", text(statement, R.id.m_title_tv));
        // Only user 100's settled moneyLogs count, and the list shows at most 10 of them: 14
        // settled rows give 10 items, 3 give 3.
        int settled = server.db.where("moneyLogs", m -> "100".equals(m.get("userId")) && "1".equals(m.get("settled"))).size();
        ListView lv = statement.findViewById(R.id.m_payment_lv);
        waitFor(() -> lv.getAdapter().getCount() == Math.min(10, settled));
    }

    @Test
    public void unsettledIncomeThisAndLastMonthFromTheAccountScreen() {
        Map<String, Object> u = freshUser("0", "0");
        logIn((String) u.get("mobile"));
        // Unsettled earnings for this month and last month are written before the account screen
        // opens, so each month screen must show only its own amount.
        CompanyJobsTest.unsettled(u.get("userId"), CompanyJobsTest.monthsAgo(0), "8.80");
        CompanyJobsTest.unsettled(u.get("userId"), CompanyJobsTest.monthsAgo(1), "3.30");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        click(account.findViewById(R.id.m_billing_tv));
        Intent thisMonth = shadowOf(account).getNextStartedActivity();
        assertEquals(EmployeesMoneyActivity.class.getName(), thisMonth.getComponent().getClassName());
        EmployeesMoneyActivity money = Robolectric.buildActivity(EmployeesMoneyActivity.class, thisMonth).setup().get();
        waitFor(() -> text(money, R.id.m_account_tv).equals("8.80"));
        assertEquals(View.GONE, money.findViewById(R.id.show_ll).getVisibility());
        // The last-month row is tapped on the same account screen, and its intent opens a second
        // EmployeesMoneyActivity.
        click(account.findViewById(R.id.m_last_month_tv));
        EmployeesMoneyActivity last = Robolectric.buildActivity(EmployeesMoneyActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        waitFor(() -> text(last, R.id.m_account_tv).equals("3.30"));
    }

    /**
     * All of the user's address rows, read directly from the backend table.
     */
    static List<Map<String, Object>> addresses(Map<String, Object> u) {
        return server.db.where("addresses", m -> u.get("userId").equals(m.get("userId")));
    }

    /**
     * Inserts an address with fixed region ids and the given receiver and default flag ("1" or
     * "0"), and returns the stored row keyed by deliveryAddrId.
     */
    static Map<String, Object> address(Map<String, Object> u, String receiver, String beDefault) {
        return server.db.insert("addresses", "deliveryAddrId", BackendServer.data("userId", u.get("userId"),
                "provinceId", "330000", "cityId", "330100", "areaId", "330106", "proName", "浙江省", "cityName", "杭州市",
                "areaName", "西湖区", "address", "文三路1号", "receiver", receiver, "mobile", "13700000000",
                "beDefault", beDefault, "mapLat", "", "mapLon", ""));
    }

    @Test
    public void addressesListSetDefaultAndDelete() {
        Map<String, Object> u = freshUser("0", "0");
        logIn((String) u.get("mobile"));
        Map<String, Object> home = address(u, "张家", "1");
        Map<String, Object> office = address(u, "李公司", "0");
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.m_address_lv);
        waitFor(() -> lv.getAdapter().getCount() == 2);
        // The test expects row 1 to be office, the second address inserted, and taps its default
        // icon.
        click(lv.getAdapter().getView(1, null, lv).findViewById(R.id.m_default_iv));
        // the server marks the new default first, then clears the others
        waitFor(() -> "1".equals(office.get("beDefault")) && "0".equals(home.get("beDefault")));
        // Row 0, home's row, is deleted after the dialog is confirmed, so only office's row must
        // remain.
        click(lv.getAdapter().getView(0, null, lv).findViewById(R.id.m_delete_ll));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否确定删除该地址?", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        click(confirm.findViewById(R.id.positive));
        waitFor(() -> "地址删除成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, addresses(u).size());
        assertEquals("李公司", addresses(u).get(0).get("receiver"));
    }

    @Test
    public void addAnAddress() {
        Map<String, Object> u = freshUser("0", "0");
        logIn((String) u.get("mobile"));
        // The controller is kept so the list can be paused and resumed at the end.
        org.robolectric.android.controller.ActivityController<AddressActivity> shown =
                Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity list = shown.get();
        click(list.findViewById(R.id.m_add_addr_tv));
        Intent next = shadowOf(list).getNextStartedActivity();
        // The add button starts EditAddressActivity with type add.
        assertEquals("add", next.getStringExtra("type"));
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, next).setup().get();
        assertEquals("添加地址", text(edit, R.id.m_title_tv));
        ((EditText) edit.findViewById(R.id.m_name_et)).setText("王收货");
        ((EditText) edit.findViewById(R.id.m_mobile_et)).setText("12345");
        click(edit.findViewById(R.id.m_addr_tv));
        // The picker opened by the address row gets a province, city and area, and the row shows
        // them joined by spaces.
        CityPicker.pick("浙江省", "杭州市", "西湖区");
        assertEquals("浙江省 杭州市 西湖区", text(edit, R.id.m_addr_tv));
        ((EditText) edit.findViewById(R.id.m_detail_et)).setText("文二路5号");
        click(edit.findViewById(R.id.m_save_tv));
        // A five-digit mobile is refused with a toast, and no address is stored.
        assertEquals("手机号格式不正确!", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.m_mobile_et)).setText("13712345678");
        // The choice icon makes the new address the default, checked below as beDefault 1.
        click(edit.findViewById(R.id.m_choice_iv));
        click(edit.findViewById(R.id.m_save_tv));
        waitFor(edit::isFinishing);
        Map<String, Object> a = addresses(u).get(0);
        assertEquals("王收货", a.get("receiver"));
        assertEquals("330106", a.get("areaId"));
        assertEquals("1", a.get("beDefault"));
        // the list reloads when it shows again
        shown.pause().resume();
        ListView lv = list.findViewById(R.id.m_address_lv);
        waitFor(() -> lv.getAdapter().getCount() == 1);
    }

    @Test
    public void editAndDeleteAnAddress() {
        Map<String, Object> u = freshUser("0", "0");
        logIn((String) u.get("mobile"));
        Map<String, Object> a = address(u, "赵旧名", "0");
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.m_address_lv);
        waitFor(() -> lv.getAdapter().getCount() == 1);
        // The edit button starts EditAddressActivity with type edit, and the form opens filled
        // with the row's receiver.
        click(lv.getAdapter().getView(0, null, lv).findViewById(R.id.m_edit_ll));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("edit", next.getStringExtra("type"));
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, next).setup().get();
        assertEquals("赵旧名", text(edit, R.id.m_name_et));
        ((EditText) edit.findViewById(R.id.m_name_et)).setText("赵新名");
        click(edit.findViewById(R.id.m_save_tv));
        waitFor(edit::isFinishing);
        assertEquals("赵新名", a.get("receiver"));
        // Fields left untouched keep their stored values, for example areaId stays 330106.
        assertEquals("330106", a.get("areaId"));

        // A second editor is built from the same intent to delete the address from the form.
        EditAddressActivity again = Robolectric.buildActivity(EditAddressActivity.class, next).setup().get();
        click(again.findViewById(R.id.m_delete_tv));
        waitFor(again::isFinishing);
        assertEquals("地址删除成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(addresses(u).isEmpty());
    }

    @Test
    public void companyInfoAndChangingItsRegion() {
        logIn("13800000000");
        MainActivity main = main();
        View tab = mineTab(main);
        // The company row only becomes visible once its reply arrives.
        waitFor(() -> tab.findViewById(R.id.m_nocompany_ll).getVisibility() == View.VISIBLE);
        click(tab.findViewById(R.id.m_company_ll));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CompanyInfoActivity.class.getName(), next.getComponent().getClassName());
        CompanyInfoActivity info = Robolectric.buildActivity(CompanyInfoActivity.class, next).setup().get();
        assertEquals("杭州无忧家政服务有限公司", text(info, R.id.m_company_name_tv));
        assertEquals("是", text(info, R.id.m_status_tv));
        assertEquals("浙江省杭州市", text(info, R.id.m_area_tv));
        click(info.findViewById(R.id.m_files_tv));
        // The files row answers only with a toast.
        assertEquals("此功能尚未开放!", ShadowToast.getTextOfLatestToast());
        // The test edits user 100's staff and users rows, so the finally block puts back the
        // province, city, pName and cName even when an assertion fails.
        Map<String, Object> staff = server.db.byKey("staff", "userId", "100");
        try {
            click(info.findViewById(R.id.m_area_ll));
            // Picking a province and city with a null area shows them joined with no space, and
            // the backend stores cityId 310100 and the users row's pName.
            CityPicker.pick("上海市", "上海市", null);
            assertEquals("上海市上海市", text(info, R.id.m_area_tv));
            waitFor(() -> "310100".equals(staff.get("cityId")));
            assertEquals("上海市", server.db.byKey("users", "userId", "100").get("pName"));
        } finally {
            staff.put("provinceId", "330000");
            staff.put("cityId", "330100");
            server.db.byKey("users", "userId", "100").put("pName", "浙江省");
            server.db.byKey("users", "userId", "100").put("cName", "杭州市");
        }
    }

    @Test
    public void incomeRulesInvitationRecordsAndSupportCall() {
        logIn("13800000000");
        MainActivity main = main();
        View tab = mineTab(main);
        click(tab.findViewById(R.id.rule));
        Intent rules = shadowOf(main).getNextStartedActivity();
        assertEquals(IncomeRuleActivity.class.getName(), rules.getComponent().getClassName());
        IncomeRuleActivity rule = Robolectric.buildActivity(IncomeRuleActivity.class, rules).setup().get();
        assertEquals("收益结算规则", text(rule, R.id.m_title_tv));
        String shown = text(rule, R.id.m_rule_tv);
        // The rule text must be exactly the income_rule string resource and contain these three
        // phrases.
        assertEquals(rule.getString(R.string.income_rule), shown);
        assertTrue(shown.contains("未结算") && shown.contains("银行卡") && shown.contains("暂未开通"));

        click(tab.findViewById(R.id.my_record));
        Intent records = shadowOf(main).getNextStartedActivity();
        assertEquals(RequestActivity.class.getName(), records.getComponent().getClassName());
        RequestActivity request = Robolectric.buildActivity(RequestActivity.class, records).setup().get();
        // Invited users are those whose fromUnique is HB0100; the header's count and the list's
        // length must both equal that number.
        long invited = server.db.where("users", m -> "HB0100".equals(m.get("fromUnique"))).size();
        waitFor(() -> text(request, R.id.request).equals("总共邀请" + invited + "人"));
        assertEquals(invited, ((ListView) request.findViewById(R.id.m_request_lv)).getAdapter().getCount());

        click(tab.findViewById(R.id.m_service_phone_ll));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The support row only opens a confirm dialog; the call intent is started after positive
        // is pressed.
        assertEquals("是否拨打客服电话?", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        click(confirm.findViewById(R.id.positive));
        Intent call = shadowOf(main).getNextStartedActivity();
        // the dialer, as the call permission is never asked for
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals(Uri.parse("tel:400-0000-000"), call.getData());
    }
}
