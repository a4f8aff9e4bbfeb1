package com.personal.baseutils.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.personal.baseutils.R;
import com.personal.baseutils.widget.GlideCircleTransform;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 常用工具: time formatting, input checks, screen sizes, soft keyboard, images and files.
 */
public class Utils {

    /**
     * Emoji tokens typed into chat text and the mipmap each one is drawn with.
     */
    private static final String[][] EMOJI = {
            {"[生气]", "angry"}, {"[酷]", "cool"}, {"[哭]", "cry"}, {"[高兴]", "happy"},
            {"[吻]", "kiss"}, {"[呆呆]", "logy"}, {"[可爱]", "lovely"}, {"[震惊]", "shock"}};

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static long lastClickTime;

    // ---------------------------------------------------------------- 判断

    /**
     * null or blank counts as empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 手机号: 11 digits starting with 1 and a second digit 3-9.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * Only Chinese characters (at least one).
     */
    public static boolean isChinese(String str) {
        return str != null && str.matches("^[\\u4e00-\\u9fa5]+$");
    }

    /**
     * 身份证号: 15 digits, or 17 digits and a check character (digit or x) that matches the
     * weighted sum; the birth date inside must be a real date.
     */
    public static boolean IDCardValidate(String idCard) {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim().toLowerCase(Locale.US);
        String birth;
        if (id.matches("^\\d{15}$")) {
            birth = "19" + id.substring(6, 12);
        } else if (id.matches("^\\d{17}[0-9x]$")) {
            birth = id.substring(6, 14);
            int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            char[] check = {'1', '0', 'x', '9', '8', '7', '6', '5', '4', '3', '2'};
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * weight[i];
            }
            if (check[sum % 11] != id.charAt(17)) {
                return false;
            }
        } else {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            return !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * True when called again within 500 ms of the previous call.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        lastClickTime = time;
        return interval >= 0 && interval < 500;
    }

    /**
     * 是否有网络
     */
    public static boolean isHasNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Both are "yyyy-MM-dd HH:mm:ss". True when first is later than second, or when either is
     * empty (nothing to compare yet).
     */
    public static boolean isBigTime(String first, String second) {
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)) {
            return true;
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME, Locale.CHINA);
        try {
            return format.parse(first).getTime() > format.parse(second).getTime();
        } catch (ParseException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- 时间

    /**
     * seconds (a digit string) formatted with pattern; an empty pattern means "yyyy-MM-dd HH:mm:ss"
     * (NearContactAdapter parses the recent-conversation times back with that pattern).
     * Returns "" when seconds is not a number.
     */
    public static String convertDate(String seconds, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        try {
            long time = Long.parseLong(seconds.trim()) * 1000;
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    /**
     * milliseconds (a digit string) formatted with pattern. Returns "" when it is not a number.
     */
    public static String convertSencodDate(String millis, String pattern) {
        try {
            long time = Long.parseLong(millis.trim());
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    /**
     * Parses text with pattern and returns its epoch seconds as a string ("" when it does not
     * parse).
     */
    public static String convertTime(String text, String pattern) {
        try {
            return String.valueOf(new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime() / 1000);
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /**
     * Today's date: "year" gives "yyyy", "day2" gives "yyyy-MM-dd"; anything else the full
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static String currentDate(String type) {
        String pattern;
        if ("year".equals(type)) {
            pattern = "yyyy";
        } else if ("day2".equals(type)) {
            pattern = "yyyy-MM-dd";
        } else {
            pattern = DATE_TIME;
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" shown relative to now: 刚刚, N分钟前, N小时前, N天前 (under a
     * week), else the date part. Text that does not parse is returned as it is.
     */
    public static String recentDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        long diff = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 7 * 86400) {
            return diff / 86400 + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * Gap between two epoch-second values as text (N分钟前, N小时前, N天前); "" when they are
     * less than a minute apart.
     */
    public static String getDifferentTime(long first, long second) {
        long diff = Math.abs(first - second);
        if (diff < 60) {
            return "";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        }
        return diff / 86400 + "天前";
    }

    /**
     * Time left until beginMillis (epoch ms digits) as text (N天后, N小时后, N分钟后); "" when
     * it has passed or is not a number.
     */
    public static String timeDiffLong(String beginMillis) {
        long begin;
        try {
            begin = Long.parseLong(beginMillis.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
        long diff = (begin - System.currentTimeMillis()) / 1000;
        if (diff <= 0) {
            return "";
        } else if (diff >= 86400) {
            return diff / 86400 + "天后";
        } else if (diff >= 3600) {
            return diff / 3600 + "小时后";
        }
        return Math.max(1, diff / 60) + "分钟后";
    }

    // ---------------------------------------------------------------- 文字

    /**
     * Escapes the text for Html.fromHtml and turns each emoji token into an img tag whose source
     * is the emoji's mipmap name.
     */
    public static String getHtmlReplace(String text) {
        if (text == null) {
            return "";
        }
        String html = TextUtils.htmlEncode(text).replace("\n", "<br>");
        for (String[] emoji : EMOJI) {
            html = html.replace(emoji[0], "<img src='" + emoji[1] + "'>");
        }
        return html;
    }

    /**
     * Number text to float; 0 when it is empty or not a number.
     */
    public static float toFloat(String str) {
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0f;
        }
    }

    /**
     * Limits the input to an amount: at most two decimals, a leading "." becomes "0." and a
     * leading "0" is not followed by another digit.
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                String fixed = text;
                if (fixed.contains(".") && fixed.length() - 1 - fixed.indexOf(".") > 2) {
                    fixed = fixed.substring(0, fixed.indexOf(".") + 3);
                }
                if (fixed.startsWith(".")) {
                    fixed = "0" + fixed;
                }
                if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
                    fixed = fixed.substring(1);
                }
                if (!fixed.equals(text)) {
                    editText.setText(fixed);
                    editText.setSelection(fixed.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // ---------------------------------------------------------------- 屏幕

    public static int getScreenW(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Sizes the view from the screen width: width = screenW * widthScale, height = screenW *
     * heightScale.
     */
    public static void setImage(Context context, View view, double widthScale, double heightScale) {
        int screenW = getScreenW(context);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(0, 0);
        }
        params.width = (int) (screenW * widthScale);
        params.height = (int) (screenW * heightScale);
        view.setLayoutParams(params);
    }

    /**
     * Gives the list a fixed height equal to all its rows and dividers, so it shows every row
     * inside a scrolling or wrap-content parent.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        listView.setLayoutParams(params);
    }

    // ---------------------------------------------------------------- 软键盘

    public static void showSoftInput(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when the visible part of the window is shorter than the root view by more than a
     * quarter, i.e. the keyboard covers it.
     */
    public static boolean isShowKeyboard(Context context, View view) {
        View root = view.getRootView();
        Rect rect = new Rect();
        root.getWindowVisibleDisplayFrame(rect);
        int rootHeight = root.getHeight();
        return rootHeight > 0 && rootHeight - rect.height() > rootHeight / 4;
    }

    /**
     * True when the view is the input method's current target.
     */
    public static boolean isShowSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.isActive(view);
    }

    // ---------------------------------------------------------------- 图片

    /**
     * Adds "http://" to an address that has no scheme; local paths (starting with "/") and empty
     * values are returned as they are.
     */
    public static String UrlWithHttp(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("/") || url.startsWith("http://")
                || url.startsWith("https://") || url.startsWith("file://")) {
            return url;
        }
        return "http://" + url;
    }

    /**
     * Loads url into imageView. type "circle" or "round" crops it to a circle; def "head" uses the
     * default avatar and anything else the default picture while loading and on error. A local
     * path is loaded as a file.
     */
    public static void LoadPicUrl(Context context, String url, ImageView imageView, String type, String def) {
        int defaultRes = "head".equals(def) ? R.mipmap.icon_defult : R.mipmap.icon_defult_pic;
        DrawableRequestBuilder<?> builder;
        if (url != null && url.startsWith("/")) {
            builder = Glide.with(context).load(new File(url));
        } else {
            builder = Glide.with(context).load(UrlWithHttp(url));
        }
        builder = builder.placeholder(defaultRes).error(defaultRes);
        if ("circle".equals(type) || "round".equals(type)) {
            builder = builder.transform(new GlideCircleTransform(context));
        }
        builder.into(imageView);
    }

    public static void LoadPic(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * Decodes the file scaled down so it is not much larger than width x height.
     */
    public static Bitmap convertToBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int scale = 1;
        while (options.outWidth / (scale * 2) >= width && options.outHeight / (scale * 2) >= height) {
            scale *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Re-encodes the bitmap as JPEG, lowering the quality until it is at most 100 KB (or the
     * quality reaches 10), and returns the decoded result.
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        while (baos.toByteArray().length / 1024 > 100 && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
    }

    /**
     * Writes the bitmap as JPEG to filePath; false when it cannot be written.
     */
    public static boolean saveBitmap2file(Bitmap bmp, String filePath) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filePath);
            return bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static void saveBitmap(Bitmap bitmap, File file) {
        saveBitmap2file(bitmap, file.getAbsolutePath());
    }

    /**
     * Opens the system crop screen for uri with an outputX x outputY result; the cropped bitmap
     * comes back to onActivityResult with request code 3 under the "data" extra.
     */
    public static void startPhotoZoom(Activity activity, Uri uri, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, 3);
    }

    // ---------------------------------------------------------------- 文件

    /**
     * The app's own files directory, on external storage when it is mounted.
     */
    public static String getFileRoot(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Deletes a single file; false when there is no such file.
     */
    public static boolean deleteFile(String filePath) {
        if (filePath == null) {
            return false;
        }
        File file = new File(filePath);
        return file.isFile() && file.delete();
    }
}
