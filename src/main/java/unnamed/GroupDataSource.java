/*
 * Turns the home's GroupBeans into home page items keyed by their Long ids, using the hooks of
 * HomeDataSource. fill takes what a group lacks from its devices: the first device gives the
 * product icon and the category, and the group counts as online if any of its devices is online in
 * the cloud.
 */
package unnamed;

import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.group.view.bean.BleOnlineStatus;
import com.tuya.smart.group.view.bean.HomeItemUIBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;

import java.util.List;

/**
 * The home's groups as "group-<id>" items; a group is online while any of its devices is.
 */
public class GroupDataSource extends HomeDataSource<Long, GroupBean> {

    @Override
    protected String prefix() {
        return HomeItemUIBean.ID_START_GROUP;
    }

    @Override
    protected List<GroupBean> beansOf(HomeBean home) {
        return home.getGroupList();
    }

    @Override
    protected Long keyOf(GroupBean bean) {
        return bean.getId();
    }

    @Override
    public Long parseId(String id) {
        return Long.valueOf(id.substring(prefix().length()));
    }

    @Override
    protected void fill(HomeItemUIBean item, GroupBean group, HomeBean home) {
        List<DeviceBean> devices = group.getDeviceBeans();
        // An empty group has no product, so its icon comes only from the group and its category is
        // an empty string.
        ProductBean product = devices.isEmpty() ? null : devices.get(0).getProductBean();
        boolean online = false;
        for (DeviceBean device : devices) {
            online |= device.isCloudOnline();
        }
        item.setTitle(group.getName());
        // The group's own icon wins; the product icon is used only when the group icon is null and
        // a product exists.
        item.setIconUrl(group.getIconUrl() != null || product == null ? group.getIconUrl() : product.getIcon());
        item.setCategory(devices.isEmpty() ? "" : devices.get(0).getCategory());
        item.setOnline(online);
        item.setShared(group.isShare());
        item.setClientSortId(group.getDisplayOrder());
        // Groups never show the BLE badge.
        item.setBleOnlineStatus(BleOnlineStatus.INVISIBLE);
        // Because the key is a Long, fillRooms looks it up in each room's group ids.
        fillRooms(item, home, group.getId());
        AbsDeviceService service = deviceService();
        fillFunctions(item, service == null ? null : service.getGroupParseBean(group.getId()));
    }
}
