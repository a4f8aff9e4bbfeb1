/*
 * Lists ProductInfo entries in a list widget, each with a logo loaded from a URL, a name, a price
 * and a delete icon. The icon's visibility follows a show flag. The constructor keeps the given
 * list by reference and replaces null with an empty list, so getCount always has a list to
 * measure. Delete taps pass the row position to an optional OnDeleteListener. setShow and
 * setListener only change state that the next getView reads, so visible rows need a refresh to
 * reflect them.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {
    private List<ProductInfo> list;
    private Context context;
    /**
     * Defaults to true, so delete icons show until setShow(false) is called.
     */
    private boolean isShow=true;
    private OnDeleteListener listener;

    public void setShow(boolean show) {
        isShow = show;
    }

    public GoodsAdapter(Context context,  List<ProductInfo> list) {
        this.context = context;
        if(list!=null) {
            this.list = list;
        }else {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
       ViewHolder holder;
       if(view==null){
           // Inflated against the parent without attaching it, because the list widget attaches
           // returned rows itself.
           view = LayoutInflater.from(context).inflate(R.layout.adapter_goods, viewGroup,false);
           holder = new ViewHolder(view);
           view.setTag(holder);
       }else {
           holder= (ViewHolder) view.getTag();
       }
        String url = Utils.UrlWithHttp(list.get(position).productLogo);
        Utils.LoadPicUrl(context,url,holder.goods_imageView,"","pic");
        holder.title_textView.setText(list.get(position).productName);
        // The partner price is used when present, otherwise the discount price. For example, with
        // a null partner price and a discount price of 99, the text is ￥99.
        if(list.get(position).minPricePartner!=null){
            holder.price_textView.setText("￥"+list.get(position).minPricePartner);
        }else {
            holder.price_textView.setText("￥"+list.get(position).minPriceDiscount);
        }
        // Set on every call so a recycled row does not keep the previous visibility.
        if(isShow){
            holder.delete.setVisibility(View.VISIBLE);
        }else {
            holder.delete.setVisibility(View.GONE);
        }
        // Attached again per call so the captured position matches the row this view now shows.
        // Taps are ignored while no listener is set.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onDetele(position);
                }
            }
        });
        return view;
    }
    class ViewHolder{
        @BindView(R.id.goods_layout)
        LinearLayout goods_layout;
        @BindView(R.id.goods_imageView)
        ImageView goods_imageView;
        @BindView(R.id.title_textView)
        TextView title_textView;
        @BindView(R.id.price_textView)
        TextView price_textView;
        @BindView(R.id.delete)
        ImageView delete;
        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
   /**
    * Receives the list position of the row whose delete icon was tapped.
    */
   public interface OnDeleteListener{
        void onDetele(int position);
    }

}
