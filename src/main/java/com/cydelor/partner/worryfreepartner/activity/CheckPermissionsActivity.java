/*
 * Asks for runtime permissions each time the screen resumes, until one request has been answered.
 * onResume checks the isNeedCheck flag and the platform level; checkPermissions narrows
 * needPermissions to those not yet granted and requests them under one code.
 * onRequestPermissionsResult then clears the flag and, at the first refusal it finds, shows a
 * dialog that leads to the app's system settings page.
 */
package com.cydelor.partner.worryfreepartner.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks on start for the permissions the app needs; when the user refuses one, shows
 * {@link #showMissingPermissionDialog()}, which subclasses may extend.
 */
public class CheckPermissionsActivity extends AppCompatActivity {

    /**
     * Ties the answer in onRequestPermissionsResult to the request made in checkPermissions;
     * answers under any other code are ignored here.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * Protected, so a subclass can set its own list, which must be in place before onResume runs.
     */
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    /** Asks only once per screen, so returning from the dialog does not ask again. */
    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Below API 23 permissions are granted at install, so nothing is asked. When nothing
        // needed asking the flag stays true, so every later resume checks again.
        if (isNeedCheck && Build.VERSION.SDK_INT >= 23) {
            checkPermissions(needPermissions);
        }
    }

    private void checkPermissions(String... permissions) {
        List<String> needRequest = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                needRequest.add(perm);
            }
        }
        // With every permission already granted no request is made, so no system dialog and no
        // result callback follow.
        if (!needRequest.isEmpty()) {
            ActivityCompat.requestPermissions(this, needRequest.toArray(new String[needRequest.size()]),
                    PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        isNeedCheck = false;
        // An empty grantResults, as when the request is interrupted, shows no dialog; several
        // refusals still show just one, because of the return.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                showMissingPermissionDialog();
                return;
            }
        }
    }

    /**
     * Tells the user a permission is missing and offers the app's system settings page.
     */
    public void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("当前应用缺少必要权限，部分功能将无法使用。\n请点击\"设置\"-\"权限\"打开所需权限。");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package: URI points the details page at this app itself.
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        // Not cancelable, so only 取消 or 设置 closes it; 取消 has no listener and only dismisses.
        builder.setCancelable(false);
        builder.show();
    }
}
