/*
 * Lets the user create a course: the screen collects a name, a tag and a price with fixed
 * early-booking discount tiers. It then takes either one timed session with up to three attached
 * products, or a list of sessions built on another screen. The course is posted first, then its
 * sessions. Results come back through onActivityResult (tag and session entries) and through
 * intents read in onResume (products), and all of it is kept in fields that submitCourse and the
 * two session senders read later. submitCourse must succeed first, because each session request
 * carries the course id it returns. isSubmit ignores further taps while a submission runs.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CourseLabeInfo;
import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.activity.home.SearchActivity;
import com.cydelor.partner.worryfreepartner.adapter.GoodsAdapter;
import com.cydelor.partner.worryfreepartner.adapter.SeriesAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.cydelor.partner.worryfreepartner.widget.LoadingDialog;
import com.cydelor.partner.worryfreepartner.widget.pickerview.OptionsPickerView;
import com.cydelor.partner.worryfreepartner.widget.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CreateCourseActivity extends BaseActivity {
    /**
     * Request codes passed to CourseTagActivity and CreateSeriesActivity; onActivityResult
     * switches on them to tell a tag result from a session result.
     */
    private final static int LABE_FLAG = 1000;
    private final static int SERIES_FLAG = 2000;
    @BindView(R.id.m_back_iv)
    ImageView back_imageView;
    @BindView(R.id.m_title_tv)
    TextView title_textView;
    @BindView(R.id.account_textView)
    TextView account_textView;
    @BindView(R.id.courseName_editText)
    EditText courseName_editText;
    @BindView(R.id.labe_textView)
    TextView labe_textView;
    @BindView(R.id.addLabe_imageView)
    ImageView addLabe_imageView;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.single_radioButton)
    RadioButton single_radioButton;
    @BindView(R.id.more_radilButton)
    RadioButton more_radilButton;
    @BindView(R.id.good_layout)
    LinearLayout good_layout;
    @BindView(R.id.addGoods_imageView)
    ImageView addGoods_imageView;
    @BindView(R.id.goods_gridView)
    GridViewForScrollView goods_gridView;
    @BindView(R.id.time_layout)
    LinearLayout time_layout;
    @BindView(R.id.series_layout)
    LinearLayout series_layout;
    @BindView(R.id.addSeries_imageView)
    ImageView addSeries_imageView;
    @BindView(R.id.startTime_layout)
    LinearLayout startTime_layout;
    @BindView(R.id.startTime_imageView)
    ImageView startTime_imageView;
    @BindView(R.id.startTime_textView)
    TextView startTime_textView;
    @BindView(R.id.duration_layout)
    LinearLayout duration_layout;
    @BindView(R.id.duration_imageView)
    ImageView duration_imageView;
    @BindView(R.id.duration_textView)
    TextView duration_textView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.button)
    Button button;
    private SeriesAdapter seriesAdapter;
    private GoodsAdapter goodsAdapter;
    private TimePickerView timePickerView;
    private OptionsPickerView optionsPickerView;
    /**
     * Tracks the checked mode and starts on single, so a form submitted without touching the radio
     * group takes the one-session path.
     */
    private int radioButtonID = R.id.single_radioButton;
    /**
     * The same pattern is used for every start-time conversion, and it is the format the server
     * receives in timeBeginStr and timeTopicBeginStr.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Duration choices in minutes, filled in onCreate with 60 and 90; the duration picker's
     * selected index reads from it.
     */
    private ArrayList<String> optionsList = new ArrayList<>();
    /**
     * startTime and time stay null until picked, and the single-session path will not send a
     * session while either is null. productIds is rebuilt by getProductIds and never edited
     * directly.
     */
    private String startTime, time, timeTopicBegin, seriesName, productIds, courseName;
    /**
     * Products attached to a single session, capped at three by both the add button and onResume.
     */
    private List<ProductInfo> productInfoList = new ArrayList<>();
    private CourseSeriesInfo courseSeriesInfo = new CourseSeriesInfo();
    /**
     * Sessions returned from CreateSeriesActivity, in the order they were added. The copy list is
     * filled in reverse before upload, so submitSeries can walk it with a falling index.
     */
    private List<CourseSeriesInfo> courseSeriesInfoList = new ArrayList<>();
    private List<CourseSeriesInfo> courseSeriesInfoCopyList = new ArrayList<>();
    /**
     * Fixed image address sent as courseLogo and, for a single session, as seriesLogo.
     */
    private String url = Api.DEFAULT_IMAGE + "recipePicture/01/6180EEBE874746FB8B1867CE095MOBAN.png";
    /**
     * Null until a tag comes back; submitCourse will not post without it and its label id.
     */
    private CourseLabeInfo labeInfo;
    @BindView(R.id.price_textView)
    TextView priceTv;
    @BindView(R.id.discount1)
    LinearLayout discount1;
    @BindView(R.id.discount1_day)
    EditText discount1Day;
    @BindView(R.id.discount1_num)
    EditText discount1Num;
    @BindView(R.id.discount2)
    LinearLayout discount2;
    @BindView(R.id.discount2_day)
    EditText discount2Day;
    @BindView(R.id.discount2_num)
    EditText discount2Num;
    @BindView(R.id.discount3)
    LinearLayout discount3;
    @BindView(R.id.discount3_day)
    EditText discount3Day;
    @BindView(R.id.discount3_num)
    EditText discount3Num;
    @BindView(R.id.youhui_show)
    LinearLayout youhuiShow;
    @BindView(R.id.youhui_1)
    TextView youhui1;
    @BindView(R.id.youhui_2)
    TextView youhui2;
    @BindView(R.id.youhui_3)
    TextView youhui3;
    /**
     * Price picker over priseList: index 0 is 9.9, index 1 is 19.9, index 2 is the free option.
     */
    private OptionsPickerView pricePickerView;
    ArrayList<String> priseList = new ArrayList<>();
    /**
     * Sent as coursePrice; null means free, and the form field is left out of the request.
     */
    String price;
    /**
     * Cleared on tap before submitCourse runs and set back on the paths that end an attempt, so a
     * second tap during a request is ignored.
     */
    private boolean isSubmit = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_course);
        // Fills the bound fields and wires onViewClicked to its five ids; initView below needs
        // both.
        ButterKnife.bind(this);
        initTimePickerView();
        initOptionsPickerView();
        initPricePickerView();
        // The listeners index these lists with the selected position, so the order here fixes what
        // each position means.
        optionsList.add("60");
        optionsList.add("90");
        priseList.add("9.9");
        priseList.add("19.9");
        priseList.add("免费");
        initView();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // onNewIntent calls setIntent, so this returns the latest intent, and a product sent to
        // the already-running screen is seen here.
        Intent intent = getIntent();
        if (intent.getSerializableExtra("ProductInfo") != null) {
            ProductInfo productInfo = (ProductInfo) intent.getSerializableExtra("ProductInfo");
            // Removing the extra stops the same product from being added again on the next resume.
            intent.removeExtra("ProductInfo");
            // A product beyond the third is dropped without notice.
            if (productInfoList.size() < 3) {
                productInfoList.add(productInfo);
            }
            goodsAdapter.notifyDataSetChanged();
        }
        // Rebuilt on every resume so productIds matches the list even when nothing was added.
        getProductIds();

    }

    @OnClick({R.id.addPrice_imageView, R.id.discount, R.id.discount1_delete, R.id.discount2_delete, R.id.discount3_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addPrice_imageView:
                // The listener is replaced each time the picker opens. Each paid option fills the
                // three discount rows and coursePricediscount with matching day-price pairs.
                pricePickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Example: picking 9.9 sends coursePrice 9.9 and coursePriceDiscount
                        // 20-1.9,10-3.9,5-5.9, which is three comma-separated day-price pairs
                        // matching the rows shown.
                        if (options1 == 0) {
                            price = priseList.get(options1);
                            priceTv.setText(price + "元");
                            youhuiShow.setVisibility(View.VISIBLE);
                            youhui1.setText("提前 20 天 1.9 元");
                            youhui2.setText("提前 10 天 3.9 元");
                            youhui3.setText("提前  5  天 5.9 元");
                            coursePricediscount ="20-1.9,10-3.9,5-5.9";

                        } else if (options1 == 1) {
                            price = priseList.get(options1);
                            priceTv.setText(price + "元");
                            youhuiShow.setVisibility(View.VISIBLE);
                            youhui1.setText("提前 20 天  6.9  元");
                            youhui2.setText("提前 10 天 10.9 元");
                            youhui3.setText("提前  5  天 15.9 元");
                            coursePricediscount="20-6.9,10-10.9,5-15.9";
                        } else {
                            price = null;
                            priceTv.setText("免费");
                            youhuiShow.setVisibility(View.GONE);
                            coursePricediscount=null;
                        }
                    }
                });
                pricePickerView.show();
                break;
            case R.id.discount:
                // Reveals the next hidden discount row. With row 1 shown and row 2 hidden, row 2
                // appears; with rows 1 and 2 shown and row 3 hidden, row 3 appears. Otherwise row
                // 1 is set visible, which changes nothing when all three are already up.
                if (discount1.getVisibility() == View.VISIBLE && discount2.getVisibility() == View.GONE) {
                    discount2.setVisibility(View.VISIBLE);
                } else if (discount1.getVisibility() == View.VISIBLE && discount2.getVisibility() == View.VISIBLE && discount3.getVisibility() == View.GONE) {
                    discount3.setVisibility(View.VISIBLE);
                } else {
                    discount1.setVisibility(View.VISIBLE);
                }
                break;
            // Deleting a row hides it and empties both inputs, so old text does not reappear if
            // the row is shown again.
            case R.id.discount1_delete:
                discount1.setVisibility(View.GONE);
                discount1Day.setText("");
                discount1Num.setText("");
                break;
            case R.id.discount2_delete:
                discount2.setVisibility(View.GONE);
                discount2Day.setText("");
                discount2Num.setText("");
                break;
            case R.id.discount3_delete:
                discount3.setVisibility(View.GONE);
                discount3Day.setText("");
                discount3Num.setText("");
                break;
        }
    }

    /**
     * Wires every listener not bound by annotation and attaches the adapters to productInfoList
     * and courseSeriesInfoList; each change to those lists is followed by notifyDataSetChanged to
     * keep the views in step.
     */
    private void initView() {

        back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_textView.setText("添加课程");
        account_textView.setText(AccountInfo.getInstance().loadAccount().nickName);
        addLabe_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CourseTagActivity.startForResult(CreateCourseActivity.this, LABE_FLAG);
            }
        });
        // Switches the form between the single-session layout (products, start time, duration) and
        // the multi-session layout (session list and add-session button). radioButtonID decides
        // which upload path submitCourse takes.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                radioButtonID = checkedId;
                if (checkedId == R.id.single_radioButton) {
                    good_layout.setVisibility(View.VISIBLE);
                    time_layout.setVisibility(View.VISIBLE);
                    series_layout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    goods_gridView.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.more_radilButton) {
                    good_layout.setVisibility(View.GONE);
                    time_layout.setVisibility(View.GONE);
                    series_layout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    goods_gridView.setVisibility(View.GONE);
                }
            }
        });
        addGoods_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the search is blocked once three products are attached.
                if (productInfoList.size() < 3) {
                    SearchActivity.start(CreateCourseActivity.this, 0);
                }
            }
        });

        goodsAdapter = new GoodsAdapter(this, productInfoList);
        // Deleting a product removes it by position, refreshes the grid and rebuilds productIds.
        goodsAdapter.setListener(new GoodsAdapter.OnDeleteListener() {
            @Override
            public void onDetele(int position) {
                productInfoList.remove(position);
                goodsAdapter.notifyDataSetChanged();
                getProductIds();
            }
        });
        goods_gridView.setAdapter(goodsAdapter);

        startTime_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the picker to now on every open instead of keeping the last choice.
                timePickerView.setTime(new Date());
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // The start is formatted first. The same Date is then moved forward 20
                        // minutes (1000*60*20 = 1,200,000 ms) for timeTopicBegin, so a 10:00:00
                        // start gives 10:20:00.
                        startTime = formatter.format(date);
                        date.setTime(date.getTime() + 1000 * 60 * 20);
                        timeTopicBegin = formatter.format(date);
                        // Cuts the last three characters, :ss, so the label shows the time only to
                        // the minute.
                        startTime_textView.setText(startTime.substring(0, startTime.length() - 3));
                        startTime_imageView.setVisibility(View.GONE);
                    }
                });
                timePickerView.show();
            }
        });
        duration_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 indexes optionsList: 0 gives 60 and 1 gives 90. The label adds
                        // the minutes unit.
                        time = optionsList.get(options1);
                        duration_imageView.setVisibility(View.GONE);
                        duration_textView.setText(time+"分钟");
                    }
                });
                optionsPickerView.show();
            }
        });

        addSeries_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A course name is required first because it is passed on to CreateSeriesActivity.
                courseName = courseName_editText.getText().toString().trim();
                if (TextUtils.isEmpty(courseName)) {
                    ToastUtil.show(CreateCourseActivity.this, "请输入课程名称");
                } else {
                    CreateSeriesActivity.startForResult(CreateCourseActivity.this, courseName, SERIES_FLAG);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        seriesAdapter = new SeriesAdapter(this, courseSeriesInfoList);
        recyclerView.setAdapter(seriesAdapter);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is cleared before the call, so repeated taps cannot start a second
                // upload.
                if (isSubmit){
                    isSubmit=false;
                    submitCourse();
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, and earlier choices stay as they
        // were.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case LABE_FLAG:
                    // A tag result replaces any earlier tag, while a session result is appended,
                    // so sessions accumulate.
                    labeInfo = (CourseLabeInfo) data.getSerializableExtra("CourseTagInfo");
                    labe_textView.setVisibility(View.VISIBLE);
                    labe_textView.setText(labeInfo.getLabelName());
                    break;
                case SERIES_FLAG:
                    CourseSeriesInfo courseSeriesInfo = (CourseSeriesInfo) data.getSerializableExtra("courseSeriesInfo");
                    courseSeriesInfoList.add(courseSeriesInfo);
                    seriesAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Joins the product ids with commas and no trailing comma. For ids 7 and 9 the result is 7,9;
     * an empty list gives an empty string.
     */
    private void getProductIds() {
        productIds = "";
        for (int i = 0; i < productInfoList.size(); i++) {
            if (i != productInfoList.size() - 1) {
                productIds = productIds + productInfoList.get(i).productId + ",";
            } else {
                productIds = productIds + productInfoList.get(i).productId;
            }
        }
        Log.e("@@@@@@LL@@@", "" + productIds);
    }

    /**
     * Validates name and tag, posts the course, and hands the returned course id to the session
     * upload for the current mode. Each failed check or failed request shows a message and
     * re-enables submission.
     */
    private void submitCourse() {
        courseName = courseName_editText.getText().toString().trim();
        if (TextUtils.isEmpty(courseName)) {
            ToastUtil.show(CreateCourseActivity.this, "请输入课程名称!");
            isSubmit=true;
        } else if (labeInfo == null || labeInfo.getLabelId() == null) {
            ToastUtil.show(CreateCourseActivity.this, "请添加标签信息!");
            isSubmit=true;
        } else if (radioButtonID == R.id.single_radioButton && startTime == null) {
            ToastUtil.show(CreateCourseActivity.this, "请选择开课时间!");
            isSubmit=true;
        } else if (radioButtonID == R.id.single_radioButton && time == null) {
            ToastUtil.show(CreateCourseActivity.this, "请设置课时时长!");
            isSubmit=true;
        } else if (radioButtonID != R.id.single_radioButton && courseSeriesInfoList.isEmpty()) {
            ToastUtil.show(CreateCourseActivity.this, "请添加课时!");
            isSubmit=true;
        } else {
            LoadingDialog.show(CreateCourseActivity.this);
            RequestParams params = new RequestParams();
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
            params.addFormDataPart("courseLogo", url);
            params.addFormDataPart("courseName", courseName);
            params.addFormDataPart("courseDesc", "");
            params.addFormDataPart("courseLabelId", labeInfo.getLabelId());
            if (price!=null){
                params.addFormDataPart("coursePrice", price);
            }
            if (coursePricediscount!=null){
                params.addFormDataPart("coursePriceDiscount", coursePricediscount);
            }
            HttpRequestUtil.httpRequest(1, Api.addCourse, params, new LoginRequestCallback() {
                @Override
                public void onSuccess(LoginResponse response) {
                    // The loading dialog is dismissed as soon as the course response arrives,
                    // whatever it holds.
                    LoadingDialog.dismiss();
                    // Success is judged by a course id being present in the body; a missing level
                    // at any depth counts as failure.
                    if (response.responseData == null || response.responseData.newCourse == null || response.responseData.newCourse.getCourseId() == null) {
                        ToastUtil.show(CreateCourseActivity.this, "提交课程失败,请稍后再试!");
                        isSubmit=true;
                    } else {
                        // In single mode the course name doubles as the session name.
                        if (radioButtonID == R.id.single_radioButton) {
                            seriesName = courseName;
                            // Start time and duration were checked before the course was posted.
                            submitSerie(response.responseData.newCourse.getCourseId());
                        } else {
                            // Copies the sessions in reverse, and submitSeries then starts at the
                            // last copy index. Sessions A, B, C become C, B, A and are sent A, B,
                            // C, which is the order they were added.
                            courseSeriesInfoCopyList.clear();
                            for (int i = courseSeriesInfoList.size() - 1; i >= 0; i--) {
                                courseSeriesInfoCopyList.add(courseSeriesInfoList.get(i));
                            }

                            submitSeries(courseSeriesInfoCopyList.size() - 1, response.responseData.newCourse.getCourseId());

                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    LoadingDialog.dismiss();
                    ToastUtil.show(CreateCourseActivity.this, "提交课程失败,请稍后再试!");
                    isSubmit=true;
                }

                @Override
                public void onDefeat(String code, String msg) {
                    LoadingDialog.dismiss();
                    ToastUtil.show(CreateCourseActivity.this, "提交课程失败,请稍后再试!");
                    isSubmit = true;
                }
            });
        }
    }

    /**
     * Posts the one session of a single-mode course with the picked start time, the topic time 20
     * minutes later, the duration and the comma-joined product ids. On success it opens
     * MyClassesActivity and closes this screen.
     */
    private void submitSerie(String courseId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", courseId);
        params.addFormDataPart("seriesLogo", url);
        params.addFormDataPart("seriesName", seriesName);
        params.addFormDataPart("timeBeginStr", startTime);
        params.addFormDataPart("minutes", "" + time);
        params.addFormDataPart("timeTopicBeginStr", timeTopicBegin);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("productIds", productIds);
        HttpRequestUtil.httpRequest(1, Api.saveCourseSeries, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(CreateCourseActivity.this, "上传成功！");
                LoadingDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(CreateCourseActivity.this, MyClassesActivity.class);
                startActivity(intent);
                CreateCourseActivity.this.finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LoadingDialog.dismiss();
                CommonUtils.onFailure(CreateCourseActivity.this, errorCode + "", msg);
                isSubmit=true;
            }

            @Override
            public void onDefeat(String code, String msg) {
                LoadingDialog.dismiss();
                CommonUtils.onFailure(CreateCourseActivity.this, code, msg);
                isSubmit = true;
            }
        });
    }


    /**
     * Sends copy entry size, then on success calls itself with size - 1, so requests run one at a
     * time and each starts only after the previous one succeeds. A failure stops the chain and
     * leaves the remaining sessions unsent.
     */
    private void submitSeries(final int size, final String courseId) {

        CourseSeriesInfo courseSeriesInfo = courseSeriesInfoCopyList.get(size);
        RequestParams params = new RequestParams();
        params.addFormDataPart("courseId", courseId);
        params.addFormDataPart("seriesLogo", "");
        params.addFormDataPart("seriesName", courseSeriesInfo.getSeriesName());
        params.addFormDataPart("timeBeginStr", courseSeriesInfo.getTimeBeginStr());
        params.addFormDataPart("minutes", courseSeriesInfo.getMinutes());
        params.addFormDataPart("timeTopicBeginStr", courseSeriesInfo.getTimeTopicBeginStr());
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("productIds", courseSeriesInfo.getProductIds());


        HttpRequestUtil.httpRequest(1, Api.saveCourseSeries, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Index 0 is the final request; only then does the screen report success and move
                // to MyClassesActivity.
                if (size >= 1) {
                    submitSeries(size - 1, courseId);
                } else {
                    ToastUtil.show(CreateCourseActivity.this, "上传成功！");
                    isSubmit = true;
                    LoadingDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setClass(CreateCourseActivity.this, MyClassesActivity.class);
                    startActivity(intent);
                    CreateCourseActivity.this.finish();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LoadingDialog.dismiss();
                CommonUtils.onFailure(CreateCourseActivity.this, errorCode + "", msg);
                isSubmit=true;
            }

            @Override
            public void onDefeat(String code, String msg) {
                LoadingDialog.dismiss();
                CommonUtils.onFailure(CreateCourseActivity.this, code, msg);
                isSubmit=true;
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent is what lets onResume read a ProductInfo extra delivered to the
        // running screen.
        setIntent(intent);
    }

    private void initTimePickerView() {
        timePickerView = new TimePickerView(this, TimePickerView.Type.ALL);
        //控制时间范围
        timePickerView.setTitle("选择时间");
        Calendar calendar = Calendar.getInstance();
        // Selectable years run from five years back to fifteen years ahead of the current year.
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 5, calendar.get(Calendar.YEAR) + 15);
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);

    }

    private void initOptionsPickerView() {
        optionsPickerView = new OptionsPickerView(this);
        optionsPickerView.setTitle("设置课时时长(单位:分钟)");
        optionsPickerView.setPicker(optionsList);
        optionsPickerView.setCyclic(false);
        optionsPickerView.setCancelable(true);

    }

    private void initPricePickerView() {
        pricePickerView = new OptionsPickerView(this);
        pricePickerView.setTitle("设置课程价格(单位:元)");
        pricePickerView.setPicker(priseList);
        pricePickerView.setCyclic(false);
        pricePickerView.setCancelable(true);
    }

    /**
     * Opens the form with nothing preset.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CreateCourseActivity.class);
        context.startActivity(intent);
    }

    /**
     * onResume reads this extra and adds the product to the list, up to three.
     */
    public static void start(Context context, ProductInfo productInfo) {
        Intent intent = new Intent(context, CreateCourseActivity.class);
        intent.putExtra("ProductInfo", productInfo);
        context.startActivity(intent);
    }

    /**
     * Sent as coursePriceDiscount. Only the price picker sets it, and it is null when the course
     * is free or no price was chosen.
     */
    String coursePricediscount=null;
}
