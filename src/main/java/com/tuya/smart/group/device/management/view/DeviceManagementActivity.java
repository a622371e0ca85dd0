/*
 * Builds the toolbar with title, back arrow and save button, then puts a DeviceManagementFragment
 * into fl_device_management and lets that fragment drive the page through
 * IDeviceManagementActivity. Save and back are both handed to the fragment; the fragment calls
 * back to enable save, show text and close.
 */
package com.tuya.smart.group.device.management.view;

import android.os.Bundle;
import android.widget.TextView;

import unnamed.BaseActivity;
import unnamed.DeviceManagementFragment;
import unnamed.R;
import unnamed.ToastUtil;

/**
 * Hosts the device management page of the home "homeId", with the item "uiBeanId" selected. Save
 * stores the order; back goes through the page, which asks first when the order changed.
 */
public class DeviceManagementActivity extends BaseActivity implements IDeviceManagementActivity {
    private DeviceManagementFragment fragment;
    private TextView saveView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_device_management_activity);
        initToolbar();
        setTitle(R.string.homepage_device_management);
        setDisplayHomeAsUpEnabled();
        // The listener only runs on a click, so it can use fragment even though fragment is
        // assigned below; it shows the loading dialog before the save so the user can't start a
        // second save meanwhile.
        saveView = setDisplayRightRedSave(v -> {
            showLoading();
            fragment.saveDeviceOrder();
        });
        String uiBeanId = getIntent().getStringExtra("uiBeanId");
        fragment = new DeviceManagementFragment();
        // A missing extra becomes "", so the fragment never gets null.
        fragment.setSelectedUiBeanId(uiBeanId == null ? "" : uiBeanId);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_device_management, fragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        fragment.handleBackPressed();
    }

    @Override
    public void setEditEnabled(boolean enabled) {
        saveView.setEnabled(enabled);
        // A disabled save stays visible but dimmed to 40 percent opacity.
        saveView.setAlpha(enabled ? 1f : 0.4f);
    }

    @Override
    public void showText(String text) {
        ToastUtil.showToast(this, text);
    }

    @Override
    public void finishActivity() {
        // RESULT_OK tells the caller something changed; goBack leaves Android's default result,
        // RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void goBack() {
        finish();
    }
}
