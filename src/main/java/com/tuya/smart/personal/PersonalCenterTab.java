package com.tuya.smart.personal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tuya.smart.api.tab.BaseTabWidget;

import unnamed.R;

/**
 * The launcher's tab of the personal center.
 */
public class PersonalCenterTab extends BaseTabWidget {
    private Fragment fragment;

    @Override
    public View getIndicatorView(Context context) {
        TextView indicator = new TextView(context);
        indicator.setGravity(Gravity.CENTER);
        indicator.setText(R.string.personal_tab);
        return indicator;
    }

    @Override
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new PersonalCenterFragment();
        }
        return fragment;
    }
}
