/*
 * Shows a right-docked dialog for one series id with two question lists, selected and waiting,
 * plus a grid of products. All three are loaded from the server in onCreate. A host can tap a
 * question to move it to the other list. The move's success reloads both lists, and each reload
 * rewrites its list, refreshes its adapter, toggles its section header and rechecks the shared
 * empty-state view. Any user can like a question, which also reloads both lists. Tapping a product
 * opens a web page whose address carries an encrypted payload of the product id and user info.
 */
package com.cydelor.partner.worryfreepartner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.model.QuestionInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.WebActivity;
import com.cydelor.partner.worryfreepartner.adapter.GoodsAdapter;
import com.cydelor.partner.worryfreepartner.adapter.QuestionAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.cydelor.partner.worryfreepartner.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class QuestionDialog extends Dialog {


    @BindView(R.id.back_imageView)
    ImageView back_imageView;

    @BindView(R.id.selected_recyclerView)
    RecyclerView selected_recyclerView;

    @BindView(R.id.wait_recyclerView)
    RecyclerView wait_recyclerView;

    @BindView(R.id.goods_gridView)
    GridViewForScrollView goods_gridView;

    @BindView(R.id.select_show)
    LinearLayout selectShow;

    @BindView(R.id.unselect_show)
    LinearLayout unselectShow;

    @BindView(R.id.null_view)
    LinearLayout nullView;

    private QuestionAdapter selectedQuestionAdapter;
    private GoodsAdapter goodsAdapter;
    /**
     * Guard that allows one move request at a time. A click clears it, and only a finished list
     * reload sets it again. A failed move never reloads, so its failure callbacks set it again
     * directly.
     */
    private boolean isTouch;

    private QuestionAdapter waitQuestionAdapter;

    /**
     * The question lists are cleared and refilled in place, and the product list is only appended
     * to, so the adapters keep holding these same list objects.
     */
    private List<QuestionInfo> selectedQuestionInfoList = new ArrayList<>();
    private List<QuestionInfo> waitQuestionInfoList = new ArrayList<>();
    private List<ProductInfo> productInfoList = new ArrayList<>();

    private Context context;
    private String seriesId;
    /**
     * When false, taps on questions are ignored and only liking stays active.
     */
    private boolean isHost;

    public QuestionDialog(@NonNull Context context, boolean isHost, String seriesId){
        this(context, isHost, seriesId,0);
    }

    /**
     * A themeResId of 0 makes Dialog use the context's default dialog theme. isTouch starts true
     * so the first host tap can send a move.
     */
    public QuestionDialog(@NonNull Context context, boolean isHost, String seriesId, int themeResId) {
        super(context, themeResId);
        this.isTouch = true;
        this.context = context;
        this.seriesId = seriesId;
        this.isHost = isHost;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, because Android rejects
        // feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_question, null);

        setContentView(view);
        // Binding must come before init, which uses the bound views. The three loads start after
        // init because their callbacks call notifyDataSetChanged on adapters that init creates.
        ButterKnife.bind(this, view);

        init(view);
        selectQuestionList();
        waitSelectList();
        getGoods();
    }


    private void init(View view) {
        back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        selectedQuestionAdapter = new QuestionAdapter(context, isHost, selectedQuestionInfoList, 1);
        selected_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        selected_recyclerView.setAdapter(selectedQuestionAdapter);
        selectedQuestionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only a host may move questions; a tap here sends the item back to the waiting
                // list.
                if (isHost) {
                    if (isTouch) {
                        isTouch = false;
                        changeToWaitQuestion(selectedQuestionInfoList.get(position));
                    }
                }
            }
        });

        selectedQuestionAdapter.setLikeListener(new QuestionAdapter.addLikeListener() {
            @Override
            public void addLike(int posotion) {
                // The position indexes the same list the adapter shows, so it maps straight to the
                // tapped question's message id.
                upLike(selectedQuestionInfoList.get(posotion).getMessageId());
            }
        });

        waitQuestionAdapter = new QuestionAdapter(context, isHost, waitQuestionInfoList, 0);
        wait_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        wait_recyclerView.setAdapter(waitQuestionAdapter);
        waitQuestionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same host and guard check; a tap here moves the item into the selected list.
                if (isHost) {
                    if (isTouch) {
                        isTouch = false;
                        changeToSelectQuestion(waitQuestionInfoList.get(position));
                    }
                }
            }
        });

        waitQuestionAdapter.setLikeListener(new QuestionAdapter.addLikeListener() {
            @Override
            public void addLike(int posotion) {
                upLike(waitQuestionInfoList.get(posotion).getMessageId());
            }
        });


        goodsAdapter = new GoodsAdapter(context, productInfoList);
        goods_gridView.setAdapter(goodsAdapter);
        goodsAdapter.setShow(false);
        goods_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String userinfo = CommonUtils.getUserInfo();
                // The user info text is spliced in after a comma without quoting, so it must
                // already be one or more JSON key:value members. With productId p7, the string
                // reads {"productId":"p7", then the user info text, then a closing brace.
                String json = "{\"productId\":\""+productInfoList.get(position).productId+"\","+userinfo+"}";
                String data = CommonUtils.encrypt(json);
                Intent intent1 = new Intent(context, WebActivity.class);
                intent1.putExtra("url", Api.BASE_URL+Api.goods_detail+"?data="+data);
                context.startActivity(intent1);
            }
        });


        Window dialogWindow = this.getWindow();
        // Gravity RIGHT docks the dialog on the right edge. The width is 90% of the screen, e.g.
        // (int)(1080 * 0.90) = 972 px on a 1080 px screen; the height is left unchanged.
        dialogWindow.setGravity(Gravity.RIGHT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        lp.width = (int) (d.widthPixels * 0.90);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Page 1 with a page size of 1000, so one call fetches up to 1000 selected questions.
     */
    private void selectQuestionList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        params.addFormDataPart("curPage", "1");
        params.addFormDataPart("pageSize", "1000");
        HttpRequestUtil.httpRequest(1, Api.selectQuestionList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                    selectedQuestionInfoList.clear();
                    selectedQuestionInfoList.addAll(response.responseData.selectQuestionList);
                    selectedQuestionAdapter.notifyDataSetChanged();

                    // Reopens the tap guard. After a move both reloads run, so whichever finishes
                    // first reopens it.
                    isTouch = true;
                    if (selectedQuestionInfoList != null && selectedQuestionInfoList.size() > 0){
                        selectShow.setVisibility(View.VISIBLE);
                    }else{
                        selectShow.setVisibility(View.GONE);
                    }
                // The empty view shows only when all three lists are empty. Every loader repeats
                // this check because responses arrive in any order. For example, products arriving
                // with 3 items keep it hidden even if both question lists later come back empty.
                if (selectedQuestionInfoList.size()<=0&&waitQuestionInfoList.size()<=0&&productInfoList.size()<=0){
                    nullView.setVisibility(View.VISIBLE);
                }else{
                    nullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failed reload also reopens the guard; otherwise a failed reload after a move
                // would leave taps blocked.
                isTouch = true;
            }

            @Override
            public void onDefeat(String code, String msg) {
                isTouch = true;
            }
        });
    }

    /**
     * Mirrors selectQuestionList for the waiting list and its header.
     */
    private void waitSelectList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        params.addFormDataPart("curPage", "1");
        params.addFormDataPart("pageSize", "1000");
        HttpRequestUtil.httpRequest(1, Api.waitSelectList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                waitQuestionInfoList.clear();
                waitQuestionInfoList.addAll(response.responseData.waitSelectList);
                waitQuestionAdapter.notifyDataSetChanged();

                isTouch = true;
                if (waitQuestionInfoList != null && waitQuestionInfoList.size() > 0){
                    unselectShow.setVisibility(View.VISIBLE);
                }else{
                    unselectShow.setVisibility(View.GONE);
                }
                if (selectedQuestionInfoList.size()<=0&&waitQuestionInfoList.size()<=0&&productInfoList.size()<=0){
                    nullView.setVisibility(View.VISIBLE);
                }else{
                    nullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                isTouch = true;
            }

            @Override
            public void onDefeat(String code, String msg) {
                isTouch = true;
            }
        });
    }

    /**
     * Moving to the selected list sends the question's id, text, author id and the series.
     * changeToWaitQuestion sends only the message id.
     */
    private void changeToSelectQuestion(QuestionInfo questionInfo) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("messageId", questionInfo.getMessageId());
        params.addFormDataPart("messageText", questionInfo.getMessageText());
        params.addFormDataPart("seriesId", seriesId);
        params.addFormDataPart("userId", questionInfo.getUserId());
        HttpRequestUtil.httpRequest(1, Api.changeToSelectQuestion, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Success leaves isTouch alone; the two reloads it starts set it again when they
                // finish.
                selectQuestionList();
                waitSelectList();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                isTouch = true;
            }

            @Override
            public void onDefeat(String code, String msg) {
                isTouch = true;
            }
        });
    }

    private void changeToWaitQuestion(QuestionInfo questionInfo) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("messageId", questionInfo.getMessageId());
        HttpRequestUtil.httpRequest(1, Api.changeToWaitQuestion, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                selectQuestionList();
                waitSelectList();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                isTouch = true;
            }

            @Override
            public void onDefeat(String code, String msg) {
                isTouch = true;
            }
        });
    }

    /**
     * Likes as the account loaded from AccountInfo, not as the question's author. It does not
     * check or change the tap guard, and failures are silently ignored.
     */
    private void upLike(String messageId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("messageId", messageId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.addLike, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                selectQuestionList();
                waitSelectList();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * Fetches the series' products from the openQuestion endpoint and appends them without
     * clearing. It updates only the empty-state view, not isTouch. On failure the grid stays
     * empty.
     */
    private void getGoods(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("seriesId", seriesId);
        HttpRequestUtil.httpRequest(1, Api.openQuestion, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                productInfoList.addAll(response.responseData.productInfoList);
                goodsAdapter.notifyDataSetChanged();
                if (selectedQuestionInfoList.size()<=0&&waitQuestionInfoList.size()<=0&&productInfoList.size()<=0){
                    nullView.setVisibility(View.VISIBLE);
                }else{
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

}
