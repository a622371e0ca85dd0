// Stand-in for the UI kit's pager tab strip, on material's TabLayout: one tab per page title.
package com.tuya.smart.uispecs.component.tab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class PagerTab extends TabLayout {
    private ViewPager viewPager;

    public PagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        setupWithViewPager(viewPager);
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void b() {
        if (viewPager != null) {
            setupWithViewPager(viewPager);
        }
    }
}
