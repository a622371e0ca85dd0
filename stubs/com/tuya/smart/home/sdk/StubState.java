// Stand-in state of the home SDK and its cloud: user, homes, rooms, devices with dps, groups, products,
// product warnings, firmware upgrade info and integrations, all in memory. Loaded from the JSON file
// named by the system property "stub.data" (default: stubs/sample-home.json), or by load(path).
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaDeviceUpgradeStatusCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubState {
    public static final String PROPERTY = "stub.data";
    public static final String DEFAULT_FILE = "stubs/sample-home.json";

    /** Changes of devices and groups, as a real SDK reports them. */
    public interface Listener {
        default void onDpUpdate(String devId, String dps) {
        }

        default void onDeviceOnline(String devId, boolean online) {
        }

        default void onDeviceRenamed(String devId, String name) {
        }

        default void onDeviceRemoved(String devId) {
        }

        default void onGroupRenamed(long groupId, String name) {
        }

        default void onGroupRemoved(long groupId) {
        }
    }

    private static StubState instance;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public User user;
    public long currentHomeId;
    public List<HomeBean> homes = new ArrayList<>();
    public List<ProductBean> products = new ArrayList<>();
    /** cloud list of third-party integrations, answered as JSON */
    public List<JsonObject> integrations = new ArrayList<>();
    public transient List<Listener> listeners = new CopyOnWriteArrayList<>();
    public transient List<ITuyaDeviceUpgradeStatusCallback> upgradeListeners = new CopyOnWriteArrayList<>();
    private transient long nextId = 9000;

    public static synchronized StubState get() {
        if (instance == null) {
            load(System.getProperty(PROPERTY, DEFAULT_FILE));
        }
        return instance;
    }

    /** Replaces the whole state with the contents of a JSON file. */
    public static synchronized StubState load(String path) {
        try (Reader reader = new FileReader(path)) {
            instance = new Gson().fromJson(reader, StubState.class);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data file not readable: " + path, e);
        }
        instance.listeners = new CopyOnWriteArrayList<>();
        instance.upgradeListeners = new CopyOnWriteArrayList<>();
        for (HomeBean home : instance.homes) {
            for (DeviceBean device : home.deviceList) {
                normalize(device.dps);
            }
        }
        return instance;
    }

    /** Gson reads every JSON number as a double: whole numbers become integers again. */
    static void normalize(Map<String, Object> dps) {
        for (Map.Entry<String, Object> e : dps.entrySet()) {
            if (e.getValue() instanceof Double && (Double) e.getValue() == Math.rint((Double) e.getValue())) {
                e.setValue(((Double) e.getValue()).intValue());
            }
        }
    }

    /** Runs a callback on the main thread, after the caller returns, as the real SDK answers. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public long newId() {
        return ++nextId;
    }

    public HomeBean home(long homeId) {
        for (HomeBean home : homes) {
            if (home.homeId == homeId) {
                return home;
            }
        }
        return null;
    }

    public HomeBean homeOfDevice(String devId) {
        for (HomeBean home : homes) {
            for (DeviceBean device : home.deviceList) {
                if (device.devId.equals(devId)) {
                    return home;
                }
            }
        }
        return null;
    }

    public HomeBean homeOfGroup(long groupId) {
        for (HomeBean home : homes) {
            for (GroupBean group : home.groupList) {
                if (group.id == groupId) {
                    return home;
                }
            }
        }
        return null;
    }

    public DeviceBean device(String devId) {
        HomeBean home = homeOfDevice(devId);
        if (home != null) {
            for (DeviceBean device : home.deviceList) {
                if (device.devId.equals(devId)) {
                    return device;
                }
            }
        }
        return null;
    }

    public GroupBean group(long groupId) {
        HomeBean home = homeOfGroup(groupId);
        if (home != null) {
            for (GroupBean group : home.groupList) {
                if (group.id == groupId) {
                    return group;
                }
            }
        }
        return null;
    }

    public RoomBean room(long roomId) {
        for (HomeBean home : homes) {
            for (RoomBean room : home.rooms) {
                if (room.roomId == roomId) {
                    return room;
                }
            }
        }
        return null;
    }

    public ProductBean product(String productId) {
        for (ProductBean product : products) {
            if (product.productId.equals(productId)) {
                return product;
            }
        }
        return null;
    }

    /** Sets dp values of a device from a JSON object such as {"1":true} and reports them. */
    public void publishDps(String devId, String dps) {
        DeviceBean device = device(devId);
        if (device == null) {
            return;
        }
        Map<String, Object> values = new Gson().fromJson(dps, Map.class);
        normalize(values);
        device.dps.putAll(values);
        for (Listener listener : listeners) {
            listener.onDpUpdate(devId, dps);
        }
    }

    public void setDeviceOnline(String devId, boolean online) {
        DeviceBean device = device(devId);
        if (device != null) {
            device.online = online;
            for (Listener listener : listeners) {
                listener.onDeviceOnline(devId, online);
            }
        }
    }

    public void renameDevice(String devId, String name) {
        DeviceBean device = device(devId);
        if (device != null) {
            device.name = name;
            for (Listener listener : listeners) {
                listener.onDeviceRenamed(devId, name);
            }
        }
    }

    public void removeDevice(String devId) {
        HomeBean home = homeOfDevice(devId);
        if (home != null) {
            home.deviceList.remove(device(devId));
            for (RoomBean room : home.rooms) {
                room.devIds.remove(devId);
            }
            for (GroupBean group : home.groupList) {
                group.devIds.remove(devId);
            }
            for (Listener listener : listeners) {
                listener.onDeviceRemoved(devId);
            }
        }
    }

    public void renameGroup(long groupId, String name) {
        GroupBean group = group(groupId);
        if (group != null) {
            group.name = name;
            for (Listener listener : listeners) {
                listener.onGroupRenamed(groupId, name);
            }
        }
    }

    public void removeGroup(long groupId) {
        HomeBean home = homeOfGroup(groupId);
        if (home != null) {
            home.groupList.remove(group(groupId));
            for (RoomBean room : home.rooms) {
                room.groupIds.remove(groupId);
            }
            for (Listener listener : listeners) {
                listener.onGroupRemoved(groupId);
            }
        }
    }
}
