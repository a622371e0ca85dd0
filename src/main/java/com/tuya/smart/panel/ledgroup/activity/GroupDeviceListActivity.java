/*
 * Shows group devices in a two-column grid where each tap ticks or unticks a device, with an
 * editable group name, and passes the save action to GroupDeviceListPresenter. The presenter
 * drives the screen through the IGroupDeviceListView methods here: it runs the refresh spinner,
 * pushes lists into showDevices, and reads back the name and the adapter's device list. Tick state
 * lives on each GroupDeviceBean, so the adapter redraws it from the bean. onCreate builds the
 * views before the presenter, adapter and refresh listener, because those steps use the views.
 */
package com.tuya.smart.panel.ledgroup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.panel.ledgroup.adapter.GroupDeviceAdapter;
import com.tuya.smart.panel.ledgroup.view.IGroupDeviceListView;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;
import unnamed.ItemSpacingDecoration;
import unnamed.GroupDeviceListPresenter;
import unnamed.BaseActivity;

public class GroupDeviceListActivity extends BaseActivity implements IGroupDeviceListView {
    public static final String EXTRA_ROOM_ID = "extra_room_id";

    public static final String EXTRA_PRODUCT_ID = "extra_product_id";

    public static final String EXTRA_DEV_ID = "extra_dev_id";


    private GroupDeviceListPresenter presenter;

    public SwipeRefreshLayout refreshLayout;

    public RecyclerView recyclerView;

    public TextView emptyTip;

    private GroupDeviceAdapter adapter;

    private EditText groupNameEdit;

    private View selectTip;


    /**
     * Packs the room, product and device ids into the intent under the EXTRA_ keys above, then
     * starts this screen from the given context.
     */
    public static void launch(Context context, String roomId, String productId, String devId) {
        Intent intent = new Intent(context, GroupDeviceListActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        intent.putExtra(EXTRA_DEV_ID, devId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.led_activity_group_edit);
        initToolbar();
        initViews();
        initPresenter();
        initAdapter();
        initRefresh();
    }

    @Override
    public void startRefresh() {
        // Posting defers setRefreshing(true) to the view's message queue, after the current layout
        // pass; the null check covers the field being cleared by then.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
            }
        });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setDisplayHomeAsUpEnabled();
        setTitle(getString(R.string.group_title_select_device));
        // Forwards the save click to the presenter as the action_done id; presenter is read at
        // click time, so creating it after the toolbar works.
        setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                presenter.onActionItemSelected(R.id.action_done);
            }
        });
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.srl_group_edit_container);
        recyclerView = findViewById(R.id.lv_group_device_list);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new ItemSpacingDecoration(8));
        emptyTip = findViewById(R.id.tv_home_operation_group_default);
        // Stays hidden until showDevices knows whether the list is empty.
        emptyTip.setVisibility(View.GONE);
        groupNameEdit = findViewById(R.id.et_group_name_edit);
        selectTip = findViewById(R.id.tv_select_tip);
        // Any editor action, such as the keyboard's done key, closes the keyboard; returning false
        // leaves the event unconsumed, so default handling still runs.
        groupNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                hideKeyboard();
                return false;
            }
        });
    }

    private void hideKeyboard() {
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when nothing has focus, and hiding needs that view's window
        // token, so both are checked first.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void initPresenter() {
        presenter = new GroupDeviceListPresenter(this, this);
    }

    private void initAdapter() {
        // Starts with an empty mutable list, because replaceDevices later clears and refills this
        // same list.
        adapter = new GroupDeviceAdapter(this, R.layout.led_panel_device_item, new ArrayList<GroupDeviceBean>());
        adapter.setOnItemClickListener(new GroupDeviceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, GroupDeviceBean device, int position) {
                device.setChecked(!device.isChecked());//改变勾选状态
                // Only this row is rebound; the bean was changed in place, so getSelectedDevices
                // sees the new state.
                adapter.notifyItemChanged(position);
            }
        });
        recyclerView.setAdapter(adapter);
    }


    private void initRefresh() {
        refreshLayout.setColorSchemeResources(R.color.tuya_red);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
    }

    @Override
    public void stopRefresh() {
        // Posted like startRefresh, so the stop always lands after a pending start.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void showDevices(List<GroupDeviceBean> devices) {
        // Null and empty are treated alike. With three beans, the adapter is refilled with those
        // three and the grid and select tip show; with none, only the empty tip shows and the
        // adapter keeps its earlier rows.
        if (devices != null && devices.size() > 0) {
            adapter.replaceDevices(devices);
            emptyTip.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            setViewVisible(selectTip);
        } else {
            emptyTip.setVisibility(View.VISIBLE);
            setViewGone(selectTip);
            refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public List<GroupDeviceBean> getSelectedDevices() {
        // Returns the adapter's live list, not a copy, holding every shown device with its checked
        // flag; before initAdapter it returns a new empty list.
        if (adapter == null) {
            return new ArrayList<>();
        }
        return adapter.getDevices();
    }

    @Override
    public void finishActivity() {
        // Goes through the back-press path rather than finish(), so back handling in this class's
        // hierarchy runs.
        onBackPressed();
    }

    @Override
    public void showSelectTitle() {
        setTitle(R.string.group_title_select_device);
    }

    @Override
    public void restoreTitle() {
        setTitle(R.string.group_title_select_device);
    }

    @Override
    public String getGroupName() {
        return groupNameEdit.getText().toString();
    }

    @Override
    public void setGroupName(String name) {
        groupNameEdit.setText(name);
    }

    @Override
    public void displayLoading() {
        showLoading();
    }

    @Override
    public void dismissLoading() {
        hideLoading();
    }

    @Override
    public String getPageName() {
        return "GroupDeviceListActivity";
    }
}
