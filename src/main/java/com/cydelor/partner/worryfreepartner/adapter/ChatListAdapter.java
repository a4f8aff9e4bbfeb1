/*
 * Renders a list of instant-messaging TIMMessage objects as chat rows for a ListView. Each row is
 * a reused adapter_chat_item view whose ViewHolder is kept in the view tag, and it is shown on the
 * right for the user's own messages and on the left for others. getView picks the side, a time
 * label relative to the previous message, and the sender's avatar and name. It then walks the
 * message elements to show text with inline emoji images, an image thumbnail that opens a larger
 * view on tap, or a group notice. Sender profiles come from the default Realm. In group mode a
 * missing profile is fetched over HTTP and written into the row only if the row still shows that
 * sender.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.message.FriendDetailActivity;
import com.cydelor.partner.worryfreepartner.dialog.BigImageViewDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.RealmFriendInfo;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupTipsElem;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表适配器
 *
 */
public class ChatListAdapter extends BaseAdapter {

    /**
     * Opened once in the constructor from Realm's default configuration, and queried for the
     * sender's profile every time getView runs.
     */
    Realm realm;
    /**
     * Backing list, which starts empty so getCount returns 0 until setArrayList is called. Index
     * order is display order, and each row's time label is computed against the entry just before
     * it.
     */
    List<TIMMessage> arrayList = new ArrayList<>();
    /**
     * "C2C" hides the sender name and uses only locally stored profiles. Any other value shows
     * names and may fetch missing profiles over HTTP.
     */
    String type = "C2C";
    private Context context;

    String myGroupId; //我群id


    public ChatListAdapter(Context context) {
        this.context = context;
        realm = Realm.getDefaultInstance();
    }

    /**
     * Both values are read only inside getView, so they take effect for rows drawn afterwards.
     */
    public void setType(String type, String myGroupId) {
        this.type = type;
        this.myGroupId = myGroupId;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it appear when rows
     * are next drawn. A null list would make getCount throw.
     */
    public void setArrayList(List<TIMMessage> arrayList) {
        this.arrayList = arrayList;
    }


    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the message when the
        // list changes.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Captured as final so that the click listeners and the HTTP callback below refer to this
        // row's message.
        final TIMMessage message = arrayList.get(position);
        ViewHolder viewHolder;
        // Standard view reuse: a row is inflated and bound once, and later reuses take the holder
        // from the tag. Because views are reused, each visibility, text and image has to be set on
        // every path below, or the previous row's state shows through.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_chat_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Listeners are replaced on every bind so that a recycled row opens the profile of its
        // current message's sender. The isShow=false extra is passed only from the other party's
        // avatar.
        viewHolder.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, FriendDetailActivity.class);
                intent.putExtra("userId", message.getSender());
                intent.putExtra("isShow", false);
                context.startActivity(intent);
            }
        });

        viewHolder.myIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, FriendDetailActivity.class);
                intent.putExtra("userId", message.getSender());
                context.startActivity(intent);
            }
        });

        // Own messages use the right-hand group and others the left. The group-tips branch further
        // down may hide both.
        if (message.isSelf()) {
            viewHolder.chatLeftLl.setVisibility(View.GONE);
            viewHolder.chatRightLl.setVisibility(View.VISIBLE);
        } else {
            viewHolder.chatRightLl.setVisibility(View.GONE);
            viewHolder.chatLeftLl.setVisibility(View.VISIBLE);
        }

        // For rows after the first, Utils.getDifferentTime compares the current timestamp with the
        // previous message's, and an empty result hides the label, so only some rows get a time
        // heading. The first row always shows its full date through Utils.convertDate.
        if (position > 0) {
            String differentTime = Utils.getDifferentTime(arrayList.get(position - 1).timestamp(), message.timestamp());
            if (TextUtils.isEmpty(differentTime)) {
                viewHolder.time.setVisibility(View.GONE);
            } else {
                viewHolder.time.setVisibility(View.VISIBLE);
                viewHolder.time.setText(differentTime);
            }
        } else if (position == 0) {
            viewHolder.time.setVisibility(View.VISIBLE);
            viewHolder.time.setText(Utils.convertDate("" + message.timestamp(), ""));
        } else {
            viewHolder.time.setVisibility(View.VISIBLE);
            viewHolder.time.setText(Utils.convertDate("" + message.timestamp(), ""));
        }
        // One-to-one chats show only the avatar, and it is loaded only when the local friend table
        // has a profile for the sender.
        if (type.equals("C2C")) {
            viewHolder.leftName.setVisibility(View.GONE);
            RealmFriendInfo friendInfo = realm.where(RealmFriendInfo.class).equalTo("userId", message.getSender()).findFirst();
            if (friendInfo != null) {
                Utils.LoadPicUrl(context, friendInfo.photourl, viewHolder.leftIcon, "round", "head");
            }
        } else {
            viewHolder.leftName.setVisibility(View.VISIBLE);
            // The sender id is put in the name view's tag before any request, so the async
            // callback can tell whether this view has since been rebound to another sender.
            viewHolder.leftName.setTag(message.getSender());
            RealmFriendInfo friendInfo = realm.where(RealmFriendInfo.class).equalTo("userId", message.getSender()).findFirst();
            // 如果有这个好友信息 就显示好友信息
            // 如果没有这个好友就调用接口 刷新这个用户信息
            if (friendInfo != null) {
                viewHolder.leftName.setText(friendInfo.nickName);
                Utils.LoadPicUrl(context, friendInfo.photourl, viewHolder.leftIcon, "round", "head");
            } else {
                //获取头像信息
                viewHolder.leftName.setText("");
                // Cleared first so that a reused row does not show the previous sender's name and
                // picture while the request is pending.
                viewHolder.leftIcon.setImageDrawable(null);
                RequestParams requestParams = new RequestParams();
                requestParams.addFormDataPart("userId", message.getSender());
                requestParams.addFormDataPart("ownerUserId", "");
                // The result arrives asynchronously. Both failure callbacks do nothing, so on
                // failure the row keeps the empty name and no picture.
                HttpRequestUtil.httpRequest(1, Api.getPortrait, requestParams, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // Drops a stale reply. For example, if this view was rebound to a message
                        // from user B before user A's profile arrived, the tag is B and A's data
                        // is ignored.
                        if (!message.getSender().equals(viewHolder.leftName.getTag())) {
                            return;
                        }
                        IMUserInfo imUserInfo = response.responseData.tenCentImUserInfo;
                        viewHolder.leftName.setText(imUserInfo.nickName);
                        Utils.LoadPicUrl(context, imUserInfo.photourl, viewHolder.leftIcon, "round", "pic");
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }

                    @Override
                    public void onDefeat(String msg, String msg2) {
                    }
                });
            }
        }

        // 遍历所有的消息元素，取出其中的text元素显示，image元素则用控件显示图片
        for (int i = 0; i < message.getElementCount(); i++) {
            // Each element writes to the same views, so in a message with several elements the
            // last element of each kind decides what is shown.
            TIMElem elem = message.getElement(i);
            TIMElemType type = elem.getType();
            if (type == TIMElemType.Text) {
                if (message.isSelf()) {
                    viewHolder.rightTv.setVisibility(View.VISIBLE);
                    viewHolder.rightIv.setVisibility(View.GONE);
                    // The user's own avatar is reloaded from the stored account for each own text
                    // or image element.
                    Utils.LoadPicUrl(context, AccountInfo.getInstance().loadAccount().photourl, viewHolder.myIcon, "round", "head");
                    final String text = ((TIMTextElem) elem).getText();
                    // Utils.getHtmlReplace prepares the text for Html.fromHtml. Each image source
                    // in the result is then resolved by name to an R.mipmap drawable through
                    // getResourceId, and an unknown name returns null, so no emoji drawable is
                    // supplied for it.
                    CharSequence span = Html.fromHtml(Utils.getHtmlReplace(text), new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String key) {
                            int resourceId = getResourceId(key);
                            if (resourceId == 0) {
                                return null;
                            }
                            Drawable drawable = context.getResources().getDrawable(resourceId);
                            // Html draws an image using the drawable's bounds, which start empty,
                            // so they are set to the intrinsic size before the drawable is
                            // returned.
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            return drawable;
                        }
                    }, null);
                    viewHolder.rightTv.setText(span);
                } else {
                    viewHolder.leftIv.setVisibility(View.GONE);
                    viewHolder.leftTv.setVisibility(View.VISIBLE);
                    final String text = ((TIMTextElem) elem).getText();
                    CharSequence span = Html.fromHtml(Utils.getHtmlReplace(text), new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String key) {
                            int resourceId = getResourceId(key);
                            if (resourceId == 0) {
                                return null;
                            }
                            Drawable drawable = context.getResources().getDrawable(resourceId);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            return drawable;
                        }
                    }, null);
                    viewHolder.leftTv.setText(span);
                }
                // A text or image element hides the group-notice line that a reused row might
                // still be showing.
                viewHolder.tips.setVisibility(View.GONE);
            } else if (type == TIMElemType.Image) {
                if (message.isSelf()) {
                    viewHolder.rightTv.setVisibility(View.GONE);
                    viewHolder.rightIv.setVisibility(View.VISIBLE);
                    Utils.LoadPicUrl(context, AccountInfo.getInstance().loadAccount().photourl, viewHolder.myIcon, "round", "head");
                    final TIMImageElem imageElem = (TIMImageElem) elem;
                    //显示所有下载的图片
                    for (final TIMImage image : imageElem.getImageList()) {
                        // 加载缩略图
                        if (image.getType() == TIMImageType.Thumb) {
                            // Thumbnail entry: the view is sized through Utils.setImage with the
                            // factors 0.3 and 0.3, and then the thumbnail URL is loaded into it.
                            Utils.setImage(context, viewHolder.rightIv, 0.3, 0.3);
                            Utils.LoadPicUrl(context, image.getUrl(), viewHolder.rightIv, "", "pic");
                        } else if (image.getType() == TIMImageType.Original) {
                            // 加载原图
                            viewHolder.rightIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Runs on tap and shows the Original-type entry's URL in
                                    // BigImageViewDialog. The listener captures that TIMImage, so
                                    // it always opens the full-size picture, not the thumbnail.
                                    BigImageViewDialog bigImageViewDialog = new BigImageViewDialog(context);
                                    bigImageViewDialog.setUrl(image.getUrl());
                                    bigImageViewDialog.show();
                                }
                            });
                        }
                    }
                } else {
                    viewHolder.leftIv.setVisibility(View.VISIBLE);
                    viewHolder.leftTv.setVisibility(View.GONE);
                    final TIMImageElem imageElem = (TIMImageElem) elem;
                    //显示所有下载的图片
                    for (final TIMImage image : imageElem.getImageList()) {
                        // 加载缩略图
                        if (image.getType() == TIMImageType.Thumb) {
                            viewHolder.leftTv.setTag(null);
                            Utils.setImage(context, viewHolder.leftIv, 0.3, 0.3);
                            Utils.LoadPicUrl(context, image.getUrl(), viewHolder.leftIv, "", "pic");
                        } else if (image.getType() == TIMImageType.Original) {
                            // 加载原图
                            viewHolder.leftIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BigImageViewDialog bigImageViewDialog = new BigImageViewDialog(context);
                                    bigImageViewDialog.setUrl(image.getUrl());
                                    bigImageViewDialog.show();
                                }
                            });
                        }
                    }
                }
                viewHolder.tips.setVisibility(View.GONE);
            } else if (type == TIMElemType.GroupTips) {
                // A group system notice hides both message groups. Only ModifyGroupInfo and Join
                // put text in the tips line; every other notice type also hides the tips line.
                TIMGroupTipsElem e = (TIMGroupTipsElem) elem;
                switch (e.getTipsType()) {
                    case ModifyGroupInfo:
                        viewHolder.tips.setVisibility(View.VISIBLE);
                        viewHolder.tips.setText("群资料已修改");
                        viewHolder.chatLeftLl.setVisibility(View.GONE);
                        viewHolder.chatRightLl.setVisibility(View.GONE);
                        break;
                    case Join:
                        viewHolder.tips.setVisibility(View.VISIBLE);
                        viewHolder.tips.setText("欢迎有新伙伴加群");
                        viewHolder.chatLeftLl.setVisibility(View.GONE);
                        viewHolder.chatRightLl.setVisibility(View.GONE);
                        break;
                    default:
                        viewHolder.chatLeftLl.setVisibility(View.GONE);
                        viewHolder.chatRightLl.setVisibility(View.GONE);
                        viewHolder.tips.setVisibility(View.GONE);
                        break;
                }
            } else {
                // Any element type other than text, image and group tips hides both message groups
                // and the tips line.
                viewHolder.chatLeftLl.setVisibility(View.GONE);
                viewHolder.chatRightLl.setVisibility(View.GONE);
                viewHolder.tips.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Resolves a name to an R.mipmap resource id by reading the public static field of that name
     * through reflection. Any failure, such as no field with that name, yields 0, which the image
     * getters in getView treat as "no drawable".
     */
    public int getResourceId(String expression) {
        int resourceId = 0;
        try {
            Class myclass = R.mipmap.class;
            Field field = myclass.getField(expression);
            int rId = Integer.parseInt(field.get(null).toString());
            resourceId = rId;
        } catch (Exception e) {
        }
        return resourceId;
    }

    /**
     * Holds one row's views, which ButterKnife binds in the constructor. The fields are
     * package-private because the binder class in this package assigns them directly.
     */
    static class ViewHolder {
        @BindView(R.id.chat_left_ll)
        LinearLayout chatLeftLl;
        @BindView(R.id.chat_right_ll)
        LinearLayout chatRightLl;
        @BindView(R.id.left_tv)
        TextView leftTv;
        @BindView(R.id.left_iv)
        ImageView leftIv;
        @BindView(R.id.left_name)
        TextView leftName;
        @BindView(R.id.left_icon)
        ImageView leftIcon;
        @BindView(R.id.right_tv)
        TextView rightTv;
        @BindView(R.id.right_iv)
        ImageView rightIv;
        @BindView(R.id.my_icon)
        ImageView myIcon;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tips)
        TextView tips;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
