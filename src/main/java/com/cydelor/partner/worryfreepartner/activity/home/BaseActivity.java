package com.cydelor.partner.worryfreepartner.activity.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens. Keeps the screen itself as {@link #activity} and {@link #context},
 * which subclasses hand to dialogs, adapters, toasts and progress helpers.
 */
public class BaseActivity extends AppCompatActivity {

    protected Activity activity;
    protected Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
    }
}
