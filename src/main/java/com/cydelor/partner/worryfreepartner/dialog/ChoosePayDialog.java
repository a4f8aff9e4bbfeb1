/*
 * Shows a payment dialog in one of three modes, chosen by the status set beforehand. "pay" offers
 * two payment methods and a confirm button. "success" shows a success message and a countdown that
 * closes the dialog. "failed" shows a fail icon and a retry button. The chosen method is held in
 * choicePay and reported through OnChooseListenner.chooseTime when mSureTv is tapped. In success
 * mode a Timer ticks on its own thread and posts to handler, which updates the countdown on the
 * main thread.
 */
package com.cydelor.partner.worryfreepartner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.model.OnChooseListenner;

import java.util.Timer;
import java.util.TimerTask;

public class ChoosePayDialog extends Dialog implements View.OnClickListener {

    TextView mCloseTv, mPayTv, mStatusTv, mSureTv;
    LinearLayout mAlipayLl, mWechatLl, mStatusLl;
    ImageView mAlipayIv, mWechatIv, mStatusIv;

    Context context;
    String status, payMoney;
    /**
     * 0 means no method is picked. Tapping mAlipayLl sets 3 and mWechatLl sets 4, and chooseTime
     * receives this number as a string.
     */
    int choicePay = 0;
    /**
     * The task decrements before each display, so the label reads 2, 1, 0 and the close happens on
     * the fourth tick, when second reaches -1, about four seconds after onCreate.
     */
    int second = 3;
    Timer timer;
    /**
     * A no-argument Handler uses the looper of the thread that builds the dialog, normally the
     * main thread, so the Timer thread never touches views directly. Only what == 1 is handled.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mCloseTv.setText(second + "秒后页面自动关闭");
                    if (second < 0) {
                        timer.cancel();
                        onChooseListenner.chooseTime("");
                        dismiss();
                    }
                    break;
            }
        }
    };
    OnChooseListenner onChooseListenner;

    public void setOnChooseListenner(OnChooseListenner onChooseListenner) {
        this.onChooseListenner = onChooseListenner;
    }

    public ChoosePayDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_pay);
        // Width is the screen width minus 240/1080 of it, e.g. 1080 - 240 = 840 px, or 720 - 160 =
        // 560 px. The multiplication comes first so the integer division does not truncate
        // 240/1080 to 0.
        getWindow().setLayout(Utils.getScreenW(context) - 240 * Utils.getScreenW(context) / 1080, WindowManager.LayoutParams.WRAP_CONTENT);
        mStatusLl = (LinearLayout) findViewById(R.id.m_status_ll);
        mStatusTv = (TextView) findViewById(R.id.m_status_tv);
        mStatusIv = (ImageView) findViewById(R.id.m_status_iv);
        mCloseTv = (TextView) findViewById(R.id.m_close_tv);
        mAlipayLl = (LinearLayout) findViewById(R.id.m_alipay_ll);
        mWechatLl = (LinearLayout) findViewById(R.id.m_wechat_ll);
        mAlipayIv = (ImageView) findViewById(R.id.m_alipay_iv);
        mWechatIv = (ImageView) findViewById(R.id.m_wechat_iv);
        mPayTv = (TextView) findViewById(R.id.m_pay_tv);
        mSureTv = (TextView) findViewById(R.id.m_sure_tv);
        // status must be non-null before the dialog is created. A value other than the three
        // leaves every section visible with the layout defaults.
        if (status.equals("pay")) {
            mStatusLl.setVisibility(View.GONE);
            mCloseTv.setVisibility(View.GONE);
            mSureTv.setText("确认支付 ¥" + payMoney);
        } else if (status.equals("success")) {
            mPayTv.setVisibility(View.GONE);
            mAlipayLl.setVisibility(View.GONE);
            mWechatLl.setVisibility(View.GONE);
            mStatusTv.setText("支付成功");
            mStatusTv.setTextColor(context.getResources().getColor(R.color.green));
            timer = new Timer();
            // The first tick comes after 1 s and then every 1 s.
            timer.schedule(task, 1000, 1000);
            mSureTv.setText("确认");
        } else if (status.equals("failed")) {
            mCloseTv.setVisibility(View.GONE);
            mPayTv.setVisibility(View.GONE);
            mStatusIv.setImageResource(R.mipmap.icon_pay_fail);
            mSureTv.setText("重新支付 ¥" + payMoney);
        }
        // Applies choicePay to the two check icons; on a first create it is 0, so both show as
        // unchosen.
        showPay();
        mAlipayLl.setOnClickListener(this);
        mWechatLl.setOnClickListener(this);
        mSureTv.setOnClickListener(this);
    }

    /**
     * Runs on the Timer thread, so it only changes second and posts a message; handler does the
     * view work.
     */
    TimerTask task = new TimerTask() {
        public void run() {
            second--;
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_alipay_ll:
                choicePay = 3;
                showPay();
                break;
            case R.id.m_sure_tv:
                // In success mode the tap closes at once and reports an empty string, as the
                // countdown does.
                if (status.equals("success")) {
                    // stop the auto-close countdown so the callback is not fired twice
                    if (timer != null) {
                        timer.cancel();
                    }
                    onChooseListenner.chooseTime("");
                    dismiss();
                } else {
                    // With no method chosen, a toast asks for one and the dialog stays open.
                    if (choicePay == 0) {
                        ToastUtil.show(context, "请选择支付方式!");
                    } else {
                        onChooseListenner.chooseTime("" + choicePay);
                        dismiss();
                    }
                }
                break;
            case R.id.m_wechat_ll:
                choicePay = 4;
                showPay();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
        }
        // Cancelling the timer does not drop messages already queued, so pending ticks are removed
        // as well, which prevents a late callback after stop.
        handler.removeMessages(1);
    }

    private void showPay() {
        // For 3 or 4 exactly one icon is shown as chosen; any other value leaves the icons
        // unchanged.
        if (choicePay == 0) {
            mAlipayIv.setImageResource(R.mipmap.icon_pay_unchoice);
            mWechatIv.setImageResource(R.mipmap.icon_pay_unchoice);
        } else if (choicePay == 3) {
            mAlipayIv.setImageResource(R.mipmap.icon_pay_choice);
            mWechatIv.setImageResource(R.mipmap.icon_pay_unchoice);
        } else if (choicePay == 4) {
            mAlipayIv.setImageResource(R.mipmap.icon_pay_unchoice);
            mWechatIv.setImageResource(R.mipmap.icon_pay_choice);
        }
    }
}
