/*
 * Opens a focusable popup list in one of two modes. setDatas(String[]) shows single-choice text
 * rows: a row click reports the text and its position through changeNumber and closes the popup.
 * setDatas(List, 2) shows ProfitInfo services with a save button, and hands the adapter a
 * position-to-checked map. Clicking save joins the ids and names of the checked services and
 * reports them through choiceMuiltItems. A listener must be set before any click, because both
 * paths call it without a check.
 */
package com.cydelor.partner.worryfreepartner.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.adapter.CommonAdapter;
import com.cydelor.partner.worryfreepartner.model.OnChangeNumberListener;

import java.util.HashMap;
import java.util.List;

public class ShowOptionDialog<T> extends PopupWindow implements View.OnClickListener {

    Context context;
    ListView mOptionLv;
    TextView mSaveTv;
    CommonAdapter commonAdapter;
    OnChangeNumberListener onChoiceListener;
    /**
     * Keyed by list position; the same instance is given to the adapter through setMap, and
     * onClick reads it back when save is pressed.
     */
    HashMap<Integer, Boolean> map = new HashMap<>();
    List<ProfitInfo> serviceList;

    public ShowOptionDialog(Context context) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_show_option, null);
        mOptionLv = (ListView) view.findViewById(R.id.m_option_lv);
        mSaveTv = (TextView) view.findViewById(R.id.m_save_tv);
        mSaveTv.setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Black with alpha 0xb0 (176 of 255), giving a translucent backdrop behind the content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
    }

    public void setOnChoiceListener(OnChangeNumberListener onChoiceListener) {
        this.onChoiceListener = onChoiceListener;
    }

    /**
     * Only type 2 shows the save button and fills the check map; other types just set the adapter
     * type, and this overload adds no row click listener. For type 2 the elements must be
     * ProfitInfo, because they are cast and read as services.
     */
    public void setDatas(List<T> datas, int type) {
        commonAdapter = new CommonAdapter(context);
        commonAdapter.setType(type);
        if(type==2){
            mSaveTv.setVisibility(View.VISIBLE);
            serviceList =(List<ProfitInfo>) datas;
            commonAdapter.setServiceList((List<ProfitInfo>) datas);
            // Every position starts unchecked, so a freshly shown list reports nothing until rows
            // are checked.
            for(int i = 0;i<serviceList.size();i++){
                map.put(i,false);
            }
            commonAdapter.setMap(map);
        }
        mOptionLv.setAdapter(commonAdapter);
        Utils.setListViewHeightBasedOnChildren(mOptionLv);
    }

    public void setDatas(final String[] datas) {
        commonAdapter = new CommonAdapter(context);
        commonAdapter.setInfos(datas);
        commonAdapter.setType(1);
        mOptionLv.setAdapter(commonAdapter);

        // datas is final so the click reports the string from the array passed to this call;
        // position indexes that same array.
        mOptionLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onChoiceListener.changeNumber(datas[position], position);
                ShowOptionDialog.this.dismiss();
            }
        });
        Utils.setListViewHeightBasedOnChildren(mOptionLv);
    }

    @Override
    public void onClick(View view) {
        // Only mSaveTv is registered with this listener. Example: if positions 0 and 2 are checked
        // with serviceIds "a" and "c", ids becomes "a,c"; the empty check keeps a comma off the
        // first entry. If nothing is checked, both strings are reported as "".
        if(view.getId()==R.id.m_save_tv){
            String ids = "";
            String contents = "";
            for(int i = 0;i<serviceList.size();i++){
                // Relies on the type-2 setDatas having put an entry for every index of
                // serviceList.
                if(map.get(i)){
                    if(TextUtils.isEmpty(ids)){
                        ids = serviceList.get(i).serviceId;
                    }else{
                        ids = ids+","+serviceList.get(i).serviceId;
                    }

                    if(TextUtils.isEmpty(contents)){
                        contents = serviceList.get(i).serviceName;
                    }else{
                        contents = contents+","+serviceList.get(i).serviceName;
                    }
                }
            }
            onChoiceListener.choiceMuiltItems(ids,contents);
            dismiss();
        }
    }
}
