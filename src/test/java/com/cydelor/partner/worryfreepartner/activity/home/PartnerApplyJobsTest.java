/*
 * Walks the partner application against the test server: the phone check with an SMS code,
 * personal data with region and photos, two references, the status screens and the agreement.
 * freshMobile and application seed the applies and references tables, so a test can start
 * mid-flow. Many tests build a later screen directly, with the extras its predecessor would pass.
 * pickImage completes the image picker that an activity started for a result, and confirm answers
 * the submit dialog. Taps, typing and reads of started intents use AccountJobsTest's helpers,
 * whose next consumes each intent it returns.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cydelor.partner.worryfreepartner.AppTest;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.mine.ShowAgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.nereo.multi_image_selector.PickerActivity;

import static com.cydelor.partner.worryfreepartner.activity.home.AccountJobsTest.next;
import static com.cydelor.partner.worryfreepartner.activity.home.AccountJobsTest.tap;
import static com.cydelor.partner.worryfreepartner.activity.home.AccountJobsTest.smsCode;
import static com.cydelor.partner.worryfreepartner.activity.home.AccountJobsTest.tapCodeButton;
import static com.cydelor.partner.worryfreepartner.activity.home.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The partner application and its agreement. */
public class PartnerApplyJobsTest extends AppTest {
    /** A valid ID number (checksum X) of someone born on 1949-12-31. */
    static final String ID_CARD = "11010519491231002X";

    static String freshMobile() {
        Random random = new Random();
        String mobile;
        do {
            // Same eight-digit scheme as newUser with a 135 prefix; the loop draws again while the
            // number is in applies or users, so the phone has neither an application nor an
            // account.
            mobile = "135" + (10000000 + random.nextInt(90000000));
        } while (server.db.byKey("applies", "phone", mobile) != null || server.db.byKey("users", "mobile", mobile) != null);
        return mobile;
    }

    /** An application already on the server, in the given audit state, with one 雇主 reference. */
    static Map<String, Object> application(String mobile, int auditStatus) {
        // One saved file serves as both ID-photo URLs; certificatePhotos stays empty.
        String photo = server.db.saveFile(server.host(), "id.jpg", new byte[]{1, 2, 3});
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("phone", mobile);
        a.put("name", "钱多多");
        a.put("gender", "0");
        a.put("birthday", "1949-12-31");
        a.put("provinceId", "330000");
        a.put("cityId", "330100");
        // The ID is stored with a lowercase x, the same form the submit test expects from the
        // server.
        a.put("iDCard", ID_CARD.toLowerCase());
        a.put("frontPhotoID", photo);
        a.put("behindPhotoID", photo);
        a.put("certificatePhotos", "");
        a.put("auditStatus", auditStatus);
        // userId links the application to the reference row inserted below.
        a.put("userId", server.db.newId());
        // insert is given the key column id, and later tests read a.get("id") from this same map.
        server.db.insert("applies", "id", a);
        Map<String, Object> ref = new LinkedHashMap<>();
        ref.put("userId", a.get("userId"));
        ref.put("referenceType", "雇主");
        ref.put("name", "孙大娘");
        ref.put("mobile", "13512345678");
        server.db.insert("references", "id", ref);
        return a;
    }

    /** Picks an image in the gallery stand-in for the picker the activity opened. */
    public static void pickImage(Activity activity) throws Exception {
        // nanoTime in the name gives each pick its own file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 64 by 64 JPEG, so the activity receives an image it can decode.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The intent the activity started for a result; the picker is built on it, with the chosen
        // path added.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        // the picker is also the last started screen: take it, so the next started one is what the app opens after
        shadowOf(activity).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        Activity picker = Robolectric.buildActivity(PickerActivity.class,
                opened.intent.putStringArrayListExtra(PickerActivity.EXTRA_PATHS, paths)).setup().get();
        // Hands the picker's result code and intent back to the activity as the reply to the
        // intent it opened.
        shadowOf(activity).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks that the latest dialog is the submit confirmation before pressing its positive
        // button.
        assertEquals("是否确认提交申请?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        tap(dialog.findViewById(R.id.positive));
    }

    private RegisterMobileActivity tapGetCode(String mobile) throws Exception {
        RegisterMobileActivity phone = Robolectric.buildActivity(RegisterMobileActivity.class).setup().get();
        type(phone, R.id.m_phone_et, mobile);
        // Only the code button is tapped here; each caller waits for whatever the server's reply
        // leads to.
        tapCodeButton(phone.findViewById(R.id.verify_code_btn));
        return phone;
    }

    @Test
    public void aNewApplicantChecksThePhoneWithAnSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.register));
        assertEquals(RegisterMobileActivity.class.getName(), next(login).getComponent().getClassName());
        String mobile = freshMobile();
        RegisterMobileActivity phone = tapGetCode(mobile);
        waitFor(() -> "验证码已发送!".equals(ShadowToast.getTextOfLatestToast()));
        tap(phone.findViewById(R.id.m_next_btn));
        // Next without a code is refused locally, so no wait is needed.
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.m_code_et, smsCode(mobile));
        tap(phone.findViewById(R.id.m_next_btn));
        waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
        Intent info = next(phone);
        assertEquals(RegisterInformationActivity.class.getName(), info.getComponent().getClassName());
        // The checked phone number travels to the data screen as the mobile extra.
        assertEquals(mobile, info.getStringExtra("mobile"));
    }

    @Test
    public void aPhoneWithAnApplicationGoesToTheScreenOfItsAuditStatus() throws Exception {
        // Each row pairs an auditStatus with the screen its phone leads to: -1 submitted and
        // waiting, 1 approved, -2 refused.
        Object[][] cases = {{-1, RegisterUpDataActivity.class}, {1, RegisterSuccessActivity.class},
                {-2, RegisterFailedActivity.class}};
        for (Object[] c : cases) {
            Map<String, Object> a = application(freshMobile(), (Integer) c[0]);
            RegisterMobileActivity phone = tapGetCode((String) a.get("phone"));
            waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
            Intent to = next(phone);
            assertEquals(((Class<?>) c[1]).getName(), to.getComponent().getClassName());
            // For a phone that already has an application, the code button leads straight to its
            // status screen and closes the phone screen.
            assertTrue(phone.isFinishing());
            // In the refused case, the started screen must also receive the application's id.
            if ((Integer) c[0] == -2) assertEquals(a.get("id"), to.getStringExtra("id"));
            // No SMS row exists for a phone that already has an application.
            assertNull(server.db.byKey("sms", "mobile", a.get("phone")));
        }
    }

    @Test
    public void theAgreementOpensFromTheTipUnderThePhoneForm() {
        RegisterMobileActivity phone = Robolectric.buildActivity(RegisterMobileActivity.class).setup().get();
        TextView tip = phone.findViewById(R.id.m_tip_tv);
        assertTrue(tip.getText().toString().endsWith("＜无忧加伙伴注册说明协议＞"));
        tap(tip);
        Intent to = next(phone);
        assertEquals(ShowAgreementActivity.class.getName(), to.getComponent().getClassName());
        ShowAgreementActivity agreement = Robolectric.buildActivity(ShowAgreementActivity.class, to).setup().get();
        assertEquals("＜无忧加伙伴注册说明协议＞", ((TextView) agreement.findViewById(R.id.m_title_tv)).getText().toString());
        String text = ((TextView) agreement.findViewById(R.id.m_agreement_tv)).getText().toString();
        // The agreement text is the partner_agreement string resource, shown unchanged.
        assertEquals(agreement.getString(R.string.partner_agreement), text);
        assertTrue(text.contains("两位不同的推荐人") && text.contains("重新提交") && text.contains("400-000-0000"));
        tap(agreement.findViewById(R.id.m_back_iv));
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void personalDataWithRegionAndPhotosIsSubmitted() throws Exception {
        String mobile = freshMobile();
        // reUpDate false starts a new application rather than editing one.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RegisterInformationActivity.class)
                .putExtra("mobile", mobile).putExtra("reUpDate", false);
        RegisterInformationActivity info = Robolectric.buildActivity(RegisterInformationActivity.class, start).setup().get();
        type(info, R.id.name, "周晓梅");
        tap(info.findViewById(R.id.sex_man));
        // Typing the ID fills in the birth date from it, as the next assertion shows.
        type(info, R.id.card_et, ID_CARD);
        assertEquals("1949-12-31", ((TextView) info.findViewById(R.id.m_birth_tv)).getText().toString());
        tap(info.findViewById(R.id.m_address_tv));
        // The region popup is read from the activity's dialog field.
        PopupWindow cities = info.dialog;
        assertTrue(cities.isShowing());
        // Confirming without choosing keeps the first entries, which the server later stores as
        // provinceId 110000 and cityId 110100.
        tap(cities.getContentView().findViewById(R.id.m_city_sure_tv));
        assertEquals("北京市北京市", ((TextView) info.findViewById(R.id.m_address_tv)).getText().toString());

        tap(info.findViewById(R.id.m_next_btn));
        // The photos are checked after the text fields, so the name, ID and region above have
        // passed.
        assertEquals("请上传照片信息", ShadowToast.getTextOfLatestToast());
        tap(info.findViewById(R.id.m_card_left_iv));
        pickImage(info);
        // Waiting for each path field before the next tap keeps one pick's result apart from the
        // next.
        waitFor(() -> info.cardLeftPath != null);
        tap(info.findViewById(R.id.m_card_right_iv));
        pickImage(info);
        waitFor(() -> info.cardRightPath != null);
        // The job photo is stored on the server as certificatePhotos, which is checked below.
        tap(info.findViewById(R.id.m_job_iv));
        pickImage(info);
        waitFor(() -> info.jobPath != null);

        tap(info.findViewById(R.id.m_next_btn));
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent cert = next(info);
        assertEquals(RegisterCertificationActivity.class.getName(), cert.getComponent().getClassName());
        assertEquals(mobile, cert.getStringExtra("phone"));
        Map<String, Object> a = server.db.byKey("applies", "phone", mobile);
        assertEquals("周晓梅", a.get("name"));
        // sex_man is stored as gender "1"; the fixture's "0" shows as sex_woman in the
        // refused-edit test.
        assertEquals("1", a.get("gender"));
        assertEquals("1949-12-31", a.get("birthday"));
        assertEquals("110000", a.get("provinceId"));
        assertEquals("110100", a.get("cityId"));
        assertEquals(ID_CARD.toLowerCase(), a.get("iDCard"));
        for (String k : new String[]{"frontPhotoID", "behindPhotoID", "certificatePhotos"})
            assertTrue(k, ((String) a.get(k)).startsWith(server.host() + "files/"));
        // A new application starts in audit state -1.
        assertEquals(-1, a.get("auditStatus"));
    }

    @Test
    public void personalDataChecksTheName() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RegisterInformationActivity.class)
                .putExtra("mobile", freshMobile());
        RegisterInformationActivity info = Robolectric.buildActivity(RegisterInformationActivity.class, start).setup().get();
        type(info, R.id.name, "周");
        tap(info.findViewById(R.id.m_next_btn));
        // A single character is refused as too short, and no request is made.
        assertEquals("姓名不得少于2个字", ShadowToast.getTextOfLatestToast());
        type(info, R.id.name, "Zhou Mei");
        tap(info.findViewById(R.id.m_next_btn));
        // Latin letters pass the length check but fail the check for a Chinese name.
        assertEquals("请输入中文姓名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoReferencesAreSubmittedWithTheirTypes() {
        Map<String, Object> a = application(freshMobile(), -1);
        // Removes the fixture's reference, so only the two submitted here are counted.
        server.db.delete("references", m -> a.get("userId").equals(m.get("userId")));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RegisterCertificationActivity.class)
                .putExtra("phone", (String) a.get("phone"));
        RegisterCertificationActivity cert = Robolectric.buildActivity(RegisterCertificationActivity.class, start).setup().get();
        tap(cert.findViewById(R.id.z_type_gz));
        type(cert, R.id.z_name, "孙大娘");
        type(cert, R.id.z_phone, "13512345678");
        tap(cert.findViewById(R.id.y_type_ys));
        type(cert, R.id.y_name, "孙大娘");
        type(cert, R.id.y_phone, "13512345678");
        tap(cert.findViewById(R.id.m_next_btn));
        // The same name and phone on both sides count as one person, so the submission is refused
        // locally.
        assertEquals("请输入两位不同人员", ShadowToast.getTextOfLatestToast());
        type(cert, R.id.y_name, "李阿姨");
        type(cert, R.id.y_phone, "13587654321");
        tap(cert.findViewById(R.id.m_next_btn));
        confirm();
        waitFor(() -> shadowOf(cert).peekNextStartedActivity() != null);
        assertEquals(RegisterUpDataActivity.class.getName(), next(cert).getComponent().getClassName());
        // The assertions expect the left (z_) reference first and the right (y_) second.
        List<Map<String, Object>> refs = server.db.where("references", m -> a.get("userId").equals(m.get("userId")));
        assertEquals(2, refs.size());
        assertEquals("孙大娘", refs.get(0).get("name"));
        assertEquals("雇主", refs.get(0).get("referenceType"));
        assertEquals("李阿姨", refs.get(1).get("name"));
        // y_type_ys is stored as referenceType 其他 and z_type_gz as 雇主.
        assertEquals("其他", refs.get(1).get("referenceType"));
    }

    @Test
    public void withoutReferencesTheApplicationIsSubmittedAsItIs() {
        Map<String, Object> a = application(freshMobile(), -1);
        server.db.delete("references", m -> a.get("userId").equals(m.get("userId")));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RegisterCertificationActivity.class)
                .putExtra("phone", (String) a.get("phone"));
        RegisterCertificationActivity cert = Robolectric.buildActivity(RegisterCertificationActivity.class, start).setup().get();
        // With both reference forms empty, next goes straight to the confirmation dialog.
        tap(cert.findViewById(R.id.m_next_btn));
        confirm();
        // Here the toast and the started screen are checked with no wait.
        assertEquals("信息已提交，请耐心等待审核!", ShadowToast.getTextOfLatestToast());
        assertEquals(RegisterUpDataActivity.class.getName(), next(cert).getComponent().getClassName());
        // Submitting with no references adds no reference rows.
        assertTrue(server.db.where("references", m -> a.get("userId").equals(m.get("userId"))).isEmpty());
    }

    @Test
    public void theSubmittedScreenCallsSupportAndLeadsToLogin() {
        RegisterUpDataActivity done = Robolectric.buildActivity(RegisterUpDataActivity.class).setup().get();
        android.view.View screen = done.getWindow().getDecorView();
        assertTrue(StoreJobsTest.showsText(screen, "信息已提交，请耐心等待审核!"));
        assertTrue(StoreJobsTest.showsText(done.findViewById(R.id.m_mobile_ll), "客服电话：400-000-0000"));
        tap(done.findViewById(R.id.m_mobile_ll));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否拨打客服电话?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        tap(dialog.findViewById(R.id.positive));
        Intent call = next(done);
        // Confirming opens the dialer with the number filled in instead of placing the call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:400-000-0000", call.getData().toString());
        tap(done.findViewById(R.id.m_next_btn));
        assertEquals(LoginActivity.class.getName(), next(done).getComponent().getClassName());
        // The next button opens login and closes the submitted screen.
        assertTrue(done.isFinishing());
    }

    @Test
    public void aRefusedApplicationIsEditedAndKeepsItsReferenceType() throws Exception {
        Map<String, Object> a = application(freshMobile(), -2);
        RegisterMobileActivity phone = tapGetCode((String) a.get("phone"));
        waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null);
        RegisterFailedActivity failed = Robolectric.buildActivity(RegisterFailedActivity.class, next(phone)).setup().get();
        assertTrue(StoreJobsTest.showsText(failed.getWindow().getDecorView(), "您的申请未通过审核，可修改资料后重新提交。"));
        tap(failed.findViewById(R.id.m_next_btn));
        Intent edit = next(failed);
        // reUpDate true makes RegisterInformationActivity load the existing application instead of
        // starting empty.
        assertTrue(edit.getBooleanExtra("reUpDate", false));
        RegisterInformationActivity info = Robolectric.buildActivity(RegisterInformationActivity.class, edit).setup().get();
        EditText name = info.findViewById(R.id.name);
        // The fields are filled from the server after setup, so the test waits for the name before
        // reading it.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("钱多多", name.getText().toString());
        // Gender "0" shows as sex_woman, and provinceId 330000 with cityId 330100 shows as 浙江省杭州市.
        assertTrue(((RadioButton) info.findViewById(R.id.sex_woman)).isChecked());
        assertEquals("1949-12-31", ((TextView) info.findViewById(R.id.m_birth_tv)).getText().toString());
        assertEquals("浙江省杭州市", ((TextView) info.findViewById(R.id.m_address_tv)).getText().toString());
        type(info, R.id.name, "钱多");
        tap(info.findViewById(R.id.m_next_btn));
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        // Reads the map that application inserted, expecting the server's edit in it: the new
        // name, and the audit state back to -1 from -2.
        assertEquals("钱多", a.get("name"));
        assertEquals(-1, a.get("auditStatus"));

        RegisterCertificationActivity cert = Robolectric.buildActivity(RegisterCertificationActivity.class, next(info)).setup().get();
        EditText zName = cert.findViewById(R.id.z_name);
        // The reference form is also filled from the server, so the test waits for it too.
        waitFor(() -> zName.getText().length() > 0);
        assertTrue(((RadioButton) cert.findViewById(R.id.z_type_gz)).isChecked());
        type(cert, R.id.z_phone, "13500001111");
        tap(cert.findViewById(R.id.m_next_btn));
        confirm();
        waitFor(() -> shadowOf(cert).peekNextStartedActivity() != null);
        assertEquals(RegisterUpDataActivity.class.getName(), next(cert).getComponent().getClassName());
        // The user's reference row carries the new phone and still the 雇主 type.
        Map<String, Object> ref = server.db.byKey("references", "userId", a.get("userId"));
        assertEquals("13500001111", ref.get("mobile"));
        assertEquals("雇主", ref.get("referenceType"));
    }
}
