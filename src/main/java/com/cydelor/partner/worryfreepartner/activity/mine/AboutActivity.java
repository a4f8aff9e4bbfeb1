/*
 * Fills the about screen with its title, the app name from string resources and the installed
 * version read from the package manager; the back arrow closes it.
 */
package com.cydelor.partner.worryfreepartner.activity.mine;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.home.BaseActivity;

/**
 * 关于: shows the app's name and installed version.
 */
public class AboutActivity extends BaseActivity {

    TextView mTitleTv;
    TextView mAppNameTv;
    TextView mVersionTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        mAppNameTv = (TextView) findViewById(R.id.m_app_name_tv);
        mVersionTv = (TextView) findViewById(R.id.m_version_tv);
        findViewById(R.id.m_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitleTv.setText("关于");
        mAppNameTv.setText(getString(R.string.app_name));
        mVersionTv.setText("版本号：V" + getVersionName());
    }

    /**
     * Reads this package's own info and returns its version name; when the name is absent or the
     * lookup fails it returns "", so the label then ends at "V" instead of showing null.
     */
    private String getVersionName() {
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
