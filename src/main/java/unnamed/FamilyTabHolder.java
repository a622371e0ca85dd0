/*
 * Header for the family device list, built on BaseViewPagerHolder with its room pager and tabs
 * plus an app bar, room-settings button, tab container, empty view and shadow line. Taps on the
 * settings icon are tracked and forwarded to the HomePresenter given through setListener. The
 * fragment toggles the tab container and the empty view based on its data. Showing the empty view
 * also hides the tab container and the shadow line.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.group.view.classic.fragment.IPullView;

public class FamilyTabHolder extends BaseViewPagerHolder {

    private AppBarLayout appBarLayout;
    private IPullView pullView;
    private HomePresenter listener;
    private LinearLayout toolsLayout;
    private View roomSetView;
    private RelativeLayout tabContainer;
    private LinearLayout emptyView;
    private View shadowLine;

    /**
     * super(activity) has already inflated the layout through getLayoutResId, so rootView is ready
     * for the lookups below.
     */
    public FamilyTabHolder(Activity activity, IPullView pullView) {
        super(activity);
        this.pullView = pullView;
        appBarLayout = rootView.findViewById(R.id.abl_header);
        toolsLayout = rootView.findViewById(R.id.ll_tools);
        roomSetView = rootView.findViewById(R.id.iv_room_set);
        tabContainer = rootView.findViewById(R.id.rl_tab_container);
        shadowLine = rootView.findViewById(R.id.line_shadow);
        // The event is tracked even when no listener has been set yet; in that case the click
        // itself is dropped.
        roomSetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                //设置
                EventTracker.track("3cfa25e20fc51de6a614d2dca99441b6");
                if (listener != null) {
                    listener.onRoomSetClick();
                }
            }
        });
        emptyView = rootView.findViewById(R.id.ll_empty_view);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.group_classic_layout_family_dev_list;
    }

    @Override
    protected int getViewPagerId() {
        return R.id.viewpager;
    }

    @Override
    protected int getPagerTabId() {
        return R.id.pager_sliding_tab;
    }

    /**
     * Dispatches on an integer tag of 0, 1 or 2, and any other value does nothing. A null tag
     * fails on unboxing, and a non-Integer tag fails the cast.
     */
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ViewTrackerAgent.onClick(v);
            int type = (int) v.getTag();
            switch (type) {
                case 0:
                    if (listener != null) {
                        listener.onFirstToolClick();
                    }
                    break;
                case 1:
                    if (listener != null) {
                        listener.onSecondToolClick();
                    }
                    break;
                case 2:
                    if (listener != null) {
                        listener.onRoomSetClick();
                    }
                    break;

            }
        }
    };

    public void setListener(HomePresenter listener) {
        this.listener = listener;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public void setTabContainerVisible(boolean visibility) {
        // The null check lets a layout without the tab container pass through without error.
        if (null != tabContainer) {
            if (visibility) {
                ViewUtils.show(tabContainer);
            } else {
                ViewUtils.hide(tabContainer);
            }
        }
    }

    public void setEmptyViewVisible(boolean visibility) {
        if (null != emptyView) {
            // The shadow is shown exactly when the empty view is hidden. Hiding the empty view
            // does not restore the tab container, so callers must show it again themselves.
            setShadowVisible(!visibility);
            if (visibility) {
                setTabContainerVisible(false);
                ViewUtils.show(emptyView);
            } else {
                ViewUtils.hide(emptyView);
            }
        }
    }

    private void setShadowVisible(boolean visibility) {
        if (shadowLine != null) {
            if (visibility) {
                ViewUtils.show(shadowLine);
            } else {
                ViewUtils.hide(shadowLine);
            }
        }
    }

    @Override
    public void release() {
        // Only the base release runs, dropping the activity reference; the views and the listener
        // are kept.
        super.release();

    }
}
