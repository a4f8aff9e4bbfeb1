/*
 * Lets the user fill in a new class session for a course and hands the filled-in CourseSeriesInfo
 * back to the activity that started it. The course name comes from the launch intent, and up to
 * three products can be attached, each arriving later on an intent that carries a ProductInfo
 * extra. Two pickers set the start time and the duration in minutes. The submit button checks the
 * name, start time and duration in that order, then sets RESULT_OK and finishes. The result fields
 * are kept in instance fields and are only read when the user submits.
 */
package com.cydelor.partner.worryfreepartner.activity.classroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.personal.baseutils.model.CourseSeriesInfo;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;
import com.cydelor.partner.worryfreepartner.activity.home.SearchActivity;
import com.cydelor.partner.worryfreepartner.adapter.GoodsAdapter;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.widget.pickerview.OptionsPickerView;
import com.cydelor.partner.worryfreepartner.widget.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CreateSeriesActivity extends BaseActivity {

    @BindView(R.id.m_back_iv)
    ImageView back_imageView;
    @BindView(R.id.m_title_tv)
    TextView title_textView;
    @BindView(R.id.courseName_textView)
    TextView courseName_textView;
    @BindView(R.id.seriesName_editText)
    EditText seriesName_editText;
    @BindView(R.id.addGoods_imageView)
    ImageView addGoods_imageView;
    @BindView(R.id.goods_gridView)
    GridViewForScrollView goods_gridView;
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
    @BindView(R.id.button)
    Button button;
    /**
     * Taken from the "courseName" extra in initData. It is shown in the header and is also what
     * the result's course id is set to.
     */
    private String courseName;
    /**
     * The pattern includes seconds, so the start-time label cuts off the last three characters
     * (":ss") before showing the value.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private TimePickerView timePickerView;
    private OptionsPickerView optionsPickerView;
    /**
     * Duration choices in minutes ("60", "90"), filled in onCreate. The index the picker returns
     * is used as a direct index into this list.
     */
    private ArrayList<String> optionsList = new ArrayList<>();
    /**
     * This same list object is given to goodsAdapter, so every add or remove must be followed by
     * notifyDataSetChanged. The add paths keep it at no more than three entries.
     */
    private List<ProductInfo> productInfoList = new ArrayList<>();
    private GoodsAdapter goodsAdapter;

    /**
     * Stays null until a time is picked. Submit checks for null to know whether a start time was
     * chosen.
     */
    private String startTime;
    /**
     * Set to the picked start time plus 20 minutes, in the same format.
     */
    private String timeTopicBegin;
    /**
     * Stays null until a duration is picked, and submit rejects null.
     */
    private String time;
    /**
     * Comma-joined product ids, rebuilt by getProductIds after every change to productInfoList.
     */
    private String productIds;
    private String seriesName;
    private CourseSeriesInfo courseSeriesInfo=new CourseSeriesInfo();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_series);
        ButterKnife.bind(this);
        initTimePickerView();
        initOptionsPickerView();
        optionsList.add("60");
        optionsList.add("90");
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // A product arrives when the activity is reused with an intent built by start().
        // onNewIntent stores that intent, so it can be read here.
        if (intent.getSerializableExtra("ProductInfo") != null) {
            ProductInfo productInfo = (ProductInfo) intent.getSerializableExtra("ProductInfo");
            // The extra is removed so that the next onResume, for example after coming back from
            // another screen, does not add the same product again.
            intent.removeExtra("ProductInfo");
            // Beyond three products, a new product is dropped without any message.
            if (productInfoList.size() < 3) {
                productInfoList.add(productInfo);
            }
            goodsAdapter.notifyDataSetChanged();
        }
        // Rebuilt on every resume, even when nothing was added, so productIds always matches the
        // list.
        getProductIds();
    }

    // 组装productId
    private void getProductIds() {
        // The ids are joined with commas and no trailing comma. For example, ids 7 and 9 give
        // "7,9", one id gives "7", and an empty list leaves "".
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

    private void initData() {
        courseName = getIntent().getStringExtra("courseName");
    }

    private void initView() {
        back_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title_textView.setText("添加课时");
        courseName_textView.setText(courseName);
        // 添加商品
        addGoods_imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search screen is only opened while there is room for another product. At
                // three products the tap does nothing.
                if (productInfoList.size() < 3) {
                    SearchActivity.start(CreateSeriesActivity.this, 1);
                }

            }
        });
        goodsAdapter = new GoodsAdapter(this, productInfoList);
        goods_gridView.setAdapter(goodsAdapter);
        goods_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping a product removes it at the tapped position. The id string is then
                // rebuilt so that a later submit does not send the removed id.
                productInfoList.remove(i);
                goodsAdapter.notifyDataSetChanged();
                getProductIds();
            }
        });

        // 开课时间
        startTime_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is reset to the current time each time it opens, not to the last
                // value picked.
                timePickerView.setTime(new Date());
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // startTime must be formatted before setTime moves the same Date forward.
                        // For example, a pick at 09:00 gives startTime ending in 09:00:00 and
                        // timeTopicBegin ending in 09:20:00.
                        startTime = formatter.format(date);
                        date.setTime(date.getTime() + 20 * 60 * 1000);
                        timeTopicBegin = formatter.format(date);
                        // The seconds are removed for display, so the example shows 09:00 while
                        // startTime keeps 09:00:00.
                        startTime_textView.setText(startTime.substring(0, startTime.length() - 3));
                        startTime_imageView.setVisibility(View.GONE);
                    }
                });
                timePickerView.show();
            }
        });

        // 开课时长
        duration_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Index 0 maps to "60" and index 1 maps to "90". Only the first wheel's
                        // index is used.
                        time = optionsList.get(options1);
                        duration_imageView.setVisibility(View.GONE);
                        duration_textView.setText(time + "分钟");
                    }
                });
                optionsPickerView.show();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first missing field gets a toast, checked in this order: name, start
                // time, duration. Products are optional, so productIds may be "".
                seriesName = seriesName_editText.getText().toString().trim();
                if (TextUtils.isEmpty(seriesName)) {
                    ToastUtil.show(CreateSeriesActivity.this, "请输入课时名称!");
                } else if (startTime == null) {
                    ToastUtil.show(CreateSeriesActivity.this, "请选择开课时间!");
                } else if (time == null) {
                    ToastUtil.show(CreateSeriesActivity.this, "请设置课时时长!");
                } else {
                    // The course name, not a numeric id, goes into the course id field.
                    courseSeriesInfo.setCourseId(courseName);
                    courseSeriesInfo.setSeriesName(seriesName);
                    courseSeriesInfo.setTimeBeginStr(startTime);
                    courseSeriesInfo.setMinutes(""+time);
                    courseSeriesInfo.setTimeTopicBeginStr(timeTopicBegin);
                    courseSeriesInfo.setProductIds(productIds);
                    // The user id comes from the account that is loaded at the moment of
                    // submitting.
                    courseSeriesInfo.setUserId(AccountInfo.getInstance().loadAccount().userId);
                    Intent intent = new Intent();
                    intent.putExtra("courseSeriesInfo",courseSeriesInfo);
                    // The caller receives the info under the "courseSeriesInfo" key in
                    // onActivityResult with RESULT_OK.
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            }
        });
    }

    private void initTimePickerView() {
        timePickerView = new TimePickerView(this, TimePickerView.Type.ALL);
        timePickerView.setTitle("选择时间");
        // 控制时间范围
        Calendar calendar = Calendar.getInstance();
        // Only years from five before to fifteen after the current year can be picked.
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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent in onResume would keep returning the original launch intent, and
        // a newly passed ProductInfo would never be seen.
        setIntent(intent);
    }

    /**
     * The context is cast to Activity, so it must be an Activity for the result to be delivered.
     */
    public static void startForResult(Context context, String courseName, int requestCode) {
        Intent intent = new Intent(context, CreateSeriesActivity.class);
        intent.putExtra("courseName", courseName);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Carries one product to add. It is read in onResume through the intent that onNewIntent
     * stores.
     */
    public static void start(Context context, ProductInfo productInfo) {
        Intent intent = new Intent(context, CreateSeriesActivity.class);
        intent.putExtra("ProductInfo", productInfo);
        context.startActivity(intent);
    }
}
