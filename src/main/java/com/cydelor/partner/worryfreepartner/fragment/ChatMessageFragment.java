/*
 * Builds the message screen's list from the IM SDK's conversations. Each group, system and
 * one-to-one conversation becomes a NearContactInfo through the helper utilities, and the addKefu
 * entry is appended when no entry has sGroupId "1". update edits the matching entry in place and
 * moves it to the front, or prepends a new entry. Pull-to-refresh, a chat result of 200 and a
 * TIMLogin event all clear the list and rebuild it from scratch. The Realm opened in initView is
 * shared with addKefu and closed in onDestroy.
 */
package com.cydelor.partner.worryfreepartner.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.personal.baseutils.utils.ListViewEmptyUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.BaseApplication;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.MainActivity;
import com.cydelor.partner.worryfreepartner.activity.home.SplashActivity;
import com.cydelor.partner.worryfreepartner.activity.message.AddFriendActivity;
import com.cydelor.partner.worryfreepartner.activity.message.ChatFriendActivity;
import com.cydelor.partner.worryfreepartner.activity.message.ChatListActivity;
import com.cydelor.partner.worryfreepartner.activity.message.FriendDetailActivity;
import com.cydelor.partner.worryfreepartner.activity.message.FriendListActivity;
import com.cydelor.partner.worryfreepartner.activity.message.GroupListActivity;
import com.cydelor.partner.worryfreepartner.activity.message.MessageEvent;
import com.cydelor.partner.worryfreepartner.activity.message.NearFriendUtils;
import com.cydelor.partner.worryfreepartner.activity.message.NearSystemUtils;
import com.cydelor.partner.worryfreepartner.activity.message.SystemMessageActivity;
import com.cydelor.partner.worryfreepartner.adapter.NearContactAdapter;
import com.cydelor.partner.worryfreepartner.dialog.ChooseContactDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.NearContactInfo;
import com.cydelor.partner.worryfreepartner.model.RealmFriendInfo;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the recent-conversation list. It is fed by three sources: a full reload from the IM SDK,
 * MessageEvent updates from the first onStart until onDestroy, and EventBus RefreshEvents between
 * onCreateView and onDestroyView. Every entry is kept in contactInfos, which is handed back to the
 * adapter after each change.
 */
public class ChatMessageFragment extends Fragment implements Observer {
    /**
     * IM SDK 应用 ID
     */
    private static final int IMSDK_APPID = 0;

    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_right_to_iv)
    ImageView mRightToIv;
    @BindView(R.id.near_lv)
    ListView nearLv;
    @BindView(R.id.near_rfl)
    SmartRefreshLayout nearRfl;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgrounLl;
    /**
     * Assigned only when the host is a MainActivity. Inflation, the adapter, the dialog and every
     * Intent in this class use it.
     */
    private Context context;
    NearContactAdapter nearContactAdapter;
    /**
     * This is the one backing list. The adapter is handed this same list after each change, and
     * clicked positions index into it.
     */
    ArrayList<NearContactInfo> contactInfos = new ArrayList<>();
    NearSystemUtils systemUtils = new NearSystemUtils();
    NearFriendUtils friendUtils = new NearFriendUtils();
    /**
     * Opened in initView when absent or closed, queried by addKefu, and closed in onDestroy.
     */
    Realm realm;
    /**
     * Holds the friend row whose userId is "2", looked up each time initView runs.
     */
    RealmFriendInfo systemInfo;
    /**
     * Replaced by the SDK's conversation list on each addConversation call.
     */
    List<TIMConversation> list = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();
        // The observer is added here and removed in onDestroy.
        MessageEvent.getInstance().addObserver(this);
    }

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
        // Inflating with a null root means the container's layout parameters are not applied to
        // the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_near_contact, null);
        // Binding must come before initView, which dereferences the bound fields.
        ButterKnife.bind(this, view);
        CommonUtils.setRefreshHeaderAndFooter(nearRfl);
        // Registration here pairs with unregister in onDestroyView, so onLogin only receives
        // events while the view exists. EventBus throws if an object is registered twice.
        EventBus.getDefault().register(this);
        initView();
        // When not logged in, nothing is loaded here; a later RefreshEvent of type "TIMLogin"
        // reloads the list through onLogin.
        if (ILiveLoginManager.getInstance().isLogin()) getConversation();
        else
            new SplashActivity().initTIMSdk();
        return view;
    }

    /**
     * 初始化
     */
    private void initView() {
        mTitleTv.setText("消息");
        mBackIv.setVisibility(View.GONE);
        mRightIv.setImageResource(R.mipmap.more);
        mRightIv.setVisibility(View.VISIBLE);
        ListViewEmptyUtil.ListViewEmpty(context, nearLv);
        nearContactAdapter = new NearContactAdapter(context);
        nearLv.setAdapter(nearContactAdapter);
        // The existing instance is reused when still open, so a recreated view does not open a
        // second Realm.
        if (realm == null || realm.isClosed()) realm = Realm.getDefaultInstance();
        systemInfo = realm.where(RealmFriendInfo.class).equalTo("userId", "2").findFirst();
        CommonUtils.setRefreshHeaderAndFooter(nearRfl);
        nearRfl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared first because addConversation only appends; without this,
                // every refresh would duplicate all entries.
                contactInfos.clear();
                getConversation();
            }
        });
    }

    /**
     * 获取对话
     */
    private void getConversation() {
        // Local storage must be initialised for the current user before the conversation list can
        // be read. Without login, initStorage runs first and the list is built only on success. On
        // error nothing is loaded and the refresh spinner is finished as failed.
        if (BaseApplication.isTIMLogin) {
            addConversation();
        } else {
            TIMUser user = new TIMUser();
            user.setIdentifier(AccountInfo.getInstance().loadAccount().userId);
            TIMManager.getInstance().initStorage(IMSDK_APPID, user, "", new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    nearRfl.finishRefresh(false);
                }

                @Override
                public void onSuccess() {
                    addConversation();
                }
            });
        }
    }


    private void addConversation() {
        // Only Group, System and C2C conversations produce entries; any other type is skipped.
        list = TIMManager.getInstance().getConversionList();
        for (TIMConversation conversation : list) {
            if (conversation.getType().equals(TIMConversationType.Group)) {
                // Entries come through listener callbacks. The sGroupId "1" check below sees only
                // the entries whose callbacks have already run by then.
                friendUtils.addGroupConversation(conversation, new NearFriendUtils.addNearListener() {
                    @Override
                    public void addNear(NearContactInfo info) {
                        contactInfos.add(info);
                        nearContactAdapter.setArrayList(contactInfos);
                        nearContactAdapter.notifyDataSetChanged();
                    }
                });
            } else if (conversation.getType().equals(TIMConversationType.System)) {
                systemUtils.addSystemConversation(conversation, new NearSystemUtils.addSystemListener() {
                    @Override
                    public void addSystem(NearContactInfo info) {
                        contactInfos.add(info);
                        nearContactAdapter.setArrayList(contactInfos);
                        nearContactAdapter.notifyDataSetChanged();
                    }
                });
            } else if (conversation.getType().equals(TIMConversationType.C2C)) {
                // C2C conversations with a null peer are skipped.
                if (conversation.getPeer() != null)
                    friendUtils.addFriendConversation(conversation, new NearFriendUtils.addNearListener() {
                        @Override
                        public void addNear(NearContactInfo info) {
                            contactInfos.add(info);
                            nearContactAdapter.setArrayList(contactInfos);
                            nearContactAdapter.notifyDataSetChanged();
                        }
                    });
            }
        }
        // Appends the addKefu entry unless some entry has sGroupId "1". Example: with three
        // entries and none matching, i reaches 2 and addKefu runs once. If entry 1 matches, the
        // loop breaks and nothing is added. An empty list calls addKefu directly.
        if (contactInfos.size() > 0) {
            for (int i = 0; i < contactInfos.size(); i++) {
                if (contactInfos.get(i).sGroupId != null && contactInfos.get(i).sGroupId.equals("1")) {
                    break;
                } else {
                    if (i == contactInfos.size() - 1) addKefu();
                }
            }
        } else addKefu();
        // Refresh is reported as successful no matter how many entries were built.
        nearRfl.finishRefresh(true);
        // This final push to the adapter covers the addKefu entry, which has no callback of its
        // own to refresh the list.
        nearContactAdapter.setArrayList(contactInfos);
        nearContactAdapter.notifyDataSetChanged();
    }

    /**
     * 添加客服
     */
    private void addKefu() {
        NearContactInfo nearContactInfo = new NearContactInfo();
        // Needs a stored friend row with userId "1". findFirst returns null when it is missing,
        // and the support entry is then not added.
        RealmFriendInfo kefu = realm.where(RealmFriendInfo.class).equalTo("userId", "1").findFirst();
        if (kefu == null) return;
        nearContactInfo.sGroupId = kefu.userId;
        nearContactInfo.myGroupId = kefu.myGroupId;
        nearContactInfo.messageType = "FRIEND";
        nearContactInfo.name = kefu.nickName;
        nearContactInfo.photoUrl = kefu.photourl;
        nearContactInfo.text = "欢迎使用无忧加客户端，有问题随时告诉我";
        nearContactInfo.type = "C2C";
        // Tag "1" is the value onItemClicked sets on opened entries, so this entry does not show
        // as unread.
        nearContactInfo.tag = "1";
        // The current time is passed as a decimal string of whole seconds since the epoch.
        nearContactInfo.time = Utils.convertDate(System.currentTimeMillis() / 1000 + "", "");
        contactInfos.add(nearContactInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the observer added in onStart. The Realm is closed here, and initView reopens it
        // if the fragment shows its view again.
        MessageEvent.getInstance().deleteObserver(this);
        realm.close();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with register in onCreateView, so the next onCreateView can register again without
        // an exception.
        EventBus.getDefault().unregister(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick(R.id.m_right_iv)
    public void onViewClicked(View view) {
        // One Intent is shared by all four dialog callbacks; each sets its own target class before
        // starting.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_right_iv:
                ChooseContactDialog dialog = new ChooseContactDialog(context);
                dialog.setListener(new ChooseContactDialog.OnSelectClickListener() {
                    @Override
                    public void onAddClick() {
                        intent.setClass(context, AddFriendActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onFriendClick() {
                        intent.setClass(context, FriendListActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onGroupClick() {
                        intent.setClass(context, GroupListActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onMyClick() {
                        intent.setClass(context, FriendDetailActivity.class);
                        // The profile screen opens with the saved account's own userId, so the
                        // user sees their own details.
                        intent.putExtra("userId", AccountInfo.getInstance().loadAccount().userId);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                dialog.showAsDropDown(mBackgrounLl, -10, 0, 5);
                break;
        }
    }


    @OnItemClick(R.id.near_lv)
    public void onItemClicked(int position) {
        Intent intent = new Intent();
        // The entry is marked tag "1" before navigating; update uses "2" for unread incoming
        // messages.
        contactInfos.get(position).tag = "1";
        nearContactAdapter.setArrayList(contactInfos);
        nearContactAdapter.notifyDataSetChanged();
        // Routing order: messageType "SYSTEM" first, then type "Group". Everything else goes to
        // the one-to-one chat, with sGroupId passed as userId.
        if (contactInfos.get(position).messageType != null && contactInfos.get(position).messageType.equals("SYSTEM")) {
            intent.setClass(context, SystemMessageActivity.class);
            startActivity(intent);
        } else if (contactInfos.get(position).type.equals("Group")) {
            intent.setClass(context, ChatListActivity.class);
            intent.putExtra("name", contactInfos.get(position).name);
            intent.putExtra("groupId", contactInfos.get(position).myGroupId);
            intent.putExtra("sGroupId", contactInfos.get(position).sGroupId);
            // Request code 200 is the one onActivityResult checks before reloading.
            startActivityForResult(intent, 200);
        } else {
            intent.setClass(context, ChatFriendActivity.class);
            intent.putExtra("img", contactInfos.get(position).photoUrl);
            intent.putExtra("name", contactInfos.get(position).name);
            intent.putExtra("userId", contactInfos.get(position).sGroupId);
            intent.putExtra("groupId", contactInfos.get(position).myGroupId);
            startActivityForResult(intent, 200);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when both the request code and the result code are 200; any other result
        // leaves the list unchanged.
        if (requestCode == 200 && resultCode == 200) {
            contactInfos.clear();
            getConversation();
        }
    }

    @Override
    public void update(final Observable o, Object arg) {
        if (o instanceof MessageEvent) {
            boolean isExist = false;
            nearContactAdapter.notifyDataSetChanged();
            // Precondition: MessageEvent must notify observers with a TIMMessage as the argument,
            // or this cast throws.
            TIMMessage msg = (TIMMessage) arg;
            // Entries are scanned in order, and the first match updates and returns. A System
            // message matches the entry with sGroupId "2", taking text and time from
            // addSystemConversation. Any other message matches the entry whose sGroupId equals the
            // conversation's peer.
            for (int i = 0; i < contactInfos.size(); i++) {
                if (msg.getConversation().getType().equals(TIMConversationType.System) && "2".equals(contactInfos.get(i).sGroupId)
                        && systemUtils.addSystemConversation(msg.getConversation()) != null) {
                    contactInfos.get(i).text = systemUtils.addSystemConversation(msg.getConversation()).text;
                    contactInfos.get(i).time = systemUtils.addSystemConversation(msg.getConversation()).time;
                    contactInfos.get(i).tag = "2";
                    nearContactAdapter.setArrayList(contactInfos);
                    nearContactAdapter.notifyDataSetChanged();
                    return;
                } else if (msg.getConversation().getPeer().equals(contactInfos.get(i).sGroupId)) {
                    NearContactInfo contactInfo = contactInfos.get(i);
                    // Tag "2" marks an unread message from someone else; read or own messages set
                    // "1".
                    if (!msg.isRead() && !msg.isSelf())
                        contactInfo.tag = "2";
                    else contactInfo.tag = "1";
                    contactInfo.time = Utils.convertDate(msg.timestamp() + "", "");
                    // With several elements, the last text or image element sets the preview text.
                    // Other element types leave the previous text in place.
                    for (int j = 0; j < msg.getElementCount(); j++) {
                        TIMElem elem = msg.getElement(j);
                        //文本元素
                        if (elem.getType() == TIMElemType.Text) {
                            //处理文本消息
                            contactInfo.text = ((TIMTextElem) elem).getText();
                        } else if (elem.getType() == TIMElemType.Image) {
                            //处理图片消息
                            contactInfo.text = "[图片]";
                        }
                    }
                    // The matched entry moves to the top. For example, a match at index 3 is
                    // removed and reinserted at 0, and the entries at 0 to 2 shift to 1 to 3.
                    contactInfos.remove(i);
                    contactInfos.add(0, contactInfo);
                    nearContactAdapter.setArrayList(contactInfos);
                    nearContactAdapter.notifyDataSetChanged();
                    return;
                }
            }
            // Reached only when no entry matched. A new entry is built for the conversation's type
            // and prepended, unless the builder returns null.
            if (!isExist) {
                if (msg.getConversation().getType().equals(TIMConversationType.Group)) {
                    if (friendUtils.addGroupConversation(msg.getConversation()) != null)
                        contactInfos.add(0, friendUtils.addGroupConversation(msg.getConversation()));
                } else if (msg.getConversation().getType().equals(TIMConversationType.System)) {
                    if (systemUtils.addSystemConversation(msg.getConversation()) != null)
                        contactInfos.add(0, systemUtils.addSystemConversation(msg.getConversation()));
                } else if (msg.getConversation().getType().equals(TIMConversationType.C2C)) {
                    if (friendUtils.addFriendConversation(msg.getConversation()) != null)
                        contactInfos.add(0, friendUtils.addFriendConversation(msg.getConversation()));
                }
                nearContactAdapter.setArrayList(contactInfos);
                nearContactAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void onLogin(RefreshEvent event) {
        // Only "TIMLogin" events clear and reload the list; other RefreshEvent types are ignored
        // here.
        if (event.getType().equals("TIMLogin")) {
            contactInfos.clear();
            getConversation();
        }
    }

}
