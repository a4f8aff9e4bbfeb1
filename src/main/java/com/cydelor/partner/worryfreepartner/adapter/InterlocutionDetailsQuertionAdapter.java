/*
 * Shows the media attached to a question as a list of photo thumbnails. Tapping one opens
 * ShowPicActivity with the whole list and the tapped index. The flag set through setFlag is read
 * at tap time: while it is 1, the tap only shows a toast. getCount and getView both read the list
 * from setItems, and a null list gives zero rows.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.personal.baseutils.model.AskTopicMedia;
import com.personal.baseutils.model.Photo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.utils.ShowPicActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InterlocutionDetailsQuertionAdapter extends BaseAdapter {

    List<AskTopicMedia> items;
    Activity context;
    private List<Photo> mediaList = new ArrayList<>();
    private int flag = 0;

    /**
     * flag=1  表示正在录音
     * flag=0  表示没有录音
     */

    public InterlocutionDetailsQuertionAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Takes effect on the next tap without redrawing, since each click listener reads the field
     * when clicked.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }


    public void setItems(List<AskTopicMedia> items) {
        this.items = items;

    }

    @Override
    public int getCount() {
        // A null list, before setItems is called, shows as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holderRef;
        // A new view gets a holder stored in its tag, and a recycled view reuses it.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_interlocution_details_photo, null);
            holderRef = new ViewHolder(view);
            view.setTag(holderRef);
        } else {
            holderRef = (ViewHolder) view.getTag();
        }

        Utils.setImage(context, holderRef.img_ptoto, 0.2, 0.2);
        Utils.LoadPicUrl(context, items.get(position).getMediaUrl(), holderRef.img_ptoto, "", "pic");

        // A new listener is set on every bind, so it captures this call's position rather than one
        // from an earlier use of the view.
        holderRef.img_ptoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (flag == 1) {
                    // While recording, the tap only shows a toast asking to stop recording first.
                    ToastUtil.show(context, "请停止录音后操作");
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, ShowPicActivity.class);
                    // The whole list is passed under "imags" and the tapped position under
                    // "index". The cast requires the list object to be Serializable, or it throws
                    // ClassCastException.
                    intent.putExtra("imags", (Serializable) items);
                    intent.putExtra("index", position);
                    context.startActivity(intent);
                }

            }
        });


        return view;
    }


    static class ViewHolder {
        @BindView(R.id.img_ptoto)
        ImageView img_ptoto;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
