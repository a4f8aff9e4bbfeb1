/*
 * Shows the page named by the "url" intent extra in an X5WebView and links that page to native
 * features. onCreate installs a WebViewClient that sends tel links to the dialer, lets the Alipay
 * PayTask intercept payment URLs and hands links from other origins to an outside browser. It also
 * registers a JavaScriptInterface under the name "jsObj". Bridge calls for finishing or choosing
 * an address go through mHandler, and the chosen address comes back in onActivityResult as JSON
 * passed to callJS. When Global.isBack is set, onResume writes the login fields into the page's
 * localStorage or clears them.
 */
package com.cydelor.partner.worryfreepartner.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AddrInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.Result;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.activity.mine.ChooseAddressActivity;
import com.cydelor.partner.worryfreepartner.dialog.ShareDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.Global;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.cydelor.partner.worryfreepartner.widget.X5WebView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WebActivity extends BaseActivity{

    LinearLayout m_backgroud_ll;
    View mStatusBar,view;
    X5WebView mWebView;
    ProgressBar progressBar;
    JavaScriptInterface myJavaScriptInterface;
    /**
     * Start URL. Its scheme, host and port are the reference origin for openOutside and for the
     * login sync in LoginStatus.
     */
    String url;
    String json;
    String data;
    String jsonStr;
    String title;
    /**
     * Caller tag. The value "nutrition" makes LoginStatus set localStorage linkWay to "0".
     */
    String from;
    /**
     * When true, every navigation that is not a tel link is loaded again and then followed by a
     * call to the page's getCollectionRecipe.
     */
    boolean isRefresh = false;
    boolean isFirst = true;
    boolean isClear = false;
    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);

        url = getIntent().getStringExtra("url");
        from = getIntent().getStringExtra("from");
        m_backgroud_ll = (LinearLayout)findViewById(R.id.m_backgroud_ll);
        m_backgroud_ll.setVisibility(View.GONE);
        view = findViewById(R.id.view);
        view.setVisibility(View.VISIBLE);
        mWebView = (X5WebView) findViewById(R.id.webview);
        progressBar=(ProgressBar)findViewById(R.id.progress_bar);
        Log.e("!!!!@@@@WWWWW",  "url===" + url);
        mWebView.setProgressBar(progressBar);
        mWebView.initWebViewSettings();
        mWebView.setWebChromeClient(mWebView.chromeClient);

        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A true return tells the WebView not to load the URL itself. Only tel links and
                // links that openOutside treats as outside set it.
                boolean isChange = false;
                if (url.startsWith("tel")){
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:"+url.substring(4,url.length())));
                    startActivity(intent);
                    isChange = true;
                } else {
                    if (isRefresh == true){
                        view.loadUrl(url);
                        // The date argument comes from current milliseconds divided by 1000,
                        // turned into a seconds string and formatted as yyyy-MM-dd. The result is
                        // handed to callback_getCollectionRecipe in the page.
                        view.loadUrl("javascript:$.cydelor.hand.getCollectionRecipe(\""
                                + Utils.convertDate(System.currentTimeMillis()/1000+"","yyyy-MM-dd")
                                + "\",callback_getCollectionRecipe);");
                    }
                    final PayTask task = new PayTask(WebActivity.this);
                    // payInterceptorWithUrl returns true when the Alipay SDK takes over the URL,
                    // and then nothing below runs. Its callback later loads the payment return
                    // URL, posted through runOnUiThread because WebView calls belong on the UI
                    // thread.
                    boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                        @Override
                        public void onPayResult(final H5PayResultModel result) {
                            // 支付结果返回
                            final String url = result.getReturnUrl();
                            if (!TextUtils.isEmpty(url)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.loadUrl(url);
                                    }
                                });
                            }
                        }
                    });

                    if (!isIntercepted) {
                        // There are three cases. A non-alipays link from another origin goes to
                        // openOutside. A non-alipays link from the start origin loads here. An
                        // alipays link reloads cacheUrl, which is the last pay_way page seen, or
                        // "" if there was none.
                        if (!url.startsWith("alipays") && openOutside(WebActivity.this, WebActivity.this.url, url)) {
                            isChange = true;
                        } else if(!url.startsWith("alipays")) {
                            Log.d("===isIntercepted", url);
                            view.loadUrl(url);
                            // Example: Api.BASE_URL + "h5/pay_way.html?orderId=7" is remembered so
                            // that a later alipays link returns to this page.
                            if(url.startsWith(Api.BASE_URL + "h5/pay_way.html")){
                                cacheUrl = url;
                            }
                        }else{
                            view.loadUrl(cacheUrl);
                        }
                    }
                }

                return isChange;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }
        });
        myJavaScriptInterface = new JavaScriptInterface(this);
        // Page script reaches the JavaScriptInterface methods as jsObj.goBack(), jsObj.share(...)
        // and so on.
        mWebView.addJavascriptInterface(myJavaScriptInterface, "jsObj");
        mWebView.loadUrl(url);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("+++onKeyDown" , "canGoBack=====" + mWebView.canGoBack());
        // Only the back key is handled here. Every other key goes to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK)&&(mWebView.canGoBack())){
            WebBackForwardList backForwardList = mWebView.copyBackForwardList();
            if(backForwardList != null && backForwardList.getSize()!=0){
                // The entry before the current one is the page goBack would land on.
                int currentIndex = backForwardList.getCurrentIndex();
                WebHistoryItem historyItem = backForwardList.getItemAtIndex(currentIndex - 1);
                if(historyItem!=null){
                    String backForwardListUrl = historyItem.getUrl();
                    // If going back would reopen Alipay's mobile cashier page, the activity closes
                    // instead.
                    if(backForwardListUrl.startsWith("https://mclient.alipay.com/cashier/mobilepay.htm")){
                        // If the previous history item is null, nothing happens, but the back
                        // press is still consumed by the return true below.
                        finish();
                    }else{
                        mWebView.goBack();
                    }
                }
            }

        }
        else {
            // With no history to go back to, back closes the activity.
            finish();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("+++++++++++++++" , "isBack=====");
        // Global.isBack is a shared static flag. Resetting it after LoginStatus makes the sync run
        // once each time it is set.
        if(Global.isBack){
            Log.e("+++++++++++++++" , "isBack=====11111111");
            LoginStatus();
            Global.isBack = false;
        }
    }

    private void LoginStatus() {
        Log.e("+++++++++++++++" , "canGoBack=====1111111");
        // If an account is stored, its token, id, times and name are written to localStorage.
        // Otherwise those five keys are removed.
        if (AccountInfo.getInstance().isExist()){
            Log.e("+++++++++++++++" , "canGoBack=====222222");
            UserInfos userInfo = AccountInfo.getInstance().loadAccount();
            if (!TextUtils.isEmpty(from) && from.equals("nutrition")) {
                Log.e("+++++++++++++++" , "canGoBack=====nutrition");
                mWebView.loadUrl("javascript:localStorage.setItem(\"linkWay\",\"0\");");
            }

            // Credentials are written only when the page now shown has the same origin as the
            // start URL. A page that navigated elsewhere does not receive the token.
            if (isSameOrigin(mWebView.getUrl(), url)) {
                // Each value is placed inside a double-quoted JavaScript string literal and run
                // through loadUrl("javascript:...").
                mWebView.loadUrl("javascript:localStorage.setItem(\"local_token\",\"" + userInfo.token + "\");");
                mWebView.loadUrl("javascript:localStorage.setItem(\"local_user_id\",\"" + userInfo.userId + "\");");
                mWebView.loadUrl("javascript:localStorage.setItem(\"local_login_time\",\"" + userInfo.timeCreate + "\");");
                mWebView.loadUrl("javascript:localStorage.setItem(\"local_expire_time\",\"" + userInfo.timeExpire + "\");");
                mWebView.loadUrl("javascript:localStorage.setItem(\"local_user_name\",\"" + userInfo.userName + "\");");
            }
        }else{
            Log.e("+++++++++++++++" , "canGoBack=====333333");
            // The removal branch runs whatever page is currently shown.
            mWebView.loadUrl("javascript:localStorage.removeItem(\"local_token\")");
            mWebView.loadUrl("javascript:localStorage.removeItem(\"local_user_id\")");
            mWebView.loadUrl("javascript:localStorage.removeItem(\"local_login_time\")");
            mWebView.loadUrl("javascript:localStorage.removeItem(\"local_expire_time\")");
            mWebView.loadUrl("javascript:localStorage.removeItem(\"local_user_name\")");
        }
    }

    /**
     * Returns false if either URL is null. Scheme, host and port must all match.
     */
    static boolean isSameOrigin(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        Uri ua = Uri.parse(a);
        Uri ub = Uri.parse(b);
        return TextUtils.equals(ua.getScheme(), ub.getScheme())
                && TextUtils.equals(ua.getHost(), ub.getHost())
                && ua.getPort() == ub.getPort();
    }

    /**
     * Opens url in the browser, when one is installed, unless it has home's origin, so that an
     * outside page never loads beside the jsObj bridge. Tells whether url was outside.
     */
    static boolean openOutside(Activity activity, String home, String url) {
        if (isSameOrigin(url, home)) {
            return false;
        }
        // openOutside returns true even when no app can handle the intent. In that case the link
        // is simply dropped rather than loaded in the WebView.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 matches the startActivityForResult call in mHandler for
        // ChooseAddressActivity.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            AddrInfo addr = (AddrInfo) data.getSerializableExtra("result");
            // The address field joins proName, cityName, areaName and address with no separator.
            // For example, "A" + "B" + "C" + "1 Road" gives "ABC1 Road".
            String seach = "{" +
                    "\"provinceId\":\"" + addr.provinceId + "\"" +
                    ",\"cityId\":\"" + addr.cityId + "\"" +
                    ",\"areaId\":\"" + addr.areaId + "\"" +
                    ",\"address\":\"" + addr.proName + addr.cityName + addr.areaName + addr.address + "\"" +
                    ",\"receiver\":\"" + addr.receiver + "\"" +
                    ",\"mobile\":\"" + addr.mobile + "\"" +
                    ",\"mapLat\":\"" + addr.mapLat + "\"" +
                    ",\"mapLon\":\"" + addr.mapLon + "\"" +
                    "}";
            Log.e("111111111111","seach2222222===" + seach);
            // The JSON text is passed to the page's callJS inside single quotes.
            mWebView.loadUrl("javascript:callJS('" +  seach + "')");
            Log.e("111111111111","seach33333");
        }
    }

    private class JavaScriptInterface {

        Context mContext;

        JavaScriptInterface(Context c) {
            mContext = c;
        }

        /** 返回键的点击事件 */
        @JavascriptInterface
        public void goBack(){
            // Closing the activity goes through mHandler as message 1, which handleMessage turns
            // into finish().
            Message msg = new Message();
            msg.what = 1;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void choseAddress() {
            // Message 2 makes mHandler open ChooseAddressActivity for a result.
            Message msg = new Message();
            msg.what = 2;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void share(final String title, final String content, final String url, final String ImageUrl) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShareDialog mShareDialog = new ShareDialog(WebActivity.this);
                    mShareDialog.setTitle("产品");
                    mShareDialog.setContent(content);
                    mShareDialog.setUrl(Api.SHARE_URL + url);
                    mShareDialog.setImageUrl(ImageUrl);
                    mShareDialog.setFrom("shop");
                    mShareDialog.show();

                    // 设置dialog显示位置
                    mShareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                    WindowManager m = getWindowManager();
                    Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                    WindowManager.LayoutParams p = mShareDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                    p.width = d.getWidth();   //宽度设置为全屏
                    mShareDialog.getWindow().setAttributes(p);     //设置生效
                }
            });
        }

        @JavascriptInterface
        public void isLogin() {
            // Opens the login flow through CommonUtils.
            CommonUtils.goLogin(WebActivity.this);
        }

        @JavascriptInterface
        public void skipIndex() {
            WebActivity.this.finish();
        }

        @JavascriptInterface
        public void weChatPay(String orderId, String totalFee, String orderName, String type, String userId, String token){
            Log.d("++++++",orderId);
            BaseApplication.orderId = orderId;
            BaseApplication.totalFee = totalFee;
            BaseApplication.type = type;
            BaseApplication.token = token;

            RequestParams params = new RequestParams();
            params.addFormDataPart("orderId", orderId);
            params.addFormDataPart("totalFee", totalFee);
            params.addFormDataPart("orderName", orderName);
            params.addFormDataPart("userId", userId);
            params.addFormDataPart("type", type);
            HttpRequestUtil.httpRequest(1, Api.wx_pay, params, new LoginRequestCallback() {
                @Override
                public void onSuccess(LoginResponse response) {
                    // The WeChat pay request is built from the prepay fields in the server
                    // response. packageValue is always "Sign=WXPay".
                    Result.WeixinPayInfo info = response.responseData.Result.data;
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(WebActivity.this, null);
                    // Global.Tag "wxWeb" marks that this WeChat payment started from the web page.
                    Global.Tag = "wxWeb";
                    wxapi.registerApp("YOUR_WECHAT_APP_ID");
                    final PayReq req = new PayReq();
                    req.appId = info.appid;
                    req.partnerId = info.partnerid;
                    req.prepayId = info.prepayid;
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = info.noncestr;
                    req.timeStamp = info.timestamp;
                    req.sign = info.sign;
                    wxapi.sendReq(req);
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    // The numeric status code is turned into a string so both failure paths share
                    // CommonUtils.onFailure.
                    CommonUtils.onFailure(WebActivity.this, statusCode + "", error_msg);
                }

                @Override
                public void onDefeat(String code, String msg) {
                    CommonUtils.onFailure(WebActivity.this, code, msg);
                }
            });
        }

    }

    /**
     * Last pay_way URL loaded in this WebView. shouldOverrideUrlLoading reloads it when an alipays
     * link comes in.
     */
    private String cacheUrl = "";

    /**
     * The Handler is created with the activity, so handleMessage runs on the main thread. Codes 3,
     * 4 and 5 do nothing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 ) {
                WebActivity.this.finish();
            } else if (msg.what == 2){
                Log.e("!!!!@@@@WWWWW",  "choseAddress222222");
                Intent mIntent = new Intent();
                mIntent.setClass(WebActivity.this, ChooseAddressActivity.class);
                startActivityForResult(mIntent,1000);
                Log.e("!!!!@@@@WWWWW",  "choseAddress33333");
            } else if (msg.what == 3) {

            } else if (msg.what == 4) {
            } else if (msg.what == 5) {

            }

        }
    };

}
