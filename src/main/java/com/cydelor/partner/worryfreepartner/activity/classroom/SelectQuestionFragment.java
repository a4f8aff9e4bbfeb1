/*
 * Lists the questions of one course series, lets the host move a question to the waiting state and
 * lets the user like one. The seriesId and isHost arguments are read in onAttach, initView builds
 * the adapter over arrayList, and getQuestion refills that same list. Moving a question, liking
 * one, or an EventBus RefreshEvent of type "selectRefresh" each lead to another getQuestion call.
 * The fragment registers with EventBus when its view is created and unregisters in onDestroy.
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

public class SelectQuestionFragment extends Fragment {
    @BindView(R.id.questionList)
    RecyclerView questionList;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    private String seriesId;
    private QuestionAdapter questionAdapter;
    /**
     * The adapter is built over this instance, so reloads clear and refill it in place instead of
     * replacing it.
     */
    private List<QuestionInfo> arrayList = new ArrayList<>();
    private boolean isHost;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments must be set before attach; getArguments() is used here without a null check.
        seriesId = getArguments().getString("seriesId");
        isHost = getArguments().getBoolean("isHost");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes from the XML are not applied
        // against the container.
        View view = inflater.inflate(R.layout.fragment_question_layout, null);
        ButterKnife.bind(this, view);
        // Registration happens in onCreateView but unregistration happens in onDestroy. If the
        // view is created a second time without the fragment being destroyed, the fragment is
        // already registered, so registration is skipped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run before getQuestion so questionAdapter exists when the response calls
        // notifyDataSetChanged.
        initView();
        getQuestion();
        return view;
    }

    private void getQuestion() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("seriesId", seriesId);
        // One page of up to 1000 questions is fetched, so this list has no paging.
        requestParams.addFormDataPart("curPage", "1");
        requestParams.addFormDataPart("pageSize", "1000");
        HttpRequestUtil.httpRequest(1, Api.selectQuestionList, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Clearing and adding keeps the adapter's list reference; the empty view is
                // toggled only once the new count is known.
                arrayList.clear();
                arrayList.addAll(response.responseData.selectQuestionList);
                questionAdapter.notifyDataSetChanged();
                if (arrayList.size() <= 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
            }

            // Load failures leave the previous list and the empty view as they were.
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
                // Only the host's taps move a question; taps by anyone else do nothing.
                if (isHost) {
                    changeToWaitQuestion(arrayList.get(position));
                }
            }
        });
        questionAdapter.setLikeListener(new QuestionAdapter.addLikeListener() {
            @Override
            public void addLike(int posotion) {
                // The adapter's position indexes arrayList directly.
                upLike(arrayList.get(posotion).getMessageId());
            }
        });
    }

    private void changeToWaitQuestion(QuestionInfo questionInfo) {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("messageId", questionInfo.getMessageId());
        HttpRequestUtil.httpRequest(1, Api.changeToWaitQuestion, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Reloads so the moved question's new state is shown, then shows the server's
                // message.
                getQuestion();
                ToastUtil.show(getActivity(), response.message);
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

    private void upLike(String messageId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("messageId", messageId);
        // The like is sent with the userId of the account loaded from AccountInfo.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);

        HttpRequestUtil.httpRequest(1, Api.addLike, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Reloads the list after a successful like so it reflects the server's state.
                getQuestion();
                ToastUtil.show(getActivity(), "点赞成功");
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

    @Subscribe
    public void onRefresh(RefreshEvent refreshEvent) {
        // Event types other than "selectRefresh" are ignored.
        if (refreshEvent.getType().equals("selectRefresh")) {
            getQuestion();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView, so the subscription lasts for the fragment's
        // whole life, not only its view's.
        EventBus.getDefault().unregister(this);
    }
}
