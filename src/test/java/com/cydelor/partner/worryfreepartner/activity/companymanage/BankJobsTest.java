/*
 * Drives the bank-card and withdrawal screens under Robolectric against the in-process
 * BackendServer, checking both what the screens show and what lands in the server's tables. Each
 * test starts from userWithCard, which stores a user with one card and logs in, then opens
 * activities with the helpers imported from CompanyJobsTest. Screens that return a result are
 * chained by hand: the test reads the intent the first activity started, opens that activity
 * itself, and feeds its result back with receiveResult. Server replies arrive asynchronously, so
 * each check on loaded data waits with waitFor before asserting.
 */
package com.cydelor.partner.worryfreepartner.activity.companymanage;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cydelor.partner.worryfreepartner.AppTest;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.mine.AccountActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import backend.BackendServer;

import static com.cydelor.partner.worryfreepartner.activity.companymanage.CompanyJobsTest.freshUser;
import static com.cydelor.partner.worryfreepartner.activity.companymanage.CompanyJobsTest.open;
import static com.cydelor.partner.worryfreepartner.activity.companymanage.CompanyJobsTest.text;
import static com.cydelor.partner.worryfreepartner.activity.companymanage.CompanyJobsTest.toast;
import static com.cydelor.partner.worryfreepartner.activity.companymanage.CompanyJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bank cards, withdrawing and the SMS check before it. */
public class BankJobsTest extends AppTest {

    /** A fresh user with a balance of 100 and one card, logged in. */
    static Map<String, Object> userWithCard() {
        // moneyBalance 100.00 is the amount the withdrawal tests spend from and the ceiling the
        // withdraw screen checks against; currentMoney is set to 40.00.
        Map<String, Object> u = freshUser("100.00", "40.00");
        // The card's last four digits, 2222, are what the screens show after the bank title, in
        // the form title(2222).
        server.db.insert("banks", "id", BackendServer.data("userId", u.get("userId"), "userName", "新伙伴",
                "accountNo", "6222000011112222", "bankTitle", "中国银行"));
        logIn((String) u.get("mobile"));
        return u;
    }

    /**
     * Reads the user's cards straight from the server table; the tests rely on rows coming back in
     * insertion order, so a newly added card sits at index 1.
     */
    static List<Map<String, Object>> cards(Map<String, Object> u) {
        return server.db.where("banks", m -> u.get("userId").equals(m.get("userId")));
    }

    @Test
    public void pickABankCardForTheWithdrawal() {
        Map<String, Object> u = userWithCard();
        // A second card, ending 4444, gives the list a row at index 1 to choose.
        server.db.insert("banks", "id", BackendServer.data("userId", u.get("userId"), "userName", "新伙伴",
                "accountNo", "6228000033334444", "bankTitle", "农业银行"));
        OutputMoneyActivity out = open(OutputMoneyActivity.class, new Intent().putExtra("money", "100.00"));
        // The screen fills in the first card by default; waiting for it also means the card data
        // has loaded before the picker is opened.
        waitFor(() -> text(out, R.id.bank_name).equals("中国银行(2222)"));
        click(out.findViewById(R.id.m_bank_ll));
        // Tapping the card row starts the list for a result; the test opens that same intent
        // itself so the list sees the extras the screen sent.
        ShadowActivity.IntentForResult pick = shadowOf(out).getNextStartedActivityForResult();
        assertEquals(BankListActivity.class.getName(), pick.intent.getComponent().getClassName());
        BankListActivity list = open(BankListActivity.class, pick.intent);
        ListView lv = list.findViewById(R.id.bank_list);
        waitFor(() -> lv.getAdapter().getCount() == 2);
        // Ticks the second row's choice mark; nothing is returned until the title-bar confirm
        // button is tapped.
        click(lv.getAdapter().getView(1, null, lv).findViewById(R.id.bank_choice_iv));
        click(list.findViewById(R.id.m_right_tv));
        assertTrue(list.isFinishing());
        assertEquals(200, shadowOf(list).getResultCode());
        Intent chosen = shadowOf(list).getResultIntent();
        // getIntExtra falls back to 0, so expecting 1 proves the index was really set and points
        // at the second card.
        assertEquals(1, chosen.getIntExtra("index", 0));
        // Activities built separately are not linked, so the result is handed back by hand with
        // the request's own intent and result code 200.
        shadowOf(out).receiveResult(pick.intent, 200, chosen);
        waitFor(() -> text(out, R.id.bank_name).equals("农业银行(4444)"));
    }

    @Test
    public void addABankCard() {
        Map<String, Object> u = userWithCard();
        BankListActivity list = open(BankListActivity.class, new Intent());
        click(list.findViewById(R.id.add));
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        AddBankTwoActivity form = open(AddBankTwoActivity.class, add.intent);
        ((EditText) form.findViewById(R.id.name)).setText("新伙伴");
        ((EditText) form.findViewById(R.id.bank_name)).setText("招商银行");
        click(form.findViewById(R.id.m_sure_btn));
        // With the card number left empty the form refuses to submit and stays open.
        assertEquals("请填写银行卡卡号", toast());
        ((EditText) form.findViewById(R.id.number)).setText("6225000055556666");
        click(form.findViewById(R.id.m_sure_btn));
        waitFor(form::isFinishing);
        assertEquals("添加银行卡成功!", toast());
        assertEquals(200, shadowOf(form).getResultCode());
        // One card from userWithCard plus the new one; since cards keeps insertion order, the new
        // card is second.
        assertEquals(2, cards(u).size());
        assertEquals("招商银行", cards(u).get(1).get("bankTitle"));
    }

    @Test
    public void editABankCard() {
        Map<String, Object> u = userWithCard();
        BankListActivity list = open(BankListActivity.class, new Intent());
        ListView lv = list.findViewById(R.id.bank_list);
        waitFor(() -> lv.getAdapter().getCount() == 1);
        // A plain row tap, not the choice mark, opens the form in edit mode.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
        assertTrue(next.getBooleanExtra("isChange", false));
        AddBankTwoActivity form = open(AddBankTwoActivity.class, next);
        // The edit form is prefilled from the chosen card.
        assertEquals("6222000011112222", text(form, R.id.number));
        ((EditText) form.findViewById(R.id.bank_name)).setText("中国银行杭州分行");
        click(form.findViewById(R.id.m_sure_btn));
        waitFor(form::isFinishing);
        assertEquals("修改银行卡成功!", toast());
        // The existing row carries the new title; no second card was created.
        assertEquals("中国银行杭州分行", cards(u).get(0).get("bankTitle"));
    }

    @Test
    public void withdrawFromTheAccountScreen() {
        Map<String, Object> u = userWithCard();
        AccountActivity account = open(AccountActivity.class, new Intent());
        waitFor(() -> text(account, R.id.m_account_tv).equals("¥100.00"));
        click(account.findViewById(R.id.m_outmoney_tv));
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(OutputMoneyActivity.class.getName(), next.getComponent().getClassName());
        OutputMoneyActivity out = open(OutputMoneyActivity.class, next);
        assertEquals("当前可提现的金额100.00元", text(out, R.id.total_money));
        // Waits for the default card so the withdraw button has a card to pay into.
        waitFor(() -> !text(out, R.id.bank_name).isEmpty());
        ((EditText) out.findViewById(R.id.money)).setText("150");
        click(out.findViewById(R.id.m_out_btn));
        // 150 exceeds the 100.00 balance, so the screen rejects it locally with a toast and starts
        // nothing.
        assertEquals("账户余额不足", toast());
        assertNull(shadowOf(out).getNextStartedActivity());
        ((EditText) out.findViewById(R.id.money)).setText("60");
        click(out.findViewById(R.id.m_out_btn));
        // 60 fits within 100.00; the screen finishes and hands over to the detail screen.
        waitFor(out::isFinishing);
        Intent detail = shadowOf(out).getNextStartedActivity();
        assertEquals(OutputDetailActivity.class.getName(), detail.getComponent().getClassName());
        OutputDetailActivity shown = open(OutputDetailActivity.class, detail);
        assertEquals("¥60", text(shown, R.id.money));
        assertEquals("中国银行(2222)", text(shown, R.id.bank_name));
        // u is the row the server stores, so the server's debit shows up in it: 100.00 - 60 =
        // 40.00.
        assertEquals("40.00", u.get("moneyBalance"));
        // Exactly one withdrawal row, so the rejected 150 attempt left nothing behind.
        assertEquals(1, server.db.where("withdrawals", m -> u.get("userId").equals(m.get("userId"))).size());
    }

    @Test
    public void verifyThePhoneBySmsBeforeWithdrawing() {
        Map<String, Object> u = userWithCard();
        AddBankOneActivity verify = open(AddBankOneActivity.class, new Intent().putExtra("money", "100.00"));
        // The phone field is prefilled with the logged-in user's mobile.
        assertEquals(u.get("mobile"), text(verify, R.id.phone));
        click(verify.findViewById(R.id.m_next_btn));
        // Pressing next with no code is rejected before any request is sent.
        assertEquals("请输入验证码", toast());
        click(verify.findViewById(R.id.verify_code_btn));
        waitFor(() -> "验证码已发送!".equals(toast()));
        // The send button turns into a countdown; right after sending, with no time advanced, it
        // reads 60S.
        assertEquals("60S", text(verify, R.id.verify_code_btn));
        ((EditText) verify.findViewById(R.id.code)).setText("000000x");
        // The entered code 000000x cannot match a stored code, so the server answers with the
        // error toast and the screen stays open.
        click(verify.findViewById(R.id.m_next_btn));
        waitFor(() -> "验证码错误!".equals(toast()));
        // The real code is read from the server's sms table, keyed by mobile, rather than guessed.
        String code = (String) server.db.byKey("sms", "mobile", u.get("mobile")).get("code");
        ((EditText) verify.findViewById(R.id.code)).setText(code);
        click(verify.findViewById(R.id.m_next_btn));
        waitFor(verify::isFinishing);
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(OutputMoneyActivity.class.getName(), next.getComponent().getClassName());
        // The amount passed in is forwarded unchanged to the withdrawal screen.
        assertEquals("100.00", next.getStringExtra("money"));
    }
}
