package com.cydelor.partner.worryfreepartner.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.finalteam.okhttpfinal.RequestParams;

import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AppVersionInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.HttpRequestUtil;
import com.cydelor.partner.worryfreepartner.dialog.ShowUpdateDialog;

/**
 * Checks whether the server offers a newer version of the app. When it does, ShowUpdateDialog
 * shows the version's description, and upgrading opens its download address. A forced update
 * shows no cancel option.
 */
public class UpdateAppManager {

    private Context context;

    public UpdateAppManager(Context context) {
        this.context = context;
    }

    /**
     * Asks the server for the latest version; failures are ignored, so the check simply does not
     * show anything.
     */
    public void getUpdateMsg() {
        RequestParams params = new RequestParams();
        HttpRequestUtil.httpRequest(1, Api.get_app_version, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                AppVersionInfo versionInfo = response.responseData.appVersion;
                if (versionInfo != null && isNewer(versionInfo)) {
                    showUpdateDialog(versionInfo);
                }
            }

            @Override
            public void onDefeat(String code, String message) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * The server's version is newer when its versionCode is higher than the installed one, or, with
     * equal or missing codes, when its versionName is higher ("1.2.0" above "1.1.9").
     */
    @SuppressWarnings("deprecation")
    private boolean isNewer(AppVersionInfo versionInfo) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("UpdateAppManager", "no package info", e);
            return false;
        }
        int serverCode = toInt(versionInfo.versionCode);
        if (serverCode != packageInfo.versionCode && serverCode > 0) {
            return serverCode > packageInfo.versionCode;
        }
        return compareVersionName(versionInfo.versionName, packageInfo.versionName) > 0;
    }

    private static int compareVersionName(String a, String b) {
        String[] as = TextUtils.isEmpty(a) ? new String[0] : a.split("\\.");
        String[] bs = TextUtils.isEmpty(b) ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            int x = i < as.length ? toInt(as[i]) : 0;
            int y = i < bs.length ? toInt(bs[i]) : 0;
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private void showUpdateDialog(final AppVersionInfo versionInfo) {
        // The answer can arrive after the screen has closed; a dialog can't show over it then.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        ShowUpdateDialog dialog = new ShowUpdateDialog(context);
        dialog.setDesc(versionInfo.updateDesc);
        dialog.setIsForceUpdate("1".equals(versionInfo.isForce));
        dialog.setOnChooseUpdateListenner(new ShowUpdateDialog.OnChooseUpdateListenner() {
            @Override
            public void chooseUpdate() {
                if (!TextUtils.isEmpty(versionInfo.downloadUrl)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(versionInfo.downloadUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        dialog.show();
    }
}
