/*
 * Shows an article page in a web view loaded from the intent's "url" extra, with a title-bar share
 * button and a back key that walks the page history before closing. The page calls back through a
 * JavaScript object registered as "jsObj". Close and address-picking requests are posted to
 * mHandler, sharing goes through runOnUiThread, and login is started directly. On resume, when
 * Global.isBack is set, the account's login fields are written into or removed from the page's
 * localStorage. A chosen address returns through onActivityResult with request code 1000 and is
 * handed to the page's callJS; other results go to the UMeng share API.
 */
package com.cydelor.partner.worryfreepartner.activity;

import android.annotation.SuppressLint;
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.personal.baseutils.Api;
import com.personal.baseutils.model.AddrInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.activity.mine.ChooseAddressActivity;
import com.cydelor.partner.worryfreepartner.dialog.ShareDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.Global;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.cydelor.partner.worryfreepartner.widget.X5WebView;
import com.umeng.socialize.UMShareAPI;

public class ArticleWebActivity extends BaseActivity {

    X5WebView mWebView;
    ProgressBar progressBar;// 加载进度条
    TextView mTitleTv;
    ImageView m_back_iv, mRightIv;
    JavaScriptInterface myJavaScriptInterface;
    String url;
    /**
     * Only read in shouldOverrideUrlLoading; while false, ordinary links are simply left for the
     * web view to load itself.
     */
    boolean isRefresh = false;
    String content, thumb, title;
    String articleId;
    /**
     * Only the value "nutrition" matters: it makes LoginStatus set linkWay to "0" in the page's
     * localStorage.
     */
    String from; //跳转原因
    String json;

    boolean isFirst = true;
    boolean isClear = false;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);

        // A missing extra comes back as null, and the share button passes these values to
        // ShareDialog unchanged.
        content = getIntent().getStringExtra("content");
        thumb = getIntent().getStringExtra("thumb");
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        articleId = getIntent().getStringExtra("articleId");

        mWebView = (X5WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mTitleTv.setText("文章详情");

        m_back_iv = (ImageView) findViewById(R.id.m_back_iv);
        m_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRightIv = (ImageView) findViewById(R.id.m_right_iv);
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_share1);
        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the starting url from the intent, not the page's current address; the
                // page's own share call builds a different link.
                showShareDialog(title, content, url, thumb);
            }
        });

        mWebView.setProgressBar(progressBar);

        mWebView.initWebViewSettings();
        mWebView.setWebChromeClient(mWebView.chromeClient);

        //WebView设置监听
        mWebView.setWebViewClient(new WebViewClient() {

            // Returns true when the app handled the link itself (dialer or openOutside) and false
            // to let the web view load it. The tel check runs first, so tel links never reach
            // openOutside.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("isRefresh1111111111", "isRefresh====" + isRefresh);
                boolean isRedirect = false;

                //如果用webview点击tel，则直接启动电话
                if (url.startsWith("tel")) {

                    // substring(4) drops the first four characters, so "tel:12345" becomes "12345"
                    // and is re-prefixed with "tel:" for the dialer.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url.substring(4, url.length())));
                    startActivity(intent);
                    isRedirect = true;

                } else if (WebActivity.openOutside(ArticleWebActivity.this, ArticleWebActivity.this.url, url)) {
                    isRedirect = true;
                } else {
                    Log.e("isRefresh1111111111", "isRefresh====" + isRefresh);

                    // Even when it loads the link explicitly and asks the page for collection
                    // data, this branch still returns false.
                    if (isRefresh) {
                        Log.e("isRefresh", "loadUrl====1111111" + url);
                        view.loadUrl(url);

                        // convertDate takes seconds as a string, so milliseconds are divided by
                        // 1000 before formatting as yyyy-MM-dd.
                        String c_time = Utils.convertDate(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd");
                        // The date is passed as a quoted string, and callback_getCollectionRecipe
                        // names the page function that receives the result.
                        mWebView.loadUrl("javascript:$.cydelor.hand.getCollectionRecipe(" + "\"" + c_time + "\"" + ",callback_getCollectionRecipe);");
                    }
                }

                return isRedirect;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                Log.e("+++++++++++++++", "onPageFinished===" + s);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                Log.e("+++++++++++++++", "onPageCommitVisible===");
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                Log.e("+++++++++++++++", "onPageStarted");
            }
        });


        // Registered before the first loadUrl so page script can reach jsObj as soon as the page
        // runs.
        myJavaScriptInterface = new JavaScriptInterface(ArticleWebActivity.this);
        mWebView.addJavascriptInterface(myJavaScriptInterface, "jsObj");

        //WebView加载页面
        mWebView.loadUrl(url);
    }

    /**
     * Back goes to the previous web page while there is history, else closes; both cases return
     * true. Other keys fall through to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { // 使它能通过返回键回到上一层WebView页面，而不是直接关闭页面
        Log.e("+++++++++++++++", "canGoBack=====" + mWebView.canGoBack());
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) { // 覆写返回事件按钮
            mWebView.goBack(); // 返回上一页
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish(); // 关闭当前页面
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.e("+++++++++++++++", "isBack=====");

        // Clearing the flag after syncing means the localStorage update runs once per time the
        // flag is set, not on every resume.
        if (Global.isBack) {
            Log.e("+++++++++++++++", "isBack=====11111111");
            LoginStatus();
            Global.isBack = false;
        }
    }

    /**
     * Login status.
     */
    private void LoginStatus() {
        Log.e("+++++++++++++++", "canGoBack=====1111111");

        // A logged-in account writes its fields into the page; with no account the same five keys
        // are removed.
        if (AccountInfo.getInstance().isExist()) {
            Log.e("+++++++++++++++", "canGoBack=====222222");
            UserInfos userInfos = AccountInfo.getInstance().loadAccount();


            if (!TextUtils.isEmpty(from) && from.equals("nutrition")) { //如果是营养搭配跳过来
                Log.e("+++++++++++++++", "canGoBack=====nutrition");
                mWebView.loadUrl("javascript:localStorage.setItem(\"linkWay\",\"0\");");
            }

            // Login values are written only when isSameOrigin accepts the current page against the
            // starting url; each value is placed inside double quotes in the script.
            if (WebActivity.isSameOrigin(mWebView.getUrl(), url)) {
                mWebView.loadUrl("javascript:localStorage.setItem(\"local_token\",\"" + userInfos.token + "\");");
                mWebView.loadUrl("javascript:localStorage.setItem(\"local_user_id\",\"" + userInfos.userId + "\");");
                mWebView.loadUrl("javascript:localStorage.setItem(\"local_login_time\",\"" + userInfos.timeCreate + "\");");
                mWebView.loadUrl("javascript:localStorage.setItem(\"local_expire_time\",\"" + userInfos.timeExpire + "\");");
                mWebView.loadUrl("javascript:localStorage.setItem(\"local_user_name\",\"" + userInfos.userName + "\");");
            }
        } else {
            Log.e("+++++++++++++++", "canGoBack=====333333");
            // Removal does not depend on the origin check, so keys are cleared whatever page is
            // showing.
            mWebView.loadUrl("javascript:localStorage.removeItem(\"local_token\")");
            mWebView.loadUrl("javascript:localStorage.removeItem(\"local_user_id\")");
            mWebView.loadUrl("javascript:localStorage.removeItem(\"local_login_time\")");
            mWebView.loadUrl("javascript:localStorage.removeItem(\"local_expire_time\")");
            mWebView.loadUrl("javascript:localStorage.removeItem(\"local_user_name\")");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1000 is the request code mHandler uses when it opens ChooseAddressActivity.
        if (requestCode == 1000) {

            // 未选择地址直接返回时没有数据
            if (data == null) {
                return;
            }

            AddrInfo addr = (AddrInfo) data.getSerializableExtra("result");

            // Builds a JSON object by hand with every field, coordinates included, as a quoted
            // string; the whole text is then wrapped in single quotes as callJS's argument.
            String para = "{\"provinceId\":\"" + addr.provinceId + "\"," + "\"cityId\":\"" + addr.cityId + "\"," + "\"areaId\":\"" + addr.areaId + "\"," + "\"address\":\"" + addr.address + "\"," + "\"receiver\":\"" + addr.receiver + "\"," + "\"mobile\":\"" + addr.mobile + "\"," + "\"mapLat\":\"" + addr.mapLat + "\"," + "\"mapLon\":\"" + addr.mapLon + "\"}";
            mWebView.loadUrl("javascript:callJS('" + para + "')");

        } else {
            // Any other request code is forwarded so the UMeng share SDK can finish its own
            // callbacks.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /***
     * *********网页回调********
     */
    private void showShareDialog(String title, String content, String url, String imageUrl) {
        // Shared by the title-bar button and the page's share call; the caller decides which url
        // is shared.
        ShareDialog shareDialog = new ShareDialog(ArticleWebActivity.this);
        shareDialog.setTitle(title);
        shareDialog.setContent(content);
        shareDialog.setUrl(url);
        shareDialog.setImageUrl(imageUrl);

        shareDialog.show();

        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);

        // The dialog's width is set to the display width after show(); its height keeps the
        // current value.
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();    //宽度设置为全屏
        shareDialog.getWindow().setAttributes(p);     //设置生效
    }

    private class JavaScriptInterface {

        Context mContext;

        /**
         * 实例化方法
         */
        JavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void goBack() {
            Message msg = new Message();
            // Code 1 makes mHandler finish the activity.
            msg.what = 1;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void choseAddress() {
            Log.e("!!!!@@@@WWWWW", "choseAddress");
            Message msg = new Message();
            // Code 2 makes mHandler start ChooseAddressActivity for a result.
            msg.what = 2;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void share(final String title, final String content, String url, final String ImageUrl) {
            // The page's url argument is only logged; the shared link is built below instead.
            Log.e("############", "title==" + title + ";thumb==" + content + ";url==" + url);

            // For example, articleId "42" and uniqueCode "abc" give SHARE_URL + article_detail +
            // "42?fromunique=abc".
            final String full_url = Api.SHARE_URL + Api.article_detail + articleId + "?fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode;
            Log.d("====share", full_url);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShareDialog(title, content, full_url, ImageUrl);
                }
            });
        }

        @JavascriptInterface
        public void isLogin() {
            // Unlike the other calls, this one is not routed through mHandler and calls
            // CommonUtils.goLogin straight from the bridge.
            CommonUtils.goLogin(ArticleWebActivity.this);
        }
    }


    /**
     * Created with the activity on the main thread, so handleMessage runs there. Only codes 1 and
     * 2 do anything; 3 to 5 are accepted and ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) { // 关闭当前页面
                finish();
            } else if (msg.what == 2) {

                Log.e("!!!!@@@@WWWWW", "choseAddress222222");
                Intent intent = new Intent();
                intent.setClass(ArticleWebActivity.this, ChooseAddressActivity.class);
                startActivityForResult(intent, 1000);
                Log.e("!!!!@@@@WWWWW", "choseAddress33333");

            } else if (msg.what == 3) {

            } else if (msg.what == 4) {

            } else if (msg.what == 5) {

            }
        }
    };
}
