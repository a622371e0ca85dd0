// Stand-in for the SDK's listener of a firmware upgrade.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.OTAErrorMessageBean;

public interface IOtaListener {
    void onSuccess(int type);

    void onFailure(int type, String code, String error);

    void onFailureWithText(int type, String code, OTAErrorMessageBean messageBean);

    void onProgress(int type, int progress);

    void onTimeout(int type);
}
