/*
 * Tests FamilyHomeDataManager through a HomeDataPage that loads home 1001 before each test and is
 * released after it. The tests cover item building, updates pushed by listeners, reloads, the
 * return codes of DP control and the events posted on the bus. Each test changes the shared
 * StubState and reads the resulting items back. The main looper is idled wherever the manager or
 * the SDK posts its work.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.group.event.DpControlEvent;
import com.tuya.smart.group.model.manager.FamilyHomeDataManager;
import com.tuya.smart.group.view.bean.ClientDpUiBean;
import com.tuya.smart.group.view.bean.HomeItemUIBean;
import com.tuya.smart.home.sdk.StubState;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeDataTest {
    private HomeDataPage page;
    private FamilyHomeDataManager manager;

    /**
     * A fresh page reloads home 1001 for each test; idle runs the load callbacks posted to the
     * main looper, so getHomeItems is filled before any assertion.
     */
    @Before
    public void loadHome() {
        page = new HomeDataPage(1001);
        manager = page.manager;
        idle();
    }

    @After
    public void release() {
        page.release();
    }

    /**
     * Runs only tasks that are already due; the looper clock does not move, so delayed tasks stay
     * queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Linear search by item id that returns null when the id is absent, which lets tests assert
     * that an item was removed.
     */
    private HomeItemUIBean item(String id) {
        for (HomeItemUIBean item : manager.getHomeItems()) {
            if (item.getId().equals(id)) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void buildsOneItemPerGroupAndDeviceOfTheCurrentHome() {
        List<String> ids = new ArrayList<>();
        for (HomeItemUIBean item : manager.getHomeItems()) {
            ids.add(item.getId());
        }
        // Groups come before devices, and each id carries a prefix for its kind: group 501 becomes
        // "group-501" and device d1 becomes "dev-d1".
        assertEquals(Arrays.asList("group-501", "group-502", "dev-d1", "dev-d2", "dev-d3", "dev-d4", "dev-d5"), ids);

        HomeItemUIBean group = item("group-501");
        assertEquals("Living lights", group.getTitle());
        assertEquals("Living room", group.getRoomBelong());
        assertEquals(Arrays.asList(11L), group.getRoomBelongList());
        assertEquals(5, group.getClientSortId());
        assertEquals(HomeItemUIBean.SWITCH_STATUS_ON, group.getSwitchStatus());

        HomeItemUIBean lamp = item("dev-d1");
        assertEquals("asset:///device_bulb.png", lamp.getIconUrl());
        assertTrue(lamp.isOnline());
        assertEquals(0, lamp.getRoomSortId());
        assertEquals(HomeItemUIBean.SWITCH_STATUS_ON, lamp.getSwitchStatus());
        List<ClientDpUiBean> functions = lamp.getDeviceUiBeanList();
        assertEquals(3, functions.size());
        assertEquals("Switch", functions.get(0).getTitle());
        assertEquals("On", functions.get(0).getStatus());
        assertTrue(functions.get(0).isBoolDp());
        assertEquals("dev-d1", functions.get(0).getParentId());
        assertEquals("500", functions.get(2).getStatus());

        HomeItemUIBean strip = item("dev-d3");
        assertFalse(strip.isOnline());
        assertEquals(HomeItemUIBean.SWITCH_STATUS_OUTLINE, strip.getSwitchStatus());
        assertTrue(item("dev-d5").isShared());
        assertTrue(item("dev-d4").getRoomBelongList().isEmpty());

        // getItemDataById returns the SDK bean behind an item, or null for an unknown id;
        // getClientParseBean behaves the same way for groups.
        assertTrue(manager.getItemDataById("dev-d1") instanceof DeviceBean);
        assertNull(manager.getItemDataById("dev-none"));
        assertNotNull(manager.getClientParseBean("group-501"));
        assertNull(manager.getClientParseBean("group-999"));

        // Asks to show all sub-items of lamp, with d2 as the sub list; the call returns true and
        // the lamp's flag is set to match.
        assertTrue(manager.updateSubItemsVisibility(Arrays.asList(item("dev-d2")), lamp, true));
        assertTrue(lamp.isShowAllSubItems());
    }

    @Test
    public void statusListenersAndUpgradesKeepItemsCurrent() {
        // These StubState changes reach the items with no idling, so the listener path updates
        // items synchronously.
        StubState.get().renameDevice("d1", "Reading lamp");
        StubState.get().renameGroup(501, "Lounge");
        StubState.get().setDeviceOnline("d2", false);
        assertEquals("Reading lamp", item("dev-d1").getTitle());
        assertEquals("Lounge", item("group-501").getTitle());
        assertFalse(item("dev-d2").isOnline());

        // Starting an OTA marks the item as updating at once; the flag clears only after three
        // seconds of looper time, which idleFor advances.
        TuyaHomeSdk.newOTAInstance("d1").startOta();
        assertTrue(item("dev-d1").isUpdating());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(item("dev-d1").isUpdating());

        // Removal events drop the matching device and group items directly, again with no idling.
        StubState.get().removeDevice("d4");
        StubState.get().removeGroup(502);
        assertNull(item("dev-d4"));
        assertNull(item("group-502"));
    }

    @Test
    public void reloadDropsItemsThatLeftTheHome() {
        // Taking d5 out of the home list changes nothing until updateFamilyHome reloads. The
        // reload rebuilds the items, so d5 is gone while d4, still in the home, stays.
        StubState.get().home(1001).deviceList.remove(StubState.get().device("d5"));
        manager.updateFamilyHome(1001);
        idle();
        assertNull(item("dev-d5"));
        assertNotNull(item("dev-d4"));
    }

    /**
     * Bus subscriber that keeps every delivered event in arrival order, so tests can check the
     * count, the order and each event's type.
     */
    public static class ControlSubscriber implements DpControlEvent {
        final List<Object> events = new ArrayList<>();

        @Override
        public void onEvent(DpItemList deviceItem) {
            events.add(deviceItem);
        }

        @Override
        public void onEvent(DpControlEventModel event) {
            events.add(event);
        }

        public void onEvent(DpClearEvent event) {
            events.add(event);
        }
    }

    @Test
    public void controllingDpsPublishesToTheDevicesWithTheClassReturnCodes() {
        Context context = RuntimeEnvironment.getApplication();
        DpStatusModel model = new DpStatusModel(context);
        // Return codes seen here: 0 on success, -1 for an unknown id or a missing device service,
        // and -2 for group 502 or for any call made with no active network.
        assertEquals(0, model.controlDeviceDp("dev-d1", "{\"1\":false}"));
        assertEquals(0, model.controlGroupDp("group-501", "{\"2\":\"scene\"}"));
        // Publishing goes through the main looper, so the devices' dps change only after idle.
        idle();
        // Controlling group 501 writes DP 2 to both of its members, d1 and d2.
        assertEquals(false, StubState.get().device("d1").dps.get("1"));
        assertEquals("scene", StubState.get().device("d1").dps.get("2"));
        assertEquals("scene", StubState.get().device("d2").dps.get("2"));
        // the item follows the device's report
        assertEquals("Off", item("dev-d1").getDeviceUiBeanList().get(0).getStatus());

        assertEquals(-1, model.controlDeviceDp("dev-none", "{\"1\":true}"));
        assertEquals(-1, model.controlGroupDp("group-999", "{\"1\":true}"));
        assertEquals(-2, model.controlGroupDp("group-502", "{\"1\":true}"));
        // Clearing the active network makes even a valid device control return -2.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(-2, model.controlDeviceDp("dev-d1", "{\"1\":true}"));

        // Saves the registered device service and blanks it, so that a new model gets -1. It then
        // registers the service again so later tests still find it.
        Object service = MicroServiceManager.getInstance().findService(AbsDeviceService.class.getName());
        MicroServiceManager.getInstance().registerService(AbsDeviceService.class.getName(), null);
        assertEquals(-1, new DpStatusModel(context).controlGroupDp("group-501", "{\"1\":true}"));
        MicroServiceManager.getInstance().registerService(AbsDeviceService.class.getName(), service);
    }

    @Test
    public void controlEventsReachBusSubscribers() {
        // The subscriber is registered before posting and unregistered before the assertions, so
        // later posts are not counted.
        ControlSubscriber subscriber = new ControlSubscriber();
        TuyaSdk.getEventBus().register(subscriber);
        ClientDpUiBean dp = item("dev-d1").getDeviceUiBeanList().get(0);
        DpControlEvents.postControlEvent(dp, true);
        DpControlEvents.postControlEvents(item("dev-d1").getDeviceUiBeanList(), false);
        DpControlEvents.postClearEvent();
        TuyaSdk.getEventBus().unregister(subscriber);

        // Posting a list yields a single DpItemList event that holds all three functions, not
        // three separate events.
        assertEquals(3, subscriber.events.size());
        DpControlEventModel single = (DpControlEventModel) subscriber.events.get(0);
        assertEquals("dev-d1", single.getUiId());
        assertEquals("1", single.getDpId());
        // isAdmin carries the boolean that was passed to postControlEvent.
        assertTrue(single.isAdmin());
        assertEquals(3, ((DpItemList) subscriber.events.get(1)).getItems().size());
        assertTrue(subscriber.events.get(2) instanceof DpClearEvent);
    }
}
