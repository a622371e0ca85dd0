// Stand-in for the view analytics agent: records nothing.
package com.tuya.android.tracker.core;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

public final class ViewTrackerAgent {
    private ViewTrackerAgent() {
    }

    public static void onClick(View view) {
    }

    public static void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onCheckedChanged(CompoundButton button, boolean checked) {
    }
}
