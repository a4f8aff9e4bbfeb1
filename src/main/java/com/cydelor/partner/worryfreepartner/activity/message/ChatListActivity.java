/*
 * Shows one group chat from the Tencent IM SDK and lets the user send text, emoji and single
 * images to it. onCreate reads the group ids from the intent. initView then opens the conversation
 * and loads history in pages of 10 into messages, which ChatAdapter renders, while update appends
 * live messages pushed through MessageEvent between onStart and onDestroy. Typed or long-pressed @
 * mentions are tracked in hashMap by text position and turned into an id suffix when a message is
 * sent. Separately, getGroupDetail, getGroupUserList and addInRealm run as a chain of HTTP calls
 * that store the group and its members in the Realm opened in the constructor.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.AppManager;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.SplashActivity;
import com.cydelor.partner.worryfreepartner.adapter.BaseCategoryAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.RealmFriendInfo;
import com.cydelor.partner.worryfreepartner.model.RealmGroupInfo;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import me.nereo.multi_image_selector.MultiImageSelector;

public class ChatListActivity extends AppCompatActivity implements Observer {
    /**
     * Request code given to the image selector; onActivityResult does not compare against it and
     * sends any RESULT_OK result down the image path.
     */
    public static int IMAGE_STORE = 1;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.voice_iv)
    ImageView voiceIv;
    @BindView(R.id.voice_tv)
    TextView voiceTv;
    @BindView(R.id.m_message_et)
    EditText mMessageEt;
    @BindView(R.id.expression_iv)
    ImageView expressionIv;
    @BindView(R.id.photo_iv)
    ImageView photoIv;
    @BindView(R.id.send_tv)
    TextView sendTv;
    @BindView(R.id.img_viewPage)
    ViewPager imgViewpager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * isVoice is true while the text input is shown and false while voiceTv replaces it;
     * isExpression below is true while the emoji panel is closed, so the next expression click
     * opens it.
     */
    boolean isVoice = true;
    /**
     * 选中表情
     */
    boolean isExpression = true;
    /**
     * Pages of the emoji ViewPager; initView adds the single ExpressionListFragment.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    private ChatAdapter chatAdapter;
    /**
     * sGroupId opens the IM conversation; groupId is the id sent to the HTTP API and passed to the
     * member and detail screens.
     */
    String sGroupId, groupId, groupName;
    IMGroupInfo groupInfo;
    /**
     * Backing list shared with ChatAdapter: older history pages are inserted at the front and live
     * or failed outgoing messages are appended, so the last index is the bottom of the chat.
     */
    ArrayList<TIMMessage> messages = new ArrayList<>();
    TIMConversation conversation;
    TIMMessage lastMsg;
    /**
     * before is a snapshot of the text taken before each edit; after holds the last non-empty text
     * and becomes the body of an outgoing text message.
     */
    String before = "";
    String after = "";
    //     @ 提及的位置与用户 id
    private HashMap<Integer, String> hashMap = new HashMap<>();
    //    光标停留的位置
    private int index = 0;

    /**
     * Registers for pushed messages; the matching deleteObserver is in onDestroy, so the observer
     * stays registered after onStop too.
     */
    @Override
    protected void onStart() {
        super.onStart();
        MessageEvent.getInstance().addObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only MessageEvent notifications are handled, and their data is cast to TIMMessage.
        if (observable instanceof MessageEvent) {
            TIMMessage msg = (TIMMessage) data;
            // A non-null message whose peer or conversation type differs from this group's
            // conversation is dropped, so other chats never enter this list.
            if (msg != null) {
                if (!msg.getConversation().getPeer().equals(conversation.getPeer()) || msg.getConversation().getType() != conversation.getType()) {
                    return;
                }
            }

            // Appends at the end, scrolls to the last item, then marks the conversation read
            // because the user is looking at it.
            messages.add(msg);
            chatAdapter.setArrayList(messages);
            chatAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
            readMessages();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_chat_list);
        // ADJUST_RESIZE shrinks the layout when the keyboard opens, which the layout listener in
        // initView needs to scroll to the newest message; STATE_HIDDEN keeps the keyboard closed
        // on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);
        // If IM login is not active, the SDK is initialised through SplashActivity before any
        // conversation is opened.
        if (!ILiveLoginManager.getInstance().isLogin()) {
            new SplashActivity().initTIMSdk();
        }
        // sGroupId is needed by initView to open the conversation and groupId by getGroupDetail.
        sGroupId = getIntent().getStringExtra("sGroupId");
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("name");
        mTitleTv.setText(groupName);
        // initView must run before getGroupDetail because addInRealm, at the end of that chain,
        // calls chatAdapter.
        initView();
        getGroupDetail();

        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_people);
        addChangeTextListener();
    }

    /**
     * Watches the input for a newly typed trailing @ and for deletions that should drop a tracked
     * mention.
     */
    private void addChangeTextListener() {
        mMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence)) {
                    before = charSequence.toString();
                } else {
                    before = "";
                }
                // Cursor position before the edit, compared with hashMap keys in afterTextChanged
                // when text was deleted.
                index = mMessageEt.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty input shows the photo button; any text swaps it for the send button.
                if (TextUtils.isEmpty(charSequence)) {
                    photoIv.setVisibility(View.VISIBLE);
                    sendTv.setVisibility(View.GONE);
                } else {
                    photoIv.setVisibility(View.GONE);
                    sendTv.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(charSequence)) {
                    after = charSequence.toString();
                    // Only growth counts, and only the last character is checked: typing "hi@"
                    // after "hi" opens GroupPeopleActivity with request 300 and isAt, and the pick
                    // is appended in onActivityResult. An @ typed in the middle of the text does
                    // not trigger it.
                    if (after.length() > before.length()) {
                        String at = after.substring(after.length() - 1, after.length());
                        if (at.equals("@")) {//新增长度
                            Intent intent = new Intent();
                            intent.setClass(ChatListActivity.this, GroupPeopleActivity.class);
                            intent.putExtra("groupId", groupId);
                            intent.putExtra("isAt", true);
                            startActivityForResult(intent, 300);
                        }
                    }

                } else {
                    after = "";
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A result shorter than the snapshot means a deletion; the mention whose key is
                // the character just before the cursor recorded before the edit is removed, through
                // the iterator so the map can change while looping.
                if (editable.length() < before.length()) {  // 删除了字
                    Iterator<Map.Entry<Integer, String>> iterator = hashMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        if (index - 1 == iterator.next().getKey()) {
                            iterator.remove();
                        }
                    }
                    Log.i("@@@@@@@@@@", index + "");
                }
            }
        });
        // Returning false lets every key reach the EditText's default handling.
        mMessageEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                return false;
            }
        });
    }

    private void initView() {
        // The conversation is keyed by sGroupId and must exist before readMessages and getTIMText,
        // which both call into it.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, sGroupId);
        readMessages();
        // messages is still empty here, so null is passed and the newest page is requested.
        getTIMText(messages.size() > 0 ? messages.get(0) : null);
        chatAdapter = new ChatAdapter(this, messages);
        chatAdapter.setType("Group", groupId);
        chatAdapter.setLongItemListener(new ChatAdapter.onLongItemListener() {
            @Override
            public void onLongItem(String name, String userId) {
                mMessageEt.setFocusable(true);
                mMessageEt.setText(mMessageEt.getText().toString() + "@" + name + " ");
                hashMap.put(mMessageEt.getText().toString().length() - 1, userId);
                mMessageEt.setSelection(mMessageEt.getText().toString().length());
                Utils.showSoftInput(ChatListActivity.this, mMessageEt);

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chatAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimaryDark);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down pages backwards from the oldest loaded message, messages.get(0).
                getTIMText(messages.size() > 0 ? messages.get(0) : null);
            }
        });
        refreshLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // i3 is the new bottom and i7 the old one; a smaller bottom means the
                        // opening keyboard shrank the list, so it scrolls to the last item once
                        // the 100 ms delay has let the resize settle.
                        if (i3 < i7) {//布局变矮 显示键盘
                            recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                        }
                    }
                }, 100);
            }
        });

        ExpressionListFragment expressionListFragment = new ExpressionListFragment();
        expressionListFragment.setListener(new ExpressionListFragment.OnShowEmjoListener() {
            @Override
            public void onShowEmjo(String emjo) {
                // The delete entry from the emoji panel removes one character from the end; any
                // other value is appended and the cursor moved to the end.
                if (emjo.equals("[删除]")) {
                    if (mMessageEt.getText().toString().length() > 0) {
                        mMessageEt.setText(mMessageEt.getText().toString().substring(0, mMessageEt.getText().toString().length() - 1));
                        mMessageEt.setSelection(mMessageEt.getText().toString().length());
                    }
                } else {
                    String s = mMessageEt.getText().toString();
                    mMessageEt.setText(s + emjo);
                    mMessageEt.setSelection((s + emjo).length());
                }
            }
        });
        fragments.add(expressionListFragment);
        BaseCategoryAdapter categoryAdapter = new BaseCategoryAdapter(getSupportFragmentManager(), fragments);
        imgViewpager.setAdapter(categoryAdapter);
    }

    /**
     * Requests up to 10 messages starting from message (null for the newest) and falls back to the
     * local cache on error.
     */
    private void getTIMText(TIMMessage message) {
        conversation.getMessage(10, message, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                refreshLayout.setRefreshing(false);
                getLocalMessage(message);
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                // Stops the pull-to-refresh spinner; an empty page returns and leaves messages
                // unchanged.
                refreshLayout.setRefreshing(false);
                if (list == null || list.size() <= 0) {
                    return;
                }
                // Each item is inserted at index 0, so the page ends up in reverse of the returned
                // order and sits before what is already loaded.
                for (TIMMessage msg : list) {
                    lastMsg = msg;
                    messages.add(0, msg);
                }

                chatAdapter.setArrayList(messages);
                chatAdapter.notifyDataSetChanged();
                // Scrolls to the bottom only for the first page, so pages loaded by pulling down
                // keep the current position.
                if (message == null) {
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                }
            }
        });
    }

    /**
     * Same paging as getTIMText, but read from the SDK's local store, and it always scrolls to the
     * bottom.
     */
    private void getLocalMessage(TIMMessage message) {
        conversation.getLocalMessage(10, message, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                Log.i("@@@@LL@@@", "get message failed. code: " + i + " errmsg: " + s);
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                if (list == null || list.size() <= 0) {
                    return;
                }
                for (TIMMessage msg : list) {
                    lastMsg = msg;
                    messages.add(0, msg);
                }

                chatAdapter.setArrayList(messages);
                chatAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
            }
        });
    }

    /**
     * Send guard: a send click clears it and every exit of sendTIMTextMessage sets it again, so
     * repeated taps while a send is pending are ignored.
     */
    boolean isSend = true;

    private void sendTIMTextMessage() {
        final TIMMessage message = new TIMMessage();
        //创建文本消息Element
        TIMTextElem elem = new TIMTextElem();
        // Builds a mention suffix from every userId in hashMap, in HashMap iteration order: ids
        // "u1" and "u2" give "u1,u2,", then "@(u1,u2):" once the trailing comma is cut. With no
        // mentions desc stays empty.
        String desc = "";
        for (Map.Entry<Integer, String> entry : hashMap.entrySet()) {
            desc += entry.getValue() + ",";
        }
        if (!TextUtils.isEmpty(desc)) {
            desc = desc.substring(0, desc.length() - 1);
            desc = "@(" + desc + "):";
        }
        //设置文本
        elem.setText(after + desc);
        //添加文本信息
        if (message.addElement(elem) != 0) {
            // If the element cannot be added, the guard is released so the user can try again.
            Log.i("@@@@LL@@", "addElement failed");
            isSend = true;
            return;
        }
        // Sends asynchronously; the guard stays false until one of the callbacks runs.
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                // On failure the message is still shown at the end of the list and the input is
                // cleared, with a toast asking the user to retry.
                Log.i("@@@@LL@@", "send message failed. code: " + i + " errmsg: " + s);
                mMessageEt.setText("");
                hashMap.clear();
                messages.add(message);
                chatAdapter.setArrayList(messages);
                chatAdapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                ToastUtil.show(ChatListActivity.this, "发送失败，请重试");
                isSend = true;
            }

            @Override
            public void onSuccess(TIMMessage message) {
                // Unlike onError, this branch does not append the message to messages; it passes
                // it to MessageEvent.onNewMessage instead.
                mMessageEt.setText("");
                hashMap.clear();
                MessageEvent.getInstance().onNewMessage(message);
                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                isSend = true;
            }
        });
    }

    /**
     * One handler for every toolbar and input-bar click; isVoice and isExpression keep the voice
     * label, keyboard and emoji panel from showing together.
     */
    @OnClick({R.id.m_back_iv, R.id.m_right_iv, R.id.send_tv, R.id.photo_iv,
            R.id.m_message_et, R.id.voice_iv, R.id.expression_iv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                // Back closes an open keyboard first and finishes the screen only on a later
                // press.
                if (Utils.isShowKeyboard(this, mMessageEt)) {
                    Utils.hideSoftInput(this, mMessageEt);
                } else {
                    finish();
                }
                break;
            case R.id.m_right_iv: //转到聊天详情
                intent.setClass(this, GroupDetailActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("sGroupId", sGroupId);
                // Request 200: a result of 200 from the detail screen makes this screen finish as
                // well.
                startActivityForResult(intent, 200);
                break;
            case R.id.send_tv: //发送文本
                // Empty input only shows a toast; otherwise isSend lets one send run at a time.
                if (TextUtils.isEmpty(mMessageEt.getText().toString())) {
                    ToastUtil.show(this, "请输入发送内容");
                    break;
                }
                if (isSend) {
                    isSend = false;
                    sendTIMTextMessage();
                }
                break;
            case R.id.voice_iv: //转到语音按钮
                // Switching to voice hides the keyboard, input and emoji panel and resets the
                // emoji toggle; switching back restores the input and opens the keyboard.
                if (isVoice) {
                    voiceIv.setImageResource(R.mipmap.icon_chat_keyboard);
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    isExpression = true;
                    Utils.hideSoftInput(this, voiceIv);
                    voiceTv.setVisibility(View.VISIBLE);
                    mMessageEt.setVisibility(View.GONE);
                    imgViewpager.setVisibility(View.GONE);
                    isVoice = !isVoice;
                } else {
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    imgViewpager.setVisibility(View.GONE);
                    Utils.showSoftInput(this, mMessageEt);
                    isVoice = !isVoice;
                }
                break;
            case R.id.expression_iv:    //转到表情按钮
                if (isExpression) {   //打开表情
                    Utils.hideSoftInput(this, voiceIv);
                    expressionIv.setImageResource(R.mipmap.icon_chat_keyboard);
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    isVoice = true;
                    // The panel appears 200 ms later, after the keyboard hidden above has had time
                    // to close.
                    imgViewpager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imgViewpager.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    isExpression = !isExpression;
                } else {    //关闭表情
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    imgViewpager.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    isExpression = !isExpression;
                    Utils.showSoftInput(this, mMessageEt);
                }
                break;
            case R.id.photo_iv: //转到选图按钮
                sendImage();
                break;
            case R.id.m_message_et: //转到输入框
                imgViewpager.setVisibility(View.GONE);
                // Tapping the input always hides the emoji panel; if the keyboard is showing, both
                // toggle icons and isExpression return to their defaults.
                if (Utils.isShowSoftInput(this, mMessageEt)) {
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    isExpression = true;
                }
                break;
            default:
                break;
        }
    }

    public void sendImage() {
        // Opens the selector for exactly one image; the result returns to onActivityResult with
        // RESULT_OK.
        MultiImageSelector.create()
                .single()
                .start(this, IMAGE_STORE);
    }

    List<String> path = new ArrayList<>();

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; the chosen paths arrive in "select_result" and only the first
        // is sent as an image element.
        if (resultCode == -1) {
            path = data.getStringArrayListExtra("select_result");

            final TIMMessage message = new TIMMessage();
            TIMImageElem elem = new TIMImageElem();

            //添加图片
            elem.setPath(path.get(0));
            if (message.addElement(elem) != 0) {
                Log.d("@@@LL@@", "addElement failed");
                return;
            }
            //发送消息
            conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                // Whether the send fails or succeeds the message is appended locally and the list
                // scrolled to the bottom; only failure shows a toast.
                @Override
                public void onError(int code, String desc) {//发送消息失败
                    mMessageEt.setText("");
                    messages.add(message);
                    chatAdapter.setArrayList(messages);
                    chatAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    ToastUtil.show(ChatListActivity.this, "发送失败，请重试");
                }

                @Override
                public void onSuccess(TIMMessage msg) {//发送消息成功
                    Log.e("@@@LL@@", "SendMsg ok");
                    mMessageEt.setText("");
                    messages.add(message);
                    chatAdapter.setArrayList(messages);
                    chatAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                }
            });
        } else if (resultCode == 200 && requestCode == 200) {
            // The detail screen returned 200, so the same code is passed on to this screen's
            // caller before it closes.
            setResult(200);
            finish();
        } else if (requestCode == 300 && resultCode == 200) {
            // Member picked after a typed @: the nickname and a space are appended after the @
            // already in the text, and the userId is keyed by the index of that trailing space, as
            // in the long-press path.
            IMUserInfo user = (IMUserInfo) data.getSerializableExtra("user");
            mMessageEt.setText(mMessageEt.getText().toString() + user.nickName + " ");
            hashMap.put(mMessageEt.getText().toString().length() - 1, user.userId);
            mMessageEt.setSelection(mMessageEt.getText().toString().length());
            Utils.showSoftInput(ChatListActivity.this, mMessageEt);
        }
    }

    /**
     * Realm instance owned by this activity, obtained in the constructor and closed in onDestroy.
     */
    Realm realm;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm and stops receiving MessageEvent updates.
        realm.close();
        AppManager.getAppManager().finishActivity(this);
        MessageEvent.getInstance().deleteObserver(this);
    }

    /**
     * Members collected by getGroupUserList, attached to the group record in addInRealm.
     */
    RealmList<RealmFriendInfo> userInfos = new RealmList<>();

    public ChatListActivity() {
        // Realm.getDefaultInstance binds the instance to the thread that constructs the activity,
        // so all Realm use must stay on that thread.
        realm = Realm.getDefaultInstance();
    }

    public void readMessages() {
        // Marks the whole conversation read; called when the screen opens and for every accepted
        // incoming message.
        conversation.setReadMessage();
    }//设置消息为已读

    /**
     * 群详细信息
     */
    private void getGroupDetail() {
        // First step of a chain: the group fetched here is kept in groupInfo and then
        // getGroupUserList runs; both failure callbacks are empty, so an error ends the chain
        // without notice.
        String ownerId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("ownerId", ownerId);

        HttpRequestUtil.httpRequest(1, Api.getGroupInfo, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                groupInfo = response.responseData.groupInfo;
                getGroupUserList();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String failedCode, String msg) {

            }
        });
    }

    private void getGroupUserList() {
        String ownerId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("userId", ownerId);
        // Asks for a single page of up to 500 members with an empty name filter; members beyond
        // that page are not fetched.
        params.addFormDataPart("curPage", 1);
        params.addFormDataPart("pageSize", "500");
        params.addFormDataPart("userName", "");
        HttpRequestUtil.httpRequest(1, Api.getGroupUserList, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                for (int i = 0; i < response.responseData.groupUserList.size(); i++) {
                    IMUserInfo imUserInfo = response.responseData.groupUserList.get(i);
                    final RealmFriendInfo realmFriendInfo = new RealmFriendInfo();
                    realmFriendInfo.userId = imUserInfo.userId;
                    realmFriendInfo.mobile = imUserInfo.mobile;
                    realmFriendInfo.photourl = imUserInfo.photourl;
                    realmFriendInfo.nickName = imUserInfo.nickName;
                    realmFriendInfo.gender = imUserInfo.gender;
                    realmFriendInfo.areaName = imUserInfo.areaName;
                    realmFriendInfo.isFlag = imUserInfo.isFlag;
                    // Each member is upserted in its own transaction, so a later failure does not
                    // undo earlier members; the unmanaged object is also kept in userInfos for the
                    // group record.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(realmFriendInfo);
                        }
                    });
                    userInfos.add(realmFriendInfo);
                }
                addInRealm();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String failedCode, String msg) {

            }
        });
    }

    RealmGroupInfo realmGroupInfo;

    private void addInRealm() {
        // Builds the group record from groupInfo, set by getGroupDetail before this chain ran, and
        // upserts it with userInfos as its member list; copyToRealmOrUpdate overwrites a stored
        // record with the same primary key.
        realmGroupInfo = new RealmGroupInfo();
        realmGroupInfo.sGroupId = groupInfo.sGroupId;
        realmGroupInfo.groupId = groupInfo.groupId;
        realmGroupInfo.groupLogo = groupInfo.groupLogo;
        realmGroupInfo.groupName = groupInfo.groupName;
        realmGroupInfo.userInfos = userInfos;
        realmGroupInfo.isFlag = groupInfo.isFlag;
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(realmGroupInfo);
            }
        });
        // Redraws the chat once the member data is stored.
        chatAdapter.notifyDataSetChanged();
    }
}
