/*
 * Shows the details of either one course or a course series, chosen by the isSeries flag that
 * newInstance stores in the arguments and onCreate reads back. onCreateView binds the views, then
 * starts one detail request (getCourseSeries or getCourses) and the getMoreSeries recommendation
 * request. Each detail callback fills in the title, start time, enrolment count, up to three
 * discount rows, the teacher card and a vertical stack of description images. courseInfo,
 * courseUserInfo and imagePaths are written by whichever callback runs. getCourses also publishes
 * the teacher to BaseApplication.courseUserInfo, which getCourseSeries falls back on when a series
 * carries no teacher of its own.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.CourseUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.adapter.MotherClassAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/***
 * 课程或者课程系列的详情
 */
public class CourseSeriesDetailFragment extends Fragment {

    /**
     * Picks which detail request onCreateView sends: the series request when true, the course
     * request when false.
     */
    private boolean isSeries;
    /**
     * Also sent as courseId to the recommendation request, so it is used in both modes.
     */
    private String id;//查询课程或者系列的id
    /**
     * Used only by getCourseSeries; getCourses ignores it.
     */
    private String seriesId;

    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.m_pic_ll)
    LinearLayout mPicLl;
    /**
     * When it has more than one character, getCourses shows it without its first character instead
     * of the course name.
     */
    private String seriesName;//系列名称

    /**
     * All four values travel in the argument bundle, so they are still available when the system
     * recreates the fragment. Any of the strings may be null.
     */
    public static Fragment newInstance(String id ,String seriesId, boolean isSeries, String seriesName) {
        CourseSeriesDetailFragment courseSeriesDetailFragment = new CourseSeriesDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putBoolean("isSeries",isSeries);
        bundle.putString("seriesName",seriesName);
        bundle.putString("seriesId",seriesId);
        // Arguments must be set before the fragment is attached, because onCreate is the only
        // place that reads them.
        courseSeriesDetailFragment.setArguments(bundle);
        return courseSeriesDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without newInstance keeps null ids and isSeries false, so onCreateView
        // would request a course with a null id.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            isSeries = getArguments().getBoolean("isSeries");
            seriesName = getArguments().getString("seriesName");
            seriesId = getArguments().getString("seriesId");
        }
    }

    //课程系列的详情
    private CourseSeriesInfo courseSeriesInfo;
    //课程的详情
    private CourseInfo courseInfo;
    //课程或者课程系列的老师
    private CourseUserInfo courseUserInfo;
    @BindView(R.id.m_course_tv)
    TextView mCourseTv;
    @BindView(R.id.title_textView)
    TextView title_textView;
    @BindView(R.id.time_textView)
    TextView time_textView;
    @BindView(R.id.enrolNumber_textView)
    TextView enrolNumber_textView;
    @BindView(R.id.onlineNumber_textView)
    TextView onlineNumber_textView;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.name_textView)
    TextView name_textView;
    @BindView(R.id.organization_textView)
    TextView organization_textView;
    @BindView(R.id.individualResume_textView)
    TextView individualResume_textView;
    @BindView(R.id.price_discount)
    LinearLayout priceDiscount;
    @BindView(R.id.discount1)
    TextView discount1;
    @BindView(R.id.discount2)
    TextView discount2;
    @BindView(R.id.discount3)
    TextView discount3;
    @BindView(R.id.more_list)
    ListViewForScrollView moreList;
    /**
     * Created in onCreateView, before getMoreSeries runs, so the success callback always finds it
     * set.
     */
    MotherClassAdapter classesAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_course_detail, container, false);
        // Binding must come before the request methods below, because they touch moreList and
        // their callbacks fill the bound views.
        ButterKnife.bind(this, view);
        //是否是系列
        if (isSeries) {
            //查询系列
            getCourseSeries();
        } else {
            //查询课程
            getCourses();
        }
        // The adapter must be in place before getMoreSeries, whose success callback hands it the
        // loaded list.
        classesAdapter = new MotherClassAdapter(getActivity(),true);
        moreList.setAdapter(classesAdapter);
        getMoreSeries();
        // Starts the scroll view at the top; the requests are asynchronous, so content that
        // arrives later does not move it.
        scroll.smoothScrollTo(0, 0);
        // The nested list does not take focus, which would otherwise let it scroll the page down
        // to itself.
        moreList.setFocusable(false);

        return view;

    }
    /**
     * Shared between the request callback, which appends to it, and the click handler, which reads
     * the tapped row from it by position.
     */
    ArrayList<CourseSeriesInfo> seriesInfos = new ArrayList<>();

    /**
     * Loads the first page of up to ten recommended series for this course and wires list clicks
     * to open a tapped series.
     */
    private void getMoreSeries() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId",id);
        params.addFormDataPart("curPage","1");
        params.addFormDataPart("pageSize","10");
        HttpRequestUtil.httpRequest(1, Api.moreSeries, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A null list leaves the adapter untouched. A non-null list is appended, so
                // results add to whatever is already held.
                if(response.responseData.recommendCourseSeriesList!=null){
                    seriesInfos.addAll(response.responseData.recommendCourseSeriesList);
                    classesAdapter.setSeriesInfos(seriesInfos);
                    classesAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
        // Registered right away rather than in the callback; rows only exist once the data has
        // arrived, so clicks before that cannot happen.
        moreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes seriesInfos directly, which matches the adapter because the
                // adapter was handed this same list. The series name gets a leading "-", the same
                // kind of prefix getCourses strips off with substring(1).
                CourseSeriesDetailActivity.start(getActivity(),"-"+seriesInfos.get(i).getSeriesName(),seriesInfos.get(i).getCourseId(),seriesInfos.get(i).getSeriesId(),false,false,false,seriesInfos.get(i).getsGroupId(), seriesInfos.get(i).getCourseUserInfo().getUserId());
            }
        });
    }

    /**
     * 课程详情
     */
    private void getCourses() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("coursesId", id);
        // The current account's user id is sent with the course id; loadAccount must return an
        // account here.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getCourses, params, new LoginRequestCallback() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onSuccess(LoginResponse response) {
                        // The reply can arrive after the fragment has been detached; without this
                        // check getResources and getActivity below would have no activity to use.
                        if (!isAdded()) {
                            return;
                        }
                        courseInfo = response.responseData.courses;
                        courseUserInfo = response.responseData.courseUserInfo;
                        // Stored globally: the lesson list, the live rooms and a series without its
                        // own teacher read the teacher from this field.
                        BaseApplication.courseUserInfo = response.responseData.courseUserInfo;
                        // Drops the first character of the passed name: "-Basics" is shown as
                        // "Basics". A name of length 0 or 1 falls back to the course's own name.
                        if(seriesName!=null && seriesName.length()>1){
                            title_textView.setText(seriesName.substring(1));
                        }else{
                            title_textView.setText(courseInfo.getCourseName());
                        }
                        // The start time comes from the first series of the course, and only if
                        // the course has at least one series; otherwise the field keeps its layout
                        // text.
                        if(courseInfo.getCourseSeriesList()!=null && courseInfo.getCourseSeriesList().size()>0){
                            // timeBegin is read as milliseconds and divided down to seconds before
                            // formatting. For example, "1500000000123" becomes "1500000000". A
                            // non-numeric value throws NumberFormatException here.
                            time_textView.setText("开讲时间: " + Utils.convertDate(Long.parseLong(courseInfo.getCourseSeriesList().get(0).getTimeBegin()) / 1000 + "", "yyyy-MM-dd HH:mm"));
                        }
                        // The discount string is a comma-separated list of "days-price" pairs, and
                        // only the first three are shown.
                        if (!TextUtils.isEmpty(courseInfo.getCoursePriceDiscount())) {
                            priceDiscount.setVisibility(View.VISIBLE);
                            String[] strings = courseInfo.getCoursePriceDiscount().split(",");
                            for (int i = 0; i < strings.length; i++) {
                                // Keeps the text after the first "-", the price. For "3-100" the
                                // index is "100".
                                String index = strings[i].substring(strings[i].indexOf("-") + 1, strings[i].length());
                                switch (i) {
                                    case 0:
                                        // The row turns red when the course price and this row's
                                        // price contain one another. With coursePrice "100", the
                                        // row "3-100" is highlighted and "7-80" is not.
                                        if (courseInfo.getCoursePrice() != null && (courseInfo.getCoursePrice().contains(index) || index.contains(courseInfo.getCoursePrice()))) {
                                            discount1.setTextColor(getResources().getColor(R.color.red));
                                        }
                                        // The "-" is replaced by the day unit, so "3-100" is
                                        // displayed as "提前3天100元".
                                        discount1.setText("提前" + strings[i].replace("-", "天") + "元");
                                        discount1.setVisibility(View.VISIBLE);
                                        break;
                                    case 1:
                                        if (courseInfo.getCoursePrice() != null && (courseInfo.getCoursePrice().contains(index) || index.contains(courseInfo.getCoursePrice()))) {
                                            discount2.setTextColor(getResources().getColor(R.color.red));
                                        }
                                        discount2.setText("提前" + strings[i].replace("-", "天") + "元");
                                        discount2.setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        if (courseInfo.getCoursePrice() != null && (courseInfo.getCoursePrice().contains(index) || index.contains(courseInfo.getCoursePrice()))) {
                                            discount3.setTextColor(getResources().getColor(R.color.red));
                                        }
                                        discount3.setText("提前" + strings[i].replace("-", "天") + "元");
                                        discount3.setVisibility(View.VISIBLE);
                                        break;
                                }

                            }
                        } else {
                            // An empty or null discount string hides the whole discount block.
                            priceDiscount.setVisibility(View.GONE);
                        }
                        // Dereferences courseInfo without a null check, so the reply is expected
                        // to contain a course.
                        enrolNumber_textView.setText("报名人数:" + courseInfo.getCountMember());
                        if (courseUserInfo != null) {
                            // The teacher's photo goes through Utils.UrlWithHttp before loading;
                            // the "pic" and "head" arguments choose between two loading modes of
                            // LoadPicUrl.
                            Utils.LoadPicUrl(getActivity(), Utils.UrlWithHttp(courseUserInfo.getPhotoUrl()), circleImageView, "", "pic");
                            name_textView.setText(courseUserInfo.getName());
                            organization_textView.setText(courseUserInfo.getProviderName());
                        } else {
                            // Without a teacher, the avatar is loaded from an empty URL in "head"
                            // mode and the name shows a fixed placeholder.
                            Utils.LoadPicUrl(getActivity(), "", circleImageView, "", "head");
                            name_textView.setText("佚名");
                        }
                        if(courseInfo.getCourseDesc()!=null){
                            // The course description is itself a comma-separated list of image
                            // paths, one ImageView each.
                            imagePaths = courseInfo.getCourseDesc().split(",");
                        }
                        if(imagePaths!=null){
                            // Clears earlier images first, so a second reply replaces the stack
                            // instead of appending to it.
                            mPicLl.removeAllViews();
                            for(int i =0;i<imagePaths.length;i++){
                                ImageView iv = new ImageView(getActivity());
                                // Full width with height from content; together with
                                // setAdjustViewBounds, each image keeps its aspect ratio as it
                                // stretches to the width.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                iv.setLayoutParams(layoutParams);
                                Utils.LoadPicUrl(getActivity(), Utils.UrlWithHttp(imagePaths[i]), iv, "", "pic");
                                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                                iv.setAdjustViewBounds(true);
                                mPicLl.addView(iv);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }

                    @Override
                    public void onDefeat(String code, String msg) {

                    }
                }

        );
    }

    /**
     * Written by both detail callbacks and read right after, inside the same callback.
     */
    String[] imagePaths;

    /**
     * 系列的详情接口
     */
    private void getCourseSeries() {
        RequestParams params = new RequestParams();
        // Sends seriesId, not id; id is used by this screen only for the recommendation request.
        params.addFormDataPart("seriesId", seriesId);//系列id
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getCourseSeries, params, new LoginRequestCallback() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onSuccess(LoginResponse response) {
                        if (!isAdded()) {
                            return;
                        }
                        // Series mode relabels the section heading that course mode leaves as laid
                        // out.
                        mCourseTv.setText("课时介绍");
                        //课程详情
                        courseInfo = response.responseData.courses;
                        //系列详情
                        courseSeriesInfo = response.responseData.courseSeries;

                        // Series mode always shows the series' own name and ignores the seriesName
                        // argument.
                        title_textView.setText(courseSeriesInfo.getSeriesName());

                        //系列时间
                        time_textView.setText("开讲时间: " + Utils.convertDate(Long.parseLong(courseSeriesInfo.getTimeBegin()) / 1000 + "", "yyyy-MM-dd HH:mm"));

                        // The enrolment count is read from the course in the reply, not from the
                        // series.
                        enrolNumber_textView.setText("报名人数:" + response.responseData.courses.getCountMember());
                        // Only series mode fills the online count; course mode leaves that view as
                        // laid out.
                        onlineNumber_textView.setText("在线人数:" + courseSeriesInfo.getOnlineCount());
                        //折扣
                        if (courseInfo.getCoursePriceDiscount() != null) {
                            // Unlike getCourses, this shows the block for any non-null string,
                            // even an empty one, and never highlights the current price.
                            priceDiscount.setVisibility(View.VISIBLE);
                            String[] strings = courseInfo.getCoursePriceDiscount().split(",");
                            for (int i = 0; i < strings.length; i++) {
                                switch (i) {
                                    case 0:
                                        discount1.setText("提前" + strings[i].replace("-", "天") + "元");
                                        discount1.setVisibility(View.VISIBLE);
                                        break;
                                    case 1:
                                        discount2.setText("提前" + strings[i].replace("-", "天") + "元");
                                        discount2.setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        discount3.setText("提前" + strings[i].replace("-", "天") + "元");
                                        discount3.setVisibility(View.VISIBLE);
                                        break;
                                }

                            }
                        } else {
                            // A null discount string hides the whole discount block.
                            priceDiscount.setVisibility(View.GONE);
                        }

                        // The series' own teacher, else the one getCourses stored for its course.
                        courseUserInfo = courseSeriesInfo.getCourseUserInfo() != null ? courseSeriesInfo.getCourseUserInfo() : BaseApplication.courseUserInfo;
                        // If neither the series nor the shared field has a teacher, the teacher
                        // views keep whatever they showed before.
                        if (courseUserInfo != null) {
                            Utils.LoadPicUrl(getActivity(), Utils.UrlWithHttp(courseUserInfo.getPhotoUrl()), circleImageView, "", "pic");
                            name_textView.setText(courseUserInfo.getName());
                            organization_textView.setText(courseUserInfo.getProviderName());
                        }
                        // Unlike getCourses, courseInfo is null-checked here because the reply may
                        // omit the course.
                        if(courseInfo!=null && courseInfo.getCourseDesc()!=null){
                            imagePaths = courseInfo.getCourseDesc().split(",");
                        }
                        if(imagePaths!=null){
                            // The same image-stack build as in getCourses: it clears the
                            // container, then adds one full-width, aspect-preserving ImageView per
                            // path.
                            mPicLl.removeAllViews();
                            for(int i =0;i<imagePaths.length;i++){
                                ImageView iv = new ImageView(getActivity());
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                iv.setLayoutParams(layoutParams);
                                Utils.LoadPicUrl(getActivity(), Utils.UrlWithHttp(imagePaths[i]), iv, "", "pic");
                                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                                iv.setAdjustViewBounds(true);
                                mPicLl.addView(iv);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {

                    }

                    @Override
                    public void onDefeat(String code, String msg) {

                    }
                }

        );
    }
}
