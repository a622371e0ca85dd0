/*
 * Base for a header view that inflates a layout containing a scrollable ViewPager and its tab
 * strip; subclasses supply the three resource ids. The constructor inflates the layout and looks
 * up both views, so the abstract getters run during super construction. setAdapter links the pager
 * and the tabs, then jumps to page 0. The remaining methods forward to the pager or tab strip, and
 * every page selection is reported to EventTracker.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.tuya.smart.uispecs.component.ScrollViewPager;
import com.tuya.smart.uispecs.component.tab.PagerTab;

import java.lang.ref.WeakReference;

public abstract class BaseViewPagerHolder {

    /**
     * Only a weak reference to the activity is kept, and release drops it.
     */
    private WeakReference<Activity> activityRef;
    protected View rootView;
    private ScrollViewPager viewPager;
    private PagerTab pagerTab;

    /**
     * Called from this class's constructor before the subclass constructor body runs, so
     * implementations, like the two id getters, must not depend on subclass fields.
     */
    protected abstract int getLayoutResId();

    protected abstract int getViewPagerId();

    protected abstract int getPagerTabId();

    public BaseViewPagerHolder(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
        // A null parent means the root has no layout params until a caller adds it to a container.
        rootView = LayoutInflater.from(activityRef.get()).inflate(getLayoutResId(), null);

        viewPager = rootView.findViewById(getViewPagerId());
        pagerTab = rootView.findViewById(getPagerTabId());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 sends an extra event, and every selection, page 0 included, sends the
                // second one. Selecting page 0 therefore produces two events.
                if (position == 0) {
                    EventTracker.track("4NO8ufDvZKwToTYY2AogA");
                }
                EventTracker.track("4u8FFj1aelqnwLIfBsDts");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A second call does nothing because the reference is set to null. The inflated views are
     * kept.
     */
    public void release() {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }

    public View getRootView() {
        return rootView;
    }

    public void setAdapter(HomePagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        pagerTab.setViewPager(viewPager);
        // Each new adapter starts on the first page.
        resetToFirstPage();
    }

    public void clearViewPager() {
        viewPager.removeAllViews();
    }

    public void refreshTabs() {
        pagerTab.b();
    }

    public int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    public void resetToFirstPage() {
        viewPager.setCurrentItem(0);
    }

    public void setVisible(int visible) {
        // Any value other than VISIBLE, including INVISIBLE, goes through ViewUtils.hide.
        if (visible == View.VISIBLE) {
            ViewUtils.show(rootView);
        } else {
            ViewUtils.hide(rootView);
        }

    }
}
