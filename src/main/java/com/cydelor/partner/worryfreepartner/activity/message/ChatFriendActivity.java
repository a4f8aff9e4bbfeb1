/*
 * Runs a one-to-one chat screen on an IM SDK conversation with the peer whose id arrives in the
 * launching intent. onCreate binds the views and reads the extras. initView then opens the C2C
 * conversation, loads the newest ten messages and wires up the list, pull-to-refresh and the emoji
 * pager. Older history is paged in ten at a time, counting back from the oldest message shown, and
 * falls back to the local cache when the server call fails. The shared messages list is fed by
 * those loads, by send callbacks and by MessageEvent notifications through update(), and each
 * change is pushed to ChatAdapter and usually scrolled to the end.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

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
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.personal.baseutils.utils.AppManager;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.SplashActivity;
import com.cydelor.partner.worryfreepartner.adapter.BaseCategoryAdapter;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import me.nereo.multi_image_selector.MultiImageSelector;

public class ChatFriendActivity extends AppCompatActivity implements Observer {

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
     * Both flags start true, meaning the next tap on that button opens its panel (voice bar or
     * emoji pager). onViewClicked flips them, and opening one panel resets the other's flag to
     * true, so only one panel is open at a time.
     */
    boolean isVoice = true, isExpression = true;
    ArrayList<Fragment> fragments = new ArrayList<>();
    String friendUserId;
    String photoUrl, nickName;
    String myGroupId;
    TIMMessage lastMsg;
    /**
     * Kept oldest first: history pages are inserted at index 0 and new or sent messages are
     * appended, so index 0 is the anchor for the next page request.
     */
    ArrayList<TIMMessage> messages = new ArrayList<>();
    /**
     * Guards against double sending. It is cleared when a text send starts and restored on every
     * outcome of sendTIMTextMessage, so taps on Send while one is in flight are ignored.
     */
    boolean isSend = true;

    /**
     * Request code for the image picker started by sendImage().
     */
    public static int IMAGE_STORE = 1;
    List<String> path = new ArrayList<>();

    /**
     * Set in initView(). readMessages(), update() and every load and send use it, so none of them
     * may run before initView().
     */
    TIMConversation conversation;
    private ChatAdapter chatAdapter;


    @Override
    protected void onStart() {
        super.onStart();
        // java.util.Observable ignores an observer already in its set, so re-adding here after
        // onCreate does not cause duplicate updates.
        MessageEvent.getInstance().addObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            TIMMessage msg = (TIMMessage) data;
            if (msg != null) {
                // A message is kept only when both its peer and its conversation type match the
                // open conversation; anything else is dropped.
                if (!msg.getConversation().getPeer().equals(conversation.getPeer()) ||
                        msg.getConversation().getType() != conversation.getType()) {
                    return;
                }
            }
            // Appended at the end, then the list scrolls to the new last row and the conversation
            // is marked read, so a message arriving while the screen is open does not stay unread.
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
        MessageEvent.getInstance().addObserver(this);
        // Keeps the keyboard hidden on entry and resizes the window when it opens; that resize is
        // what triggers the layout listener in initView to scroll to the last message.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ButterKnife.bind(this);
        // Starts SDK setup through SplashActivity when no live login is active, before initView
        // asks for the conversation.
        if (!ILiveLoginManager.getInstance().isLogin()) {
            new SplashActivity().initTIMSdk();
        }

        photoUrl = getIntent().getStringExtra("img");
        nickName = getIntent().getStringExtra("name");
        friendUserId = getIntent().getStringExtra("userId");
        myGroupId = getIntent().getStringExtra("groupId");
        mTitleTv.setText(nickName);
        // The friend-detail button is shown for every peer id except null and "1".
        if (friendUserId != null && !friendUserId.equals("1")) {
            mRightIv.setVisibility(View.VISIBLE);
            mRightIv.setImageResource(R.mipmap.icon_people);
        }
        // initView must run first, because it creates conversation, which readMessages() needs.
        initView();
        readMessages();
        addChangeTextListener();
    }

    private void addChangeTextListener() {
        mMessageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field shows the photo button and hides Send; typing swaps them, so only
                // one of the two actions is offered at a time.
                if (TextUtils.isEmpty(s)) {
                    photoIv.setVisibility(View.VISIBLE);
                    sendTv.setVisibility(View.GONE);
                } else {
                    photoIv.setVisibility(View.GONE);
                    sendTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initView() {
        conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.C2C,    //会话类型：单聊
                friendUserId);
        readMessages();

        // Loads the newest page: with an empty list the anchor is null, so the fetch starts from
        // the latest message.
        getTIMText(messages.size() > 0 ? messages.get(0) : null);
        chatAdapter = new ChatAdapter(ChatFriendActivity.this, messages);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chatAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Uses the oldest shown message as the anchor, so each pull fetches the ten
                // messages before it. For example, with 10 shown, a full page brings the list to
                // 20.
                getTIMText(messages.size() > 0 ? messages.get(0) : null);
            }
        });

        // 布局变矮（软键盘弹出）时滚动到最后一条消息
        refreshLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The 100 ms delay lets the resize finish before scrolling. bottom < oldBottom
                // means the area shrank, as when the soft keyboard opens; when the area grows, the
                // scroll position is left alone.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bottom < oldBottom) {
                            recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                        }
                    }
                }, 100);
            }
        });

        ExpressionListFragment expressionListFragment = new ExpressionListFragment();
        expressionListFragment.setListener(new ExpressionListFragment.OnShowEmjoListener() {
            @Override
            public void onShowEmjo(String name) {
                // The delete entry removes one trailing character (for example "ab" becomes "a")
                // and does nothing on an empty field. Any other entry is appended and the cursor
                // moved to the end.
                if (name.equals("[删除]")) {
                    if (mMessageEt.getText().toString().length() > 0) {
                        mMessageEt.setText(mMessageEt.getText().toString().substring(0,
                                mMessageEt.getText().toString().length() - 1));
                        mMessageEt.setSelection(mMessageEt.getText().toString().length());
                    }
                } else {
                    String emjo = mMessageEt.getText().toString() + name;
                    mMessageEt.setText(emjo);
                    mMessageEt.setSelection(emjo.length());
                }
            }
        });

        fragments.add(expressionListFragment);

        // The pager holds only the emoji fragment added above.
        BaseCategoryAdapter categoryAdapter = new BaseCategoryAdapter(getSupportFragmentManager()
                , fragments);
        imgViewpager.setAdapter(categoryAdapter);
    }

    /**
     * Loads up to ten messages older than message from the server and prepends them. On error the
     * same request goes to the local cache instead.
     */
    private void getTIMText(final TIMMessage message) {
        conversation.getMessage(
                10,         //获取此会话最近的 10 条消息
                message, //从该消息开始往前获取，为 null 时从最新的消息开始
                new TIMValueCallBack<List<TIMMessage>>() {//回调接口
                    @Override
                    public void onError(int code, String desc) {//获取消息失败，改取本地缓存
                        refreshLayout.setRefreshing(false);
                        getLocalMessage(message);
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> msgs) {//获取消息成功
                        // Stops the pull-to-refresh spinner whether or not the page held any
                        // messages.
                        refreshLayout.setRefreshing(false);
                        if (msgs != null && msgs.size() > 0) {
                            for (TIMMessage msg : msgs) {
                                lastMsg = msg;
                                // Each message goes to index 0, so the batch's own order is
                                // reversed as it is placed above the existing rows.
                                messages.add(0, msg);
                            }
                            chatAdapter.setArrayList(messages);
                            chatAdapter.notifyDataSetChanged();
                            // Only the first load (null anchor) jumps to the bottom; paging older
                            // history does not scroll.
                            if (message == null)
                                recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                        }
                    }
                });
    }

    // 获取本地缓存消息
    private void getLocalMessage(TIMMessage message) {
        conversation.getLocalMessage(
                10,         //获取此会话最近的 10 条消息
                message, //从该消息开始往前获取，为 null 时从最新的消息开始
                new TIMValueCallBack<List<TIMMessage>>() {//回调接口
                    @Override
                    public void onError(int code, String desc) {//获取消息失败
                        //错误码 code 和错误描述 desc，可用于定位请求失败原因
                        Log.i("@@@@LL@@@", "get message failed. code: " + code + " errmsg: " + desc);
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> msgs) {//获取消息成功
                        // Unlike the server path, a cached page always scrolls to the last row,
                        // even when paging older history.
                        if (msgs != null && msgs.size() > 0) {
                            for (TIMMessage msg : msgs) {
                                lastMsg = msg;
                                messages.add(0, msg);
                            }
                            chatAdapter.setArrayList(messages);
                            chatAdapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                        }
                    }
                });
    }

    //发送文字消息
    private void sendTIMTextMessage() {
        final TIMMessage message = new TIMMessage();  //创建消息
        //创建文本消息元素
        TIMTextElem elem = new TIMTextElem();
        // The text is read at send time, so whatever is in the field when Send is tapped is what
        // gets sent.
        elem.setText(mMessageEt.getText().toString());

        // A non-zero result means the element was not attached. The message is then never sent,
        // and isSend is restored so the user can try again.
        if (message.addElement(elem) != 0) {    //将文本消息元素添加到消息
            isSend = true;
            Log.i("@@@@TextMessage@@", "addElement failed");
        } else {
            conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {//发送消息回调
                @Override
                public void onError(int code, String desc) {//发送消息失败
                    //错误码code和错误描述desc，可用于定位请求失败原因
                    Log.i("@@@@TextMessage@@", "send message failed. code: " + code + " errmsg: " + desc);
                    // A failed send still clears the field and shows the message in the list, with
                    // a toast asking the user to retry.
                    mMessageEt.setText("");
                    messages.add(message);
                    chatAdapter.setArrayList(messages);
                    chatAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    ToastUtil.show(ChatFriendActivity.this, "发送失败，请重试");
                    isSend = true;
                }

                @Override
                public void onSuccess(TIMMessage msg) {//发送消息成功
                    mMessageEt.setText("");
                    // The sent message is not added to messages here. It reaches the list only if
                    // MessageEvent passes it back to update(), which checks its peer and type.
                    MessageEvent.getInstance().onNewMessage(msg);
                    recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);

                    isSend = true;
                }
            });
        }
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_iv, R.id.voice_iv, R.id.m_message_et, R.id.expression_iv, R.id.photo_iv, R.id.send_tv})
    public void onViewClicked(View view) {
        // Created for every click but used only by the detail button.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                // Back first dismisses an open keyboard; only a tap with the keyboard hidden
                // closes the screen.
                if (Utils.isShowKeyboard(ChatFriendActivity.this, mMessageEt)) {
                    Utils.hideSoftInput(ChatFriendActivity.this, mMessageEt);
                } else {
                    finish();
                }
                break;
            case R.id.m_right_iv:
                intent.setClass(ChatFriendActivity.this, FriendDetailActivity.class);
                intent.putExtra("userId", friendUserId);
                // Request code 200 pairs with the branch in onActivityResult that closes this
                // screen when the detail screen returns 200.
                startActivityForResult(intent, 200);
                break;
            case R.id.voice_iv:

                // With isVoice true, the voice bar replaces the text field and the keyboard and
                // emoji pager close; otherwise the text field returns with the keyboard. Opening
                // the voice bar also resets the emoji flag, so the next emoji tap opens the pager.
                if (isVoice) {
                    voiceIv.setImageResource(R.mipmap.icon_chat_keyboard);
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    isExpression = true;
                    Utils.hideSoftInput(ChatFriendActivity.this, voiceIv);
                    voiceTv.setVisibility(View.VISIBLE);
                    mMessageEt.setVisibility(View.GONE);
                    imgViewpager.setVisibility(View.GONE);

                } else {
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    Utils.showSoftInput(ChatFriendActivity.this, mMessageEt);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    imgViewpager.setVisibility(View.GONE);

                }
                isVoice = !isVoice;
                break;
            case R.id.m_message_et:
                imgViewpager.setVisibility(View.GONE);
                // Tapping the field hides the emoji pager. When the keyboard is up, it also resets
                // both buttons to their opening icons and the emoji flag.
                if (Utils.isShowSoftInput(ChatFriendActivity.this, mMessageEt)) {
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    isExpression = true;

                }
                break;
            case R.id.expression_iv:
                // Opening the pager waits 200 ms so the keyboard can close first, and closing it
                // brings the keyboard back. isVoice is reset so the voice button opens its bar
                // next time.
                if (isExpression) {
                    Utils.hideSoftInput(ChatFriendActivity.this, voiceIv);
                    expressionIv.setImageResource(R.mipmap.icon_chat_keyboard);
                    voiceIv.setImageResource(R.mipmap.icon_chat_vioce);
                    isVoice = true;
                    imgViewpager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imgViewpager.setVisibility(View.VISIBLE);

                        }
                    }, 200);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                } else {
                    expressionIv.setImageResource(R.mipmap.icon_chat_img);
                    imgViewpager.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    voiceTv.setVisibility(View.GONE);
                    mMessageEt.setVisibility(View.VISIBLE);
                    Utils.showSoftInput(ChatFriendActivity.this, mMessageEt);
                }

                isExpression = !isExpression;
                break;
            case R.id.photo_iv:
                sendImage();
                break;
            case R.id.send_tv:
                if (TextUtils.isEmpty(mMessageEt.getText().toString())) {
                    ToastUtil.show(ChatFriendActivity.this, "请输入发送内容");
                } else {
                    // Taps while a text send is in flight are dropped.
                    if (isSend) {
                        isSend = false;
                        sendTIMTextMessage();
                    }
                }
                break;
        }
    }

    public void sendImage() {
        // Opens the picker in single-image mode; the choice comes back in onActivityResult with
        // IMAGE_STORE.
        MultiImageSelector.create().single().start(ChatFriendActivity.this, IMAGE_STORE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; the first selected path is sent as an image message.
        if (resultCode == -1) {
            path = data.getStringArrayListExtra("select_result");
            final TIMMessage message = new TIMMessage();
            TIMImageElem elem = new TIMImageElem();
            elem.setPath(path.get(0));
            if (message.addElement(elem) != 0) {
                Log.d("@@@LL@@", "addElement failed");
            } else {
                conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        //错误码code和错误描述desc，可用于定位请求失败原因
                        Log.d("@@@LL@@", "send message failed. code: " + code + " errmsg: " + desc);
                        mMessageEt.setText("");
                        messages.add(message);
                        chatAdapter.setArrayList(messages);
                        chatAdapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                        ToastUtil.show(ChatFriendActivity.this, "发送失败，请重试");
                    }

                    @Override
                    public void onSuccess(TIMMessage msg) {
                        Log.e("@@@LL@@", "SendMsg ok");
                        mMessageEt.setText("");
                        // On success the local message object is appended directly, unlike text,
                        // which goes through MessageEvent.
                        messages.add(message);
                        chatAdapter.setArrayList(messages);
                        chatAdapter.notifyDataSetChanged();
                        recyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    }
                });
            }
        } else if (requestCode == 200 && resultCode == 200) {
            // Passes the detail screen's 200 result up to this screen's caller, then closes.
            setResult(200);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(ChatFriendActivity.this);
        // Unregisters from MessageEvent so no update() reaches a destroyed screen.
        MessageEvent.getInstance().deleteObserver(this);


    }

    public void readMessages() {
        // Marks the conversation's messages as read. It needs conversation, so it is valid only
        // after initView().
        conversation.setReadMessage();
    }
}
