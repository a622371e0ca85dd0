/*
 * Contract for home-page adapters: replace the list data, clear it, and attach a presenter.
 */
package com.tuya.smart.group.view.base.adapter;

import com.tuya.smart.android.mvp.presenter.BasePresenter;

import java.util.List;

/**
 * 首页的Adapter定义
 */
public interface IHomeAdapter<T> {
    void setData(List<T> data);

    void clear();

    void setPresenter(BasePresenter presenter);
}
