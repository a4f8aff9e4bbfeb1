/*
 * Lists the questions waiting for selection in one series; the host can tap one to select it, and
 * any user can like one. The series id and host flag are read from the arguments in onAttach.
 * onCreateView binds the views, registers for EventBus refresh events, builds the adapter over the
 * shared arrayList and fetches the list. Each successful select or like fetches the whole list
 * again, as does a RefreshEvent of type "waitRefresh".
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.QuestionInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.adapter.QuestionAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.cydelor.partner.worryfreepartner.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WaitQuestionFragment extends Fragment {

    @BindView(R.id.questionList)
    RecyclerView questionList;
    @BindView(R.id.null_view)
    LinearLayout nullView;

    private QuestionAdapter questionAdapter;
    /**
     * Filled in place on each fetch and never reassigned; the same list object is handed to the
     * adapter in initView.
     */
    private List<QuestionInfo> arrayList=new ArrayList<>();
    private String seriesId;
    /**
     * Only when true does tapping a question send it to be selected; likes are open to everyone.
     */
    private boolean isHost;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments must be set before attach, since both keys are read here without a null check.
        seriesId = getArguments().getString("seriesId");
        isHost = getArguments().getBoolean("isHost");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_layout,null);
        ButterKnife.bind(this, view);
        // Registered on view creation but unregistered only in onDestroy. If the view is
        // recreated without the fragment being destroyed, the subscriber is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run before getQuestion because the success callback calls
        // notifyDataSetChanged on the adapter that initView creates.
        initView();
        getQuestion();
        return view;
    }

    private void getQuestion() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("seriesId", seriesId);
        // The list is requested as a single page with pageSize 1000; there is no load-more here.
        requestParams.addFormDataPart("curPage", "1");
        requestParams.addFormDataPart("pageSize", "1000");
        HttpRequestUtil.httpRequest(1, Api.waitSelectList, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Replaces the whole list on each success rather than appending.
                arrayList.clear();
                arrayList.addAll(response.responseData.waitSelectList);
                questionAdapter.notifyDataSetChanged();
                // The empty view is shown when no questions came back and hidden otherwise.
                if (arrayList.size() <= 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void initView() {
        questionAdapter = new QuestionAdapter(getActivity(), isHost, arrayList, 1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        questionList.setLayoutManager(linearLayoutManager);
        questionList.setAdapter(questionAdapter);
        questionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps from a user who is not the host do nothing.
                if (isHost) {
                    changeToSelectQuestion(arrayList.get(position));
                }
            }
        });
        questionAdapter.setLikeListener(new QuestionAdapter.addLikeListener() {
            @Override
            public void addLike(int posotion) {
                // The position indexes the current arrayList, and the like is sent for that
                // entry's message id.
                upLike(arrayList.get(posotion).getMessageId());
            }
        });
    }

    @Subscribe
    public void onRefresh(RefreshEvent refreshEvent) {
        // Events with any other type string are ignored.
        if (refreshEvent.getType().equals("waitRefresh")) {
            getQuestion();
        }
    }

    private void changeToSelectQuestion(QuestionInfo questionInfo) {
        RequestParams requestParams = new RequestParams();
        // Sends the question's message id and text together with the series id and the id of the
        // user who asked. On success the waiting list is fetched again and the server message is
        // shown.
        requestParams.addFormDataPart("messageId", questionInfo.getMessageId());
        requestParams.addFormDataPart("messageText", questionInfo.getMessageText());
        requestParams.addFormDataPart("seriesId", seriesId);
        requestParams.addFormDataPart("userId", questionInfo.getUserId());
        HttpRequestUtil.httpRequest(1, Api.changeToSelectQuestion, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                getQuestion();
                ToastUtil.show(getActivity(), response.message);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code, msg);
            }
        });
    }

    private void upLike(String  messageId) {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("messageId", messageId);
        // The like is sent as the user of the account currently stored on the device.
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.addLike, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                getQuestion();
                ToastUtil.show(getActivity(), "点赞成功");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(getActivity(), msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code, msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreateView; the isRegistered check there keeps a recreated
        // view from registering twice before this runs.
        EventBus.getDefault().unregister(this);
    }
}
