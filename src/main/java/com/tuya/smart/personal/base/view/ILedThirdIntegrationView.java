package com.tuya.smart.personal.base.view;

import com.tuya.smart.personal.base.bean.ThirdIntegrationBean;

import java.util.List;

/**
 * The integrations page: the list, or the empty view when there is nothing to show.
 */
public interface ILedThirdIntegrationView {
    void showIntegrations(List<ThirdIntegrationBean> items);

    void showEmpty();
}
