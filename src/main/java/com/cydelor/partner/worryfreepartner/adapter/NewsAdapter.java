/*
 * Shows a list of SearchInfo articles in an AdapterView, one row per item with picture, title,
 * view count, like count, relative age and a share button. The caller passes the context to the
 * constructor, supplies data with setItems and registers an OnShareListener. getView reads the
 * list on every call, so a replaced list takes effect on the next redraw. A new row is inflated
 * and its ViewHolder stored as the view tag, while a reused row gets its holder back from the tag
 * and has every field rewritten, including a fresh share click listener.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.SearchInfo;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;

import java.util.List;

public class NewsAdapter extends BaseAdapter {

    List<SearchInfo> items;

    Context context;

    OnShareListener onShareListener;

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    public NewsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list itself rather than a copy; a null list makes getCount return 0, so no
     * rows are requested.
     */
    public void setItems(List<SearchInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id, so ids move when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_news, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        String snapPic = Utils.UrlWithHttp(items.get(position).snapPicture);
        // Glide shows icon_defult while loading and icon_defult_pic if loading fails; because the
        // target is the reused ImageView, a new request for the row replaces the earlier one.
        Glide.with(context).load(snapPic).placeholder(R.mipmap.icon_defult).error(R.mipmap.icon_defult_pic).into(viewHolder.mPicIv);
        viewHolder.mTitleTv.setText(items.get(position).title);
        // Puts a fixed label before the view count, so a countView of 12 shows the label followed
        // by 12.
        viewHolder.mReadTv.setText("阅读 " + items.get(position).countView);
        viewHolder.mGoodsTv.setText(items.get(position).countLike);
        viewHolder.mTipTv.setText(Utils.recentDate(items.get(position).timeCreate));
        viewHolder.mShareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share link is SHARE_URL followed by articleDetails/ and the article id; for
                // example, id 42 gives SHARE_URL + "articleDetails/42".
                String url = Api.SHARE_URL + "articleDetails/" + items.get(position).articleId;
                // The listener is called directly, so setOnShareListener must run before a share
                // button is tapped. The image argument goes through UrlWithHttp, just like the
                // picture shown in the row.
                onShareListener.share(items.get(position).title, Utils.UrlWithHttp(items.get(position).snapPicture), url, items.get(position).articleId, items.get(position).brief);
            }
        });
        return view;
    }

    /**
     * Caches the row's six views, which ButterKnife finds once when the row is first inflated.
     */
    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_tip_tv)
        TextView mTipTv;
        @BindView(R.id.m_read_tv)
        TextView mReadTv;
        @BindView(R.id.m_goods_tv)
        TextView mGoodsTv;
        @BindView(R.id.m_share_tv)
        TextView mShareTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped item's title, picture URL, share link, article id and brief, in that
     * order.
     */
    public interface OnShareListener {
        void share(String title, String image, final String url, String id, String brief);
    }
}
