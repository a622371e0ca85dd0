/*
 * Lists every time zone ID the JVM knows, one per row. A tap sends that ID to the user SDK: on
 * success the page closes with RESULT_OK, and on error the message is toasted and the page stays
 * open for another try.
 */
package com.tuya.smart.personal.base.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.TimeZone;

import unnamed.BaseActivity;
import unnamed.R;
import unnamed.ToastUtil;

/**
 * The time zones to choose from; the chosen one is saved with the user and the page ends with RESULT_OK.
 */
public class ChooseTimeZoneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_time_zone);
        initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.personal_time_zone);
        // The same array backs the adapter and the click handler, so a row's position is its index
        // into zones; for example, if row 3 shows "Europe/Berlin", zones[3] is the ID sent.
        final String[] zones = TimeZone.getAvailableIDs();
        ListView list = findViewById(R.id.lv_time_zone);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, zones));
        list.setOnItemClickListener((parent, view, position, id) ->
                TuyaHomeSdk.getUserInstance().updateTimeZone(zones[position], new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        // Only the error message is shown; the code is dropped.
                        ToastUtil.showToast(ChooseTimeZoneActivity.this, error);
                    }

                    @Override
                    public void onSuccess() {
                        setResult(RESULT_OK);
                        finish();
                    }
                }));
    }
}
