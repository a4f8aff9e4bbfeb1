/*
 * Pops up a menu of four rows and reports which row the user tapped through OnSelectClickListener.
 * The constructor inflates the layout, finds the four LinearLayouts, and sets the popup's size,
 * focus and background. It then routes every row's click to onClick, which switches on the view id
 * and calls the matching listener method. A selection does not dismiss the popup; the caller
 * decides that.
 */
package com.cydelor.partner.worryfreepartner.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cydelor.partner.worryfreepartner.R;

public class ChooseContactDialog extends PopupWindow implements View.OnClickListener {

    Context context;
    LinearLayout mAddFriend, mFriendList, mGroupList, mMyDetail;
    /**
     * May stay null; onClick checks it before each call.
     */
    OnSelectClickListener listener;

    public void setListener(OnSelectClickListener listener) {
        this.listener = listener;
    }

    public ChooseContactDialog(Context context) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_select_contact, null);
        mAddFriend = (LinearLayout) view.findViewById(R.id.m_add_friend_tv);
        mFriendList = (LinearLayout) view.findViewById(R.id.m_friend_tv);
        mGroupList = (LinearLayout) view.findViewById(R.id.m_group_tv);
        mMyDetail = (LinearLayout) view.findViewById(R.id.m_my_tv);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus and a non-null background drawable, a PopupWindow closes on a touch outside
        // it or on Back.
        setFocusable(true);
        // ARGB value: black at alpha 0xb0 (176 of 255), about 69% opaque.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);

        mAddFriend.setOnClickListener(this);
        mFriendList.setOnClickListener(this);
        mGroupList.setOnClickListener(this);
        mMyDetail.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids other than the four rows fall through with no effect.
        switch (view.getId()) {
            case R.id.m_add_friend_tv:
                if (listener != null) {
                    listener.onAddClick();
                }
                break;
            case R.id.m_friend_tv:
                if (listener != null) {
                    listener.onFriendClick();
                }
                break;
            case R.id.m_group_tv:
                if (listener != null) {
                    listener.onGroupClick();
                }
                break;
            case R.id.m_my_tv:
                if (listener != null) {
                    listener.onMyClick();
                }
                break;
        }
    }

    public interface OnSelectClickListener {
        void onAddClick();

        void onFriendClick();

        void onGroupClick();

        void onMyClick();
    }
}
