/*
 * A picker screen that lists the child labels of one fixed category and returns the chosen label
 * to its caller. startForResult launches it for a result. onCreate binds the views, sets up the
 * adapter over courseTagInfoList and requests the labels, which are appended to that list. Tapping
 * a row puts the label into the result Intent and finishes. The close button finishes without
 * setting a result, so the caller receives RESULT_CANCELED.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseLabeInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.adapter.CourseTagAdapter;
import com.cydelor.partner.worryfreepartner.utils.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseTagActivity extends BaseActivity {

    @BindView(R.id.close_imageView)
    ImageView close_imageView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Shared with the adapter by reference, so the request callback only has to append and notify.
     */
    private List<CourseLabeInfo> courseTagInfoList=new ArrayList<>();
    private CourseTagAdapter courseTagAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_tag);
        ButterKnife.bind(this);
        initView();
        // The category id is fixed here. This runs after initView because the callback uses
        // courseTagAdapter.
        getCategoryList("43");
    }

    private void initView() {
        close_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        courseTagAdapter = new CourseTagAdapter(this,courseTagInfoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));//默认是垂直的
        recyclerView.setAdapter(courseTagAdapter);
        courseTagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent();
                // The cast requires the label class to implement Serializable. The caller reads
                // the value back under the key "CourseTagInfo".
                intent.putExtra("CourseTagInfo",(Serializable) courseTagInfoList.get(position));
                // The result must be set before finish so it reaches onActivityResult.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    private void getCategoryList(String id) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("categoryId", id);
        HttpRequestUtil.httpRequest(1, Api.getChildLabel, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if(response.responseData!=null) {
                    // Appends without clearing; this is called once per onCreate.
                    courseTagInfoList.addAll(response.responseData.labelInfoList);
                    courseTagAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * The context must be an Activity, because the cast is needed for startActivityForResult.
     * requestCode is what the caller matches in onActivityResult.
     */
    public static void startForResult(Context context,int requestCode){
        Intent intent = new Intent(context, CourseTagActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
