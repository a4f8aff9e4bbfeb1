/*
 * Shows the signed-in user's profile page. When the view is created, it sends four form requests
 * keyed by the stored account's userId: profile, company info, privacy settings and balances.
 * Their callbacks fill the bound views or show and hide sections. Later, EventBus events re-run
 * subsets of these requests, and each clickable row opens an activity, a web page or a dial
 * prompt. Company fields filled by requestDetails are read later by the company row click. The
 * EventBus registration made in onCreateView is undone in onDestroyView.
 */
package com.cydelor.partner.worryfreepartner.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PrivateInfo;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.WebActivity;
import com.cydelor.partner.worryfreepartner.activity.home.MainActivity;
import com.cydelor.partner.worryfreepartner.activity.home.RequestActivity;
import com.cydelor.partner.worryfreepartner.activity.mine.AccountActivity;
import com.cydelor.partner.worryfreepartner.activity.mine.AddressActivity;
import com.cydelor.partner.worryfreepartner.activity.mine.ChangePasswordActivity;
import com.cydelor.partner.worryfreepartner.activity.mine.CompanyInfoActivity;
import com.cydelor.partner.worryfreepartner.activity.mine.IncomeRuleActivity;
import com.cydelor.partner.worryfreepartner.activity.mine.SetActivity;
import com.cydelor.partner.worryfreepartner.activity.mine.UserinfoActivity;
import com.cydelor.partner.worryfreepartner.dialog.ConfirmDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.PrivacyEvent;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends Fragment {

    @BindView(R.id.m_head_iv)
    ImageView mHeadIv;
    @BindView(R.id.m_name_iv)
    TextView mNameIv;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.balance_money)
    TextView balanceMoney;
    @BindView(R.id.my_money)
    LinearLayout myMoney;
    @BindView(R.id.m_service_phone_ll)
    LinearLayout mServicePhoneLl;
    @BindView(R.id.m_company_ll)
    LinearLayout mCompanyLl;
    @BindView(R.id.m_nocompany_ll)
    LinearLayout mNocompanyLl;
    @BindView(R.id.m_change_psw_ll)
    LinearLayout mChangePswLl;
    /**
     * Stays null unless the host is MainActivity. Intents, toasts and image loading all use it.
     */
    private Context context;
    /**
     * Overwritten on each company-info success, even with null. The company row click reads
     * serviceProvicerContact directly.
     */
    public ProfitInfo serviceProvider;
    public ProfitInfo serviceProvicerContact;
    String providerId;
    String companyName;
    String companyAccount;
    PrivateInfo privateInfo;
    /**
     * Defaults to "1", so the income entry stays visible until a privacy reply says otherwise.
     */
    String privacyIncome="1";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            this.context = context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated with no parent; the fragment manager attaches the returned view to
        // its container.
        View viewGroup = inflater.inflate(R.layout.fragment_mine, null);
        // Binding must come before the requests, because their callbacks write to the bound
        // fields.
        ButterKnife.bind(this, viewGroup);
        // Paired with the unregister in onDestroyView, so events reach this fragment only while it
        // has a view.
        EventBus.getDefault().register(this);
        // Each of the four requests has its own callback, and each callback touches only its own
        // views and fields, so they do not depend on one another's results.
        requestInfos();
        requestDetails();
        requestGetPrivate();
        requestAccount();

        return viewGroup;
    }

    /**
     * Fills the two amount labels with a "¥" prefix. A null userInfo or an empty value shows "¥0".
     * For example, a moneyBalance of "12.5" is shown as "¥12.5".
     */
    private void requestAccount() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.staff_account_info, requestParams, new LoginRequestCallback() {
            @Override
            public void onDefeat(String resultCode, String resultMsg) {
            }

            @Override
            public void onFailure(int statusCode, String content) {

            }

            @Override
            public void onSuccess(LoginResponse loginResponse) {
                UserInfos accountInfo = loginResponse.responseData.userInfo;
                if (accountInfo == null) {
                    money.setText("¥0");
                    balanceMoney.setText("¥0");
                } else {
                    Log.e("############", "moneyBalance====" + accountInfo.moneyBalance);
                    // money shows moneyBalance, while balanceMoney shows currentMoney.
                    if (Utils.isEmpty(accountInfo.moneyBalance)) {
                        money.setText("¥0");
                    } else {
                        money.setText("¥" + accountInfo.moneyBalance);
                    }
                    if (Utils.isEmpty(accountInfo.currentMoney)) {
                        balanceMoney.setText("¥0");
                    } else {
                        balanceMoney.setText("¥" + (accountInfo.currentMoney));
                    }
                }
            }
        });
    }

    /**
     * Makes mNocompanyLl visible only when the reply has a provider with a non-empty providerId
     * and an accountLevel of "1" to "4". Only in that case are companyName and companyAccount
     * updated. For example, an accountLevel of "5" hides the row and leaves the earlier company
     * values as they were.
     */
    private void requestDetails() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.company_info, requestParams, new LoginRequestCallback() {
            @Override
            public void onDefeat(String resultCode, String resultMsg) {
                // Only a rejected reply shows a toast; a transport failure is silent.
                ToastUtil.show(context,"获取公司信息失败");
            }

            @Override
            public void onFailure(int statusCode, String content) {

            }

            @Override
            public void onSuccess(LoginResponse loginResponse) {
                serviceProvider = loginResponse.responseData.serviceProvider;
                serviceProvicerContact = loginResponse.responseData.serviceProvicerContact;
                if (serviceProvider != null) {
                    providerId = serviceProvider.providerId;
                    if (Utils.isEmpty(providerId)) {
                        mNocompanyLl.setVisibility(View.GONE);
                    } else {
                        if (serviceProvider.accountLevel.equals("1")|| serviceProvider.accountLevel.equals("2")
                                || serviceProvider.accountLevel.equals("3")|| serviceProvider.accountLevel.equals("4")) {
                            mNocompanyLl.setVisibility(View.VISIBLE);
                            companyName = serviceProvider.providerName;
                            companyAccount = serviceProvider.companyAccount;
                        } else {
                            mNocompanyLl.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mNocompanyLl.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * An "Account" event refreshes the profile and the privacy setting, which together drive the
     * name, the avatar and the visibility of the income entry.
     */
    @Subscribe
    public void OnPrivacyEvent(PrivacyEvent event) {
        String type = event.getType();
        if (type.equals("Account")) {
            requestInfos();
            requestGetPrivate();
        }
    }
    /**
     * This handler and OnDetailEvent both take RefreshEvent, so EventBus delivers every
     * RefreshEvent to both. The type string decides which one acts: "mine" reloads the balances,
     * "requestDetails" reloads company info, and any other type is ignored.
     */
    @Subscribe
    public void OnRefreshEvent(RefreshEvent event) {
        String type = event.getType();
        if (type.equals("mine")) {
            Log.e("############","mine OnRefreshEvent");
            requestAccount();
        }
    }
    @Subscribe
    public void OnDetailEvent(RefreshEvent event) {
        String type = event.getType();
        if (type.equals("requestDetails")){
            requestDetails();
        }
    }

    /**
     * A single handler serves all thirteen ids, and the switch dispatches on view id. Every branch
     * fills the same intent, so each one must set its own target class before startActivity.
     */
    @OnClick({R.id.m_head_ll, R.id.m_order_ll, R.id.my_want_pay, R.id.my_want_get, R.id.my_success, R.id.m_company_ll, R.id.my_money,
            R.id.m_change_psw_ll, R.id.m_service_phone_ll, R.id.my_address, R.id.my_record, R.id.my_set, R.id.rule
    })
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_head_ll:
                intent.setClass(context, UserinfoActivity.class);
                startActivity(intent);
                break;
            case R.id.m_order_ll:
                // The query JSON is built by string concatenation, with the order-state label
                // first and then the text from getUserInfo. That text must be comma-joinable
                // key/value pairs for the result to be valid JSON; for example, "a":"b" gives
                // {"myOrderState":"<label>","a":"b"}. The encrypted string becomes the data query
                // parameter, and WebActivity reads the full address from the "url" extra.
                String userinfo = CommonUtils.getUserInfo();
                String json = "{\"myOrderState\":\"" + "全部" + "\","+userinfo+"}";
                String data = CommonUtils.encrypt(json);
                intent.setClass(context, WebActivity.class);
                intent.putExtra("url",Api.BASE_URL+Api.order_mine+"?data="+data);
                Log.d("++++++++++++++",Api.BASE_URL+Api.order_mine+"?data="+data);
                startActivity(intent);
                break;
            case R.id.my_want_pay:
                String userinfoPay = CommonUtils.getUserInfo();
                // This branch and the two after it repeat the all-orders branch, changing only the
                // state label.
                String jsonPay = "{\"myOrderState\":\"" + "待付款" + "\","+userinfoPay+"}";
                String dataPay = CommonUtils.encrypt(jsonPay);
                intent.setClass(context, WebActivity.class);
                intent.putExtra("url",Api.BASE_URL+Api.order_mine+"?data="+dataPay);
                startActivity(intent);
                break;
            case R.id.my_want_get:
                String userinfoGet = CommonUtils.getUserInfo();
                String jsonGet = "{\"myOrderState\":\"" + "待收货" + "\","+userinfoGet+"}";
                String dataGet = CommonUtils.encrypt(jsonGet);
                intent.setClass(context, WebActivity.class);
                intent.putExtra("url",Api.BASE_URL+Api.order_mine+"?data="+dataGet);
                startActivity(intent);
                break;
            case R.id.my_success:
                String userinfoSuccess = CommonUtils.getUserInfo();
                String jsonSuccess = "{\"myOrderState\":\"" + "已完成" + "\","+userinfoSuccess+"}";
                String dataSuccess = CommonUtils.encrypt(jsonSuccess);
                intent.setClass(context, WebActivity.class);
                intent.putExtra("url",Api.BASE_URL+Api.order_mine+"?data="+dataSuccess);
                startActivity(intent);
                break;
            // The company values come from the last successful requestDetails. Before one arrives,
            // companyName and companyAccount are null, and serviceProvicerContact may be null.
            case R.id.m_company_ll:
                intent.setClass(context, CompanyInfoActivity.class);
                intent.putExtra("companyName", companyName);
                intent.putExtra("companyAccount", companyAccount);
                intent.putExtra("provinceName", serviceProvicerContact.provinceName);
                intent.putExtra("cityName", serviceProvicerContact.cityName);
                startActivity(intent);
                break;
            case R.id.my_money:
                intent.setClass(context, AccountActivity.class);
                startActivity(intent);
                break;
            case R.id.m_change_psw_ll:
                intent.setClass(context, ChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.m_service_phone_ll:
                // The dialog is built on each click. The positive button opens the dialer; the
                // negative button only dismisses it.
                final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.setMessage("是否拨打客服电话?");
                // ACTION_DIAL opens the dialer with the number and needs no permission.
                confirmDialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-0000-000"));
                        startActivity(intent);
                    }
                });
                confirmDialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
                break;
            case R.id.my_address:
                intent.setClass(context, AddressActivity.class);
                startActivity(intent);
                break;
            case R.id.my_record:
                intent.setClass(context, RequestActivity.class);
                startActivity(intent);
                break;
            case R.id.my_set:
                intent.setClass(context, SetActivity.class);
                startActivity(intent);
                break;
            case R.id.rule:
                intent.setClass(context, IncomeRuleActivity.class);
                startActivity(intent);
                break;
        }

    }

    /**
     * Updates the cached account and saves it. The nickname is copied and displayed only when it
     * is non-null, but the photourl is always copied, even when null. The avatar then loads into
     * mHeadIv with the "circle" and "head" options.
     */
    private void requestInfos() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.userinfos, requestParams, new LoginRequestCallback() {
            @Override
            public void onDefeat(String resultCode, String resultMsg) {
            }

            @Override
            @SuppressLint("NewApi")
            public void onSuccess(LoginResponse loginResponse) {
                UserInfos userInfos = loginResponse.responseData.userInfo;
                UserInfos loadAccount = AccountInfo.getInstance().loadAccount();
                if (userInfos.nickName != null) {
                    loadAccount.nickName = userInfos.nickName;
                    mNameIv.setText(userInfos.nickName);
                }
                loadAccount.photourl = userInfos.photourl;
                AccountInfo.getInstance().saveAccount(loadAccount);
                Utils.LoadPicUrl(context, userInfos.photourl, mHeadIv, "circle", "head");
            }

            @Override
            public void onFailure(int statusCode, String content) {

            }
        });
    }
    /**
     * Fetches the privacy settings and applies them through privateInfo(). The userType value is
     * sent as given.
     */
    private void requestGetPrivate() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        requestParams.addFormDataPart("userType", "1");
        HttpRequestUtil.httpRequest(1, Api.privacyGet, requestParams, new LoginRequestCallback() {
            @Override
            public void onDefeat(String resultCode, String resultMsg) {

            }

            @Override
            public void onFailure(int statusCode, String content) {

            }

            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // The reply is stored before privateInfo() runs, because that method reads the
                // field rather than taking a parameter.
                privateInfo = loginResponse.responseData.UserType;
                privateInfo();
            }
        });

    }

    // privacyIncome "0" hides the income entry; anything else (or missing) shows it
    private void privateInfo() {
        // A missing reply or field resets the value to "1" instead of keeping the previous one, so
        // an earlier "0" does not outlive a later empty reply.
        if (privateInfo==null|| privateInfo.privacyIncome==null){
            privacyIncome="1";
        }else{
            privacyIncome=privateInfo.privacyIncome;
        }
        if (privacyIncome.equals("0")){
            myMoney.setVisibility(View.GONE);
        }else{
            myMoney.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This matches the register call in onCreateView. Without it, events would keep calling
        // into a fragment whose bound views are gone.
        EventBus.getDefault().unregister(this);
    }
}
