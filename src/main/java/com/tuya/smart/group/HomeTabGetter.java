/*
 * Home tab widget that hands all its work to the AbsHomePageViewService found through
 * MicroServiceManager by class name. Each method repeats the lookup. When no service is registered
 * it returns null or does nothing, so the tab ends up empty instead of failing.
 */
package com.tuya.smart.group;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tuya.smart.api.tab.BaseTabWidget;
import com.tuya.smart.group.view.api.AbsHomePageViewService;

import unnamed.R;
import unnamed.MicroServiceManager;

public class HomeTabGetter extends BaseTabWidget {

    @Override
    public View getIndicatorView(Context context) {
        AbsHomePageViewService mService = (AbsHomePageViewService) MicroServiceManager.getInstance().findService(AbsHomePageViewService.class.getName());
        if (null != mService) {
            View view = mService.getIndicatorView(context);
            // The view returned by the service is used without a null check, so the service must
            // return one.
            view.setContentDescription(context.getString(R.string.auto_test_tab_home));
            return view;
        }
        return null;
    }

    @Override
    public Fragment getFragment() {
        AbsHomePageViewService mService = (AbsHomePageViewService) MicroServiceManager.getInstance().findService(AbsHomePageViewService.class.getName());
        if (null != mService)
            return mService.getHomepageFragment();
        else
            return null;
    }

    @Override
    public void onTabEnter() {
        // Base tab bookkeeping runs before the service is notified; onTabLeave keeps the same
        // order.
        super.onTabEnter();
        AbsHomePageViewService mService = (AbsHomePageViewService) MicroServiceManager.getInstance().findService(AbsHomePageViewService.class.getName());
        if (null != mService)
            mService.onTabEnter();
    }

    @Override
    public void onTabLeave() {
        super.onTabLeave();
        AbsHomePageViewService mService = (AbsHomePageViewService) MicroServiceManager.getInstance().findService(AbsHomePageViewService.class.getName());
        if (null != mService)
            mService.onTabLeave();
    }
}
