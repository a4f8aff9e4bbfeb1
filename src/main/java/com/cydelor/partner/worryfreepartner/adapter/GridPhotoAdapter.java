/*
 * Shows pictures in a grid from one of two lists, chosen by type. With "file", the default,
 * arrayList is read, and each entry loads either from a network address or from a local file. Any
 * other type reads imgs, which always load through Utils as URLs. getCount, getItem and getView
 * all make the same type check, so the type and its matching list should be set before the grid
 * asks for cells. Each cell's image is sized through Utils.setImage before it is loaded.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.personal.baseutils.model.PictureInfo;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;

import java.io.File;
import java.util.ArrayList;

public class GridPhotoAdapter extends BaseAdapter {
    /**
     * Both lists start empty, so getCount is 0 until a list is supplied.
     */
    private ArrayList<PictureInfo> arrayList = new ArrayList<>();
    private ArrayList<PictureInfo> imgs = new ArrayList<>();
    private Context context;
    /**
     * Selects which list drives the grid; only the exact value "file" picks arrayList.
     */
    private String type="file";

    /**
     * Stored by reference and read only when type is not "file".
     */
    public void setImgs(ArrayList<PictureInfo> imgs) {
        this.imgs = imgs;
    }

    public void setType(String type) {
        this.type = type;
    }

    public GridPhotoAdapter(Context context) {
        this.context = context;
    }



    public void setArrayList(ArrayList<PictureInfo> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return type.equals("file")?arrayList.size():imgs.size();
    }

    @Override
    public Object getItem(int i) {
        return type.equals("file")?arrayList.get(i):imgs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.adapter_grid_photo,null);
            holder=new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder= (ViewHolder) view.getTag();
        }
        // Sized on every call, before loading, with the same 0.2 arguments for each cell.
        Utils.setImage(context,holder.image,0.2,0.2);
        if(type.equals("file")){
            // A pictureType of "net" means pictureUrl is loaded through Utils as an address. Any
            // other value treats pictureUrl as a local path and loads that File with Glide.
            if(arrayList.get(i).pictureType.equals("net")){
                Utils.LoadPicUrl(context,arrayList.get(i).pictureUrl,holder.image,"","pic");
            }else {
                Glide.with(context).load(new File(arrayList.get(i).pictureUrl)).into(holder.image);
            }
        }else {
            Utils.LoadPicUrl(context,imgs.get(i).pictureUrl,holder.image,"","pic");
        }

        return view;
    }
    /**
     * Stored as the cell view's tag so recycled cells reuse the bound image view.
     */
    static class ViewHolder{
        @BindView(R.id.image)
        ImageView image;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

}
