/*
 * onCreate asks each tab for an indicator and a fragment, adds them in order, and selects the
 * first. The lists tabs, indicators and fragments are filled together and share their indexes.
 * selectTab hides the old fragment and shows the new one in one transaction, calling onTabLeave
 * before the switch and onTabEnter after it.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tuya.smart.api.tab.BaseTabWidget;
import com.tuya.smart.group.HomeTabGetter;
import com.tuya.smart.personal.PersonalCenterTab;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: a bar of tabs, each showing its fragment; tabs are told when they are entered and left.
 */
public class MainActivity extends BaseActivity {
    private final List<BaseTabWidget> tabs = new ArrayList<>();
    private final List<View> indicators = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * -1 means no tab is shown yet, so the first selectTab skips the leave step.
     */
    private int current = -1;

    /**
     * Subclasses can override this to change the tab set; the order of this list is the order in
     * the bar.
     */
    protected List<BaseTabWidget> createTabs() {
        List<BaseTabWidget> list = new ArrayList<>();
        list.add(new HomeTabGetter());
        list.add(new PersonalCenterTab());
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LinearLayout bar = findViewById(R.id.main_tab_bar);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (BaseTabWidget tab : createTabs()) {
            View indicator = tab.getIndicatorView(this);
            Fragment fragment = tab.getFragment();
            // A tab lacking either part is skipped, so indexes count only the tabs kept: if the
            // first of two tabs is skipped, the second gets index 0.
            if (indicator == null || fragment == null) {
                continue;
            }
            // The index is captured per tab for its click listener.
            final int index = tabs.size();
            tabs.add(tab);
            indicators.add(indicator);
            fragments.add(fragment);
            indicator.setOnClickListener(v -> selectTab(index));
            bar.addView(indicator, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            // All fragments are added hidden up front; commitNow attaches them before selectTab
            // shows one.
            transaction.add(R.id.main_content, fragment, "tab" + index).hide(fragment);
        }
        transaction.commitNow();
        if (!tabs.isEmpty()) {
            selectTab(0);
        }
    }

    public void selectTab(int index) {
        // Tapping the tab already shown does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            tabs.get(current).onTabLeave();
            indicators.get(current).setSelected(false);
            transaction.hide(fragments.get(current));
        }
        current = index;
        indicators.get(index).setSelected(true);
        transaction.show(fragments.get(index)).commitNow();
        tabs.get(index).onTabEnter();
    }
}
