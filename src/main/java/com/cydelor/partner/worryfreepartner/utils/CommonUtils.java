/*
 * Static helpers shared across screens: opening login, building a JSON fragment from the saved
 * login, global pull-to-refresh styling, DES encryption, toasts for server error codes, one shared
 * progress dialog, duration formatting, image downscaling and file deletion. The login fragment
 * reads AccountInfo. The progress dialog lives in a static field, so loadProgress and dismiss act
 * on the same single dialog whichever screen calls them.
 */
package com.cydelor.partner.worryfreepartner.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.DESUtil;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.LoginActivity;
import com.cydelor.partner.worryfreepartner.dialog.ProgressHUDDialog;
import com.cydelor.partner.worryfreepartner.model.AccountInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.File;

public class CommonUtils {
    /**
     * 去登录界面
     * @param context
     */
    public static void goLogin(Context context) {
        Intent goLogin = new Intent();
        goLogin.setClass(context, LoginActivity.class);
        context.startActivity(goLogin);
    }

    public static String getUserInfo(){
        String userData="";
        // Returns comma-separated key/value pairs with no enclosing braces, e.g.
        // "fromunique":"u1","token":"t1",...,"type":"0"; with no valid login the same keys carry
        // empty strings, and type is "0" either way.
        if (AccountInfo.getInstance().isExist()) {
            UserInfos userInfo = AccountInfo.getInstance().loadAccount();
                // Each value goes through escapeJson, so a null field is written as the text null
                // inside quotes.
                userData = "\"fromunique\":\"" + escapeJson(userInfo.uniqueCode) +
                        "\",\"token\":\"" + escapeJson(userInfo.token) +
                        "\",\"userId\":\"" + escapeJson(userInfo.userId) +
                        "\",\"loginTime\":\"" + escapeJson(userInfo.timeCreate) +
                        "\",\"expireTime\":\"" + escapeJson(userInfo.timeExpire) +
                        "\",\"userName\":\"" + escapeJson(userInfo.nickName) +
                        "\",\"type\":\"0\"";
            } else {
                userData="\"fromunique\":\"\",\"token\":\"\",\"userId\":\"\",\"loginTime\":\"\",\"expireTime\":\"\"," +
                        "\"userName\":\"\",\"type\":\"0\"";
            }
        return userData;
    }

    private static String escapeJson(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 设置刷新的Header和Footer（全局默认配置）
     * @param refreshLayout
     */
    public static void setRefreshHeaderAndFooter(SmartRefreshLayout refreshLayout) {
        // Installs process-wide default creators rather than configuring the passed layout; each
        // creator also sets the theme colors on the layout it builds for.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.bg_refresh_color, R.color.txt_refresh_color);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                layout.setPrimaryColorsId(R.color.bg_refresh_color, R.color.txt_refresh_color);//全局设置主题颜色
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }


    /**
     * 加密
     */
    public static String encrypt(String data) {
        String result="";
        try {
            // On any exception the stack trace is printed and "" is returned, so callers get an
            // empty string instead of an error.
            result = DESUtil.encrypt(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void onFailure(Context context, String errCode, String errorMsg) {
        // errCode must not be null; "1003" and "1004" show fixed login messages, other codes show
        // the server message, and nothing appears when it is empty, using the application context.
        if (errCode.equals("1003")) {
            ToastUtil.show(context, "亲，您还没有登录!");
        } else if(errCode.equals("1004")){
            ToastUtil.show(context, "登录信息已失效!");
        } else {
            if(!TextUtils.isEmpty(errorMsg)) {
                ToastUtil.show(BaseApplication.context, errorMsg);
            }
        }
    }
    /**
     * The one progress dialog shared by every caller of loadProgress and dismiss.
     */
    static ProgressHUDDialog dialog;
    /**
     * 显示等待框
     * @param context
     */
    public static void loadProgress(Context context){
        // Closes any existing dialog first, so repeated calls never leave two on screen.
        if (dialog !=null){
            dialog.dismiss();
            dialog=null;
        }
        dialog = ProgressHUDDialog.createDialog(context);
        dialog.setImage(context, R.mipmap.progresshud_spinner);
        dialog.show();
    }

    /**
     * 去除等待框
     * @param context
     */
    public static void dismiss(Context context){
        // Skips dismissing when the context is null or a finishing Activity, but clears the field
        // in every case.
        if (isContextValid(context)&&(dialog != null) && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog=null;
        Log.e("@@@@@@@@########","dismiss====");
    }

    /**
     * Returns false for null or a finishing Activity and true for any other context, including
     * non-Activity ones.
     */
    private static boolean isContextValid(Context context)
    {
        boolean isValid = context != null;
        if (context != null && context instanceof Activity)
        {
            Activity act = (Activity)context;
            if (act.isFinishing())
            {
                isValid = false;
            }
        }
        return isValid;
    }


    //将时间格式化
    public static String translateTime(String time) {
        String newTime;
        // Input is a count of seconds as decimal text; parseInt throws NumberFormatException for
        // null or non-numeric input.
        int secs = Integer.parseInt(time);
        // 45 gives "45″"; 75 gives 1 minute 15 seconds, "1′15″".
        if (secs < 60) {
            newTime = secs + "″";
        } else if (secs < 3600) {
            int mins = secs / 60;
            secs = secs % 60;
            newTime = mins + "′" + secs + "″";
        } else {
            // 3725 gives hours 1, minutes 125/60 = 2 and seconds 125%60 = 5, "1:2′5″"; parts are
            // not zero-padded.
            int hours = secs / 3600;
            int mins = secs % 3600;
            mins = mins / 60;
            secs = secs % 3600;
            secs = secs % 60;
            newTime = hours + ":" + mins + "′" + secs + "″";
        }
        return newTime;
    }

    /**
     * 压缩图片
     * @param srcPath
     * @param toPath
     */
    public static void compressImage(String srcPath, String toPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at half width and half height, e.g. 4000×3000 becomes 2000×1500; decodeFile
        // returns null if the file cannot be decoded.
        options.inSampleSize = 2;
        Bitmap bm = BitmapFactory.decodeFile(srcPath,options);
        Utils.saveBitmap2file(Utils.compressImage(bm),toPath);
    }

    /**
     * 删除单个文件
     * @param   filePath    被删除文件的文件名
     * @return 文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Returns false for a missing path or a directory; otherwise it returns the result of
        // delete.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }
}
