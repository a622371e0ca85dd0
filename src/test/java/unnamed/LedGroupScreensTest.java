/*
 * Tests the group type page and the device picker in create and edit mode. It covers listing
 * groupable types, checking devices, validation and saving, failures from the home, room or group,
 * and pull to refresh. Each page opened through start is recorded and destroyed after the test.
 * Results are read from StubState, toasts, the latest dialog and bus subscribers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.group.api.AbsHomepageService;
import com.tuya.smart.group.service.HomepageServiceImpl;
import com.tuya.smart.home.sdk.StubState;
import com.tuya.smart.panel.ledgroup.activity.GroupDeviceListActivity;
import com.tuya.smart.panel.ledgroup.activity.GroupSelectTypeActivity;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.GroupBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LedGroupScreensTest {

    /**
     * Bus subscriber that records the group id of each group-change event, in arrival order.
     */
    public static class GroupEvents {
        final List<Long> ids = new ArrayList<>();

        public void onEvent(GroupChangedEventModel event) {
            ids.add(event.getGroupId());
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Static so that the static start helper can record into it; closePages clears it after each
     * test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closePages() {
        // a page left attached would draw in the next test, when a late image load lands
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
        opened.clear();
    }

    /**
     * setup takes the page through create, start and resume; idle then lets the posted loads
     * finish before the page is returned.
     */
    private static <T extends Activity> T start(Class<T> page, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    private static GroupSelectTypeActivity typePage(String roomId) {
        return start(GroupSelectTypeActivity.class, new Intent().putExtra("roomId", roomId));
    }

    private static GroupDeviceListActivity devicePage(String productId, String roomId) {
        return start(GroupDeviceListActivity.class,
                new Intent().putExtra("extra_product_id", productId).putExtra("extra_room_id", roomId));
    }

    /**
     * The list is not laid out by any window here, so it is measured and laid out by hand at 720
     * by 1280 before asking for a holder; a position outside that area yields a null holder.
     */
    private static View tile(GroupDeviceListActivity page, int position) {
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 720, 1280);
        return page.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A tile counts as checked when its iv_select mark is visible.
     */
    private static boolean checked(GroupDeviceListActivity page, int position) {
        return tile(page, position).findViewById(R.id.iv_select).getVisibility() == View.VISIBLE;
    }

    private static void save(Activity page) {
        page.findViewById(R.id.action_done).performClick();
        idle();
    }

    /**
     * Reads the refresh listener from the layout's private mListener field and calls it directly
     * instead of making a swipe; idle then finishes the reload.
     */
    private static void pull(GroupDeviceListActivity page) throws Exception {
        java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(page.refreshLayout)).onRefresh();
        idle();
    }

    /**
     * Loading means the latest dialog is still showing; having no dialog at all counts as not
     * loading.
     */
    private static boolean loading() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void typePageListsGroupableTypesAndOpensTheirDevices() {
        GroupSelectTypeActivity page = typePage("11");
        ListView list = page.findViewById(R.id.rv_device_type);
        // Two groupable types are listed, and only the first row draws a divider line.
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        View last = list.getAdapter().getView(1, null, list);
        assertEquals("Color bulb", ((TextView) first.findViewById(R.id.panel_tv_device_type)).getText().toString());
        assertEquals("Light strip", ((TextView) last.findViewById(R.id.panel_tv_device_type)).getText().toString());
        assertNotNull(((SimpleDraweeView) first.findViewById(R.id.panel_iv_device_type_icon)).getController());
        assertEquals(View.VISIBLE, first.findViewById(R.id.panel_line).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.panel_line).getVisibility());

        // Choosing a type passes its product id and the room on to the device page.
        list.performItemClick(last, 1, 1);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(GroupDeviceListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p_strip", next.getStringExtra("extra_product_id"));
        assertEquals("11", next.getStringExtra("extra_room_id"));

        // Home 4242 is unknown, so the type page shows the error as a toast.
        StubState.get().currentHomeId = 4242;
        typePage("11");
        assertEquals("home 4242 not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createModeSavesTheCheckedDevicesAsANewGroupInTheRoom() {
        GroupEvents events = new GroupEvents();
        TuyaSdk.getEventBus().register(events);
        GroupSelectTypeActivity typePage = typePage("12");
        GroupDeviceListActivity page = devicePage("p_bulb", "12");
        // Two p_bulb devices load with none checked, and the spinner stops once loading ends.
        assertEquals(2, page.recyclerView.getAdapter().getItemCount());
        assertFalse(page.refreshLayout.isRefreshing());
        assertFalse(checked(page, 0) || checked(page, 1));

        // Validation checks first that a device is checked and then that the name is not empty;
        // each failure stops before any loading shows.
        save(page);
        assertEquals("Select at least one device", ShadowToast.getTextOfLatestToast());
        assertFalse(loading());

        tile(page, 1).performClick();
        assertTrue(checked(page, 1));
        assertFalse(checked(page, 0));
        save(page);
        assertEquals("Enter a group name", ShadowToast.getTextOfLatestToast());
        assertFalse(loading());

        ((EditText) page.findViewById(R.id.et_group_name_edit)).setText("Ceiling");
        // With a name entered, save creates the group from d2, adds it to room 12, inits it, and
        // finishes both the device page and the type page.
        save(page);
        TuyaSdk.getEventBus().unregister(events);
        List<GroupBean> groups = StubState.get().home(1001).groupList;
        GroupBean group = groups.get(groups.size() - 1);
        assertEquals("Ceiling", group.name);
        assertEquals(Arrays.asList("d2"), group.devIds);
        assertTrue(StubState.get().room(12).groupIds.contains(group.id));
        assertTrue(group.inited);
        assertFalse(loading());
        assertTrue(page.isFinishing());
        assertTrue(typePage.isFinishing());
        // The bus receives two group events: id 0 first, then the new group's id.
        assertEquals(Arrays.asList(0L, group.id), events.ids);
    }

    @Test
    public void createModeWithoutRoomOnlyInitsTheGroup() {
        // Room id "-1" means no room, so the group is created and inited but added to no room.
        GroupDeviceListActivity page = devicePage("p_strip", "-1");
        tile(page, 0).performClick();
        ((EditText) page.findViewById(R.id.et_group_name_edit)).setText("Strips");
        save(page);
        List<GroupBean> groups = StubState.get().home(1001).groupList;
        GroupBean group = groups.get(groups.size() - 1);
        assertEquals(Arrays.asList("d3"), group.devIds);
        assertTrue(group.inited);
        assertFalse(StubState.get().room(11).groupIds.contains(group.id)
                || StubState.get().room(12).groupIds.contains(group.id));
        assertTrue(page.isFinishing());
    }

    @Test
    public void failedLoadCreateOrRoomStepEndsTheSpinnerOrTheLoading() {
        // the room is gone: the group is made, adding it to the room fails
        GroupDeviceListActivity page = devicePage("p_strip", "99");
        // Room 99 does not exist: the group is created, but the room step fails. The toast names
        // the failure, loading ends and the page stays open.
        tile(page, 0).performClick();
        ((EditText) page.findViewById(R.id.et_group_name_edit)).setText("Strips");
        save(page);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("room 99 or group"));
        assertFalse(loading());
        assertFalse(page.isFinishing());

        // the checked device left the home after the list loaded
        StubState.get().removeDevice("d3");
        // Saving again after d3 has left the home fails at creation, and the toast names the
        // device.
        save(page);
        assertEquals("device d3 cannot join this group", ShadowToast.getTextOfLatestToast());
        assertFalse(loading());

        // An unknown home fails the load, and the spinner must still stop.
        StubState.get().currentHomeId = 4242;
        page = devicePage("p_strip", "-1");
        assertEquals("home 4242 not found", ShadowToast.getTextOfLatestToast());
        assertFalse(page.refreshLayout.isRefreshing());
    }

    @Test
    public void editModeUpdatesMembersAndNameOfTheGroup() throws Exception {
        // A one-element array lets the lambda count the service's change notifications.
        int[] changes = new int[1];
        ((HomepageServiceImpl) MicroServiceManager.getInstance().findService(AbsHomepageService.class.getName()))
                .setListener(() -> changes[0]++);
        Intent edit = new Intent().putExtra("extra_group_id", 501L);
        // A group id opens edit mode; the name and current members come from group 501, so both
        // tiles start checked.
        GroupDeviceListActivity page = start(GroupDeviceListActivity.class, edit);
        assertEquals("Select devices", page.getTitle().toString());
        EditText name = page.findViewById(R.id.et_group_name_edit);
        assertEquals("Living lights", name.getText().toString());
        assertTrue(checked(page, 0) && checked(page, 1));

        // Unchecking d1 and renaming the group saves d2 as the only member along with the new
        // name. The page then toasts Success, notifies the service once and finishes.
        tile(page, 0).performClick();
        name.setText("Lounge");
        save(page);
        assertEquals(Arrays.asList("d2"), StubState.get().group(501).devIds);
        assertEquals("Lounge", StubState.get().group(501).name);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertEquals(1, changes[0]);
        assertTrue(page.isFinishing());

        // the finished page left its loading up; this page shows its own and, for the name, hides it
        Dialog finished = ShadowDialog.getLatestDialog();
        page = start(GroupDeviceListActivity.class, edit);
        ((EditText) page.findViewById(R.id.et_group_name_edit)).setText("");
        save(page);
        assertEquals("Enter a group name", ShadowToast.getTextOfLatestToast());
        assertNotSame(finished, ShadowDialog.getLatestDialog());
        assertFalse(loading());
        assertFalse(page.isFinishing());
        assertEquals("Lounge", StubState.get().group(501).name);

        // Once group 501 is gone, save toasts the lookup error and keeps the page open.
        StubState.get().removeGroup(501);
        save(page);
        assertEquals("group 501 not found", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        // with the group gone from the cache a pull still lists its type's devices, none checked
        pull(page);
        // The reload still lists the type's two devices, now with no checks.
        assertEquals(2, page.recyclerView.getAdapter().getItemCount());
        assertFalse(checked(page, 0) || checked(page, 1));
    }

    @Test
    public void pullToRefreshReloadsAndAnEmptyResultShowsTheTip() throws Exception {
        GroupDeviceListActivity page = devicePage("p_bulb", "11");

        TextView firstName = tile(page, 0).findViewById(R.id.tv_device_name);
        // The pull reloads device names, so the rename shows and the spinner stops.
        assertEquals("Desk lamp", firstName.getText().toString());
        StubState.get().renameDevice("d1", "Reading lamp");
        pull(page);
        assertEquals("Reading lamp", ((TextView) tile(page, 0).findViewById(R.id.tv_device_name)).getText().toString());
        assertFalse(page.refreshLayout.isRefreshing());

        // With both bulbs removed the reload is empty: the tip shows while the list and the select
        // tip are hidden.
        StubState.get().removeDevice("d1");
        StubState.get().removeDevice("d2");
        pull(page);
        assertEquals(View.VISIBLE, page.emptyTip.getVisibility());
        assertEquals(View.GONE, page.refreshLayout.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_select_tip).getVisibility());
    }
}
