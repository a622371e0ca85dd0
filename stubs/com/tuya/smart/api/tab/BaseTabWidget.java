// Stand-in for the app framework's tab of the main page: its bar indicator, its fragment and the
// hooks told when the tab is entered and left.
package com.tuya.smart.api.tab;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class BaseTabWidget {
    public abstract View getIndicatorView(Context context);

    public abstract Fragment getFragment();

    public void onTabEnter() {
    }

    public void onTabLeave() {
    }
}
