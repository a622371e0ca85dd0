/*
 * Lists device types to choose from and opens the device-selection page for a chosen room and
 * product. load asks DeviceTypeModel to fetch the types. The model reports back through mHandler,
 * and handleMessage shows the list or a toast. The presenter stays registered on the SDK event bus
 * from construction until onDestroy, so a page-close event closes this page.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBeanWrapper;
import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceTypeModel;
import com.tuya.smart.panel.ledgroup.activity.GroupDeviceListActivity;
import com.tuya.smart.panel.ledgroup.activity.GroupSelectTypeActivity;
import com.tuya.smart.panel.ledgroup.view.IGroupSelectTypeView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.event.PageCloseEvent;

import java.util.List;

public class GroupSelectTypePresenter extends BasePresenter implements PageCloseEvent {

    private final Context context;
    private Activity activity;
    private IGroupSelectTypeView view;
    private IDeviceTypeModel deviceTypeModel;

    public GroupSelectTypePresenter(Context context, IGroupSelectTypeView view) {
        super(context);
        this.context = context;
        this.view = view;
        // The context must be a GroupSelectTypeActivity, or this cast throws ClassCastException.
        this.activity = (GroupSelectTypeActivity) context;
        // The model is given this presenter's mHandler, so its results arrive in handleMessage.
        deviceTypeModel = new DeviceTypeModel(context, mHandler);
        TuyaSdk.getEventBus().register(this);
    }

    public void load() {
        deviceTypeModel.requestDeviceTypes();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // MSG_LOADED signals success. The list is read from the model, not from msg.obj.
            case DeviceTypeModel.MSG_LOADED: {
                view.showDeviceTypes(getDeviceTypes());
                break;
            }
            case DeviceTypeModel.MSG_ERROR: {
                // On failure, msg.obj is a Result carrying the error text.
                ToastUtil.showToast(context, ((Result) msg.obj).getError());
                break;
            }
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    private List<DeviceTypeBeanWrapper> getDeviceTypes() {
        return deviceTypeModel.getDeviceTypeList();
    }

    public void openGroupDeviceList(String roomId, String productId) {
        // Passes the chosen room and product, with an empty string as the last argument.
        GroupDeviceListActivity.launch(context, roomId, productId, "");
    }

    @Override
    public void onEvent(PageCloseEventModel event) {
        view.closePage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in the constructor.
        TuyaSdk.getEventBus().unregister(this);
    }
}
