/*
 * Shows the settings screen: a list of account functions whose entries open other screens, plus
 * back and logout controls. onCreate binds views and registers with EventBus. When a stored
 * account has a userId, it also asks the server for the privacy settings. The reply's privacyRules
 * value decides whether the 平台规则 entry is listed, and privateInfo swaps the adapter's labels to
 * match. A PrivacyEvent of type "Rule" repeats that query, so the list refreshes while the screen
 * stays open. OnItemClick maps positions to screens according to the label set showing, and the
 * registration made in onCreate is undone in onDestroy.
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PrivateInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.activity.home.LoginActivity;
import com.cydelor.partner.worryfreepartner.adapter.FunctionAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.PrivacyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_type_lv)
    ListView mTypeLv;
    @BindView(R.id.m_unlogin_tv)
    TextView mUnLoginTv;
    FunctionAdapter functionAdapter;
    /**
     * Default five-entry label set, shown until a privacy reply arrives; OnItemClick switches on
     * positions in whichever set is current.
     */
    String[] infos = {"个人信息", "修改密码", "隐私","平台规则","关于"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The query runs only when a stored account has a userId, because requestGetPrivate sends
        // that userId; otherwise privacyRules stays null and the default labels remain.
        if(AccountInfo.getInstance().loadAccount()!=null&&AccountInfo.getInstance().loadAccount().userId!=null){
            requestGetPrivate();
        }
        initView();

    }

    private void initView() {
        mTitleTv.setText("设置");
        functionAdapter = new FunctionAdapter(this);
        functionAdapter.setInfos(infos);
        functionAdapter.setType(2);
        mTypeLv.setAdapter(functionAdapter);
    }


    /**
     * Last privacy settings received from the server; null until the first successful reply.
     */
    PrivateInfo privateInfo;

    /**
     * 查询隐私
     **/
    private void requestGetPrivate() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("userType", "1");
        // Failure and defeat callbacks do nothing, so the list keeps its current labels.
        HttpRequestUtil.httpRequest(1, Api.privacyGet, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                privateInfo = response.responseData.UserType;
                privateInfo();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }

    String privacyPrice;
    String privacyIncome;
    /**
     * Read by OnItemClick to tell which label set is showing; null until privateInfo runs.
     */
    String privacyRules;



    private void privateInfo(){
        if(privateInfo!=null&&privateInfo.privacyRules!=null){

            privacyRules=privateInfo.privacyRules;

        }else{

            // A missing reply or missing field counts as "1", which keeps the five-entry list.
            privacyRules="1";
        }
        // Only the exact value "0" drops 平台规则: "0" gives four labels with 关于 at position 3, and
        // any other value gives five labels with 关于 at position 4.
        if(privacyRules.equals("0")){
            infos = new String[]{"个人信息", "修改密码", "隐私","关于"};
        }else{
            infos = new String[]{"个人信息", "修改密码", "隐私","平台规则","关于"};
        }
        // The adapter keeps its reference to infos, so it is handed the new array and told to
        // redraw.
        functionAdapter.setInfos(infos);
        functionAdapter.notifyDataSetChanged();
    }

    @Subscribe()
    public void OnPrivacyEvent(PrivacyEvent e) {
        // Other event types, such as the "Account" event UserinfoActivity posts, do not trigger a
        // new query here.
        if (e.getType().equals("Rule")) {
            requestGetPrivate();
        }
    }

    @OnItemClick(R.id.m_type_lv)
    public void OnItemClick(int postion) {
        Intent intent = new Intent();
        switch (postion) {

            case 0:
                intent.setClass(this, UserinfoActivity.class);
                startActivity(intent);
                break;
            case 1:
                intent.setClass(this, ChangePasswordActivity.class);
                startActivity(intent);
                break;
            case 2:
                intent.setClass(this, PrivacyActivity.class);
                startActivity(intent);
                break;
            // Position 3 is 关于 only in the four-entry list, which is shown when privacyRules is
            // "0"; "0".equals also handles a null privacyRules.
            case 3:
                if("0".equals(privacyRules)){
                    intent.setClass(this,AboutActivity.class);
                    startActivity(intent);
                }
                break;
            case 4:
                intent.setClass(this, AboutActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @OnClick({R.id.m_back_iv, R.id.m_unlogin_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            // Logout clears the static token and the stored account before opening LoginActivity,
            // then finishes this screen so back does not return to it.
            case R.id.m_unlogin_tv:
                Api.token=null;
                AccountInfo.getInstance().clearAccount();
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
