/*
 * Two asynchronous backend calls for OTA models. One fetches upgrade progress for a device and
 * firmware type. The other fetches the device's RSSI support info. Each call parses the response
 * into its bean class and hands it to the listener.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.panel.newota.bean.OTAProgressBean;
import com.tuya.smart.panel.newota.bean.RssiSupportBean;

public class OtaBusiness extends Business {

    public void requestUpgradeProgress(String devId, int type, final ResultListener<OTAProgressBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.upgrade.process.info", "1.0");
        apiParams.putPostData("devId", devId);
        // The type is posted exactly as given by the caller.
        apiParams.putPostData("type", type);
        this.asyncRequest(apiParams, OTAProgressBean.class, listener);
    }

    public void requestRssiSupport(String devId, final ResultListener<RssiSupportBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.upgrade.rssi.info.query", "1.0");
        apiParams.putPostData("devId", devId);
        // Only the RSSI query marks the session as required.
        apiParams.setSessionRequire(true);
        this.asyncRequest(apiParams, RssiSupportBean.class, listener);
    }

}
