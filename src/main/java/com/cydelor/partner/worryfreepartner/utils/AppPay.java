/*
 * Starts an app payment through Alipay or WeChat Pay. pay stores the order data and, by type, asks
 * the server to create a payment order. On success the Alipay order string is run by the Alipay
 * SDK on a worker thread and its result comes back through mHandler, while the WeChat response is
 * copied into a PayReq and sent to the WeChat app. Server error codes go to CommonUtils.onFailure,
 * request failures and non-success Alipay results go to payFailed, and a successful Alipay result
 * calls onFinish(true). It must be built with an Activity context on a thread with a Looper.
 */
package com.cydelor.partner.worryfreepartner.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.AuthResult;
import com.alipay.sdk.pay.demo.PayResult;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.Result;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.Global;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 支付
 */

public class AppPay {

    /**
     * Created in the constructor; sendPayReq registers the appid returned by the server on it
     * before each send.
     */
    private IWXAPI msgApi;

    /**
     * Gets onFinish(true or false); it may be null, and every call site checks for that.
     */
    private OnPayListener payListener;

    /**
     * One request object reused for every WeChat payment; genPayReq overwrites all its fields each
     * time.
     */
    PayReq req;
    private Context context;

    /**
     * ids, orderName and money are set by pay and read by both request methods, so pay is the only
     * entry point that fills them before a request.
     */
    private String ids;
    private String orderName;
    private float money;
    /**
     * Amount times 100 as text; float concatenation keeps the decimal, e.g. 12.5 gives "1250.0".
     */
    String wechatMoney;
    int type;

    public AppPay(Context context, OnPayListener payListener) {
        this.context = context;
        this.payListener = payListener;
        req = new PayReq();
        msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    }

    public void pay(String compoundOrderIds,String orderNames,float totalFee,int type) {
        ids = compoundOrderIds;
        orderName = orderNames;
        money = totalFee;
        this.type = type;
        Log.e("====money===",money+"");
        wechatMoney = money*100+"";
        System.out.println("wechatMoney==="+wechatMoney);
         // Types 1 and 3 go to Alipay, 2 and 4 to WeChat; any other value stores the fields but
         // sends no request.
         if (type == 1||type==3){//type=1为支付宝支付；
            doAskAliPay(type);
         }else if(type == 2||type==4){//type=2为微信支付
            doAskWeChat(type);
        }

    }


    /**
     * 获取订单支付宝支付
     */
    private void doAskAliPay(int type) {
        String api = "";
        // Type 3 selects the Api.aliCoursePay endpoint.
        if(type != 1){
            api = Api.aliCoursePay;
        }
        RequestParams params = new RequestParams();
        // The Alipay request names the order id "compoundOrderId", while the WeChat request sends
        // it as "orderId".
        params.addFormDataPart("compoundOrderId", ids);
        params.addFormDataPart("totalFee", money);
        params.addFormDataPart("orderName", orderName);
        // Requires a saved account; if loadAccount returns null this throws NullPointerException
        // before anything is sent.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("type","1");
        HttpRequestUtil.httpRequest(1, api, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse ret) {
                // The server's signed order string in responseData.orderStr is passed to the
                // Alipay SDK unchanged.
                isAlipay(ret.responseData.orderStr);
            }

            @Override
            public void onDefeat(String errCode, String errorMsg) {
                // The server answered with an error code: only a toast is shown, and payListener
                // is not told.
                CommonUtils.onFailure(context, errCode, errorMsg);
            }

            @Override
            public void onFailure(int resultType, String errorMsg) {
                // The request itself failed: the listener gets false and a failure toast appears.
                payFailed();
            }
        });

    }

    /**
     * 微信支付
     */
    private void doAskWeChat(int type) {
        String api = Api.wx_pay;
        // Type 2 keeps Api.wx_pay; type 4 switches to Api.wxCoursePay.
        if(type != 2){
            api = Api.wxCoursePay;
        }
        RequestParams params = new RequestParams();
        params.addFormDataPart("orderId", ids);
        params.addFormDataPart("totalFee", money);
        params.addFormDataPart("orderName", orderName);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("type","1");
        HttpRequestUtil.httpRequest(1, api, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse ret) {
                // The WeChat signing fields are nested in responseData.Result.data.
                genPayReq(ret.responseData.Result.data);
            }
            @Override
            public void onDefeat(String errCode, String errorMsg) {
                CommonUtils.onFailure(context, errCode, errorMsg);
            }

            @Override
            public void onFailure(int resultType, String errorMsg) {
                payFailed();
            }
        });
    }


    /**
     * message.what codes that tell mHandler whether msg.obj holds a payment result or an
     * authorization result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map that payV2 returned in isAlipay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.e("##############", "resultStatus=="+resultStatus+";resultInfo=="+resultInfo);
                    // Only status "9000" counts as success; every other status goes to payFailed.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Log.e("##############", "payListener=="+payListener);
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        if (payListener!=null){
                            payListener.onFinish(true);
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        payFailed();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // Success here needs both status "9000" and result code "200"; either outcome
                    // only shows a toast and never reaches payListener.
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(context,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(context,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Notifies the listener first, then shows the failure toast.
     */
    private void payFailed() {
        if (payListener!=null){
            payListener.onFinish(false);
        }
        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 支付宝支付
     *
     */
    public void isAlipay(final String payInfo) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // Casting requires context to be an Activity, otherwise ClassCastException; payV2
                // blocks until the Alipay flow ends, which is why this runs on its own thread.
                PayTask alipay = new PayTask((Activity) context);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.e("##########","result="+result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Sending through mHandler moves the result from the worker thread back to the
                // handler's thread.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    private void genPayReq(Result.WeixinPayInfo weChat) {
        req.appId = weChat.appid;
        req.partnerId = weChat.partnerid;
        req.prepayId = weChat.prepayid;
        req.nonceStr = weChat.noncestr;
        // Fixed package value used by WeChat app-payment requests; the other fields come from the
        // server's signed response.
        req.packageValue = "Sign=WXPay";
        // PayReq takes strings; toString throws if the server sent no timestamp.
        req.timeStamp = weChat.timestamp.toString();
        req.sign = weChat.sign;
        sendPayReq(weChat);
    }

    private void sendPayReq(final Result.WeixinPayInfo wechat) {
        // Records in the shared Global.Tag that a WeChat native payment is being started, before
        // the request leaves.
        Global.Tag="wxNativePay";
        msgApi.registerApp(wechat.appid);
        Log.e("+++++++++++","+++++++++++");
        Log.e("+++++req++++",req+"");
        Log.e("+++++msgApi++++",msgApi+"");

        // Hands the request to the WeChat app; no result comes back through this class, so
        // payListener is not called on this path.
        msgApi.sendReq(req);
        Log.e("1111111111111","1111111111");
    }


    //定义一个支付结果回调，供外部调用

    public interface OnPayListener {
        //定义接口及回调方法，通过回调方法即可得到状态内容
        void onFinish(boolean success);
    }
}
