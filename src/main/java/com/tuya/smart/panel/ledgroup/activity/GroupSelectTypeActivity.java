/*
 * Lists device types in a ListView and, on a tap, passes the room id from the launching intent and
 * that type's product id to GroupSelectTypePresenter.openGroupDeviceList. The presenter is created
 * last and asked to load at once; it returns results through showDeviceTypes and can end the
 * screen through closePage.
 */
package com.tuya.smart.panel.ledgroup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBeanWrapper;
import com.tuya.smart.panel.ledgroup.view.IGroupSelectTypeView;

import java.util.List;

import unnamed.R;
import unnamed.DeviceTypeAdapter;
import unnamed.GroupSelectTypePresenter;
import unnamed.BaseActivity;

public class GroupSelectTypeActivity extends BaseActivity implements IGroupSelectTypeView {

    /**
     * Both launch and initViews use this constant, so the writer and reader of the extra share one
     * key.
     */
    public static final String EXTRA_ROOM_ID = "roomId";

    private GroupSelectTypePresenter presenter;

    private ListView deviceTypeList;

    private DeviceTypeAdapter adapter;

    /**
     * The empty default is overwritten in initViews, where getStringExtra returns null if the
     * extra is absent.
     */
    private String roomId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.led_activity_group_select_type);
        initToolbar();
        // initViews comes first, because load may answer through showDeviceTypes, which needs the
        // adapter.
        initViews();
        initPresenter();
    }

    private void initViews() {
        roomId = getIntent().getStringExtra(EXTRA_ROOM_ID);
        adapter = new DeviceTypeAdapter(this);
        deviceTypeList = findViewById(R.id.rv_device_type);
        deviceTypeList.setAdapter(adapter);
        deviceTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ViewTrackerAgent.onItemClick(parent, view, position, id);
                // Each item is cast to DeviceTypeBeanWrapper; the pid of its type bean goes to the
                // presenter as the product id.
                DeviceTypeBeanWrapper wrapper = (DeviceTypeBeanWrapper) adapter.getItem(position);
                presenter.openGroupDeviceList(roomId, wrapper.getTypeBean().getPid());
            }
        });
    }

    public static void launch(Context context, String roomId) {
        Intent intent = new Intent(context, GroupSelectTypeActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        context.startActivity(intent);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(getString(R.string.group_create));
    }

    private void initPresenter() {
        presenter = new GroupSelectTypePresenter(this, this);
        presenter.load();
    }

    @Override
    public void showDeviceTypes(List<DeviceTypeBeanWrapper> devices) {
        adapter.setItems(devices);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public String getPageName() {
        return "GroupSelectTypeActivity";
    }
}
