/*
 * Fills list rows from NearContactInfo entries, each showing an avatar, a name, a last text, a
 * relative time and several markers. getView reuses the ViewHolder stored in a recycled row's tag,
 * or inflates and tags a new row. It sets the new-message dot and the mention marker from tag and
 * text. For group rows it starts an asynchronous group-detail query that shows groupManage when
 * the current account owns the group. It then writes the avatar, the name, the text with its
 * mention suffix removed, and the time since the entry. The list starts empty, and setArrayList
 * replaces it by reference. The mention and owner checks both read the account stored in
 * AccountInfo.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.NearContactInfo;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NearContactAdapter extends BaseAdapter {
    ArrayList<NearContactInfo> arrayList = new ArrayList<>();
    Context context;

    public NearContactAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(ArrayList<NearContactInfo> arrayList) {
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
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_near_contact, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A tag of "2" shows showNewMessage and allows the mention check. Any other tag hides both
        // markers. tag must not be null.
        if (arrayList.get(position).tag.equals("2")) {
            holder.showNewMessage.setVisibility(View.VISIBLE);
            // atShow is reset first, so a recycled row does not keep a marker from an earlier item.
            holder.atShow.setVisibility(View.GONE);
            if (holder.atShow.getVisibility() != View.VISIBLE) {
                if (!TextUtils.isEmpty(arrayList.get(position).text)) {
                    if (arrayList.get(position).text.contains("@(") && arrayList.get(position).text.endsWith("):")) {
                        // The mentioned ids lie between "@(" and the trailing "):". For "hi@(a,b):"
                        // the substring is "a,b", and each id is matched exactly.
                        String UserId = arrayList.get(position).text.substring(arrayList.get(position).text.indexOf("@(") + 2, arrayList.get(position).text.length() - 2);
                        String IdList[] = UserId.split(",");
                        // The loop stops at the first id equal to the current account's userId.
                        // For ids "a,b" with userId "b", it hides the marker at "a" and then shows
                        // it at "b". If no id matches, the marker stays hidden.
                        for (String id : IdList) {
                            if (id.equals(AccountInfo.getInstance().loadAccount().userId)) {
                                holder.atShow.setVisibility(View.VISIBLE);
                                break;
                            } else {
                                holder.atShow.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

        } else {
            holder.showNewMessage.setVisibility(View.GONE);
            holder.atShow.setVisibility(View.GONE);
        }
        // Only type "Group" queries group details, for one id. Any other type clears the token and
        // hides groupManage and atShow. This hides a mention marker set above, so the marker stays
        // visible only on group rows.
        if (arrayList.get(position).type.equals("Group")) {
            TIMGroupManager timGroupManager = TIMGroupManager.getInstance();
            List<String> list = new ArrayList<>();
            list.add(arrayList.get(position).sGroupId);
            // The holder is copied into a final local so the async callback can reach it. The row
            // may be recycled before the callback runs, so a per-request token is checked first.
            final ViewHolder groupHolder = holder;
            // Each request gets a new Object, so identity comparison tells this request apart from
            // any later one on the same holder.
            final Object groupRequest = new Object();
            groupHolder.groupRequest = groupRequest;
            timGroupManager.getGroupDetailInfo(list, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
                            // If getView has rebound this holder since the request, groupRequest
                            // holds a newer token or null, and the result is dropped.
                            if (groupHolder.groupRequest != groupRequest) {
                                return;
                            }
                            // For each returned group, groupManage is shown only when an account
                            // with a userId exists and that id equals the group owner. If several
                            // groups come back, the last one decides.
                            for (TIMGroupDetailInfo timGroupDetailInfo : timGroupDetailInfos) {
                                if (AccountInfo.getInstance().loadAccount() != null && AccountInfo.getInstance().loadAccount().userId != null) {
                                    if (AccountInfo.getInstance().loadAccount().userId.equals(timGroupDetailInfo.getGroupOwner())) {
                                        groupHolder.groupManage.setVisibility(View.VISIBLE);
                                    } else {
                                        groupHolder.groupManage.setVisibility(View.GONE);
                                    }
                                } else {
                                    groupHolder.groupManage.setVisibility(View.GONE);
                                }


                            }
                        }
                    }
            );
        } else {
            holder.groupRequest = null;
            holder.groupManage.setVisibility(View.GONE);
            holder.atShow.setVisibility(View.GONE);
        }
        // The avatar URL is loaded into icon with the "round" and "head" options.
        Utils.LoadPicUrl(context, arrayList.get(position).photoUrl, holder.icon, "round", "head");
        holder.name.setText(arrayList.get(position).name);
        // When the text ends in a mention suffix, everything from the last "@(" is cut. For
        // example, "hi@(a,b):" shows "hi". Any other text is shown whole.
        if (!TextUtils.isEmpty(arrayList.get(position).text) && arrayList.get(position).text.contains("@(") && arrayList.get(position).text.contains("):") && arrayList.get(position).text.endsWith("):")) {
            String showText = arrayList.get(position).text.substring(0, arrayList.get(position).text.lastIndexOf("@("));
            holder.text.setText(showText);
        } else {
            holder.text.setText(arrayList.get(position).text);
        }

        // time is parsed with the pattern "yyyy-MM-dd HH:mm:ss". Both the current time and the
        // parsed date are converted to seconds for Utils.getDifferentTime. An empty difference
        // shows a fixed label instead.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        Date d1 = sd.parse(arrayList.get(position).time, pos);

        String diffTime = Utils.getDifferentTime(System.currentTimeMillis() / 1000, d1.getTime() / 1000);
        if (TextUtils.isEmpty(diffTime)) {
            holder.time.setText("刚刚");
        } else {
            holder.time.setText(diffTime);
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.show_new_message)
        View showNewMessage;
        @BindView(R.id.group_manage)
        TextView groupManage;
        @BindView(R.id.at_show)
        TextView atShow;
        /**
         * Token of this holder's latest group query. onSuccess compares it by identity, and
         * non-group rows reset it to null.
         */
        Object groupRequest;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
