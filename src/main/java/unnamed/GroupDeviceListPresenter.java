/*
 * Drives the page that picks devices for a group. It either creates a new group (mode 1, when no
 * group id extra is given) or edits an existing one (mode 2). The constructor reads the intent
 * extras and at once queries the candidate devices. Most SDK callbacks post numbered messages to
 * mHandler, and handleMessage turns them into view updates. Creating chains 4, then 9 if a room is
 * set, then 8. Editing saves members, renames if the name changed, then posts 6. Codes 1, 3, 5 and
 * 7 carry the error text to a toast.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.ledgroup.activity.GroupDeviceListActivity;
import com.tuya.smart.panel.ledgroup.view.IGroupDeviceListView;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.ArrayList;
import java.util.List;

public class GroupDeviceListPresenter extends BasePresenter {

    /**
     * Bound to the home id current at construction. Used for the device query and for group
     * creation.
     */
    private final ITuyaHome homeInstance;
    // 1: creating a new group, 2: editing an existing group
    private int mode = 0;
    private Activity activity;
    private IGroupDeviceListView view;
    private String productId;
    /**
     * Stays 0 in create mode, and is still passed to queryDeviceListToAddGroup.
     */
    private long groupId;
    /**
     * The group's name at load time. updateDeviceList compares it with the typed name to decide
     * whether a rename is needed.
     */
    private String groupName;
    private ITuyaGroup groupInstance;
    private String roomId;
    private String excludedDevId;
    private HomeRouter router;
    private GroupCreateBusiness groupBusiness;

    public GroupDeviceListPresenter(GroupDeviceListActivity activity, IGroupDeviceListView groupView) {
        this.activity = activity;
        this.view = groupView;
        homeInstance = TuyaHomeSdk.newHomeInstance(HomeManager.getInstance().getCurrentHomeId());
        router = new HomeRouter();
        groupBusiness = new GroupCreateBusiness();
        // Order matters: loadGroupArgs sets mode, groupId and productId, which refresh's query
        // reads.
        loadGroupArgs();
        refresh();
    }

    private void loadGroupArgs() {
        // -1 means the extra is absent, which selects create mode.
        long extraGroupId = activity.getIntent().getLongExtra("extra_group_id", -1L);
        if (extraGroupId != -1L) {
            groupId = extraGroupId;
            mode = 2;
            view.showSelectTitle();
            // A group missing from the SDK cache leaves groupName null, so updateDeviceList never
            // renames it.
            GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
            if (groupBean != null) {
                groupName = groupBean.getName();
                view.setGroupName(groupBean.getName());
            }
            groupInstance = TuyaHomeSdk.newGroupInstance(groupId);
        } else {
            // In create mode these come from the launching intent. roomId later decides whether
            // the new group is added to a room.
            productId = activity.getIntent().getStringExtra(GroupDeviceListActivity.EXTRA_PRODUCT_ID);
            roomId = activity.getIntent().getStringExtra(GroupDeviceListActivity.EXTRA_ROOM_ID);
            mode = 1;
            view.restoreTitle();
        }
    }

    public void refresh() {
        view.startRefresh();
        queryDevices();
    }

    public void queryDevices() {
        // In edit mode the product id is read again from the cached group, so the candidates match
        // the group's product.
        if (mode == 2) {
            GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
            if (groupBean != null) {
                productId = groupBean.getProductId();
            }
        }
        ITuyaResultCallback<List<GroupDeviceBean>> callback = new ITuyaResultCallback<List<GroupDeviceBean>>() {
            @Override
            public void onSuccess(final List<GroupDeviceBean> result) {
                // In edit mode each candidate already in the group is ticked. The inner loop stops
                // at the first matching devId.
                GroupBean groupBean = mode == 2 ? TuyaHomeSdk.getDataInstance().getGroupBean(groupId) : null;
                if (groupBean != null) {
                    for (GroupDeviceBean deviceBean : result) {
                        for (DeviceBean device : groupBean.getDeviceBeans()) {
                            if (TextUtils.equals(deviceBean.getDeviceBean().getDevId(), device.getDevId())) {
                                deviceBean.setChecked(true);
                                break;
                            }
                        }
                    }
                }
                // Code 2 hands the list to handleMessage, so the view is updated on the handler's
                // thread.
                mHandler.sendMessage(MessageFactory.createResultMessage(2, result));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mHandler.sendMessage(MessageFactory.createErrorMessage(1, errorCode, errorMessage));
            }
        };
        homeInstance.queryDeviceListToAddGroup(groupId, productId, callback);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2: {
                // msg.obj is a Result wrapping the list from the query callback.
                ArrayList<GroupDeviceBean> deviceBeans = (ArrayList<GroupDeviceBean>) ((Result) msg.obj).getObj();

                for (GroupDeviceBean deviceBean : deviceBeans) {
                    if (deviceBean.getDeviceBean().getDevId().equals(excludedDevId)) {
                        deviceBean.setChecked(false);
                    }
                    // In create mode every box is cleared, so a new group starts with nothing
                    // selected. Edit mode keeps the ticks set in onSuccess.
                    if (mode == 1) {
                        deviceBean.setChecked(false);
                    }
                }

                showDevices(deviceBeans);
                break;
            }
            case 4: {
                Long groupId = (Long) msg.obj;
                // A room id of "-1" skips the room step and initialises at once. Any other id adds
                // the group to that room first, and that callback's code 9 then starts the init.
                if (roomId.equals("-1")) {
                    initGroup(groupId);
                } else {
                    addGroupToRoom(groupId);
                }
                break;
            }
            case 1: {
                // Code 1 is a query failure, so it stops the refresh indicator, not the loading
                // view.
                view.stopRefresh();
                ToastUtil.showToast(activity, ((Result) msg.obj).getError());
                break;
            }
            case 3:
            case 5: {
                // Codes 3, 5 and 7 end a submit, so the loading view shown in onActionItemSelected
                // is dismissed here.
                view.dismissLoading();
                ToastUtil.showToast(activity, ((Result) msg.obj).getError());
                break;
            }
            case 7: {
                view.dismissLoading();
                ToastUtil.showToast(activity, ((Result) msg.obj).getError());
                break;
            }
            // Code 6 ends an edit: it shows a success toast, asks the home list to refresh its
            // groups and closes the page.
            case 6: {
                ToastUtil.showToast(activity, activity.getString(R.string.success));
                router.notifyGroupListUpdated(activity);
                view.finishActivity();
                break;
            }
            // Code 8 ends a create. msg.obj is the new group id captured by initGroup.
            case 8: {
                view.dismissLoading();
                view.finishActivity();
                GroupInitHandler.onGroupInitialized((Long) msg.obj);
                GroupEventSender.sendGroupListUpdate();
                GroupEventSender.sendGroupCreated((Long) msg.obj);
                break;
            }
            case 9:
                // Code 9 is posted once the group is in its room. It carries the group id.
                initGroup((Long) msg.obj);
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    private void showDevices(ArrayList<GroupDeviceBean> deviceBeans) {
        view.showDevices(deviceBeans);
        view.stopRefresh();
    }

    public boolean onActionItemSelected(int id) {
        // Any id returns true, but only action_done submits.
        if (id == R.id.action_done) {
            // The loading view is shown before submit. Each failure path dismisses it; success
            // paths close the page.
            this.view.displayLoading();
            submit();
        }
        return true;
    }

    private void submit() {
        List<String> ids = getCheckedDevIds();

        // getCheckedDevIds never returns null, so this needs at least one ticked device.
        if (ids != null && ids.size() >= 1) {
            submitByMode(ids);
        } else {
            view.dismissLoading();
            ToastUtil.showToast(activity, R.string.group_add_no_devices_selected);
        }
    }

    private void submitByMode(List<String> ids) {
        if (mode == 1) {
            // In create mode the name is checked before any call. Edit mode checks it only after
            // the members are saved.
            if (TextUtils.isEmpty(view.getGroupName())) {
                view.dismissLoading();
                ToastUtil.showToast(activity, R.string.group_add_name_empty);
            } else {
                createGroup(view.getGroupName(), ids);
            }
        } else if (mode == 2) {
            updateDeviceList(ids);
        }
    }

    private void createGroup(final String name, List<String> ids) {
        ITuyaResultCallback<Long> callback = new ITuyaResultCallback<Long>() {

            @Override
            public void onSuccess(Long result) {
                // Stores a flag under the name joined with the new id, e.g. "Desk" and 42 give
                // "Desk42color".
                StorageHelper.setBooleanValue(name + result + "color", true);
                // Code 4 carries the new group id to handleMessage, which picks the room or init
                // step.
                mHandler.sendMessage(MessageFactory.createMessage(4, result));
            }

            @Override
            public void onError(String errorCode, String error) {
                mHandler.sendMessage(MessageFactory.createErrorMessage(3, errorCode, error));
            }
        };
        // The group gets the product id from the intent and the ticked device ids.
        homeInstance.createGroup(productId, name, ids, callback);
    }

    private void addGroupToRoom(Long newGroupId) {
        IResultCallback callback = new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                // A failure ends the submit as a create error (3), and group init does not run.
                mHandler.sendMessage(MessageFactory.createErrorMessage(3, errorCode, errorMessage));
            }

            @Override
            public void onSuccess() {
                mHandler.sendMessage(MessageFactory.createMessage(9, newGroupId));
            }
        };
        // roomId must parse as a long here, or Long.valueOf throws NumberFormatException.
        TuyaHomeSdk.newRoomInstance(Long.valueOf(roomId)).addGroup(newGroupId, callback);
    }

    private void initGroup(Long groupId) {
        Business.ResultListener<Boolean> resultListener = new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean response, String apiName) {
                // Code 7 dismisses the loading view and shows the server's error message.
                mHandler.sendMessage(MessageFactory.createErrorMessage(7, bizResponse.getErrorCode(), bizResponse.getErrorMsg()));
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean response, String apiName) {
                // groupId is this method's parameter, so code 8 reports the group that was
                // initialised.
                mHandler.sendMessage(MessageFactory.createMessage(8, groupId));
            }
        };
        groupBusiness.initGroup(groupId, resultListener);
    }

    private void updateDeviceList(List<String> ids) {
        IResultCallback callback = new IResultCallback() {

            @Override
            public void onError(String errorCode, String errorMessage) {
                mHandler.sendMessage(MessageFactory.createErrorMessage(5, errorCode, errorMessage));
            }

            @Override
            public void onSuccess() {
                // The name is read only after the member update succeeds.
                String name = view.getGroupName();
                // Members are already saved at this point. This branch posts no message, so the
                // page stays open, without the loading, for the name.
                if (TextUtils.isEmpty(name)) {
                    view.dismissLoading();
                    ToastUtil.showToast(activity, R.string.group_add_name_empty);
                } else if (!TextUtils.isEmpty(groupName) && !groupName.equals(name)) {
                    renameGroup(name);
                } else {
                    mHandler.sendEmptyMessage(6);
                }
            }
        };
        // groupInstance is set only in edit mode, the only mode that reaches this call.
        groupInstance.updateDeviceList(ids, callback);
    }

    private void renameGroup(String name) {
        IResultCallback callback = new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                mHandler.sendMessage(MessageFactory.createErrorMessage(5, errorCode, errorMessage));
            }

            @Override
            public void onSuccess() {
                // The rename event is sent before code 6 closes the page.
                GroupEventSender.sendGroupRenamed();
                mHandler.sendEmptyMessage(6);
            }
        };

        groupInstance.renameGroup(name, callback);
    }

    private List<String> getCheckedDevIds() {
        List<String> ids = new ArrayList<>();
        // Walks the view's current list and keeps the ids of ticked devices, in list order.
        for (GroupDeviceBean groupDeviceBean : view.getSelectedDevices()) {
            if (groupDeviceBean.isChecked()) {
                ids.add(groupDeviceBean.getDeviceBean().getDevId());
            }
        }
        return ids;
    }

}
