/*
 * Home screen fragment that shows the current family's devices grouped by room as swipeable pages,
 * acting as the view for an inherited presenter. onCreateView builds the tab holder, refresh
 * layout and HomeRoomPagerAdapter, then the toolbar, then tells the presenter the views exist. The
 * presenter's prepare and start run only on the first onResume. Data arrives through updateData,
 * which updates rooms and items in the adapter, refreshes the tabs and decides whether the tab
 * strip and empty view show. Resume, pause and user-visibility flags gate the BLE scan callback
 * and the first-run guide; onDestroy cancels any pending delayed scan, and onDetach releases the
 * holders and services.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.tangram.api.TuyaConfig;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.api.DeviceConfigService;
import com.tuya.smart.deviceconfig.api.IBleScanResponse;
import com.tuya.smart.familylist.api.AbsFamilyListService;
import com.tuya.smart.group.view.api.AbsHomePageViewService;
import com.tuya.smart.group.view.bean.HomeItemUIBean;
import com.tuya.smart.group.view.bean.HomeProperty;
import com.tuya.smart.group.view.bean.RoomUIBean;
import com.tuya.smart.group.view.classic.fragment.IPullView;
import com.tuya.smart.group.view.classic.manager.SwipeSlideManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.SwipeToLoadLayout;
import com.tuya.smart.uispecs.component.mask.bean.MaskBean;
import com.tuya.smart.uispecs.component.mask.listener.DismissListener;
import com.tuya.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;

import java.util.List;

public class FamilyDeviceListFragment extends BaseFamilyFragment implements IPullView {
    private TextView titleView;
    private FamilyTabHolder familyTabHolder;
    private SwipeToLoadLayout refreshLayout = null;  //上滑 下拉刷新控件
    private HomeRoomPagerAdapter roomDevAdapter;
    /**
     * Guards initDataOnce so that the presenter is prepared and started only on the first resume
     * of this instance.
     */
    private boolean hasLoaded = false;
    private AbsFamilyService familyService;
    private View updateButton;
    private View networkTipView;
    private DeviceListHolder deviceListHolder;
    private AbsFamilyListService familyListService;
    private LayoutInflater layoutInflater;
    private ViewGroup rootContainer;

    private boolean isShown = true;
    /**
     * These flags start true and are updated by onResume, onPause and setUserVisibleHint. The BLE
     * callback and the guide check read them.
     */
    private boolean isResumed = true;
    private boolean isUserVisible = true;

    private DeviceConfigService deviceConfigService;
    /**
     * Set once a scan has been scheduled, so later startBluetoothScan calls never schedule another
     * one for this fragment.
     */
    private boolean bleScanStarted = false;
    /**
     * Set on the first pass through showGuideIfNeeded that reaches its end, even if no guide was
     * actually shown.
     */
    private boolean guideShown = false;
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ViewTrackerAgent.onClick(v);
            // Tapping the left title calls familyListService when it exists and is tracked in
            // either case.
            if (v.getId() == R.id.toolbar_left_title) {
                if (familyListService != null) {
                    familyListService.a(getContext(), getActivity());
                }
                EventTracker.track("4hmnKiS7Gkz0RpB9AIpfu");
            } else if (v.getId() == R.id.iv_update) {
                // The loading state is shown only while an activity is attached, but the reload is
                // requested regardless.
                if (getActivity() != null) {
                    loadStart();
                }
                presenter.reloadData();
            } else if (v.getId() == R.id.tv_network_tip) {
                presenter.onNetworkTipClick();
            }

        }
    };

    public static FamilyDeviceListFragment newInstance() {
        FamilyDeviceListFragment fragment = new FamilyDeviceListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void initRefreshLayout(View rootView) {
        refreshLayout = rootView.findViewById(R.id.swipe_layout_container);
        // Keeps the refresh header on screen for 1000 ms after refreshing stops.
        refreshLayout.setRefreshCompleteDelayDuration(1000);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void a() {
                presenter.onPullRefresh();
            }
        });

        // The header holder's root becomes the refresh layout's content and scroll target, so
        // familyTabHolder must exist before this runs.
        refreshLayout.addView(familyTabHolder.getRootView());
        refreshLayout.setTargetView(familyTabHolder.getRootView());
    }


    @Override
    public void showUpdateBt(boolean isShow) {
        // The update button and the room tab header replace each other; after this call exactly
        // one of them is visible.
        if (isShow) {
            familyTabHolder.setVisible(View.GONE);
            ViewUtils.show(updateButton);
        } else {
            familyTabHolder.setVisible(View.VISIBLE);
            ViewUtils.hide(updateButton);
        }
    }


    @Override
    public void updateToolbar(boolean showHomeFuncManager) {
        LogUtil.d("FamilyFragment", "update toolbar state showHomeFuncManager = " + showHomeFuncManager);
        // When the title is shown, familyService always receives true and the argument is ignored;
        // otherwise the argument is passed through.
        if (shouldShowTitle()) {
            if (null != titleView) {
                ViewUtils.show(titleView);
            }
            if (null != familyService) {
                familyService.a(true);
            }
        } else {
            if (null != familyService) {
                familyService.a(showHomeFuncManager);
            }
        }
    }

    @Override
    public void updateHeadPic() {
        if (shouldShowTitle()) {

        }
    }


    @Override
    public void onFamilyUpdated() {
        // Forces the toolbar into its showHomeFuncManager state and re-shows the tab container
        // that updateData may have hidden.
        updateDashboard(true);
        updateToolbar(true);

        if (null != familyTabHolder) {
            familyTabHolder.setTabContainerVisible(true);
        }

    }


    @Override
    public void updateFamilyName(String name) {
        if (null != titleView) {
            titleView.setText(name);
        }
    }

    @Override
    protected String getPageName() {
        return "FamilyClassicDeviceListFragment";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_classic_fragment_homepage;
    }

    protected void initToolbar(View view) {
        toolbar = view.findViewById(R.id.toolbar_top_view);
        toolbar.setTitleTextColor(Color.BLACK);
        toolbar.findViewById(R.id.toolbar_title).setContentDescription(getString(R.string.auto_test_homepage_family));
        ((ViewGroup) toolbar.getParent()).setBackgroundColor(getResources().getColor(android.R.color.white));
        // titleView later receives the family name in updateFamilyName, and its taps go to
        // clickListener.
        titleView = addLeftTitle(clickListener);

        ((TextView) view.findViewById(R.id.toolbar_title)).setText(R.string.led_group_title);
        view.findViewById(R.id.v_title_down_line).setVisibility(View.GONE);
        networkTipView = view.findViewById(R.id.tv_network_tip);


        // The family name is filled in here only when familyService.b() returns a nonzero value.
        if (null != familyService && 0L != familyService.b()) {
            updateFamilyName(familyService.c());
        }


        // When adding devices is hidden, no right icon is created and the method ends here.
        if (isAddDeviceHidden()) {
            return;
        }
        ImageView addDeviceButton = addRightIcon(R.drawable.led_create_group_add, null);
        addDeviceButton.setContentDescription(getString(R.string.auto_test_homepage_adddevice));
        ViewUtils.setClickListener(addDeviceButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewTrackerAgent.onClick(v);
                // Passes the page item for the selected tab, so the presenter knows which room the
                // user was viewing.
                presenter.onAddDeviceClick(roomDevAdapter.getPageItem(familyTabHolder.getCurrentPage()));

            }
        });

    }

    //多设备配网蓝牙扫描工具
    private IBleScanResponse bleScanResponse = new IBleScanResponse() {
        @Override
        public void onDeviceFound() {
            // Acts only while the fragment is both resumed and visible to the user; in any other
            // state found devices are ignored.
            if (isResumed && isUserVisible) {
                deviceConfigService.release();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void bindDeviceConfigService() {
        // The lookup may return null. In that case no listener is added, and the scan, stop and
        // unbind methods all skip their work.
        deviceConfigService = (DeviceConfigService) MicroServiceManager.getInstance().findService(DeviceConfigService.class.getName());
        if (deviceConfigService != null) {
            deviceConfigService.addScanListener(bleScanResponse);
        }
    }

    private void unbindDeviceConfigService() {
        if (deviceConfigService != null) {
            deviceConfigService.removeScanListener(bleScanResponse);
        }
    }

    private final Handler scanHandler = new Handler();

    private void startDelayedBleScan() {
        if (deviceConfigService != null) {
            // The runnable reads deviceConfigService when it fires, 5000 ms later, unless
            // onDestroy removed it first.
            scanHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    deviceConfigService.startScan();
                }
            }, 5000);
        }
    }

    private void stopBleScan() {
        if (deviceConfigService != null) {
            deviceConfigService.stopScan();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout. If it returns null, no views or toolbar are set up,
        // but the presenter is still notified.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        layoutInflater = inflater;
        rootContainer = container;

        // Looked up before initToolbar, which reads familyService for the family name.
        familyService = (AbsFamilyService) MicroServiceManager.getInstance().findService(AbsFamilyService.class.getName());

        if (rootView != null) {
            // initViews must run before initToolbar because the add-device handler uses
            // roomDevAdapter and familyTabHolder.
            initViews(rootView);
            initToolbar(rootView);
        }
        presenter.onViewsCreated();
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loading starts on resume rather than on creation, so the presenter begins only once the
        // page is in front.
        initDataOnce();
        isResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //多设备配网仅当页面销毁的时候取消蓝牙扫描
        scanHandler.removeCallbacksAndMessages(null);
        stopBleScan();
        unbindDeviceConfigService();

        AbsHomePageViewService uiService = (AbsHomePageViewService) MicroServiceManager.getInstance().findService(AbsHomePageViewService.class.getName());
        if (uiService != null) {
            uiService.onDestroy();
        }
    }

    @Override
    public void clearUICache() {
        // Data is cleared first, then the pager children are removed and the tabs refreshed, so
        // the notification rebuilds pages from an empty adapter.
        roomDevAdapter.clearData();
        familyTabHolder.clearViewPager();
        familyTabHolder.refreshTabs();
        roomDevAdapter.notifyDataSetChanged();
    }

    private void initDataOnce() {
        if (!hasLoaded) {
            hasLoaded = true;
            presenter.prepare();
            presenter.start();
        }
    }

    private void initViews(View rootView) {
        //初始化顶部适配器
        familyTabHolder = new FamilyTabHolder(getActivity(), this);
        familyTabHolder.setListener(presenter);
        //初始化页面基本控件
        updateButton = rootView.findViewById(R.id.iv_update);
        initRefreshLayout(rootView);

        roomDevAdapter = new HomeRoomPagerAdapter(getActivity());
        roomDevAdapter.setPresenter(presenter);
        // setAdapter also moves the pager to the first page.
        familyTabHolder.setAdapter(roomDevAdapter);

        familyListService = (AbsFamilyListService) AppContextHolder.getServiceManager().findService(AbsFamilyListService.class.getName());


        // Links the header AppBarLayout and each page's scroll position to pull-to-refresh. The
        // first callback turns refreshing on or off, and the second reports whether the current
        // page's list is at its top.
        SwipeSlideManager manager = new SwipeSlideManager(rootView, familyTabHolder.getAppBarLayout(),
                new SwipeSlideManager.OnSwipeRefreshEnable() {
                    @Override
                    public void setRefreshEnabled(boolean isEnable) {
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshEnabled(isEnable);
                        }

                    }
                }, new SwipeSlideManager.OnListStatusListener() {
            @Override
            public boolean isListAtTop() {
                // With no pages, the list counts as scrolled to the top.
                int pageCount = roomDevAdapter.getCount();
                boolean isScrolledTop = roomDevAdapter.isScrolledToTop(familyTabHolder.getCurrentPage());
                return pageCount == 0 ? true : isScrolledTop;
            }
        });

        // The adapter forwards page-list scrolling to the manager, which uses it to decide when
        // refresh is allowed.
        roomDevAdapter.setScrollListener(manager.getScrollListener());

        rootView.findViewById(R.id.iv_update).setOnClickListener(clickListener);
        rootView.findViewById(R.id.tv_network_tip).setOnClickListener(clickListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (familyListService != null) {
            familyListService.onDestroy();
        }

        if (familyTabHolder != null) {
            familyTabHolder.release();
        }

        if (deviceListHolder != null) {
            deviceListHolder.release();
        }

        if (roomDevAdapter != null) {
            roomDevAdapter.release();
        }


    }

    @Override
    public void updateNoneDataByError() {
        if (roomDevAdapter != null) {
            // On error the update button appears only when no pages exist; pages already shown
            // stay on screen.
            if (roomDevAdapter.getCount() == 0) {
                showUpdateBt(true);
            }
        } else {
            showUpdateBt(true);
        }

    }

    @Override
    public void updateData(HomeProperty homeProperty, List<RoomUIBean> rooms, List<HomeItemUIBean> homeItems) {
        if (roomDevAdapter != null) {
            // The count is read before updateRooms so that a first load can be detected below.
            int oldCount = roomDevAdapter.getCount();
            //更新房间顺序
            boolean isRoomChanged = roomDevAdapter.updateRooms(rooms);
            //设置数据
            roomDevAdapter.setData(homeItems, homeProperty.getStyle());

            // A room change rebuilds the pages through notifyDataSetChanged, and on a first load
            // (oldCount 0) the pager returns to page 0. Without a room change, only the existing
            // page adapters refresh their items.
            if (isRoomChanged) {
                LogUtil.error("BaseRoomDevAdapter", "room update ... ");
                roomDevAdapter.notifyDataSetChanged();
                //重置fragment水平方向到0
                if (oldCount == 0) {
                    familyTabHolder.resetToFirstPage();
                }
            } else {
                roomDevAdapter.refreshAdapters();
            }
            //更新tabCount
            familyTabHolder.refreshTabs();
        }

        // Runs even when roomDevAdapter is null, so rooms must never be null.
        boolean singleRoom = rooms.size() == 1;
        if (null != familyTabHolder) {
            // With a single room, the tab strip is hidden only when the name check on
            // familyService.c() passes and the home check fails. That home is the entry from
            // familyService.d() whose id equals familyService.b(); it stays null if no entry
            // matches.
            if (null != familyService && singleRoom) {
                List<HomeBean> homeBeans = familyService.d();
                long currentHomeId = familyService.b();
                HomeBean currentHome = null;
                for (HomeBean homeBean : homeBeans) {
                    if (homeBean.getHomeId() == currentHomeId) {
                        currentHome = homeBean;
                        break;
                    }
                }

                if (HomeCheckUtils.checkFamilyName(getContext(), familyService.c()) && !HomeCheckUtils.checkHome(getContext(), currentHome)) {
                    familyTabHolder.setTabContainerVisible(false);
                } else {
                    familyTabHolder.setTabContainerVisible(true);
                }

            } else {
                familyTabHolder.setTabContainerVisible(true);
            }

            //数据源中没有任何可显示
            familyTabHolder.setEmptyViewVisible(rooms.size() == 0);
        }
    }


    @Override
    public void setIpcPreviewVisible(boolean isVisible) {
    }

    //是否进行配网蓝牙扫描
    private void startBleScanIfNeeded() {
        // Either resource flag is enough to enable the scan check.
        boolean bleMesh = getResources().getBoolean(R.bool.is_need_blemesh_support);
        boolean ble = getResources().getBoolean(R.bool.is_need_ble_support);

        if (bleMesh || ble) {
            if (presenter != null && presenter.isDataReady()) {
                List<DeviceBean> deviceBeans = TuyaHomeSdk.getDataInstance().getHomeDeviceList(HomeManager.getInstance().getCurrentHomeId());
                // Schedules a scan only once per fragment, and only when the SDK's cached device
                // list for the current home is missing or shorter than the presenter's count. For
                // example, if the presenter counts 5 and the cache holds 3, the listener is bound,
                // a scan is posted for 5000 ms later, and the flag is set.
                if ((deviceBeans == null || deviceBeans.size() < presenter.getDeviceCount()) && !bleScanStarted) {
                    bindDeviceConfigService();
                    startDelayedBleScan();
                    bleScanStarted = true;
                }
            }
        }
    }


    private void showGuideIfNeeded() {
        if (presenter != null && presenter.isDataReady() && !guideShown) {
            if (isResumed) {
                // With the config flag off, the method returns before guideShown is set, so later
                // calls check again.
                if (!TuyaConfig.path("device_config:config").valueBoolean("is_use_new_interaction", false)) {
                    return;
                }
                // The mask's dismiss listener stores true under "guide_first", so the guide keeps
                // appearing only until it has been dismissed once.
                boolean isShowGuide = StorageHelper.getBooleanValue("guide_first");
                List<DeviceBean> deviceBeans = TuyaHomeSdk.getDataInstance().getHomeDeviceList(HomeManager.getInstance().getCurrentHomeId());
                // The guide is only for a home with no cached devices.
                if (deviceBeans != null && deviceBeans.size() != 0) {
                    return;
                }
                if (!isShowGuide) {
                    MaskManager.getInstance().createMask(getActivity(), new MaskBean(R.layout.activity_device_config_guide_first, "", false), new DismissListener() {
                        @Override
                        public void a() {
                            StorageHelper.setBooleanValue("guide_first", true);
                        }
                    }).show(getActivity());
                }
            }
            // Also reached when the fragment is not resumed, so a call while paused uses up the
            // one chance to show the guide.
            guideShown = true;
        }
    }

    @Override
    public void loadFinish() {
        if (refreshLayout != null) {
            // Stops the pull-to-refresh spinner before the base class finishes loading.
            refreshLayout.setRefreshing(false);
        }
        super.loadFinish();
    }

    @Override
    public void showNetWorkTipView(int msgId) {
        // msgId is ignored, so the tip view keeps the text from its layout.
        ViewUtils.show(networkTipView);
    }

    @Override
    public void hideNetWorkTipView() {
        ViewUtils.hide(networkTipView);
    }


    @Override
    public void onPageVisible() {
        super.onPageVisible();
        isShown = true;
    }

    @Override
    public void onPageInvisible() {
        super.onPageInvisible();
        isShown = false;
    }

    @Override
    public void updateDashboard(boolean scrollTop) {
    }

    @Override
    public void startBluetoothScan() {
        // The scan check runs before the guide check, and both need the presenter's data to be
        // ready.
        startBleScanIfNeeded();
        showGuideIfNeeded();

    }
}
