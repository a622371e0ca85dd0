/*
 * Runs a firmware upgrade for one device through an SDK OTA instance. It reports each stage to
 * controlModel.onStatusChanged with a status code: 0 started, 1 progress, 2 failed, 3 succeeded,
 * 10 offline, 11 timed out. initBusiness builds the OTA instance, onReady registers this object as
 * its listener, and startUpgrade first checks that the device is online in the cloud. Listener
 * callbacks are reposted to the UI thread. After onDestroy, runnables still queued find
 * controlModel null and do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.newota.bean.OTAProgressBean;
import com.tuya.smart.panel.newota.view.IOTAView;
import com.tuya.smart.panel.newota.view.IUpdateInfoParse;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.OTAErrorMessageBean;

import java.util.List;

public class OtaNormalModel extends OtaBaseModel implements IOtaListener {

    private static final String TAG = "OTANormalModel";

    /**
     * Null when the device is missing from the cache. startUpgrade uses it only when isCloudOnline
     * is true, which needs deviceBean and so implies this instance was built.
     */
    ITuyaOta otaInstance;
    DeviceBean deviceBean;

    public OtaNormalModel(Context ctx, SafeHandler handler, String devId, IOTAView.IOTAControlModel controlModel) {
        super(ctx, handler, devId, controlModel);
        // The super constructor has already run initBusiness once, after setting devId. This call
        // looks up the device and builds both instances again.
        initBusiness();
    }

    public OtaNormalModel(Context ctx, String devId) {
        super(ctx, devId);
        initBusiness();
    }

    @Override
    public void initBusiness() {
        // The device comes from the SDK cache. A missing device leaves otaInstance and otaBusiness
        // unset by this method.
        deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean == null) {
            LogUtil.d(TAG, "devicebean == null");
            return;
        }
        // Zigbee sub-devices are addressed by mesh id and node id; all other devices by devId
        // alone.
        if (deviceBean.isZigBeeSubDev()) {
            otaInstance = TuyaHomeSdk.newOTAInstance(deviceBean.getMeshId(), devId, deviceBean.getNodeId());
        } else {
            otaInstance = TuyaHomeSdk.newOTAInstance(devId);
        }
        otaBusiness = new OtaBusiness();
    }

    @Override
    public void onReady() {
        if (otaInstance != null) {
            // Registering here, not in the constructor, means no OTA callbacks arrive before
            // onReady is called.
            otaInstance.setOtaListener(this);
        }
    }

    public void setControlModel(IOTAView.IOTAControlModel controlModel) {
        this.controlModel = controlModel;
    }

    @Override
    public void requestUpdateInfo(final IUpdateInfoParse parser) {
        if (otaInstance != null) {
            // With no OTA instance, the parser gets no callback at all. A null parser ignores both
            // results.
            otaInstance.getOtaInfo(new IGetOtaInfoCallback() {
                @Override
                public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeanList) {
                    if (parser != null) {
                        parser.onReceivedInfo(upgradeInfoBeanList);
                    }
                }

                @Override
                public void onFailure(String code, String error) {
                    if (parser != null) {
                        parser.onError(code, error);
                    }
                }
            });
        }
    }

    @Override
    public void startUpgrade() {
        if (isCloudOnline()) {
            // Status 0 with type -1 marks the start; stage updates then come through the listener
            // methods.
            otaInstance.startOta();
            if (controlModel != null) {
                controlModel.onStatusChanged(0, -1, devId, null);
            }
        } else {
            if (controlModel != null) {
                // When offline, no upgrade starts. Status 10 carries an error message that depends
                // on whether the device is dual-mode.
                if (isBluetoothWithWifi()) {
                    controlModel.onStatusChanged(10, -1, devId, new Result(null, mContext.getString(R.string.dualmode_equipment_network_error)));
                } else {
                    controlModel.onStatusChanged(10, -1, devId, new Result(null, mContext.getString(R.string.equipment_network_error)));
                }

            }
        }
    }

    @Override
    public void onSuccess(final int type) {
        // Each listener callback reposts to the UI thread through runOnUiThread, so mContext must
        // be an Activity.
        LogUtil.d(TAG, "ota onsuccess type:" + type);
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (controlModel != null)
                    controlModel.onStatusChanged(3, type, devId, null);
            }
        });
    }


    @Override
    public void onFailure(final int type, String code, String error) {
        LogUtil.d(TAG, "ota failed type:" + type);
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (controlModel != null)
                    controlModel.onStatusChanged(2, type, devId, null);
            }
        });

    }

    @Override
    public void onFailureWithText(final int type, String code, final OTAErrorMessageBean errorBean) {
        // Unlike onFailure, this passes the error bean's title and text in the Result.
        LogUtil.d(TAG, "ota failed type:" + type);
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (controlModel != null) {
                    controlModel.onStatusChanged(2, type, devId, new Result(errorBean.getTitle(), errorBean.getText()));
                }
            }
        });
    }


    @Override
    public void onProgress(final int type, final int progress) {
        LogUtil.d(TAG, "ota onsuccess progress:" + progress);
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Status 1 passes the progress value as the last argument.
                if (controlModel != null)
                    controlModel.onStatusChanged(1, type, devId, progress);
            }
        });
    }

    @Override
    public void onTimeout(final int type) {
        LogUtil.d(TAG, "ota ontimeout");
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Status 11 reports a timeout for the given firmware type.
                if (controlModel != null)
                    controlModel.onStatusChanged(11, type, devId, null);
            }
        });
    }


    /**
     * 判断设备是否在线
     */

    private boolean isCloudOnline() {
        // False when the device was not found.
        return deviceBean != null && deviceBean.isCloudOnline();
    }

    /**
     * 判断当前是否是双模供配网
     */
    private boolean isBluetoothWithWifi() {
        // Dual-mode means a Bluetooth device whose product also has Wi-Fi. A missing product gives
        // false.
        return deviceBean != null && deviceBean.isBluetooth() && deviceBean.getProductBean() != null && deviceBean.getProductBean().hasWifi();
    }

    @Override
    public void onDestroy() {
        // The base onDestroy releases otaBusiness before the handler and listener are dropped.
        super.onDestroy();
        mHandler = null;
        if (otaInstance != null) {
            // The listener is detached before the instance is destroyed.
            otaInstance.setOtaListener(null);
            otaInstance.onDestroy();
        }
        controlModel = null;
        otaInstance = null;
    }

    /**
     * Same adapter pattern as queryRssiSupport. It uses otaBusiness, which this class creates only
     * when the device was found.
     */
    public void requestUpgradeProgress(String devId, int type, final ITuyaResultCallback<OTAProgressBean> resultCallback) {
        Business.ResultListener<OTAProgressBean> resultListener = new Business.ResultListener<OTAProgressBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, OTAProgressBean response, String apiName) {
                resultCallback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, OTAProgressBean response, String apiName) {
                resultCallback.onSuccess(response);
            }
        };
        otaBusiness.requestUpgradeProgress(devId, type, resultListener);

    }

}
