package com.cydelor.partner.worryfreepartner.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CategoryInfo;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.AppManager;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.message.MessageEvent;
import com.cydelor.partner.worryfreepartner.download.UpdateAppManager;
import com.cydelor.partner.worryfreepartner.fragment.ArticleFragment;
import com.cydelor.partner.worryfreepartner.fragment.ChatMessageFragment;
import com.cydelor.partner.worryfreepartner.fragment.HomeFragment;
import com.cydelor.partner.worryfreepartner.fragment.MineFragment;
import com.cydelor.partner.worryfreepartner.fragment.WorkBenchFragment;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.Global;
import com.cydelor.partner.worryfreepartner.model.RealmFriendInfo;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.tencent.TIMMessage;

import io.realm.Realm;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("WrongConstant")
public class MainActivity extends BaseActivity implements Observer {

    @BindView(R.id.message_iv)
    ImageView mMessageIv;
    @BindView(R.id.message_tv)
    TextView mMessageTv;
    @BindView(R.id.cart_iv)
    ImageView mCartIv;
    @BindView(R.id.cart_tv)
    TextView mCartTv;
    @BindView(R.id.company_iv)
    ImageView mCompanyIv;
    @BindView(R.id.company_tv)
    TextView mCompanyTv;
    @BindView(R.id.shop_iv)
    ImageView mHomeIv;
    @BindView(R.id.shop_tv)
    TextView mHomeTv;
    @BindView(R.id.mine_iv)
    ImageView mMineIv;
    @BindView(R.id.mine_tv)
    TextView mMineTv;

    @BindView(R.id.message_show)
    View messageShow;


    Realm realm;

    List<CategoryInfo> items;
    FragmentManager fragmentManager;
    ChatMessageFragment messageFragment;
    HomeFragment homeFragment;
    WorkBenchFragment benchFragment;
    ArticleFragment articleFragment;
    MineFragment mineFragment;

    private long time= 0;

    int index=2;
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            TIMMessage timMessage = (TIMMessage) data;
            if (timMessage != null && index!=0) {
                if(!timMessage.isSelf()){
                    messageShow.setVisibility(View.VISIBLE);
                }
            }
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageEvent.getInstance().deleteObserver(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);
        MessageEvent.getInstance().addObserver(this);
        initView();

        //检查更新
        UpdateAppManager updateAppManager = new UpdateAppManager(MainActivity.this);
        updateAppManager.getUpdateMsg();
        realm= Realm.getDefaultInstance();
        addUserInputRealm();
    }

    private void addUserInputRealm(){
        RealmFriendInfo realmFriendInfo= realm.where(RealmFriendInfo.class).equalTo("userId","1").findFirst();
        if(realmFriendInfo==null){
            getDetail("1");
        }
        RealmFriendInfo realmFriendInfo1=realm.where(RealmFriendInfo.class).equalTo("userId","2").findFirst();
        if(realmFriendInfo1==null){
            getDetail("2");
        }
    }

    private void getDetail(String userId){
        RequestParams params =new RequestParams();
        if(AccountInfo.getInstance().loadAccount()!=null && AccountInfo.getInstance().loadAccount().userId!=null){
            String ownerUserId=AccountInfo.getInstance().loadAccount().userId;
            params.addFormDataPart("ownerUserId",ownerUserId);
        }
        params.addFormDataPart("userId",userId);
        HttpRequestUtil.httpRequest(1, Api.getPortrait, params,
                new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse datas) {
                        final IMUserInfo imUserInfo=datas.responseData.tenCentImUserInfo;
                        final RealmFriendInfo realmFriendInfo=new RealmFriendInfo();
                        realmFriendInfo.userId = imUserInfo.userId;
                        realmFriendInfo.photourl = imUserInfo.photourl;
                        realmFriendInfo.nickName = imUserInfo.nickName;
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.copyToRealmOrUpdate(realmFriendInfo);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }

                    @Override
                    public void onDefeat(String errorCode, String msg) {

                    }
                });
    }



    private void initView(){
        fragmentManager=getSupportFragmentManager();
        showFragment(2);
    }

    public void showFragment(int position){
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        resetView(fragmentTransaction);
        switch (position){
            case 0:
                if(messageFragment==null){
                    messageFragment=new ChatMessageFragment();
                    fragmentTransaction.add(R.id.fragment_content, messageFragment);
                }else{
                    if(Utils.isFastDoubleClick()){
                        EventBus.getDefault().post(new RefreshEvent("home"));
                    }
                    fragmentTransaction.show(messageFragment);
                }
                break;
            case 1:
                if(articleFragment==null){
                    articleFragment=new ArticleFragment();
                    fragmentTransaction.add(R.id.fragment_content, articleFragment);
                }else{
                    fragmentTransaction.show(articleFragment);
                }
                break;
            case 2:
                if(benchFragment==null){
                    benchFragment=new WorkBenchFragment();
                    fragmentTransaction.add(R.id.fragment_content, benchFragment);
                }else{
                    if(Utils.isFastDoubleClick()){
                        EventBus.getDefault().post(new RefreshEvent("home"));
                    }
                    fragmentTransaction.show(benchFragment);
                }
                break;
            case 3:
                if(homeFragment==null){
                    homeFragment=new HomeFragment();
                    fragmentTransaction.add(R.id.fragment_content, homeFragment);
                }else{
                    fragmentTransaction.show(homeFragment);
                }
                break;
            case 4:
                if(mineFragment==null){
                    mineFragment=new MineFragment();
                    fragmentTransaction.add(R.id.fragment_content, mineFragment);
                }else{
                    fragmentTransaction.show(mineFragment);
                }
                EventBus.getDefault().post(new RefreshEvent("mine"));
                break;
        }
        fragmentTransaction.commit();

    }

    private void resetView(FragmentTransaction fragmentTransaction){
        if (messageFragment!=null)  fragmentTransaction.hide(messageFragment);
        if (articleFragment!=null)  fragmentTransaction.hide(articleFragment);
        if (benchFragment!=null)  fragmentTransaction.hide(benchFragment);
        if (homeFragment!=null)  fragmentTransaction.hide(homeFragment);
        if (mineFragment!=null)  fragmentTransaction.hide(mineFragment);
    }

    private void showView(int position) {
        mMessageTv.setTextColor(getResources().getColor(position == 0 ? R.color.themecolor : R.color.note_txt_color));
        if (position == 0) {
            mMessageIv.setImageResource(R.mipmap.icon_home_message);
        } else {
            mMessageIv.setImageResource(R.mipmap.icon_home_message_gray);
        }
        mCartTv.setTextColor(getResources().getColor(position == 1 ? R.color.themecolor : R.color.note_txt_color));
        if (position == 1) {
            mCartIv.setImageResource(R.mipmap.icon_home_article);
        } else {
            mCartIv.setImageResource(R.mipmap.icon_home_article_gray);
        }
        mCompanyTv.setTextColor(getResources().getColor(position == 2 ? R.color.themecolor : R.color.note_txt_color));
        if (position == 2) {
            mCompanyIv.setImageResource(R.mipmap.icon_home_work);
        } else {
            mCompanyIv.setImageResource(R.mipmap.icon_home_work_gray);
        }

        mHomeTv.setTextColor(getResources().getColor(position == 3 ? R.color.themecolor : R.color.note_txt_color));
        if (position == 3) {
            mHomeIv.setImageResource(R.mipmap.icon_home_shop);
        } else {
            mHomeIv.setImageResource(R.mipmap.icon_home_shop_gray);
        }

        mMineTv.setTextColor(getResources().getColor(position == 4 ? R.color.themecolor : R.color.note_txt_color));
        if (position == 4) {
            mMineIv.setImageResource(R.mipmap.icon_home_mine);
        } else {
            mMineIv.setImageResource(R.mipmap.icon_home_mine_gray);
        }
    }

    @OnClick({R.id.message_ll, R.id.cart_ll, R.id.company_ll, R.id.shop_ll, R.id.mine_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cart_ll:
                showView(1);
                showFragment(1);
                index=1;
                break;
            case R.id.company_ll:
                EventBus.getDefault().post(new RefreshEvent("home"));
                showView(2);
                showFragment(2);
                index=2;
                break;
            case R.id.message_ll:
                if(index!=0){
                    EventBus.getDefault().post(new RefreshEvent("TIMLogin"));
                }
                showView(0);
                showFragment(0);
                index=0;
                messageShow.setVisibility(View.GONE);
                break;
            case R.id.mine_ll:
                showView(4);
                showFragment(4);
                index=4;
                break;
            case R.id.shop_ll:
                showView(3);
                showFragment(3);
                index=3;
                break;

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Global.Tag.equals("Web")) {
            showView(3);
            showFragment(3);
        }
    }


    @Override
    public void onBackPressed() {
        long temp = System.currentTimeMillis();
        if (time == 0 || (temp - time) > 2000 ) { //计算两次返回键按下的时间
            time = temp;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
        } else {
            AppManager.getAppManager().AppExit(this);
        }
    }

}
