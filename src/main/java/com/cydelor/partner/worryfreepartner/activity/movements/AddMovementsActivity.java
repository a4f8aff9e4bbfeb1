/*
 * Runs a form screen for creating or editing an event: name, type, start, end and
 * enrollment-deadline times, region and street address, contact phone, description, a logo and up
 * to nine photos. With isChange true it loads the event for eventId and fills the fields and photo
 * grid, so later saves reuse those values. Saving checks the required fields in a fixed order. It
 * then uploads each local photo one at a time and gathers the returned names in imgsPath. Once
 * imgsPath is as long as imgs, it posts everything to the add or update endpoint. The logo is
 * uploaded as soon as it is picked, and a successful save posts a RefreshEvent on EventBus and
 * closes the screen.
 */
package com.cydelor.partner.worryfreepartner.activity.movements;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.EventsInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PictureInfo;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.cydelor.partner.worryfreepartner.BaseApplication;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.adapter.GridPhotoAdapter;
import com.cydelor.partner.worryfreepartner.dialog.ChooseCityDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.cydelor.partner.worryfreepartner.model.RefreshEvent;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.cydelor.partner.worryfreepartner.widget.pickerview.OptionsPickerView;
import com.cydelor.partner.worryfreepartner.widget.pickerview.TimePickerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

/**
 * Form state is kept in the fields below and the bound views; the pickers and callbacks write into
 * them, and upData reads them all when sending.
 */
public class AddMovementsActivity extends AppCompatActivity {

    @BindView(R.id.clean)
    ImageView clean;

    /**
     * Request codes passed to MultiImageSelector and matched in onActivityResult: IMAGE_STORE
     * picks the single logo, IMAGE_LIST adds grid photos.
     */
    public static int IMAGE_STORE = 1;
    public static int IMAGE_LIST = 2;

    /**
     * Event type code sent as eventType; it is set to "11", "12" or "31" by the type picker or by
     * the loaded event, and stays null until then.
     */
    private String type;
    /**
     * eventId comes from the launching intent and is used for both the detail fetch and the update
     * request.
     */
    private String eventId;
    private boolean isChange;
    private EventsInfo eventsInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_movements);
        // 默认隐藏软键盘，弹出时调整布局大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Binding must follow setContentView so the annotated views exist before initView touches
        // them.
        ButterKnife.bind(this);
        eventId = getIntent().getStringExtra("eventId");
        isChange = getIntent().getBooleanExtra("isChange", false);
        // initView must run before initTimePicker, because it fills typeList and creates calendar,
        // which the pickers read.
        initView();
        initTimePicker();
        // The detail fetch comes last because its callback writes into photoAdapter and the
        // pickers' target fields, which exist only after the two init calls.
        if (isChange) getEventsDetail();
    }

    /**
     * Fetches the event being edited and copies every value into both the visible views and the
     * backing fields that upData sends, so an unchanged edit resubmits the same data.
     */
    private void getEventsDetail() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("eventId", eventId);
        HttpRequestUtil.httpRequest(1, Api.getEventsDetail, params, new LoginRequestCallback() {
            @SuppressLint({"NewApi", "SetTextI18n"})
            @Override
            public void onSuccess(LoginResponse response) {
                // Reuses the event's existing logo as logoPath, so no new logo upload is needed
                // unless the user picks one.
                eventsInfo = response.responseData.events;
                Utils.LoadPicUrl(AddMovementsActivity.this, eventsInfo.eventLogo, logo,"","pic");
                logoPath = eventsInfo.eventLogo;
                title.setText(eventsInfo.eventName);
                // Only the three known codes set the label and type; any other code leaves both
                // untouched.
                if (eventsInfo.eventType.equals("11")) {
                    typeTv.setText("孕婴课堂");
                    type = "11";
                } else if (eventsInfo.eventType.equals("12")) {
                    typeTv.setText("亲子活动");
                    type = "12";
                } else if (eventsInfo.eventType.equals("31")) {
                    typeTv.setText("月嫂培训");
                    type = "31";
                }
                // The server times are in milliseconds and are divided by 1000 into a seconds
                // string for Utils.convertDate; for example, 1500000000000 becomes "1500000000".
                startTime.setText(Utils.convertDate(eventsInfo.timeBegin / 1000 + "", "yyyy-MM-dd HH:mm"));
                // The backing strings keep seconds so they match the formatter pattern that the
                // pickers produce and that isBigTime and the request expect; the views show
                // minutes only.
                startTimeString = Utils.convertDate(eventsInfo.timeBegin / 1000 + "", "yyyy-MM-dd HH:mm:ss");
                endTime.setText(Utils.convertDate(eventsInfo.timeEnd / 1000 + "", "yyyy-MM-dd HH:mm"));
                endTimeString = Utils.convertDate(eventsInfo.timeEnd / 1000 + "", "yyyy-MM-dd HH:mm:ss");
                joinEnd.setText(Utils.convertDate(eventsInfo.timeEnrollEnd / 1000 + "", "yyyy-MM-dd HH:mm"));
                joinEndString = Utils.convertDate(eventsInfo.timeEnrollEnd / 1000 + "", "yyyy-MM-dd HH:mm:ss");
                provinceid = eventsInfo.provinceId;
                cityid = eventsInfo.cityId;
                areaid = eventsInfo.areaId;
                // The region ids drive validation and the request, while addressString is only the
                // joined display names.
                addressString = eventsInfo.provinceName + eventsInfo.cityName + eventsInfo.areaName;
                address.setText(addressString);
                addressEt.setText(eventsInfo.address);
                phone.setText(eventsInfo.eventInquiry);
                mDescTv.setText(eventsInfo.eventDesc);
                // Server photos are marked "net" so that saving reuses their URLs without
                // uploading, and onBackPressed does not delete them as local files.
                beforeImgs = response.responseData.beforePictureList;
                for (int i = 0; i < beforeImgs.size(); i++) {
                    PictureInfo pictureInfo = new PictureInfo();
                    pictureInfo.pictureType = "net";
                    pictureInfo.pictureUrl = beforeImgs.get(i).pictureUrl;
                    imgs.add(pictureInfo);
                }
                photoAdapter.setArrayList(imgs);
                photoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(AddMovementsActivity.this, msg);
                finish();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(AddMovementsActivity.this, code, msg);
                finish();
            }
        });
    }

    @BindView(R.id.m_title_tv)
    TextView mTitle;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.type_tv)
    TextView typeTv;

    @SuppressLint("SetTextI18n")
    private void initView() {
        // Labels are added in picker index order 0, 1, 2, which the type_ll handler maps to codes
        // "11", "12" and "31".
        for (int i = 0; i < 3; i++) {
            if (i == 0) typeList.add("孕婴课堂");
            if (i == 1) typeList.add("亲子活动");
            if (i == 2) typeList.add("月嫂培训");
        }
        if (isChange) mTitle.setText("修改活动");
        else mTitle.setText("新建活动");
        mRightTv.setText("保存");
        mRightTv.setVisibility(View.VISIBLE);
        // Pre-fills only the region label, from the saved account's province, city and area names
        // or else the last chosen address text; provinceid stays null, so validation still asks
        // the user to pick a region.
        if (AccountInfo.getInstance().loadAccount() != null && AccountInfo.getInstance().loadAccount().pName != null) {
            address.setText(AccountInfo.getInstance().loadAccount().pName + AccountInfo.getInstance().loadAccount().cName + AccountInfo.getInstance().loadAccount().aName);
        } else if (AccountInfo.getInstance().loadAddress() != null) {
            address.setText(AccountInfo.getInstance().loadAddress());
        }
        // calendar gives the current year used as the lower bound of the time picker range.
        calendar = Calendar.getInstance();
        photoAdapter = new GridPhotoAdapter(this);
        photoAdapter.setType("file");
        photoGV.setAdapter(photoAdapter);
        // Long-press removes the entry from imgs only and re-feeds the adapter; the local file is
        // left on disk. Returning false leaves the event unconsumed.
        photoGV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                imgs.remove(position);
                photoAdapter.setArrayList(imgs);
                photoAdapter.notifyDataSetChanged();
                return false;
            }
        });
        // Shows the clean button only while the title has text.
        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence)) clean.setVisibility(View.GONE);
                else clean.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @BindView(R.id.join_end)
    TextView joinEnd;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.address_et)
    EditText addressEt;
    @BindView(R.id.m_desc_tv)
    EditText mDescTv;
    @BindView(R.id.photo_gv)
    GridViewForScrollView photoGV;

    /**
     * Single handler for every clickable view; ButterKnife's generated binder routes each click
     * here by view id.
     */
    @OnClick({R.id.clean, R.id.end_time, R.id.m_back_iv, R.id.m_right_tv, R.id.join_end, R.id.address, R.id.select_photo, R.id.show_logo, R.id.start_time, R.id.type_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clean:
                title.setText("");
                break;
            case R.id.m_back_iv:
                if (imgs.size() > 0) {
                    for (PictureInfo path : imgs) {
                        Utils.deleteFile(path.pictureUrl);
                    }
                }
                finish();
                break;
            // Validation stops at the first missing field and shows one toast for it; the type,
            // logo and description are not checked here.
            case R.id.m_right_tv:
                if (TextUtils.isEmpty(title.getText().toString())) {
                    ToastUtil.show(this, "请输入活动名称");
                } else if (TextUtils.isEmpty(startTimeString)) {
                    ToastUtil.show(this, "请选择活动开始时间");
                } else if (TextUtils.isEmpty(endTimeString)) {
                    ToastUtil.show(this, "请选择活动结束时间");
                } else if (TextUtils.isEmpty(joinEndString)) {
                    ToastUtil.show(this, "请选择报名截止时间");
                } else if (TextUtils.isEmpty(provinceid)) {
                    ToastUtil.show(this, "请选择活动地址");
                } else if (TextUtils.isEmpty(addressEt.getText().toString())) {
                    ToastUtil.show(this, "请输入详细地址");
                } else if (TextUtils.isEmpty(phone.getText().toString())) {
                    ToastUtil.show(this, "请输入联系电话");
                } else {
                    // Each "net" entry adds its URL to imgsPath right away, and each local entry
                    // starts an asynchronous upload that appends the returned name. Whichever
                    // addition makes imgsPath the same size as imgs calls upData. For example,
                    // with one net and two local photos, the net URL brings the size to 1 and the
                    // two uploads bring it to 2 and then 3, which triggers the send. Names are
                    // appended in completion order.
                    imgsPath.clear();
                    if (imgs.size() > 0) {
                        for (int i = 0; i < imgs.size(); i++) {
                            if (imgs.get(i).pictureType.equals("net")) {
                                imgsPath.add(imgs.get(i).pictureUrl);
                                if (imgsPath.size() == imgs.size()) {
                                    upData();
                                }
                            } else upImage(imgs.get(i).pictureUrl, "img", i);
                        }
                    } else {
                        // The progress dialog is started here because upData does not start one;
                        // when there are photos, upImage starts it instead.
                        CommonUtils.loadProgress(this);
                        upData();
                    }
                }
                break;
            case R.id.select_photo:
                // The selector is limited to the free slots, so with 6 photos already present it
                // allows 3 more.
                if (imgs.size() >= 9) ToastUtil.show(this, "最对选择9张图片");
                else
                    MultiImageSelector.create().count(9 - imgs.size()).start(this, IMAGE_LIST);
                break;
            case R.id.show_logo:
                MultiImageSelector.create().count(1).start(this, IMAGE_STORE);
                break;
            // One TimePickerView serves all three time fields; each case replaces its title and
            // listener before showing it, so the last opened field receives the selection.
            case R.id.start_time:
                timePickerView.setTitle("选择开始时间");
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        startTimeString = formatter.format(date);
                        // The start is accepted only when both Utils.isBigTime checks pass against
                        // the current end and deadline strings. Otherwise the end and deadline are
                        // cleared so they must be picked again, while startTimeString keeps the
                        // new value.
                        if (Utils.isBigTime(endTimeString, startTimeString) && Utils.isBigTime(startTimeString, joinEndString)) {
                            // Dropping the last 3 characters turns the "yyyy-MM-dd HH:mm:ss" value
                            // into "yyyy-MM-dd HH:mm" for display.
                            startTime.setText(startTimeString.substring(0, startTimeString.length() - 3));
                        } else {
                            ToastUtil.show(AddMovementsActivity.this, "请选择正确的结束时间以及报名截止时间");
                            endTimeString = "";
                            endTime.setText(endTimeString);
                            joinEndString = "";
                            joinEnd.setText(joinEndString);
                        }
                    }
                });
                timePickerView.show();
                break;
            case R.id.end_time:
                timePickerView.setTitle("选择结束时间");
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        endTimeString = formatter.format(date);
                        // The end is checked only against the start; on failure just the end is
                        // cleared.
                        if (Utils.isBigTime(endTimeString, startTimeString)) {
                            endTime.setText(endTimeString.substring(0, endTimeString.length() - 3));
                        } else {
                            ToastUtil.show(AddMovementsActivity.this, "请选择正确的结束时间");
                            endTimeString = "";
                            endTime.setText(endTimeString);
                        }
                    }
                });
                timePickerView.show();
                break;
            case R.id.join_end:
                timePickerView.setTitle("选择报名截止时间");
                // Only this field resets the picker to the current time before showing; the start
                // and end pickers open at their last position.
                timePickerView.setTime(new Date());
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        joinEndString = formatter.format(date);
                        if (Utils.isBigTime(startTimeString, joinEndString)) {
                            joinEnd.setText(joinEndString.substring(0, joinEndString.length() - 3));
                        } else {
                            ToastUtil.show(AddMovementsActivity.this, "请选择正确的报名截止时间");
                            joinEndString = "";
                            joinEnd.setText(joinEndString);
                        }
                    }
                });
                timePickerView.show();
                break;
            case R.id.address:
                // The chosen ids feed validation and the request. The joined names are also saved
                // in AccountInfo, where initView reads them as the fallback pre-fill next time.
                ChooseCityDialog cityDialog = new ChooseCityDialog(this);
                cityDialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
                    @Override
                    public void onClick(String privice, String privice_id, String city, String city_id, String area, String area_id) {
                        provinceid = privice_id;
                        cityid = city_id;
                        areaid = area_id;
                        addressString = privice + city + area;
                        AccountInfo.getInstance().saveAddress(addressString);
                        address.setText(addressString);
                    }
                });
                cityDialog.setIssetdata(true);
                cityDialog.showAtLocation(address, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.type_ll:
                typePickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Index 0 maps to "11", 1 to "12", and any other index to "31".
                        if (options1 == 0) {
                            typeTv.setText("孕婴课堂");
                            type = "11";
                        } else if (options1 == 1) {
                            typeTv.setText("亲子活动");
                            type = "12";
                        } else {
                            typeTv.setText("月嫂培训");
                            type = "31";
                        }
                    }
                });
                typePickerView.show();
                break;
        }
    }

    private String startTimeString;
    private String endTimeString;
    private String joinEndString;
    private Calendar calendar;
    /**
     * Shared pattern for every time string the pickers create; the display code relies on its
     * 3-character ":ss" suffix.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private TimePickerView timePickerView;
    private OptionsPickerView typePickerView;
    /**
     * Current grid entries, each marked "net" for a server URL or "file" for a local compressed
     * copy; its size is the target count that triggers upData.
     */
    private ArrayList<PictureInfo> imgs = new ArrayList<>();
    private ArrayList<PictureInfo> beforeImgs;
    /**
     * Server names or URLs gathered for submission, one per entry in imgs, filled by the save loop
     * and by upImage callbacks.
     */
    private ArrayList<String> imgsPath = new ArrayList<>();
    private String img_path = "";
    private GridPhotoAdapter photoAdapter;
    private ArrayList<String> typeList = new ArrayList<>();
    private String provinceid;
    private String cityid;
    private String areaid;
    /**
     * Server name of the logo, set by a logo upload or taken from the loaded event; sent as
     * eventLogo.
     */
    private String logoPath;
    private String addressString;

    /**
     * Builds the add or update request from the current field and view values; edit mode adds
     * eventId and switches the URL.
     */
    private void upData() {
        RequestParams params = new RequestParams();
        String url = Api.addEvents;
        if (isChange) {
            params.addFormDataPart("eventId", eventId);
            url = Api.upDataEvents;
        }
        // userId is read from the saved account at send time.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("eventName", title.getText().toString());
        params.addFormDataPart("eventType", type);
        params.addFormDataPart("eventLogo", logoPath);
        params.addFormDataPart("eventDesc", mDescTv.getText().toString());
        params.addFormDataPart("eventInquiry", phone.getText().toString());
        params.addFormDataPart("timeBeginStr", startTimeString);
        params.addFormDataPart("timeEndStr", endTimeString);
        params.addFormDataPart("timeEnrollEndStr", joinEndString);
        params.addFormDataPart("provinceId", provinceid);
        params.addFormDataPart("cityId", cityid);
        params.addFormDataPart("areaId", areaid);
        params.addFormDataPart("address", addressEt.getText().toString());
        // Joins imgsPath with commas and trims the trailing one, so ["a","b"] becomes "a,b,", then
        // "a,b"; with no photos the value sent is the empty string.
        img_path = "";
        for (int i = 0; i < imgsPath.size(); i++) {
            img_path += imgsPath.get(i) + ",";
        }
        // 去掉末尾的逗号
        if (!TextUtils.isEmpty(img_path))
            img_path = img_path.substring(0, img_path.length() - 1);
        params.addFormDataPart("prctureUrlStr", img_path);
        HttpRequestUtil.httpRequest(1, url, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // On success the progress dialog is closed and a RefreshEvent tagged
                // "changeEvents" or "addEvents" is posted so subscribers can reload before this
                // screen finishes.
                CommonUtils.dismiss(AddMovementsActivity.this);
                if (isChange) {
                    ToastUtil.show(AddMovementsActivity.this, "修改活动成功");
                    EventBus.getDefault().post(new RefreshEvent("changeEvents"));
                } else {
                    ToastUtil.show(AddMovementsActivity.this, "添加活动成功");
                    EventBus.getDefault().post(new RefreshEvent("addEvents"));
                }
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(AddMovementsActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(AddMovementsActivity.this);
            }
        });
    }

    /**
     * Builds the two reusable pickers once per screen; the time picker allows years from the
     * current year through 15 years later.
     */
    private void initTimePicker() {
        timePickerView = new TimePickerView(this, TimePickerView.Type.ALL);
        timePickerView.setTitle("选择开始时间");
        timePickerView.setTimeMin(false);
        timePickerView.setRange(calendar.get(Calendar.YEAR), (calendar.get(Calendar.YEAR) + 15));
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);

        typePickerView = new OptionsPickerView(this);
        typePickerView.setTitle("设置活动类型");
        // The type picker shows typeList, so its option indices follow the order filled in
        // initView.
        typePickerView.setPicker(typeList);
        typePickerView.setCyclic(false);
        typePickerView.setCancelable(true);
    }

    /**
     * Uploads one local image file. The type argument ("logo" or "img") selects what to do with
     * the returned filename and shadows the type field inside this method.
     */
    private void upImage(final String path, final String type, final int i) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("id", "1");
        params.addFormDataPart("usertype", "5");
        params.addFormDataPart("file", new File(path));
        CommonUtils.loadProgress(this);
        HttpRequestUtil.httpRequest(3, Api.upload, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A logo upload only records the name and closes the progress dialog; it never
                // triggers upData.
                if (type.equals("logo")) {
                    logoPath = response.responseData.filename;
                    CommonUtils.dismiss(AddMovementsActivity.this);
                } else {
                    // After a grid photo upload, the local compressed copy is deleted because the
                    // server name now stands for it. The progress dialog stays open until upData's
                    // callback closes it.
                    Utils.deleteFile(path);
                    imgs.get(i).pictureType = "net";
                    imgs.get(i).pictureUrl = response.responseData.filename;
                    imgsPath.add(response.responseData.filename);
                    if (imgsPath.size() == imgs.size()) {
                        upData();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(AddMovementsActivity.this);
                ToastUtil.show(AddMovementsActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Server-reported failures are passed to CommonUtils.onFailure with the returned
                // code and message.
                CommonUtils.onFailure(AddMovementsActivity.this, code, msg);
            }
        });
    }

    /**
     * Deletes only the local compressed copies ("file" entries) before closing; server photos are
     * left alone.
     */
    @Override
    public void onBackPressed() {
        if (imgs.size() > 0) {
            for (PictureInfo path : imgs) {
                if (!path.pictureType.equals("net")) Utils.deleteFile(path.pictureUrl);
            }
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The first selected path is shown as a preview and uploaded at once, so logoPath is set
        // before saving.
        if (requestCode == IMAGE_STORE && resultCode == RESULT_OK) {
            if (data != null && data.getStringArrayListExtra("select_result") != null) {
                logo.setImageBitmap(BitmapFactory.decodeFile(data.getStringArrayListExtra("select_result").get(0)));
                upImage(data.getStringArrayListExtra("select_result").get(0), "logo", 0);
            }
        } else if (requestCode == IMAGE_LIST && resultCode == RESULT_OK) {
            if (data != null && data.getStringArrayListExtra("select_result") != null) {
                for (String path : data.getStringArrayListExtra("select_result")) {
                    // Each selection is compressed into a new file under
                    // BaseApplication.VIDEO_FOLDER, named by the current millisecond; these copies
                    // are what upImage later sends and deletes.
                    String imgPath = BaseApplication.VIDEO_FOLDER + System.currentTimeMillis() + ".jpg";
                    CommonUtils.compressImage(path, imgPath);
                    PictureInfo pictureInfo = new PictureInfo();
                    pictureInfo.pictureType = "file";
                    pictureInfo.pictureUrl = imgPath;
                    imgs.add(pictureInfo);
                }
                photoAdapter.setArrayList(imgs);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }
}
