/*
 * Base of the home page item sources. Subclasses supply the id prefix, the beans of a HomeBean,
 * each bean's key and how an item is filled. While a listener is set, the source is registered on
 * the event bus. Each HomeBean event refills beans, updates the matching items in the listener's
 * display list or appends new ones, marks the source ready and tells the listener. Item ids are
 * the prefix followed by the key, and parseId reverses that; the update and remove methods patch
 * single items and ask FamilyHomeDataManager to notify.
 */
package unnamed;

import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.group.model.manager.FamilyHomeDataManager;
import com.tuya.smart.group.view.bean.ClientDpUiBean;
import com.tuya.smart.group.view.bean.HomeItemUIBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One kind of home page item (groups or devices). It builds its items into the listener's display
 * list from each HomeBean on the bus, while it has a listener, and keeps its SDK beans by id.
 */
public abstract class HomeDataSource<K, B> {
    protected FamilyHomeDataManager.OnDataGetListener dataGetListener;
    /**
     * Keeps insertion order, so getIds lists the keys in the order of the last HomeBean.
     */
    protected final Map<K, B> beans = new LinkedHashMap<>();
    private boolean ready;

    public void setDataGetListener(FamilyHomeDataManager.OnDataGetListener listener) {
        // Registers only when a listener is set where there was none, and unregisters only when
        // the listener is cleared, so replacing one listener with another keeps a single bus
        // registration.
        if (listener != null && dataGetListener == null) {
            TuyaSdk.getEventBus().register(this);
        } else if (listener == null && dataGetListener != null) {
            TuyaSdk.getEventBus().unregister(this);
        }
        dataGetListener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    protected abstract String prefix();

    protected abstract List<B> beansOf(HomeBean home);

    protected abstract K keyOf(B bean);

    public abstract K parseId(String id);

    /**
     * Fills an item from the bean, with the rooms of the home that hold it.
     */
    protected abstract void fill(HomeItemUIBean item, B bean, HomeBean home);

    public void onEvent(HomeBean home) {
        // The beans are replaced on each event, but this method only adds or updates display items
        // and never removes one.
        beans.clear();
        for (B bean : beansOf(home)) {
            beans.put(keyOf(bean), bean);
            HomeItemUIBean item = findItem(prefix() + keyOf(bean));
            // A new item gets its id before fill, because fillFunctions uses that id as the parent
            // id of the sub-items.
            if (item == null) {
                item = new HomeItemUIBean();
                item.setId(prefix() + keyOf(bean));
                fill(item, bean, home);
                dataGetListener.getDisplayItems().add(item);
            } else {
                fill(item, bean, home);
            }
        }
        // The source is marked ready even when the home has no beans of this kind.
        ready = true;
        dataGetListener.onDataReady();
    }

    public List<String> getIds() {
        List<String> ids = new ArrayList<>();
        for (K key : beans.keySet()) {
            ids.add(prefix() + key);
        }
        return ids;
    }

    public B getData(String id) {
        // containsId runs first, so an id with another prefix returns null without reaching
        // parseId.
        return containsId(id) ? beans.get(parseId(id)) : null;
    }

    public boolean containsId(String id) {
        // The prefix is checked before parseId, so a group source given a device id returns false
        // instead of failing in Long.valueOf.
        return id.startsWith(prefix()) && beans.containsKey(parseId(id));
    }

    protected HomeItemUIBean findItem(String id) {
        // Without a listener there is no display list, so updates and removals change no item.
        if (dataGetListener == null) {
            return null;
        }
        for (HomeItemUIBean item : dataGetListener.getDisplayItems()) {
            if (id.equals(item.getId())) {
                return item;
            }
        }
        return null;
    }

    public void updateName(B bean, String name) {
        HomeItemUIBean item = findItem(prefix() + keyOf(bean));
        if (item != null) {
            item.setTitle(name);
            FamilyHomeDataManager.getInstance().notifyIfDataReady();
        }
    }

    public void remove(K key) {
        beans.remove(key);
        HomeItemUIBean item = findItem(prefix() + key);
        if (item != null) {
            // dataGetListener is not null here, because findItem returned an item.
            dataGetListener.getDisplayItems().remove(item);
            FamilyHomeDataManager.getInstance().notifyIfDataReady();
        }
    }

    /**
     * Room ids, first room name and the item's position in that room.
     */
    protected void fillRooms(HomeItemUIBean item, HomeBean home, K key) {
        // Cleared first so that a refill drops rooms the item has left.
        item.getRoomBelongList().clear();
        item.setRoomBelong(null);
        for (RoomBean room : home.getRooms()) {
            // The key's type selects the list: Long keys are matched against group ids, other keys
            // against device ids.
            List<?> members = key instanceof Long ? room.getGroupIds() : room.getDevIds();
            if (members.contains(key)) {
                item.getRoomBelongList().add(room.getRoomId());
                // Only the first matching room names the item and sets its position. With rooms R1
                // [d2, d5] and R2 [d5], d5 gets R1's name, sort id 1, and both room ids.
                if (item.getRoomBelong() == null) {
                    item.setRoomBelong(room.getName());
                    item.setRoomSortId(members.indexOf(key));
                }
            }
        }
    }

    /**
     * Switch status and sub-items from the device service's parse of the device or group.
     */
    protected void fillFunctions(HomeItemUIBean item, IClientParseBean parseBean) {
        List<ClientDpUiBean> subItems = new ArrayList<>();
        if (parseBean != null) {
            item.setSwitchStatus(parseBean.getSwitchStatus());
            // index counts the dps from 0 in the order the parse gives them.
            int index = 0;
            for (IDpParseBean dp : parseBean.getDpParseBeans()) {
                ClientDpUiBean sub = new ClientDpUiBean();
                sub.setParentId(item.getId());
                sub.setId(dp.getDpId());
                sub.setTitle(dp.getName());
                sub.setIconFontContent(dp.getIconFont());
                sub.setStatus(dp.getStatus());
                sub.setDisplayStatus(dp.getStatus());
                sub.setOnline(item.isOnline());
                sub.setIndex(index++);
                sub.setSwitchStatus(dp.isOn() ? 1 : 0);
                sub.setBoolDp(dp.isBool());
                subItems.add(sub);
            }
        }
        // Set even when the parse is null, so such an item ends up with no sub-items and its
        // switch status is left as it was.
        item.setDeviceUiBeanList(subItems);
    }

    protected static AbsDeviceService deviceService() {
        return (AbsDeviceService) MicroServiceManager.getInstance().findService(AbsDeviceService.class.getName());
    }
}
