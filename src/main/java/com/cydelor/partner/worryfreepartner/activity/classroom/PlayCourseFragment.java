/*
 * Shows a paged list of course series under an auto-rotating ad banner, filtered by the
 * courseStatus and courseLabelId arguments read in onCreate. onCreateView binds the views,
 * attaches the adapter and fires the first list request, then initView wires pull-to-refresh and
 * load-more, which both go through getCouserList with the shared page counter. Each list response
 * either replaces the rows (page 1) or extends them in courseSeriesInfos, which the item click
 * handler reads by position. The banner is filled once from a separate ads request.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.TypeInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.adapter.MotherClassAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class PlayCourseFragment extends Fragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loading;
    @BindView(R.id.listview)
    ListViewForScrollView listview;

    /**
     * Created in onCreateView before the first request, so the list callback always has an adapter
     * to hand rows to.
     */
    MotherClassAdapter classAdapter;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
     @BindView(R.id.convenientBanner)
     ConvenientBanner convenientBanner;
    /**
     * This is the 1-based page sent as curPage. Refresh resets it to 1, and load-more increments
     * it before the request. A failed load-more rolls it back, so the next attempt asks for the
     * same page again.
     */
    int page=1;
    /**
     * Stays null when the fragment has no arguments; sent as-is in every list request, as is
     * courseLabelId.
     */
    private String courseStatus;
    /**
     * Cleared before each fill so the banner's pages match only the latest ads response.
     */
    private List<TypeInfo> bannerImageIdList = new ArrayList<>();
    /**
     * Holds every loaded page in display order; list positions index into it directly in the click
     * handler, so it has to match the adapter's rows.
     */
    ArrayList<CourseSeriesInfo> courseSeriesInfos=new ArrayList<>();
    private String courseLabelId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            courseStatus = getArguments().getString("courseStatus");
            courseLabelId = getArguments().getString("courseLabelId");
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_play_course,container,false);
        // Must run before any view field is used; the lines below rely on listview, scrollView and
        // the others being set.
        ButterKnife.bind(this, view);
        classAdapter=new MotherClassAdapter(getActivity(),false);
        listview. setAdapter(classAdapter);
        // Starts the first request with page still at 1, so its response clears and fills the
        // list.
        getCouserList();
        initView();
        // Scrolls to the top; making the list non-focusable afterwards keeps it from taking focus
        // and scrolling the ScrollView down to itself.
        scrollView.smoothScrollTo(0, 0);
        listview.setFocusable(false);
       return view;
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the success callback drop the old rows and re-enable auto
                // load-more.
                page=1;
                getCouserList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after pages 1 and 2 have loaded, page is 2; this makes it 3, and the
                // request asks for curPage 3.
                page++;
                getCouserList();
            }
        });
        //横幅显示比例(宽/高)
        Utils.setImage(getActivity(), convenientBanner,1.0,0.4);
        RequestParams params = new RequestParams();
        params.addFormDataPart("adsId", "4");
        // The banner is requested only here, so pull-to-refresh reloads the list but not the ads.
        HttpRequestUtil.httpRequest(1, Api.getAds, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(final LoginResponse response) {
                //有数据
                bannerImageIdList.clear();
                bannerImageIdList.addAll(response.responseData.adsMaterialsList);
                // The chained calls turn pages automatically every 2000 ms and show dot indicators
                // aligned right, using the first drawable for unselected dots and the second for
                // the selected one.
                convenientBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new Holder<TypeInfo>() {
                            // Kept from createView so UpdateUI can fill the same ImageView for
                            // whatever position the holder is reused for.
                            private ImageView imageView;

                            @Override
                            public View createView(Context context) {
                                //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
                                imageView = new ImageView(context);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                imageView.setLayoutParams(layoutParams);
                                imageView.setAdjustViewBounds(true);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                return imageView;
                            }

                            @SuppressLint("NewApi")
                            @Override
                            public void UpdateUI(Context context, final int position, TypeInfo data) {
                                // Passing 0 for both specs measures with no size limit; the params
                                // then force full screen width with wrapped height, and the max
                                // height of five screen heights lets tall images keep their
                                // proportions.
                                imageView.measure(0, 0);

                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.getScreenW(context), LinearLayout.LayoutParams.WRAP_CONTENT);
                                imageView.setLayoutParams(layoutParams);
                                imageView.setMaxWidth(Utils.getScreenW(context));
                                imageView.setMaxHeight(Utils.getScreenH(context) * 5);
                                Utils.LoadPicUrl(context, data.materialUrl, imageView, "", "pic");

                            }
                        };
                    }
                }, bannerImageIdList).setPointViewVisible(true).startTurning(2000).setPageIndicator(new int[]{R.drawable.noselected_point, R.drawable.selected_point}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                        .setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A banner tap is only logged with its position.
                Log.d("===",""+position);
            }
                        });
            }
            @Override
            public void onDefeat(String code, String msg) {

            }
            @Override
            public void onFailure(final int errorCode, final String msg) {
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows without course user info do nothing when tapped, since the user id passed
                // on comes from that object.
                if (courseSeriesInfos.get(position).getCourseUserInfo()!=null) {
                    // The series name is passed with a leading "-".
                    CourseSeriesDetailActivity.start(getActivity(), "-" + courseSeriesInfos.get(position).getSeriesName(), courseSeriesInfos.get(position).getCourseId(), courseSeriesInfos.get(position).getSeriesId(), false, false, false, courseSeriesInfos.get(position).getsGroupId(), courseSeriesInfos.get(position).getCourseUserInfo().getUserId());
                }
            }
        });
    }

    /**
     * Asks for one page of 10 series using the current page and filters; the callbacks read page
     * when they run, not its value when the request was sent.
     */
    private void getCouserList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("courseId", "");
        params.addFormDataPart("appCourseStatusStr", "(0,2)");
        params.addFormDataPart("courseStatus", courseStatus);
        params.addFormDataPart("courseLabelId", courseLabelId);
        HttpRequestUtil.httpRequest(1, Api.getHomeCourseList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The refresh and load-more indicators are finished after this block, so a null
                // responseData still ends them.
                if (response.responseData!=null) {
                    // Turning auto load-more back on here undoes the switch-off a previous short
                    // last page may have made.
                    if (page == 1) {
                        courseSeriesInfos.clear();
                        refreshLayout.setEnableAutoLoadmore(true);//开启列表滑动加载
                    }
                    // A page shorter than pageSize is taken as the last. Example: 23 items arrive
                    // as 10, 10, 3; the third response has 3 < 10, so auto load-more turns off.
                    // With exactly 20 it stays on until an empty page 3 arrives.
                    if (response.responseData.courseSeriesList.size()<10){
                        refreshLayout.setEnableAutoLoadmore(false);
                    }
                    courseSeriesInfos.addAll(response.responseData.courseSeriesList);
                    // The list is empty only when nothing has loaded at all, which shows status 1
                    // on white; any row shows status 0 and updates the adapter.
                    if (courseSeriesInfos.size() == 0) {
                        loading.setDefineBackgroundColor(R.color.white);
                        loading.setStatus(1);
                    } else {
                        loading.setStatus(0);
                        // notifyDataSetChanged redraws the rows after the list was replaced or
                        // extended.
                        classAdapter.setSeriesInfos(courseSeriesInfos);
                        classAdapter.notifyDataSetChanged();
                    }
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }
            @Override
            public void onDefeat(String code, String msg) {
                // Only load-more pages are rolled back; page 1 stays 1. Example: a failed request
                // for page 3 sets page back to 2, so the next pull-up asks for 3 again.
                if (page > 1) {
                    page--;
                }
                // Both finish calls run whichever gesture started the request, so neither
                // indicator keeps spinning.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                // Same rollback and finish as onDefeat; this path receives an int error code
                // instead of a string one.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadmore(true);
            }
        });
    }

}
