/*
 * Common base for firmware-upgrade models. It holds the device id, the control-model listener and
 * an OtaBusiness for backend calls, and leaves startUpgrade and requestUpdateInfo to subclasses.
 * queryRssiSupport adapts the business listener to an SDK result callback. onReady is an empty
 * hook that subclasses may override. onDestroy releases the business object.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.newota.bean.RssiSupportBean;
import com.tuya.smart.panel.newota.view.IOTAView;
import com.tuya.smart.panel.newota.view.IUpdateInfoParse;

public abstract class OtaBaseModel extends BaseModel {
    protected IOTAView.IOTAControlModel controlModel;
    protected String devId;
    protected OtaBusiness otaBusiness;

    public OtaBaseModel(Context ctx, SafeHandler handler, String devId, IOTAView.IOTAControlModel controlModel) {
        super(ctx, handler);
        this.devId = devId;
        this.controlModel = controlModel;
        // initBusiness can be overridden and runs inside this constructor. A subclass override
        // therefore runs before the subclass's own field initialisers and constructor body, with
        // only devId and controlModel set.
        initBusiness();
    }

    /**
     * This form passes no handler and leaves controlModel null.
     */
    public OtaBaseModel(Context ctx, String devId) {
        super(ctx);
        this.devId = devId;
        initBusiness();
    }

    public void initBusiness() {
        otaBusiness = new OtaBusiness();
    }

    public void queryRssiSupport(String devId, final ITuyaResultCallback<RssiSupportBean> callback) {
        Business.ResultListener<RssiSupportBean> resultListener = new Business.ResultListener<RssiSupportBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, RssiSupportBean bean, String apiName) {
                // Failure passes the server's code and message. Success passes the parsed bean.
                callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, RssiSupportBean bean, String apiName) {
                callback.onSuccess(bean);
            }
        };
        otaBusiness.requestRssiSupport(devId, resultListener);
    }


    public abstract void startUpgrade();
    public abstract void requestUpdateInfo(IUpdateInfoParse parser);

    public void onReady() {
    }

    @Override
    public void onDestroy() {
        // otaBusiness can be null when a subclass's initBusiness returns before creating it.
        if (otaBusiness != null) {
            otaBusiness.onDestroy();
        }
    }

}
