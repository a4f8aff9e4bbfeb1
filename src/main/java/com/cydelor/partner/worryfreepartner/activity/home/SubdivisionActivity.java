/*
 * Provides a two-level category browser: a list of top-level categories and a grid of the selected
 * category's subcategories. On start it loads the top-level categories for store 1, highlights the
 * one whose id came in the "categoryId" extra, and loads that category's subcategories. Tapping a
 * list row re-highlights it and reloads the grid; tapping a grid cell opens ProductListActivity
 * for that subcategory. items and subItems hold the last server lists and are indexed by tapped
 * position, so they must match what the adapters show.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CategoryInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.mine.UserinfoActivity;
import com.cydelor.partner.worryfreepartner.adapter.ToolAdapter;
import com.cydelor.partner.worryfreepartner.adapter.TypeAdapter;

import java.util.List;

public class SubdivisionActivity extends BaseActivity {

    @BindView(R.id.m_type_lv)
    ListView mTypeLv;
    @BindView(R.id.m_sub_type_gv)
    GridView mSubTypeGv;

    public List<CategoryInfo> items;
    public List<CategoryInfo> subItems;
    TypeAdapter typeAdapter;
    ToolAdapter subAdapter;
    /**
     * This is the preselected category from the launching intent. If it is null, nothing matches
     * in requestType, and the grid stays empty until a row is tapped.
     */
    String categoryId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_subdivision_goods);
        ButterKnife.bind(this);
        categoryId = getIntent().getStringExtra("categoryId");
        initView();
    }

    private void initView() {
        typeAdapter = new TypeAdapter(this);
        mTypeLv.setAdapter(typeAdapter);
        subAdapter = new ToolAdapter(this);
        subAdapter.setSize(80);
        subAdapter.setType(2);
        mSubTypeGv.setAdapter(subAdapter);
        // The adapters are attached before the request, so the asynchronous result only needs to
        // set the items and notify.
        requestType();
    }

    @OnItemClick(R.id.m_type_lv)
    public void OnTypeItems(int position) {
        // curPosition marks the highlighted row; notifying redraws the highlight before the
        // subcategory request returns.
        typeAdapter.curPosition = position;
        typeAdapter.notifyDataSetChanged();
        // Rows exist only after requestType succeeded and set items, so position indexes the same
        // list the adapter shows.
        requestSubType(items.get(position).categoryId);
    }

    @OnItemClick(R.id.m_sub_type_gv)
    public void OnSubTypeItems(int position) {
        Intent intent = new Intent(this, ProductListActivity.class);
        intent.putExtra("type", "subdivision");
        // Reads subItems from the last requestSubType response, sending the chosen subcategory id
        // along with the type "subdivision".
        intent.putExtra("categoryId", subItems.get(position).categoryId);
        startActivity(intent);
    }

    @OnClick({R.id.m_back_iv, R.id.m_search_ll, R.id.m_message_iv})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_search_ll:
                intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                // Search finishes this screen, unlike the message button, so Back from search
                // skips the category screen.
                this.finish();
                break;
            case R.id.m_message_iv:
                Intent intentUser = new Intent(this, UserinfoActivity.class);
                startActivity(intentUser);
                break;
        }
    }


    private void requestType() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("storeId", "1");
        HttpRequestUtil.httpRequest(1, Api.store_getFirst, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                items = response.responseData.CategoryList;
                typeAdapter.setItems(items);
                typeAdapter.notifyDataSetChanged();
                // Finds the incoming category by linear search. For example, ids "5","7","9" with
                // categoryId "7" select position 1 and load its subcategories; the first match
                // wins.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).categoryId.equals(categoryId)) {
                        typeAdapter.curPosition = i;
                        typeAdapter.notifyDataSetChanged();
                        requestSubType(items.get(i).categoryId);
                        break;
                    }
                }
            }

            // A failure or rejection is ignored, so the list stays empty and no subcategories
            // load.
            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    private void requestSubType(String id) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("storeId", "1");
        params.addFormDataPart("categoryId", id);
        HttpRequestUtil.httpRequest(1, Api.store_getSecond, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                Log.d("test", "onSuccess: 无忧加伙伴有新的进展");
                // Replaces the grid contents with this category's children; the adapter receives
                // the same list instance that OnSubTypeItems indexes.
                subItems = response.responseData.CategoryList;
                subAdapter.setSubItems(subItems);
                subAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }
}
