/*
 * Robolectric tests that open WebActivity on shop page URLs and check what reaches the page: the
 * encrypted data parameter, the URLs the web view loads, the intents it starts and what happens
 * when the page's bridge methods are called. RecordingWebView collects every two-argument loadUrl
 * in one static list. openController empties that list before each activity is built, so a test
 * can look there for the javascript: calls pushed into the page. detailUrl builds a URL with
 * CommonUtils.encrypt, and pageData reverses that encoding so the assertions can read the JSON
 * fields. Tests log in with the inherited logIn helper and use waitFor to wait for server replies
 * that arrive on other threads.
 */
package com.cydelor.partner.worryfreepartner.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;

import com.cydelor.partner.worryfreepartner.AppTest;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.LoginActivity;
import com.cydelor.partner.worryfreepartner.activity.home.MainActivity;
import com.cydelor.partner.worryfreepartner.activity.home.StoreJobsTest;
import com.cydelor.partner.worryfreepartner.activity.mine.AddressActivity;
import com.cydelor.partner.worryfreepartner.activity.mine.ChooseAddressActivity;
import com.cydelor.partner.worryfreepartner.activity.mine.EditAddressActivity;
import com.cydelor.partner.worryfreepartner.dialog.ShareDialog;
import com.cydelor.partner.worryfreepartner.fragment.HomeFragment;
import com.cydelor.partner.worryfreepartner.fragment.MineFragment;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.Global;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.AddrInfo;
import com.personal.baseutils.model.UserInfos;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import cn.finalteam.okhttpfinal.RequestParams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop's H5 pages in WebActivity. The pages themselves are the shop's web front, which
 * isn't here: these check the URL and the data handed to the page, and call the page's JS bridge
 * ("jsObj") directly as the page would.
 */
@Config(shadows = WebShopJobsTest.RecordingWebView.class)
public class WebShopJobsTest extends AppTest {

    /** Keeps every URL a web view is told to load (the page's JS calls arrive as javascript: URLs). */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static because Robolectric makes one shadow per WebView while tests read the list from
         * outside. Nothing clears it between tests except openController and explicit clear()
         * calls, so a test that skips those sees URLs left over from earlier web views.
         */
        static final List<String> loaded = new ArrayList<>();

        /**
         * Records the URL and then defers to ShadowWebView, so getLastLoadedUrl still reports it.
         * Calls to the one-argument loadUrl are recorded only if the superclass routes them
         * through this overload.
         */
        @Implementation
        protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
            loaded.add(url);
            super.loadUrl(url, additionalHttpHeaders);
        }
    }

    /** The JSON a shop page gets in its data parameter: DES/CBC, key cydelor8, iv 12345678, URL-safe Base64. */
    public static JsonObject pageData(String url) throws Exception {
        // Takes everything after the first "?data=". If the marker is missing, indexOf gives -1,
        // so the substring starts at index 5 (-1 + 6) and decryption then fails on the leftover
        // text.
        String data = url.substring(url.indexOf("?data=") + "?data=".length());
        // PKCS5Padding strips the padding after decryption. A wrong key, a wrong iv or truncated
        // data shows up as an exception from doFinal rather than as bad JSON.
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("cydelor8".getBytes(StandardCharsets.UTF_8))),
                new IvParameterSpec("12345678".getBytes(StandardCharsets.UTF_8)));
        // The URL-safe decoder expects '-' and '_' where standard Base64 uses '+' and '/'. Input
        // in the standard alphabet makes decode throw IllegalArgumentException.
        String json = new String(cipher.doFinal(Base64.getUrlDecoder().decode(data)), StandardCharsets.UTF_8);
        return new JsonParser().parse(json).getAsJsonObject();
    }

    /** Calls a method of the page's JS bridge object as the page's script would. */
    static void callJs(WebActivity web, String method, String... args) throws Exception {
        // The bridge must be registered under the name "jsObj". If it is not,
        // getJavascriptInterface returns null and the getClass call below throws
        // NullPointerException.
        Object bridge = shadowOf(webView(web)).getJavascriptInterface("jsObj");
        // The signature is looked up by argument count, with every parameter typed String. So
        // callJs(web, "isLogin") finds a method with no parameters, and a bridge method taking any
        // other type cannot be reached this way.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        // getMethod finds only public methods. setAccessible is still needed when the bridge's
        // class itself is not public, for example a private inner class.
        m.setAccessible(true);
        // An exception thrown inside the bridge method reaches the caller wrapped in
        // InvocationTargetException.
        m.invoke(bridge, (Object[]) args);
    }

    /** Calls the bridge from a thread of its own, as a page's script does: the bridge never runs on the main thread. */
    static void callJsFromPage(WebActivity web, String method, String... args) throws Exception {
        // A one-element array lets the lambda hand back what it caught, because a captured local
        // variable must be effectively final.
        Throwable[] thrown = new Throwable[1];
        Thread page = new Thread(() -> {
            try {
                callJs(web, method, args);
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        page.start();
        // join both waits for the call to finish and makes the write to thrown[0] visible to this
        // thread before it is checked.
        page.join();
        if (thrown[0] != null) throw new AssertionError(thrown[0]);
        // Runs whatever the bridge posted to the main thread, such as showing a dialog, so callers
        // can assert on it right away.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static WebView webView(Activity web) {
        return (WebView) web.findViewById(R.id.webview);
    }

    public static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    private static String detailUrl(String productId) {
        // The JSON is built by string concatenation, and productId is not escaped.
        // CommonUtils.getUserInfo must supply the remaining members: the detail-page test expects
        // token, userId, fromunique and type to come from it.
        String json = "{\"productId\":\"" + productId + "\"," + CommonUtils.getUserInfo() + "}";
        return Api.BASE_URL + Api.goods_detail + "?data=" + CommonUtils.encrypt(json);
    }

    private static WebActivity open(String url) {
        return openController(url).get();
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so the initial page
     * load happens here and is the first entry in the cleared list.
     */
    private static ActivityController<WebActivity> openController(String url) {
        RecordingWebView.loaded.clear();
        return Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", url)).setup();
    }

    @Test
    public void productDetailPageGetsTheProductAndTheLoginAndDialsTelLinks() throws Exception {
        // logIn returns the stored account, whose token, userId and uniqueCode must appear in the
        // page data.
        UserInfos user = logIn("13800000000");
        String url = detailUrl("2001");
        WebActivity web = open(url);

        // WebActivity loads the "url" extra unchanged.
        assertEquals(url, shadowOf(webView(web)).getLastLoadedUrl());
        assertTrue(url.startsWith(Api.BASE_URL + "h5/goods_details.html?data="));
        JsonObject data = pageData(url);
        assertEquals("2001", data.get("productId").getAsString());
        assertEquals(user.token, data.get("token").getAsString());
        assertEquals(user.userId, data.get("userId").getAsString());
        assertEquals(user.uniqueCode, data.get("fromunique").getAsString());
        assertEquals("0", data.get("type").getAsString());

        WebViewClient client = shadowOf(webView(web)).getWebViewClient();
        // A return of true means the client handled the link itself. Here that means starting a
        // dial intent, which is the next started activity.
        assertTrue(client.shouldOverrideUrlLoading(webView(web), "tel:4008001234"));
        Intent call = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4008001234", call.getData().toString());

        // an outside page does not load beside the page's bridge
        assertTrue(client.shouldOverrideUrlLoading(webView(web), "https://elsewhere.example/offer.html"));
        // The last loaded URL is still the detail page, which shows the outside link was not
        // loaded into the view.
        assertEquals(url, shadowOf(webView(web)).getLastLoadedUrl());
    }

    @Test
    public void theCartOpensWithTheLoginOrAsksToLogIn() throws Exception {
        // openStore logs in as well, so Api.token holds that session's token when it is read.
        HomeFragment store = StoreJobsTest.openStore("13800000000");
        String token = Api.token;
        store.getView().findViewById(R.id.m_cart_iv).performClick();
        Intent cart = shadowOf(store.getActivity()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), cart.getComponent().getClassName());
        String url = cart.getStringExtra("url");
        assertTrue(url.startsWith(Api.BASE_URL + "h5/shopping_cart.html?data="));
        assertEquals("0", pageData(url).get("linkWay").getAsString());
        assertEquals(token, pageData(url).get("token").getAsString());

        // without a token the cart asks for a login
        Api.token = "";
        // Lets pending main-thread work run before the second click, so the click sees the emptied
        // token.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        store.getView().findViewById(R.id.m_cart_iv).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(store.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myOrdersOpenInEachOfTheirFourStates() throws Exception {
        UserInfos user = logIn("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switching to the mine tab creates MineFragment. If it is not among the fragments, mine
        // stays null and the loop fails with NullPointerException.
        main.findViewById(R.id.mine_ll).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View mine = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = f.getView();
        }
        // entries and states are paired by index: the order of one must match the order of the
        // other.
        int[] entries = {R.id.m_order_ll, R.id.my_want_pay, R.id.my_want_get, R.id.my_success};
        String[] states = {"全部", "待付款", "待收货", "已完成"};
        for (int i = 0; i < entries.length; i++) {
            mine.findViewById(entries[i]).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Each click's intent is taken off the queue here, so the next pass sees only the next
            // click's intent.
            Intent orders = shadowOf(main).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), orders.getComponent().getClassName());
            String url = orders.getStringExtra("url");
            assertTrue(url.startsWith(Api.BASE_URL + "h5/myOrder_main.html?data="));
            assertEquals(states[i], pageData(url).get("myOrderState").getAsString());
            assertEquals(user.token, pageData(url).get("token").getAsString());
        }
    }

    @Test
    public void aPageAskingForLoginGetsTheLoginDataInItsStorageAfterLoggingIn() throws Exception {
        ActivityController<WebActivity> page = openController(detailUrl("2002"));
        WebActivity web = page.get();
        // The page is opened before any login, so the token in its data is the empty string.
        assertEquals("", pageData(shadowOf(webView(web)).getLastLoadedUrl()).get("token").getAsString());

        callJs(web, "isLogin");
        Intent toLogin = shadowOf(web).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.mobile_et)).setText("13800000000");
        ((EditText) login.findViewById(R.id.password_et)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        // The login succeeds only after a server reply, so the test waits until LoginActivity
        // finishes itself.
        waitFor(login::isFinishing);

        // The list is cleared so that only loads made by the pause and resume below are checked.
        RecordingWebView.loaded.clear();
        // Resuming is what pushes the newly stored login into the page's localStorage as
        // javascript: URLs. contains is used because other loads may be recorded around them.
        page.pause().resume();
        UserInfos user = AccountInfo.getInstance().loadAccount();
        assertTrue(RecordingWebView.loaded.contains(
                "javascript:localStorage.setItem(\"local_token\",\"" + user.token + "\");"));
        assertTrue(RecordingWebView.loaded.contains(
                "javascript:localStorage.setItem(\"local_user_id\",\"" + user.userId + "\");"));
    }

    @Test
    public void aShopPaymentAnswersUnpaid() throws Exception {
        logIn("13800000000");
        String page = Api.BASE_URL + "h5/pay_way.html?orderId=A1";
        WebActivity web = open(detailUrl("2001"));
        WebViewClient client = shadowOf(webView(web)).getWebViewClient();

        // the shop's own pages load in the view; the payment service's checkout is taken over by its SDK
        assertFalse(client.shouldOverrideUrlLoading(webView(web), page));
        assertEquals(page, shadowOf(webView(web)).getLastLoadedUrl());
        // The checkout URL also returns false, but after idling the view still shows the shop
        // page, so the checkout was not loaded into it.
        assertFalse(client.shouldOverrideUrlLoading(webView(web), "https://mclient.alipay.com/cashier/mobilepay.htm?order=A1"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(page, shadowOf(webView(web)).getLastLoadedUrl());

        // WeChat: the app asks the server for a prepay order; with no WeChat app nothing is paid
        Global.Tag = null;
        // The arguments follow the bridge's weChatPay parameter order. The first one, "A1", is the
        // order id that ends up in BaseApplication.orderId.
        callJs(web, "weChatPay", "A1", "69.00", "宽口径玻璃奶瓶240ml", "1", "100", Api.token);
        waitFor(() -> "wxWeb".equals(Global.Tag));
        assertEquals("A1", com.personal.baseutils.BaseApplication.orderId);
        assertEquals(null, shadowOf(web).getNextStartedActivity());
        assertEquals(page, shadowOf(webView(web)).getLastLoadedUrl());

        // the app's own WeChat order payment asks the same prepay service
        Global.Tag = null;
        // The last argument, 2, selects the payment path that sets Global.Tag to "wxNativePay".
        new com.cydelor.partner.worryfreepartner.utils.AppPay(web, null).pay("A1", "宽口径玻璃奶瓶240ml", 69f, 2);
        waitFor(() -> "wxNativePay".equals(Global.Tag));
    }

    @Test
    public void aWeChatPaymentTheServerRefusesShowsItsMessage() throws Exception {
        logIn("13800000000");
        WebActivity web = open(detailUrl("2001"));
        Global.Tag = null;
        // An empty order id makes the server refuse. The toast text is the server's message, and
        // Tag stays null, so Tag is set only after a successful prepay reply.
        callJs(web, "weChatPay", "", "69.00", "奶瓶", "1", "100", Api.token);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("参数orderId不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Global.Tag);
    }

    @Test
    public void theChosenDeliveryAddressGoesBackToThePage() throws Exception {
        UserInfos user = logIn("13900000000");
        // The nanoTime suffix makes the receiver unique, so addresses saved on this account by
        // earlier runs cannot match.
        String receiver = "收货人" + System.nanoTime();
        addAddress(user.userId, receiver);
        WebActivity web = open(detailUrl("2001"));

        callJs(web, "choseAddress");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(web).getNextStartedActivityForResult();
        Intent choose = started.intent;
        assertEquals(ChooseAddressActivity.class.getName(), choose.getComponent().getClassName());
        // WebActivity starts the chooser for a result with request code 1000.
        assertEquals(1000, started.requestCode);

        ChooseAddressActivity chooser = Robolectric.buildActivity(ChooseAddressActivity.class, choose).setup().get();
        ListView list = (ListView) chooser.findViewById(R.id.m_address_lv);
        // The address list loads from the server, so the test waits until the new receiver appears
        // in it.
        waitFor(() -> list.getAdapter().getCount() > 0 && indexOf(list, receiver) >= 0);
        int row = indexOf(list, receiver);
        list.performItemClick(null, row, row);
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        Intent result = shadowOf(chooser).getResultIntent();

        // Feeds the chooser's result back into WebActivity, which answers the page with a
        // javascript:callJS call carrying the address as JSON. The address there is the region
        // names followed by the saved street.
        shadowOf(web).receiveResult(choose, Activity.RESULT_OK, result);
        String js = shadowOf(webView(web)).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:callJS('{\"provinceId\":\"330000\""));
        assertTrue(js, js.contains("\"address\":\"浙江省杭州市西湖区文三路1号\""));
        assertTrue(js, js.contains("\"receiver\":\"" + receiver + "\""));
        assertTrue(js, js.contains("\"mobile\":\"13900000000\""));
    }

    @Test
    public void theAddressChooserOpensAddressManagementAndANewAddress() {
        logIn("13900000000");
        // Built with no intent extras, so the chooser is opened here outside any page.
        ChooseAddressActivity chooser = Robolectric.buildActivity(ChooseAddressActivity.class).setup().get();
        chooser.findViewById(R.id.m_right_tv).performClick();
        assertEquals(AddressActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        // Idling between the two clicks keeps the first click's pending work from mixing into the
        // second.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        chooser.findViewById(R.id.m_add_addr_tv).performClick();
        Intent add = shadowOf(chooser).getNextStartedActivity();
        assertEquals(EditAddressActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("add", add.getStringExtra("type"));
    }

    @Test
    public void aProductSharedFromThePageGoesOutWithTheShareLink() throws Exception {
        logIn("13800000000");
        WebActivity web = open(detailUrl("2001"));
        // The share call runs off the main thread, as from a real page. The third argument is
        // appended to Api.SHARE_URL, and the fourth is empty.
        callJsFromPage(web, "share", "宽口径玻璃奶瓶240ml", "好用的奶瓶", "goods/2001", "");
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog keeps its data in private fields, so they are read reflectively through
        // field.
        assertEquals(Api.SHARE_URL + "goods/2001", field(dialog, "url"));
        assertEquals("shop", field(dialog, "from"));
        assertEquals("产品", field(dialog, "title"));
        assertEquals("好用的奶瓶", field(dialog, "content"));

        android.widget.GridView platforms = (android.widget.GridView) dialog.findViewById(R.id.share_gv);
        // Position 0 is the first platform in the grid. Sharing to it fails in the test
        // environment, so the dialog closes and a failure toast is shown.
        platforms.performItemClick(null, 0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("微信分享失败了", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Linear scan that returns -1 when no row has this receiver. Every adapter item is assumed to
     * be an AddrInfo.
     */
    private static int indexOf(ListView list, String receiver) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (receiver.equals(((AddrInfo) list.getAdapter().getItem(i)).receiver)) return i;
        }
        return -1;
    }

    /** Saves an address through the server as EditAddressActivity does. */
    private static void addAddress(String userId, String receiver) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("provinceId", "330000");
        params.addFormDataPart("cityId", "330100");
        params.addFormDataPart("areaId", "330106");
        params.addFormDataPart("address", "文三路1号");
        params.addFormDataPart("receiver", receiver);
        params.addFormDataPart("mobile", "13900000000");
        params.addFormDataPart("beDefault", "0");
        post(Api.addrSave, params);
    }
}
