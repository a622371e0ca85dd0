package com.tuya.smart.panel.newota.view;

public interface IOTAView {
    /**
     * Told of each upgrade state: 0 started, 1 progress (data: percent), 2 failed, 3 success,
     * 10 offline, 11 timeout; data may carry a Result with the message.
     */
    interface IOTAControlModel {
        void onStatusChanged(int status, int type, String devId, Object data);
    }
}
