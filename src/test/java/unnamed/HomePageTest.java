/*
 * Drives MainActivity in Robolectric on a 360 by 800 dp screen and checks the home tab as a user
 * sees it. The checks cover the toolbar, room tabs, cards, the empty and error states, refresh,
 * the function row, group navigation, the BLE scan, the guide and the launcher tab. Tests edit
 * StubState before start(), because setup loads the current home at once. After each action,
 * idle() advances the looper and lays the window out, so the RecyclerView children exist for the
 * assertions. close() destroys the activity and stops the shared BleScanner singleton, so no scan
 * carries into the next test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tuya.smart.android.ble.BleScanner;
import com.tuya.smart.android.tangram.api.TuyaConfig;
import com.tuya.smart.group.HomeTabGetter;
import com.tuya.smart.home.sdk.StubState;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.ledgroup.activity.GroupDeviceListActivity;
import com.tuya.smart.panel.ledgroup.activity.GroupSelectTypeActivity;
import com.tuya.smart.group.device.management.view.DeviceManagementActivity;
import com.tuya.smart.uispecs.component.SwipeToLoadLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HomePageTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * controller is set only in start, so every test must call start before close runs.
     */
    @After
    public void close() {
        controller.destroy();
        BleScanner.getInstance().stopScan();
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /**
     * Unlike a plain idle, idleFor moves the clock, so posts delayed by up to 100 ms also run.
     * settle then measures and lays out the window, because nothing else draws it in a test.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        HomeScreen.settle(activity);
    }

    /** Keeps the sample home's groups and d1, d2: four items, the few style. */
    private static void fewItems() {
        // The filter changes the home's list in place, so it has to run before start loads the
        // home.
        StubState.get().home(1001).deviceList.removeIf(d -> !d.devId.equals("d1") && !d.devId.equals("d2"));
    }

    /**
     * The pager keeps several pages as children. The page on show is found by matching each
     * child's tag to the adapter's page key for the current index; if none matches, the test
     * fails.
     */
    private RecyclerView page() {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        String key = ((HomePagerAdapter) pager.getAdapter()).getPageKey(pager.getCurrentItem());
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (key.equals(String.valueOf(pager.getChildAt(i).getTag()))) {
                return (RecyclerView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + key);
    }

    /**
     * Reads tv_dev_name from each laid-out child, so only cards attached after layout are counted,
     * in on-screen order.
     */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < page().getChildCount(); i++) {
            titles.add(((TextView) page().getChildAt(i).findViewById(R.id.tv_dev_name)).getText().toString());
        }
        return titles;
    }

    /**
     * indexOf gives -1 for an unknown title, and getChildAt then returns null, so a missing card
     * shows up as a null pointer in the caller.
     */
    private View card(String title) {
        return page().getChildAt(titles().indexOf(title));
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsItsNameAndATabPerRoomListingItsItemsInSortOrder() {
        start();
        assertEquals("My Home", ((TextView) activity.findViewById(R.id.toolbar_left_title)).getText());
        TabLayout tabs = activity.findViewById(R.id.pager_sliding_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Bedroom", tabs.getTabAt(2).getText());
        // Seven items lay out as a two-column grid; the four items left by fewItems switch the
        // page to a plain list, as the next test shows.
        assertEquals(2, ((GridLayoutManager) page().getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("Empty strips", "Living lights", "Desk lamp", "Ceiling light", "Bed strip", "Kitchen plug", "Shared bulb"), titles());

        View strip = card("Bed strip");
        assertEquals("Bedroom", text(strip, R.id.tv_dev_room));
        // An offline device's card is drawn at half opacity and shows the BLE status icon, while
        // an online card stays opaque with the icon gone.
        assertEquals(0.5f, strip.getAlpha(), 0);
        assertEquals(View.VISIBLE, strip.findViewById(R.id.iv_ble_online_status).getVisibility());
        View lamp = card("Desk lamp");
        assertEquals(1f, lamp.getAlpha(), 0);
        assertEquals("On", text(lamp, R.id.sensor_dev_status));
        assertEquals(View.GONE, lamp.findViewById(R.id.iv_ble_online_status).getVisibility());
        // Kitchen plug is d4, which belongs to no room, so its room label is hidden.
        assertEquals(View.GONE, card("Kitchen plug").findViewById(R.id.tv_dev_room).getVisibility());

        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        idle();
        // Page 1 is the Living room tab, which lists only its group and its two devices.
        assertEquals(Arrays.asList("Living lights", "Desk lamp", "Ceiling light"), titles());
    }

    @Test
    public void aFewItemsAreAListAndAHomeWithoutItemsShowsTheEmptyView() {
        fewItems();
        start();
        // Four items use a linear list, and each card's root view is cv_dev_item.
        assertFalse(page().getLayoutManager() instanceof GridLayoutManager);
        assertEquals(R.id.cv_dev_item, card("Desk lamp").getId());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty_view).getVisibility());
        controller.destroy();

        // Home 1002 has no items, so the empty view shows in place of the list.
        StubState.get().currentHomeId = 1002;
        start();
        assertEquals("Office", ((TextView) activity.findViewById(R.id.toolbar_left_title)).getText());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty_view).getVisibility());
    }

    @Test
    public void aLoadErrorShowsTheUpdateButtonWhichReloadsAndNoNetworkShowsTheTip() {
        // Keeps the active network so that it can be restored before the retry.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Home 9999 fails to load; with no network, both the update button and the network tip
        // appear.
        StubState.get().currentHomeId = 9999;
        start();
        View update = activity.findViewById(R.id.iv_update);
        assertEquals(View.VISIBLE, update.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_network_tip).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        StubState.get().currentHomeId = 1001;
        // The update button reloads the current home, which is now 1001 with the network back, so
        // both error views hide and all seven items appear.
        update.performClick();
        idle();
        assertEquals(View.GONE, update.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_network_tip).getVisibility());
        assertEquals(7, titles().size());
    }

    /**
     * A down event, a 400-pixel downward move and an up event at the same x, dispatched straight
     * to the view, act as a pull gesture.
     */
    private static void pull(View view) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 50, 450, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 50, 450, 0));
    }

    @Test
    public void pullToRefreshReloadsOnlyWithTheBarOpen() {
        start();
        SwipeToLoadLayout refresh = activity.findViewById(R.id.swipe_layout_container);
        // The name is changed directly with no event, so it can only appear if the pull really
        // reloads the home.
        StubState.get().device("d1").name = "Reading lamp";
        pull(refresh);
        // Refreshing stays true until the reload's posted callbacks run inside idle.
        assertTrue(refresh.isRefreshing());
        idle();
        assertFalse(refresh.isRefreshing());
        assertTrue(titles().contains("Reading lamp"));

        ((AppBarLayout) activity.findViewById(R.id.abl_header)).setExpanded(false, false);
        // Once the app bar is collapsed, the same pull starts no refresh.
        idle();
        pull(refresh);
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void theFunctionRowExpandsAndAFunctionTapControlsTheDevice() {
        fewItems();
        start();
        View lamp = card("Desk lamp");
        assertEquals("Functions", text(lamp, R.id.tv_dev_func));
        ViewGroup functions = lamp.findViewById(R.id.fl_dev_func);
        // The function row starts collapsed, and its label toggles it open and shut.
        assertEquals(View.GONE, functions.getVisibility());

        lamp.findViewById(R.id.tv_dev_func).performClick();
        idle();
        // The card is looked up again after idle because the adapter rebinds or replaces views, so
        // an older reference can be stale.
        functions = card("Desk lamp").findViewById(R.id.fl_dev_func);
        assertEquals(View.VISIBLE, functions.getVisibility());
        assertEquals(3, functions.getChildCount());
        assertEquals("On", text(functions.getChildAt(0), R.id.tv_func_status));

        // Tapping the first function sends DP 1 as false to d1; after idle, the shown status
        // follows the device's new value.
        functions.getChildAt(0).performClick();
        idle();
        assertEquals(false, StubState.get().device("d1").dps.get("1"));
        functions = card("Desk lamp").findViewById(R.id.fl_dev_func);
        assertEquals("Off", text(functions.getChildAt(0), R.id.tv_func_status));

        card("Desk lamp").findViewById(R.id.tv_dev_func).performClick();
        idle();
        assertEquals(View.GONE, card("Desk lamp").findViewById(R.id.fl_dev_func).getVisibility());
    }

    @Test
    public void addOpensGroupCreationInTheRoomAndChangesReloadTheList() {
        start();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        idle();
        ArrayList<View> add = new ArrayList<>();
        // The add button is found by its content description, since no id is used to reach it
        // here.
        activity.getWindow().getDecorView().findViewsWithText(add, "homepage_adddevice", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        add.get(0).performClick();
        Intent create = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupSelectTypeActivity.class.getName(), create.getComponent().getClassName());
        // The room of page 1 is passed on as the string "11".
        assertEquals("11", create.getStringExtra("roomId"));

        // Creating a group through the SDK does not refresh the page by itself; the list shows the
        // new group only after GroupEventSender announces its id, and the pager moves back to page
        // 0.
        TuyaHomeSdk.newHomeInstance(1001).createGroup("p_bulb", "Hall lights", Collections.singletonList("d1"), new ITuyaResultCallback<Long>() {
            @Override
            public void onSuccess(Long groupId) {
                GroupEventSender.sendGroupCreated(groupId);
            }

            @Override
            public void onError(String code, String message) {
            }
        });
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(0, false);
        idle();
        assertTrue(titles().contains("Hall lights"));

        Bundle roomChanged = new Bundle();
        roomChanged.putString("action", "onRoomRelationChanged");
        // Both the router call and the URL action carrying onRoomRelationChanged must reload the
        // list. Each round renames group 501 first, so the new title proves that the reload
        // happened.
        Runnable[] changes = {
                () -> new HomeRouter().notifyGroupListUpdated(activity),
                () -> UrlRouter.execute(activity, "GroupListAction", roomChanged)};
        for (int i = 0; i < changes.length; i++) {
            StubState.get().group(501).name = "Lights " + i;
            changes[i].run();
            idle();
            assertTrue(titles().contains("Lights " + i));
        }
    }

    @Test
    public void aGroupTapOpensItsEditPageAndALongPressOpensManagement() {
        start();
        // A tap on a group card opens its device list with the group id; a long press opens
        // management with the home id and the item id.
        card("Living lights").performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupDeviceListActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(501L, edit.getLongExtra("extra_group_id", -1));

        card("Living lights").performLongClick();
        Intent manage = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceManagementActivity.class.getName(), manage.getComponent().getClassName());
        assertEquals(1001L, manage.getLongExtra("homeId", 0));
        assertEquals("group-501", manage.getStringExtra("uiBeanId"));
    }

    @Test
    public void theScanStartsOnceWhenTheSdkListIsShorter() {
        start();
        // The loaded list matches the SDK's, so after six seconds no scan has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(BleScanner.getInstance().isScanning());

        // With d5 gone from the SDK list, the page holds more items than the SDK does, and the
        // next DP report starts a scan.
        StubState.get().home(1001).deviceList.remove(StubState.get().device("d5"));
        StubState.get().publishDps("d1", "{\"1\":false}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(BleScanner.getInstance().isScanning());

        // After the scan is stopped by hand, another report does not start it again, because the
        // scan runs only once.
        BleScanner.getInstance().stopScan();
        StubState.get().publishDps("d1", "{\"1\":true}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(BleScanner.getInstance().isScanning());
    }

    @Test
    public void theGuideShowsForAHomeWithoutDevicesUntilDismissed() {
        // The new-interaction flag turns the guide on; the finally block resets it because
        // TuyaConfig is shared by all tests.
        TuyaConfig.path("device_config:config").put("is_use_new_interaction", true);
        try {
            StubState.get().currentHomeId = 1002;
            start();
            String guide = activity.getString(R.string.home_guide_first);
            assertTrue(HomeScreen.texts(activity).contains(guide));
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The guide is the last view added to the content, and tapping it dismisses it.
            content.getChildAt(content.getChildCount() - 1).performClick();
            assertFalse(HomeScreen.texts(activity).contains(guide));
            controller.destroy();

            // A new activity on the same home keeps the guide hidden, so the dismissal is
            // remembered beyond a single activity.
            start();
            assertFalse(HomeScreen.texts(activity).contains(guide));
        } finally {
            TuyaConfig.path("device_config:config").put("is_use_new_interaction", false);
        }
    }

    @Test
    public void theLauncherShowsTheHomeTabWhoseEnterAndLeaveReachTheFragment() {
        start();
        TextView tab = (TextView) ((ViewGroup) activity.findViewById(R.id.main_tab_bar)).getChildAt(0);
        assertEquals("Home", tab.getText());
        assertEquals("tab_home", tab.getContentDescription());
        assertTrue(tab.isSelected());
        // The home fragment is under tag "tab0". A fresh HomeTabGetter still toggles its
        // foreground state, so the enter and leave calls reach it through state that instances
        // share.
        FamilyDeviceListFragment fragment = (FamilyDeviceListFragment) activity.getSupportFragmentManager().findFragmentByTag("tab0");
        assertTrue(fragment.isForeground());
        new HomeTabGetter().onTabLeave();
        assertFalse(fragment.isForeground());
        new HomeTabGetter().onTabEnter();
        assertTrue(fragment.isForeground());
    }
}
