/*
 * Supplies the launcher with the personal center tab: an indicator titled personal_tab in the tab
 * bar's normal and selected colors, and the page it opens.
 */
package com.tuya.smart.personal;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tuya.smart.api.tab.BaseTabWidget;
import com.tuya.smart.api.tab.bar.ITabItemUi;

import unnamed.R;
import unnamed.TabUiManager;

/**
 * The launcher's tab of the personal center.
 */
public class PersonalCenterTab extends BaseTabWidget {
    private Fragment fragment;

    @Override
    public View getIndicatorView(Context context) {
        ITabItemUi indicator = TabUiManager.getInstance().createTabItemUi(context);
        indicator.setTitle(R.string.personal_tab);
        indicator.setTitleColor(TabUiManager.getInstance().getNormalColor(), TabUiManager.getInstance().getSelectedColor());
        return indicator.getContentView();
    }

    @Override
    public Fragment getFragment() {
        // Created on first request and then reused, so switching tabs keeps the same fragment and
        // its state.
        if (fragment == null) {
            fragment = new PersonalCenterFragment();
        }
        return fragment;
    }
}
