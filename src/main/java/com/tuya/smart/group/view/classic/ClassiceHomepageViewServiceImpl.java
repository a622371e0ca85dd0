/*
 * Supplies the classic home tab: its tab indicator view and one device-list fragment, to which it
 * forwards tab enter and leave events. The fragment is created with the service, dropped in
 * onDestroy and recreated on demand by getHomepageFragment. getFamilyHomeListFragmentView returns
 * the field without recreating it, so after onDestroy it yields null until getHomepageFragment
 * runs again.
 */
package com.tuya.smart.group.view.classic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tuya.smart.api.tab.bar.ITabItemUi;
import com.tuya.smart.group.view.api.AbsHomePageViewService;
import com.tuya.smart.group.view.api.IHomeListView;

import unnamed.FamilyDeviceListFragment;
import unnamed.R;
import unnamed.TabUiManager;

public class ClassiceHomepageViewServiceImpl extends AbsHomePageViewService {

    private FamilyDeviceListFragment homeFragment = FamilyDeviceListFragment.newInstance();

    @Override
    public View getIndicatorView(Context context) {
        ITabItemUi iTabItemUi = TabUiManager.getInstance().createTabItemUi(context);
        iTabItemUi.setTitle(R.string.led_tab_group_title);
        Drawable drawable = TabUiManager.getInstance().getTabIconDrawable(context, "home");
        // A custom icon replaces both the normal and selected icons and leaves the title colors
        // unset; only the default icons get the manager's normal and selected colors.
        if (drawable != null) {//设置自定义tab图标后
            iTabItemUi.setIconDrawable(drawable);
        } else { //设置系统默认tab图标
            iTabItemUi.setIconRes(R.drawable.group_tab_normal, R.drawable.group_tab_select);
            iTabItemUi.setTitleColor(TabUiManager.getInstance().getNormalColor(), TabUiManager.getInstance().getSelectedColor());
        }
        return iTabItemUi.getContentView();
    }

    @Override
    public Fragment getHomepageFragment() {
        if (homeFragment == null)
            homeFragment = FamilyDeviceListFragment.newInstance();
        return homeFragment;
    }

    @Override
    public IHomeListView getFamilyHomeListFragmentView() {
        return homeFragment;
    }

    @Override
    public void onDestroy() {
        homeFragment = null;
    }

    @Override
    public void onTabEnter() {
        super.onTabEnter();
        if (homeFragment != null) homeFragment.onTabEnter();
    }

    @Override
    public void onTabLeave() {
        super.onTabLeave();
        if (homeFragment != null) homeFragment.onTabLeave();
    }
}
