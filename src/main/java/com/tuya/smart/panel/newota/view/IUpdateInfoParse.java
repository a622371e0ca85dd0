/*
 * Told the list of upgrade infos, or an error code and message instead.
 */
package com.tuya.smart.panel.newota.view;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;

import java.util.List;

public interface IUpdateInfoParse {
    void onReceivedInfo(List<UpgradeInfoBean> upgradeInfoBeans);

    void onError(String code, String error);
}
