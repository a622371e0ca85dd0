/*
 * View contract for data-point control: builds a paged dialog for a device from page beans,
 * switches or dismisses it, and shows or hides loading.
 */
package com.tuya.smart.group.view;

import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;

import java.util.List;

import unnamed.ViewPagerDialog;

public interface IDpControlView {
    ViewPagerDialog createDialog(List<ContentViewPagerBean> dialogBeans, ITuyaDevice tuyaDevice);

    void dismissDialog();

    void setCurrentPage(int position);

    void showLoading();

    void hideLoading();
}
