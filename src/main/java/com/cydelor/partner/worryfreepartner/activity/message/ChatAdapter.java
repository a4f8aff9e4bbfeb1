/*
 * Renders a list of TIMMessage objects as chat rows. Each row shows either the left half for other
 * senders or the right half for the user's own messages, plus a time header measured against the
 * previous message. Each element in a message is shown as HTML text with mipmap emoticons, as a
 * thumbnail that opens the original image in a dialog, or as a group tip. Sender avatars and names
 * come from the local Realm RealmFriendInfo table; in group mode an unknown sender falls back to a
 * network lookup. setType switches between "C2C" and group display, and long-pressing another
 * user's avatar reports their name and id to the registered listener.
 */
package com.cydelor.partner.worryfreepartner.activity.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    /**
     * Backing list for the rows. The constructor replaces a null argument with a fresh list, so
     * getItemCount has a list to size unless setArrayList is later given null.
     */
    List<TIMMessage> arrayList=new ArrayList<>();
    Context context;
    /**
     * Callback for a long press on another user's avatar. It receives the name currently shown in
     * leftName and the sender id.
     */
    public interface  onLongItemListener{
        void onLongItem(String name,String id);
    }
    private onLongItemListener longItemListener;

    public void setLongItemListener(onLongItemListener longItemListener) {
        this.longItemListener = longItemListener;
    }
    /**
     * The given list is held by reference, not copied, so changes the caller makes to it show here
     * once the adapter is notified.
     */
    public  ChatAdapter(Context context1,List<TIMMessage> list1){
        this.context=context1;
        if(list1!=null){
            this.arrayList=list1;
        }else {
            arrayList=new ArrayList<>();
        }

    }
    /**
     * Replaces the backing list. Rows change only after the caller notifies the adapter.
     */
    public void setArrayList(List<TIMMessage> arrayList) {
        this.arrayList = arrayList;
    }

    String myGroupId;
    /**
     * Defaults to "C2C". Any other value selects group display: names are shown, and senders
     * missing from Realm are fetched over the network.
     */
    String type="C2C";
    public void setType(String type,String myGroupId) {
        this.type = type;
        this.myGroupId=myGroupId;
    }

    @Override
    public ChatAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.adapter_chat_item,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }
    /**
     * One default Realm instance is opened when the adapter is created and is used for every
     * friend lookup in onBindViewHolder. Realm instances are confined to the thread that opened
     * them, so binding must happen on that same thread. It is closed when the adapter is detached
     * from its RecyclerView and opened again when it is attached.
     */
    Realm realm=Realm.getDefaultInstance();
    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(final ChatAdapter.ViewHolder holder, final int position) {
        final TIMMessage message= arrayList.get(position);

        // The default avatar is set first, so a recycled row does not keep the previous sender's
        // picture when the Realm lookup below finds nothing.
        Utils.LoadPic(context,R.mipmap.icon_defult,holder.leftIcon);
        holder.leftName.setTag(message.getSender());
        holder.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(context,FriendDetailActivity.class);
                intent.putExtra("userId",message.getSender());
                // isShow false is sent only from the other user's avatar. The own-avatar click
                // below does not add this extra.
                intent.putExtra("isShow",false);
                context.startActivity(intent);
            }
        });
        holder.leftIcon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(longItemListener!=null){
                    // The name is read from the leftName view at press time, not from the message.
                    longItemListener.onLongItem(holder.leftName.getText().toString(),message.getSender());
                }
                // Returning true consumes the long press, so the avatar's click listener does not
                // also fire.
                return true;
            }
        });
        holder.myIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(context,FriendDetailActivity.class);
                intent.putExtra("userId",message.getSender());
                context.startActivity(intent);
            }
        });

        // isSelf picks which half of the row is visible. The element handling below fills only
        // that side's views.
        if(message.isSelf()){
            holder.chatLeftLl.setVisibility(View.GONE);
            holder.chatRightLl.setVisibility(View.VISIBLE);
        }else {
            holder.chatRightLl.setVisibility(View.GONE);
            holder.chatLeftLl.setVisibility(View.VISIBLE);
        }
        // The first row always shows a full date. Later rows show a header only when
        // Utils.getDifferentTime returns non-empty text for the gap to the previous message's
        // timestamp.
        if(position>0){
            String time= Utils.getDifferentTime(arrayList.get(position-1).timestamp(),message.timestamp());
            if(TextUtils.isEmpty(time)){
                holder.time.setVisibility(View.GONE);
            }else {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(time);
            }
        }else if(position==0){
            holder.time.setVisibility(View.VISIBLE);
            // timestamp() is turned into a string by concatenation because convertDate takes a
            // string argument.
            holder.time.setText(Utils.convertDate(message.timestamp()+"",""));
        }else {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(Utils.convertDate(message.timestamp()+"",""));
        }
        if(type.equals("C2C")){
            holder.leftName.setVisibility(View.GONE);

            // Takes the first cached friend whose userId matches the sender. If there is none, the
            // default avatar set above stays.
            RealmFriendInfo friendInfo=realm.where(RealmFriendInfo.class).equalTo("userId",message.getSender()).findFirst();
            if(friendInfo!=null){

                Utils.LoadPicUrl(context,friendInfo.photourl,holder.leftIcon,"round","head");
            }
        }else {
            holder.leftName.setVisibility(View.VISIBLE);
            RealmFriendInfo realmFriendInfo=realm.where(RealmFriendInfo.class).equalTo("userId",message.getSender()).findFirst();
            if(realmFriendInfo!=null){
                holder.leftName.setText(realmFriendInfo.nickName);
                Utils.LoadPicUrl(context,realmFriendInfo.photourl,holder.leftIcon,"round","head");

            }else {
                // For group senders missing from Realm, Api.getPortrait is queried with the sender
                // id and an empty ownerUserId. The response fills the nickname and avatar on this
                // holder if it still shows this sender.
                holder.leftName.setText("");
                RequestParams requestParams=new RequestParams();
                requestParams.addFormDataPart("userId", message.getSender());
                requestParams.addFormDataPart("ownerUserId", "");
                HttpRequestUtil.httpRequest(1, Api.getPortrait, requestParams, new LoginRequestCallback() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onSuccess(LoginResponse info) {
                        // Nickname and avatar come from responseData.tenCentImUserInfo. This
                        // avatar loads with the "pic" style, not "head" as in the Realm branches.
                        if(!message.getSender().equals(holder.leftName.getTag())){
                            return;
                        }
                        IMUserInfo imUserInfo=info.responseData.tenCentImUserInfo;
                            holder.leftName.setText(imUserInfo.nickName);
                        Utils.LoadPicUrl(context,imUserInfo.photourl,holder.leftIcon,"round","pic");
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }

                    @Override
                    public void onDefeat(String mesCode, String responseMessage) {

                    }
                });
            }

        }

        // Every element is applied, in order, to the same row views. With several elements, the
        // last one of each kind decides what is shown.
        for(int i=0;i<message.getElementCount();++i){
            final TIMElem elem = message.getElement(i);
            TIMElemType elemType = elem.getType();
            if(elemType == TIMElemType.Text){
                if(message.isSelf()){

                    holder.rightTv.setVisibility(View.VISIBLE);
                    holder.rightIv.setVisibility(View.GONE);

                    // The user's own avatar is loaded from the stored account each time a self
                    // text or image element is bound.
                    Utils.LoadPicUrl(context,AccountInfo.getInstance().loadAccount().photourl,holder.myIcon,"round","head");
                    String rightText=((TIMTextElem)elem).getText();
                    // The converted text is parsed as HTML. Each img source is handed to the
                    // ImageGetter, which treats it as a mipmap name through getResourceId.
                    String okk=Utils.getHtmlReplace(rightText);

                    CharSequence charSequence =  Html.fromHtml(okk,  new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            int resId=getResourceId(source);
                            // A name with no matching mipmap gives id 0. Returning null makes
                            // Html.fromHtml use its default image for that tag.
                            if(resId==0){
                                return null;
                            }
                            Drawable drawable=context.getResources().getDrawable(resId);
                            // The drawable needs bounds to be drawn, and using its intrinsic size
                            // keeps the emoticon at its resource dimensions.
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            return drawable;
                        }
                    }, null);

                    // Strip a trailing "@(...):" mention from the displayed text
                    if(charSequence.toString().contains("@(")&&charSequence.toString().contains("):")&&charSequence.toString().endsWith("):")){
                        charSequence.toString().substring(charSequence.toString().indexOf("@("),charSequence.length());
                        // Shows only the text before the last "@(". For example, "hi @(x):" is
                        // displayed as "hi ".
                        holder.rightTv.setText(charSequence.toString().substring(0,charSequence.toString().lastIndexOf("@(")));
                    }else {
                        holder.rightTv.setText(charSequence);
                    }

                }else {

                    holder.leftIv.setVisibility(View.GONE);
                    holder.leftTv.setVisibility(View.VISIBLE);
                    String rightText=((TIMTextElem)elem).getText();
                    String okk=Utils.getHtmlReplace(rightText);


                    CharSequence charSequence=  Html.fromHtml(okk,  new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            int resId=getResourceId(source);
                            if(resId==0){
                                return null;
                            }
                            Drawable drawable=context.getResources().getDrawable(resId);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            return drawable;
                        }
                    }, null);

                    // Same trailing-mention trim as the self branch. It cuts at the last "@(", so
                    // earlier mentions in the body stay.
                    if(charSequence.toString().contains("@(")&&charSequence.toString().contains("):")&&charSequence.toString().endsWith("):")){
                        String string=charSequence.toString().substring(0,charSequence.toString().lastIndexOf("@("));
                        holder.leftTv.setText(string);
                    }else {
                        holder.leftTv.setText(charSequence);
                    }



                }

                // Text and image elements hide the tip line, which an earlier group-tip binding of
                // this recycled row may have shown.
                holder.tips.setVisibility(View.GONE);
            }else if(elemType == TIMElemType.Image){
                if(message.isSelf()){



                    holder.rightTv.setVisibility(View.GONE);
                    holder.rightIv.setVisibility(View.VISIBLE);
                    Utils.LoadPicUrl(context,AccountInfo.getInstance().loadAccount().photourl,holder.myIcon,"round","head");
                    TIMImageElem imageElem=(TIMImageElem)elem;
                    // The image element lists several sizes. The Thumb entry is loaded into the
                    // bubble, and the Original entry's URL is opened in BigImageViewDialog on tap.
                    List<TIMImage> arrayList1=imageElem.getImageList();
                    for(int j=0;j<arrayList1.size();j++){
                        final TIMImage image=arrayList1.get(j);
                        if(image.getType()== TIMImageType.Thumb){
                            Utils.setImage(context,holder.rightIv,0.3,0.3);
                            Utils.LoadPicUrl(context,image.getUrl(),holder.rightIv,"","pic");
                        }else if(image.getType()==TIMImageType.Original){
                            holder.rightIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BigImageViewDialog bigImageViewDialog=new BigImageViewDialog(context);
                                    bigImageViewDialog.setUrl(image.getUrl());
                                    bigImageViewDialog.show();
                                }
                            });

                        }

                    }

                }else {

                    holder.leftIv.setVisibility(View.VISIBLE);
                    holder.leftTv.setVisibility(View.GONE);
                    TIMImageElem imageElem=(TIMImageElem)elem;
                    // Same size handling as the self branch, but using the left-side image view.
                    List<TIMImage> arrayList1=imageElem.getImageList();
                    for(int j=0;j<arrayList1.size();j++){
                        final TIMImage image=arrayList1.get(j);
                        if(image.getType()== TIMImageType.Thumb){
                            holder.leftTv.setTag(null);
                            Utils.setImage(context,holder.leftIv,0.3,0.3);
                            Utils.LoadPicUrl(context,image.getUrl(),holder.leftIv,"","pic");
                        }else if(image.getType()==TIMImageType.Original){
                            holder.leftIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BigImageViewDialog bigImageViewDialog=new BigImageViewDialog(context);
                                    bigImageViewDialog.setUrl(image.getUrl());
                                    bigImageViewDialog.show();
                                }
                            });

                        }

                    }
                }


                holder.tips.setVisibility(View.GONE);

            }else if (elemType == TIMElemType.GroupTips) {
                TIMGroupTipsElem tipsElem = (TIMGroupTipsElem) elem;
                // Join and ModifyGroupInfo tips show a fixed notice and hide both bubble halves.
                // Any other tip type hides everything in the row, including the time header.
                switch (tipsElem.getTipsType()) {
                    case Join:
                        holder.tips.setVisibility(View.VISIBLE);
                        holder.tips.setText("欢迎有新伙伴加群");
                        holder.chatLeftLl.setVisibility(View.GONE);
                        holder.chatRightLl.setVisibility(View.GONE);
                        break;
                    case ModifyGroupInfo:
                        holder.tips.setVisibility(View.VISIBLE);
                        holder.tips.setText("群资料已修改");
                        holder.chatLeftLl.setVisibility(View.GONE);
                        holder.chatRightLl.setVisibility(View.GONE);
                        break;
                    default:
                        holder.chatLeftLl.setVisibility(View.GONE);
                        holder.chatRightLl.setVisibility(View.GONE);
                        holder.tips.setVisibility(View.GONE);
                        holder.time.setVisibility(View.GONE);
                        break;
                }



            }else {
                // Element types other than text, image and group tips leave the row blank, time
                // header included.
                holder.chatLeftLl.setVisibility(View.GONE);
                holder.chatRightLl.setVisibility(View.GONE);
                holder.tips.setVisibility(View.GONE);
                holder.time.setVisibility(View.GONE);

            }


        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if(realm.isClosed()){
            realm=Realm.getDefaultInstance();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        realm.close();
    }

    /**
     * Holds one row's views. Both bubble halves, the time header and the tip line exist in every
     * row and are toggled on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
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
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    // Looks up a mipmap resource id by its field name; 0 if not found
    public int getResourceId(String imageName) {
        // Reads the static int field of R.mipmap by reflection and parses its string form back to
        // an int. Errors from getField, the field read or the parse are all caught.
        int resId = 0;
        try {
            Field field = R.mipmap.class.getField(imageName);
            String idString = field.get(null).toString();
            resId = Integer.parseInt(idString);
        } catch (Exception e) {
        }
        return resId;
    }







}
