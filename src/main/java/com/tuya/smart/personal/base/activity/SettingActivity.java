/*
 * A settings page that only shows the toolbar layout, titled personal_settings, with a back arrow.
 */
package com.tuya.smart.personal.base.activity;

import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.R;

/**
 * The settings page.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is the toolbar layout itself, so initToolbar finds the toolbar in it.
        setContentView(R.layout.toolbar_top_view);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.personal_settings);
    }
}
