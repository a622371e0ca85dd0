// Stand-in for the home SDK's entry point: homes, groups, rooms, firmware upgrades and the user, all
// answered from the in-memory StubState; callbacks arrive on the main thread after the call returns.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.api.ITuyaUser;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.api.ITuyaHomeDeviceStatusListener;
import com.tuya.smart.home.sdk.api.ITuyaRoom;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaDeviceUpgradeStatusCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;
import com.tuya.smart.sdk.enums.TempUnitEnum;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TuyaHomeSdk {
    private TuyaHomeSdk() {
    }

    /** Loads the stand-in data, as the app's start initializes the real SDK. */
    public static void init(android.app.Application application) {
        StubState.load(System.getProperty(StubState.PROPERTY, StubState.DEFAULT_FILE));
    }

    private static StubState state() {
        return StubState.get();
    }

    private static void fail(IResultCallback callback, String code, String message) {
        StubState.post(() -> callback.onError(code, message));
    }

    private static void succeed(IResultCallback callback) {
        StubState.post(callback::onSuccess);
    }

    public static ITuyaHomeDataManager getDataInstance() {
        return new ITuyaHomeDataManager() {
            @Override
            public HomeBean getHomeBean(long homeId) {
                return state().home(homeId);
            }

            @Override
            public DeviceBean getDeviceBean(String devId) {
                return state().device(devId);
            }

            @Override
            public GroupBean getGroupBean(long groupId) {
                return state().group(groupId);
            }

            @Override
            public List<DeviceBean> getHomeDeviceList(long homeId) {
                HomeBean home = state().home(homeId);
                return home == null ? null : new ArrayList<>(home.deviceList);
            }

            @Override
            public List<GroupBean> getHomeGroupList(long homeId) {
                HomeBean home = state().home(homeId);
                return home == null ? null : new ArrayList<>(home.groupList);
            }
        };
    }

    public static ITuyaHome newHomeInstance(final long homeId) {
        return new ITuyaHome() {
            private final Map<ITuyaHomeDeviceStatusListener, StubState.Listener> statusListeners = new HashMap<>();

            @Override
            public void getHomeDetail(ITuyaHomeResultCallback callback) {
                HomeBean home = state().home(homeId);
                StubState.post(() -> {
                    if (home == null) {
                        callback.onError("HOME_NOT_EXIST", "home " + homeId + " not found");
                    } else {
                        callback.onSuccess(home);
                    }
                });
            }

            @Override
            public void registerUpgradeStatusListener(ITuyaDeviceUpgradeStatusCallback callback) {
                state().upgradeListeners.add(callback);
            }

            @Override
            public void registerHomeDeviceStatusListener(ITuyaHomeDeviceStatusListener listener) {
                StubState.Listener relay = new StubState.Listener() {
                    @Override
                    public void onDpUpdate(String devId, String dps) {
                        if (state().homeOfDevice(devId) == state().home(homeId)) {
                            listener.onDeviceDpUpdate(devId, dps);
                        }
                    }
                };
                statusListeners.put(listener, relay);
                state().listeners.add(relay);
            }

            @Override
            public void unRegisterHomeDeviceStatusListener(ITuyaHomeDeviceStatusListener listener) {
                state().listeners.remove(statusListeners.remove(listener));
            }

            @Override
            public void createGroup(String productId, String name, List<String> devIds, ITuyaResultCallback<Long> callback) {
                HomeBean home = state().home(homeId);
                if (home == null || devIds == null || devIds.isEmpty()) {
                    StubState.post(() -> callback.onError("PARAM_ILLEGAL", "no home or no devices"));
                    return;
                }
                for (String devId : devIds) {
                    DeviceBean device = state().device(devId);
                    if (device == null || state().homeOfDevice(devId) != home || !device.productId.equals(productId)) {
                        StubState.post(() -> callback.onError("DEVICE_NOT_MATCH", "device " + devId + " cannot join this group"));
                        return;
                    }
                }
                GroupBean group = new GroupBean();
                group.id = state().newId();
                group.name = name;
                group.productId = productId;
                group.devIds = new ArrayList<>(devIds);
                if (state().product(productId) != null) {
                    group.iconUrl = state().product(productId).icon;
                }
                home.groupList.add(group);
                StubState.post(() -> callback.onSuccess(group.id));
            }

            @Override
            public void queryDeviceListToAddGroup(long groupId, String productId, ITuyaResultCallback<List<GroupDeviceBean>> callback) {
                HomeBean home = state().home(homeId);
                if (home == null) {
                    StubState.post(() -> callback.onError("HOME_NOT_EXIST", "home " + homeId + " not found"));
                    return;
                }
                GroupBean group = state().group(groupId);
                List<GroupDeviceBean> result = new ArrayList<>();
                for (DeviceBean device : home.deviceList) {
                    if (!device.isShare && device.productId.equals(productId)) {
                        result.add(new GroupDeviceBean(device, group != null && group.devIds.contains(device.devId)));
                    }
                }
                StubState.post(() -> callback.onSuccess(result));
            }

            @Override
            public void removeDevice(String devId, IResultCallback callback) {
                if (state().homeOfDevice(devId) != state().home(homeId)) {
                    fail(callback, "DEVICE_NOT_EXIST", "device " + devId + " not in this home");
                    return;
                }
                state().removeDevice(devId);
                succeed(callback);
            }

            @Override
            public void sortDisplayOrder(List<Object> ids, IResultCallback callback) {
                for (Object id : ids) {
                    if (state().home(homeId) == null || state().home(homeId) != (id instanceof Long
                            ? state().homeOfGroup((Long) id) : state().homeOfDevice((String) id))) {
                        fail(callback, "NOT_IN_HOME", id + " not in home " + homeId);
                        return;
                    }
                }
                for (int i = 0; i < ids.size(); i++) {
                    if (ids.get(i) instanceof Long) {
                        state().group((Long) ids.get(i)).displayOrder = ids.size() - i;
                    } else {
                        state().device((String) ids.get(i)).displayOrder = ids.size() - i;
                    }
                }
                succeed(callback);
            }
        };
    }

    public static ITuyaGroup newGroupInstance(final long groupId) {
        return new ITuyaGroup() {
            @Override
            public void updateDeviceList(List<String> devIds, IResultCallback callback) {
                GroupBean group = state().group(groupId);
                if (group == null) {
                    fail(callback, "GROUP_NOT_EXIST", "group " + groupId + " not found");
                } else {
                    group.devIds = new ArrayList<>(devIds);
                    succeed(callback);
                }
            }

            @Override
            public void renameGroup(String name, IResultCallback callback) {
                if (state().group(groupId) == null) {
                    fail(callback, "GROUP_NOT_EXIST", "group " + groupId + " not found");
                } else {
                    state().renameGroup(groupId, name);
                    succeed(callback);
                }
            }

            @Override
            public void dismissGroup(IResultCallback callback) {
                if (state().group(groupId) == null) {
                    fail(callback, "GROUP_NOT_EXIST", "group " + groupId + " not found");
                } else {
                    state().removeGroup(groupId);
                    succeed(callback);
                }
            }
        };
    }

    public static ITuyaRoom newRoomInstance(final long roomId) {
        return (groupId, callback) -> {
            RoomBean room = state().room(roomId);
            if (room == null || state().group(groupId) == null) {
                fail(callback, "ROOM_NOT_EXIST", "room " + roomId + " or group " + groupId + " not found");
                return;
            }
            if (!room.groupIds.contains(groupId)) {
                room.groupIds.add(groupId);
            }
            succeed(callback);
        };
    }

    public static ITuyaOta newOTAInstance(String meshId, String devId, String nodeId) {
        // meshId and nodeId are ignored, so a mesh node is upgraded like any other device, looked
        // up by devId alone.
        return newOTAInstance(devId);
    }

    /**
     * The upgrade goes through 50 and 100 percent a second apart, then ends as the device's
     * "upgradeResult" says: "success", "failure" or "timeout".
     */
    public static ITuyaOta newOTAInstance(final String devId) {
        return new ITuyaOta() {
            private IOtaListener listener;
            private boolean destroyed;

            @Override
            public void setOtaListener(IOtaListener listener) {
                this.listener = listener;
            }

            @Override
            public void getOtaInfo(IGetOtaInfoCallback callback) {
                DeviceBean device = state().device(devId);
                StubState.post(() -> {
                    if (device == null) {
                        callback.onFailure("DEVICE_NOT_EXIST", "device " + devId + " not found");
                    } else {
                        callback.onSuccess(device.upgrades == null ? new ArrayList<>() : device.upgrades);
                    }
                });
            }

            @Override
            public void startOta() {
                DeviceBean device = state().device(devId);
                if (device == null) {
                    return;
                }
                UpgradeInfoBean info = null;
                if (device.upgrades != null) {
                    for (UpgradeInfoBean bean : device.upgrades) {
                        if (bean.upgradeStatus == 1 && info == null) {
                            info = bean;
                        }
                    }
                }
                final UpgradeInfoBean upgrade = info;
                final int type = upgrade == null ? 0 : upgrade.type;
                notifyUpgrade(ITuyaDeviceUpgradeStatusCallback.UpgradeStatusEnum.UPDATING);
                // Progress is simulated on timers rather than reported by the device during a real
                // firmware transfer: 50 after one second, 100 after two and the outcome after
                // three.
                for (int step = 1; step <= 2; step++) {
                    final int progress = 50 * step;
                    StubState.postDelayed(() -> {
                        if (upgrade != null) upgrade.progress = progress;
                        if (!destroyed && listener != null) listener.onProgress(type, progress);
                    }, 1000L * step);
                }
                // The outcome comes from the device's upgradeResult field in the loaded data, and
                // any value other than "failure" or "timeout", null included, counts as success.
                StubState.postDelayed(() -> {
                    if ("failure".equals(device.upgradeResult)) {
                        notifyUpgrade(ITuyaDeviceUpgradeStatusCallback.UpgradeStatusEnum.FAILURE);
                        if (!destroyed && listener != null) listener.onFailure(type, "UPGRADE_FAILED", "firmware upgrade failed");
                    } else if ("timeout".equals(device.upgradeResult)) {
                        notifyUpgrade(ITuyaDeviceUpgradeStatusCallback.UpgradeStatusEnum.TIMEOUT);
                        if (!destroyed && listener != null) listener.onTimeout(type);
                    } else {
                        if (upgrade != null) {
                            upgrade.currentVersion = upgrade.version;
                            upgrade.upgradeStatus = 0;
                        }
                        notifyUpgrade(ITuyaDeviceUpgradeStatusCallback.UpgradeStatusEnum.SUCCESS);
                        if (!destroyed && listener != null) listener.onSuccess(type);
                    }
                }, 3000);
            }

            private void notifyUpgrade(ITuyaDeviceUpgradeStatusCallback.UpgradeStatusEnum status) {
                for (ITuyaDeviceUpgradeStatusCallback callback : state().upgradeListeners) {
                    callback.onStatusUpgrade(devId, status);
                }
            }

            @Override
            public void onDestroy() {
                destroyed = true;
                listener = null;
            }
        };
    }

    public static ITuyaUser getUserInstance() {
        return new ITuyaUser() {
            @Override
            public User getUser() {
                return state().user;
            }

            @Override
            public void saveUser(User user) {
                state().user = user;
            }

            @Override
            public void setTempUnit(TempUnitEnum unit, IResultCallback callback) {
                if (state().user == null) {
                    fail(callback, "USER_SESSION_LOSS", "not signed in");
                    return;
                }
                state().user.tempUnit = unit == TempUnitEnum.Celsius ? 1 : 2;
                succeed(callback);
            }

            @Override
            public void uploadUserAvatar(File file, IBooleanCallback callback) {
                StubState.post(() -> {
                    if (state().user == null || !file.isFile()) {
                        callback.onError("UPLOAD_FAILED", "no user or no image file");
                    } else {
                        // the upload keeps its own copy, so each picture gets its own address
                        try {
                            File copy = File.createTempFile("avatar", null);
                            Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                            state().user.headPic = copy.toURI().toString();
                            callback.onSuccess();
                        } catch (IOException e) {
                            callback.onError("UPLOAD_FAILED", e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void updateNickName(String nickName, IResultCallback callback) {
                if (state().user == null || nickName == null || nickName.trim().isEmpty()) {
                    fail(callback, "NICKNAME_INVALID", "not signed in or empty nickname");
                    return;
                }
                state().user.nickName = nickName;
                succeed(callback);
            }

            @Override
            public void updateTimeZone(String timezoneId, IResultCallback callback) {
                if (state().user == null || !java.util.Arrays.asList(java.util.TimeZone.getAvailableIDs()).contains(timezoneId)) {
                    fail(callback, "TIMEZONE_INVALID", "not signed in or unknown time zone");
                    return;
                }
                state().user.timezoneId = timezoneId;
                succeed(callback);
            }

            @Override
            public void logout(IResultCallback callback) {
                if (state().user == null) {
                    fail(callback, "USER_SESSION_LOSS", "not signed in");
                } else {
                    succeed(callback);
                }
            }

            @Override
            public void removeUser() {
                state().user = null;
            }
        };
    }
}
