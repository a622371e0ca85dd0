/*
 * Fetches from the cloud the product types of the current home that can form a group, and hands
 * the result to the presenter through the handler. requestDeviceTypes posts the request with the
 * current home id as gid. On success it replaces the cached list with wrapped beans and sends
 * MSG_LOADED. On failure it sends MSG_ERROR with the response's error code and text.
 * getDeviceTypeList returns the cached list itself, so that list holds the new types only after
 * MSG_LOADED.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBeanWrapper;
import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of the current home that can form a group. Sends 108 when loaded, 107 (Result) on
 * error.
 */
public class DeviceTypeModel extends BaseModel implements IDeviceTypeModel {
    public static final int MSG_LOADED = 108;
    public static final int MSG_ERROR = 107;

    private final Business business = new Business();
    /**
     * Returned as is by getDeviceTypeList, and each successful load replaces its content.
     */
    private final List<DeviceTypeBeanWrapper> deviceTypes = new ArrayList<>();

    public DeviceTypeModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void requestDeviceTypes() {
        ApiParams params = new ApiParams("tuya.m.device.group.product.list", "1.0");
        params.setGid(HomeManager.getInstance().getCurrentHomeId());
        business.asyncArrayList(params, DeviceTypeBean.class, new Business.ResultListener<ArrayList<DeviceTypeBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<DeviceTypeBean> beans, String apiName) {
                mHandler.sendMessage(MessageFactory.createErrorMessage(MSG_ERROR, response.getErrorCode(), response.getErrorMsg()));
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<DeviceTypeBean> beans, String apiName) {
                // Cleared first so that a repeated request does not add to the previous result.
                deviceTypes.clear();
                for (DeviceTypeBean bean : beans) {
                    deviceTypes.add(new DeviceTypeBeanWrapper(bean));
                }
                mHandler.sendEmptyMessage(MSG_LOADED);
            }
        });
    }

    @Override
    public List<DeviceTypeBeanWrapper> getDeviceTypeList() {
        return deviceTypes;
    }

    @Override
    public void onDestroy() {
        // Passes destruction on to the Business instance that sent the requests.
        business.onDestroy();
    }
}
