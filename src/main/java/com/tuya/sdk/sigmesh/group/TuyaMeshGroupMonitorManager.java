/*
 * Listens for mesh group messages on the device MQTT channel and passes on those about one group
 * id to a caller-supplied IGroupListener. The constructor registers this object with the device
 * plugin's MQTT listeners. onResult then keeps only MeshGroupMessage objects, and onMqtt37
 * dispatches them by message type. onDestroy must be called to unregister, or the plugin keeps a
 * reference and keeps delivering messages.
 */
package com.tuya.sdk.sigmesh.group;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.interior.device.IDeviceMqttProtocolListener;
import com.tuya.smart.sdk.api.IGroupListener;

import unnamed.MeshGroupMessage;

public class TuyaMeshGroupMonitorManager implements IDeviceMqttProtocolListener {

    private final long mGroupId;
    private final IGroupListener mIGroupListener;

    public TuyaMeshGroupMonitorManager(long groupId, IGroupListener listener) {
        // A null listener is rejected up front, so later callbacks always have a target.
        if (listener == null)
            throw new IllegalArgumentException();
        mGroupId = groupId;
        ITuyaDevicePlugin devicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
        // When the plugin service is unavailable nothing is registered and no group callbacks ever
        // arrive.
        if (devicePlugin != null) {
            devicePlugin.getTuyaSmartDeviceInstance().registerDeviceMqttListener(MeshGroupMessage.class, this);
        }
        mIGroupListener = listener;
    }

    public void onDestroy() {
        ITuyaDevicePlugin devicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (devicePlugin != null) {
            devicePlugin.getTuyaSmartDeviceInstance().unRegisterDeviceMqttListener(MeshGroupMessage.class, this);
        }
    }

    // message type 0: group removed, 2: group info updated
    private void onMqtt37(MeshGroupMessage receive) {
        if (receive.getMsgType() == 0) {
            // Messages for any other group id are dropped without notice.
            if (mIGroupListener != null && receive.getGroupId() == mGroupId)
                mIGroupListener.onGroupRemoved(receive.getGroupId());
        } else if (receive.getMsgType() == 2) {
            if (mIGroupListener != null && receive.getGroupId() == mGroupId) {
                mIGroupListener.onGroupInfoUpdate(mGroupId);
            }
        }
    }

    @Override
    public void onResult(Object result) {
        if (result instanceof MeshGroupMessage) {
            onMqtt37((MeshGroupMessage) result);
        }
    }
}
