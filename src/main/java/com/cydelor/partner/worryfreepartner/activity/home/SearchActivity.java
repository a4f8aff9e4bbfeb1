/*
 * Search entry screen. It reads the caller's from code out of the launching intent, then loads the
 * logged-in user's search history and the server's hot words into two grids. Every route to a
 * search starts ProductListActivity with type "search", a keyword and the same from code, then
 * finishes this screen so that back skips it. Those routes are the keyboard search action, the
 * search icon, and tapping a history or hot item. The two request callbacks replace historyList
 * and hotList, and the item-click handlers index into those lists by position, so each list must
 * match what its adapter shows.
 */
package com.cydelor.partner.worryfreepartner.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.SearchInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.adapter.SearchHistoryAdapter;
import com.cydelor.partner.worryfreepartner.adapter.SearchHotAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.search_history)
    GridView searchHistoryGv;
    @BindView(R.id.search_hot)
    GridView searchHotGv;
    @BindView(R.id.m_search_et)
    EditText mSearchEt;

    SearchHistoryAdapter searchHistoryAdapter;
    SearchHotAdapter searchHotAdapter;
    /**
     * Text read from the search box on the most recent click of the search icon.
     */
    String search;

    List<String> hotList = new ArrayList<>();
    List<SearchInfo> historyList = new ArrayList<>();

    /**
     * Extra key used both when this screen is started through start and when the search is
     * forwarded to ProductListActivity.
     */
    public static String FROM = "from";
    /**
     * Is -1 when the launching intent has no FROM extra. It is passed on unchanged to the product
     * list.
     */
    private int from;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must happen before initView, which sets adapters and a listener on the bound
        // views.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        from = intent.getIntExtra(FROM, -1);

        initView();
    }

    private void initView() {
        searchHistoryAdapter = new SearchHistoryAdapter(this);
        searchHotAdapter = new SearchHotAdapter(this);

        searchHistoryGv.setAdapter(searchHistoryAdapter);
        searchHotGv.setAdapter(searchHotAdapter);
        // 搜索键盘回车监听器
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action leads to navigation; other editor actions such
                // as done or next fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Intent intent = new Intent(SearchActivity.this, ProductListActivity.class);
                    intent.putExtra("type", "search");
                    intent.putExtra("keyWord", mSearchEt.getText().toString());
                    intent.putExtra(FROM, from);
                    Log.d("test", "onEditorAction: " + mSearchEt.getText());
                    startActivity(intent);
                    finish();
                }
                // Returning false lets the editor also run its default handling of the action.
                return false;
            }
        });

        // Both requests go out together and their replies can arrive in either order. Each reply
        // only touches its own list and adapter.
        requestHistorySearch();
        requestHotSearch();
    }

    @OnItemClick(R.id.search_history)
    public void OnHistoryItemClick(int position) {
        Intent intent = new Intent(this, ProductListActivity.class);
        // position indexes historyList, which onSuccess replaces with the same list it gives the
        // adapter. For example, the third cell (position 2) yields historyList.get(2).keyWord.
        intent.putExtra("keyWord", historyList.get(position).keyWord);
        intent.putExtra("type", "search");
        intent.putExtra(FROM, from);
        startActivity(intent);
        finish();
    }

    @OnItemClick(R.id.search_hot)
    public void OnHotItemClick(int position) {
        Intent intent = new Intent(this, ProductListActivity.class);
        // Hot entries are plain strings, so the string itself is used as the keyword.
        intent.putExtra("keyWord", hotList.get(position));
        intent.putExtra("type", "search");
        intent.putExtra(FROM, from);
        startActivity(intent);
        finish();
    }

    /**
     * One handler serves both icons, and the id of the clicked view picks the branch.
     */
    @OnClick({R.id.m_back_iv, R.id.m_message_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_message_iv:
                search = mSearchEt.getText().toString();
                // isEmpty is true for null and "", so an empty box shows a toast and stays on this
                // screen. Whitespace such as "  " counts as content and is searched.
                if (TextUtils.isEmpty(search)) {
                    ToastUtil.show(this, "请输入搜索内容!");
                } else {
                    // 跳转到商品列表页面，传入关键字
                    Intent intent = new Intent(this, ProductListActivity.class);
                    intent.putExtra("keyWord", search);
                    intent.putExtra("type", "search");
                    intent.putExtra(FROM, from);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    /**
     * 搜索历史
     */
    private void requestHistorySearch() {
        RequestParams searchHistoryRP = new RequestParams();
        // The history is requested per user, using the userId from the stored account.
        searchHistoryRP.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);

        HttpRequestUtil.httpRequest(1, Api.Search_history, searchHistoryRP,
                new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // The history reply is read from the hotSearchList field. Its SearchInfo
                        // entries supply the keyWord used when a history cell is tapped.
                        historyList = response.responseData.hotSearchList;

                        searchHistoryAdapter.setHistoryItems(historyList);
                        searchHistoryAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        // A request the server rejects passes its code and message to
                        // CommonUtils.onFailure for handling.
                        CommonUtils.onFailure(SearchActivity.this, code, msg);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }
                });
    }

    /**
     * 搜索热门
     */
    private void requestHotSearch() {
        // No form fields are added, so the hot-word list is not tied to the current user.
        RequestParams searchHotRP = new RequestParams();
        HttpRequestUtil.httpRequest(1, Api.Search_hot, searchHotRP,
                new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        Log.d("test", "onSuccess: 无忧加伙伴搜索热门" + response);
                        // Hot words are read from hotSearchWordList, a list of strings, unlike the
                        // history entries.
                        hotList = response.responseData.hotSearchWordList;

                        searchHotAdapter.setHotItems(hotList);
                        searchHotAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        CommonUtils.onFailure(SearchActivity.this, code, msg);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }
                });
    }

    /**
     * Static entry point, so that callers put the from code under the FROM key that onCreate reads
     * back.
     */
    public static void start (Context context, int from) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(FROM, from);
        context.startActivity(intent);
    }
}
