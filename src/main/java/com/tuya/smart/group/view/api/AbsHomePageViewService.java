/*
 * Abstract micro-service that supplies the homepage UI: the home list view contract, the homepage
 * fragment, and an indicator view built for a given context. The tab enter and leave hooks are
 * optional, since both default to empty bodies.
 */
package com.tuya.smart.group.view.api;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import unnamed.BaseMicroService;

public abstract class AbsHomePageViewService extends BaseMicroService {

    public abstract IHomeListView getFamilyHomeListFragmentView();

    public abstract Fragment getHomepageFragment();

    @Override
    public abstract void onDestroy();

    public abstract View getIndicatorView(Context context);

    /**
     * 进入Tab
     */
    public void onTabEnter() {
    }

    /**
     * 离开Tab
     */
    public void onTabLeave() {
    }
}
