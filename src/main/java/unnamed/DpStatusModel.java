/*
 * Sends data-point commands to a group or a single device, found by id in FamilyHomeDataManager,
 * through the AbsDeviceService looked up once in the constructor. Both control methods report the
 * outcome as an int. They return 0 after publishing and -1 when the item or the service is
 * missing. They return -2 when the group has no devices or the device fails the online test.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.group.model.IDpStatusModel;
import com.tuya.smart.group.model.manager.FamilyHomeDataManager;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

public class DpStatusModel extends BaseModel implements IDpStatusModel {

    private AbsDeviceService absDeviceService;

    public DpStatusModel(Context context) {
        super(context);
        // The service is fetched once here, and both control methods check it for null before
        // publishing.
        absDeviceService = (AbsDeviceService) MicroServiceManager.getInstance().findService(AbsDeviceService.class.getName());
    }

    public GroupBean getGroup(String groupId) {
        FamilyHomeDataManager dataManager = FamilyHomeDataManager.getInstance();
        return (GroupBean) dataManager.getItemDataById(groupId);
    }

    public IClientParseBean getClientParseBean(String groupId) {
        FamilyHomeDataManager dataManager = FamilyHomeDataManager.getInstance();
        return dataManager.getClientParseBean(groupId);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int controlGroupDp(String groupId, String statusCode) {
        GroupBean groupBean = getGroup(groupId);
        // A group id with no data gives -1 before the device count is read. A group with zero
        // devices gives -2 even when the service exists.
        if (groupBean == null) {
            return -1;
        } else if (groupBean.getDeviceNum() == 0) {
            return -2;
        } else if (absDeviceService != null) {
            absDeviceService.publishDps(groupBean.getId(), statusCode, null);
            return 0;
        } else {
            return -1;
        }
    }

    public int controlDeviceDp(String devId, String statusCode) {
        FamilyHomeDataManager dataManager = FamilyHomeDataManager.getInstance();
        DeviceBean itemData = (DeviceBean) dataManager.getItemDataById(devId);
        if (itemData == null) {
            LogUtil.error("DpStatusModel", "requestDpOperate REQUEST_DEVICE_FAIL_UNKNOWN...");
            return -1;//REQUEST_DEVICE_FAIL_UNKNOWN
        }
        NetworkState.OnlineState onlineState = NetworkStateHelper.getOnlineState();
        // Publishing goes ahead when any one of three conditions holds: gwType is "v", the online
        // state is ONLINE, or the runtime env is anything but "prod", null included. For example,
        // when the state is not ONLINE and the device's gwType is not "v" with env "prod", the
        // method returns -2.
        if (TextUtils.equals("v", itemData.getGwType()) || NetworkState.OnlineState.ONLINE.equals(onlineState) || !"prod".equals(itemData.getRuntimeEnv())) {
            if (absDeviceService != null) {
                absDeviceService.publishDps(itemData.getDevId(), statusCode, null);
                return 0;
            }
            LogUtil.error("DpStatusModel", "requestDpOperate REQUEST_DEVICE_FAIL_UNKNOWN...");
            return -1;
        } else {
            // not online
            return -2;
        }
    }
}
