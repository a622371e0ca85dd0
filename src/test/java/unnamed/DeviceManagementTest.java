/*
 * Robolectric tests of the device management page, opened the way the app opens it. open() loads
 * the home through a HomeDataPage, routes "group_management" from a caller activity, captures the
 * intent started for a result and launches the page with it. Gestures are synthesized as
 * MotionEvents placed relative to card centers, and the resulting order is read from the adapter
 * rather than from the screen. Assertions then check both the page and the home data in StubState.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tuya.smart.group.api.AbsHomepageService;
import com.tuya.smart.group.device.management.widget.HoldTouchHelper;
import com.tuya.smart.group.device.management.view.DeviceManagementActivity;
import com.tuya.smart.group.model.manager.FamilyHomeDataManager;
import com.tuya.smart.group.service.HomepageServiceImpl;
import com.tuya.smart.group.view.bean.HomeItemUIBean;
import com.tuya.smart.home.sdk.StubState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagementTest {
    private FamilyHomeDataManager manager;
    private HomeDataPage page;
    private DeviceManagementActivity activity;
    private HoldRecyclerView list;

    /**
     * Every activity set up through setup() is kept here so release() can destroy it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void release() {
        // a page left attached would draw in the next test, when a late image load lands
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
        opened.clear();
        // page is set only by open(), so each test must call open() before this runs.
        page.release();
    }

    /**
     * setup() runs the activity through create, start and resume before it is recorded.
     */
    private <T extends Activity> T setup(ActivityController<T> controller) {
        opened.add(controller.setup());
        return controller.get();
    }

    private static void idle() {
        // Advances the fake clock 100 ms so posted loads and UI work finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Loads the home as the home page does, then opens the page through its route. */
    private void open(long homeId, String uiBeanId) {
        page = new HomeDataPage(homeId);
        // Kept so a test can reload the home and compare it after a save.
        manager = page.manager;
        idle();
        Activity caller = setup(Robolectric.buildActivity(Activity.class));
        Bundle bundle = new Bundle();
        bundle.putLong("homeId", homeId);
        bundle.putString("uiBeanId", uiBeanId);
        UrlRouter.execute(caller, "group_management", bundle);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // The route starts the page for a result with request code 3.
        assertEquals(3, started.requestCode);
        // Launched with the captured intent so homeId and uiBeanId reach the page.
        activity = setup(Robolectric.buildActivity(DeviceManagementActivity.class, started.intent));
        idle();
        list = activity.findViewById(R.id.rlDragRecyclerView);
    }

    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (Object item : ((BaseDeviceAdapter<?, ?>) list.getAdapter()).getItems()) {
            ids.add(((HomeItemUIBean) item).getId());
        }
        return ids;
    }

    private View card(int position) {
        // Returns null for a position that is not laid out, so tests only touch cards on screen.
        return list.getLayoutManager().findViewByPosition(position);
    }

    private boolean marked(int position) {
        return card(position).findViewById(R.id.iv_device_selected).getVisibility() == View.VISIBLE;
    }

    /**
     * The point is the card's center shifted by fractions of its size: pastX 0.2 lands 70% across;
     * sharing downTime keeps all events in one gesture.
     */
    private void touch(int action, View at, float pastX, float pastY, long downTime) {
        list.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                at.getLeft() + at.getWidth() * (0.5f + pastX), at.getTop() + at.getHeight() * (0.5f + pastY), 0));
    }

    private void tap(int position) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same spot, with no wait between, make a tap rather than a long press.
        touch(MotionEvent.ACTION_DOWN, card(position), 0, 0, now);
        touch(MotionEvent.ACTION_UP, card(position), 0, 0, now);
        // past the double tap timeout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Long press on a card, then move it a little past another, away from where it came. */
    private void drag(int from, int to) {
        long now = SystemClock.uptimeMillis();
        View source = card(from);
        View target = card(to);
        // signum gives -1, 0 or 1; e.g. drag(4, 2) in the two-column grid keeps x and ends 30%
        // down card 2, past its center, away from card 4.
        float pastX = Math.signum(target.getLeft() - source.getLeft()) * 0.2f;
        float pastY = Math.signum(target.getTop() - source.getTop()) * 0.2f;
        touch(MotionEvent.ACTION_DOWN, source, 0, 0, now);
        // Holding just past the long press timeout lets the long press start the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        for (int i = 0; i < 3; i++) {
            touch(MotionEvent.ACTION_MOVE, target, pastX, pastY, now);
        }
        touch(MotionEvent.ACTION_UP, target, pastX, pastY, now);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void answerSaveDialog(int button) {
        // The latest dialog must be the save question, still showing.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void theRouteOpensTheHomesItemsWithTheNamedOnePreselected() {
        open(1001, "dev-d2");
        // highest clientSortId first, the shared d5 left out
        assertEquals(Arrays.asList("group-502", "group-501", "dev-d1", "dev-d2", "dev-d3", "dev-d4"), ids());
        // Six items show as a two-column grid.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Position 3 holds dev-d2, the uiBeanId passed in, so it starts selected and removal is
        // already enabled.
        assertTrue(marked(3));
        assertFalse(marked(2));
        assertTrue(activity.findViewById(R.id.tvRemoveDevices).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.rlEmptyView).getVisibility());
    }

    @Test
    public void aFewItemsShowAsAListAndAnEmptyHomeDisablesEditing() {
        // With d2, d3 and d4 gone only the two groups and d1 remain, which show as a plain list.
        for (String devId : Arrays.asList("d2", "d3", "d4")) {
            StubState.get().removeDevice(devId);
        }
        open(1001, null);
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager);
        assertFalse(activity.findViewById(R.id.tvRemoveDevices).isEnabled());
        // Destroys the first page before the same test opens another.
        release();

        // Home 1002 has no items, so the empty view shows and editing is off.
        open(1002, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlEmptyView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvRemoveDevices).getVisibility());
        assertFalse(activity.findViewById(R.id.action_done).isEnabled());
    }

    @Test
    public void tappedCardsAreSelectedAndRemovedFromTheHome() {
        open(1001, null);
        View remove = activity.findViewById(R.id.tvRemoveDevices);
        assertFalse(remove.isEnabled());
        // Taps toggle: 0 and 2 are selected, 2 is unselected again, then 3 is added, leaving
        // group-502 and dev-d2 for removal.
        tap(0);
        tap(2);
        assertTrue(marked(0));
        assertTrue(marked(2));
        assertTrue(remove.isEnabled());
        tap(2);
        assertFalse(marked(2));
        tap(3);
        remove.performClick();
        idle();
        assertNull(StubState.get().group(502));
        assertNull(StubState.get().device("d2"));
        // d1 was never selected and stays in home 1001.
        assertSame(StubState.get().home(1001), StubState.get().homeOfDevice("d1"));
        assertEquals(Arrays.asList("group-501", "dev-d1", "dev-d3", "dev-d4"), ids());
        // The selection is cleared after removal, so the button turns off again.
        assertFalse(remove.isEnabled());
    }

    @Test
    public void aMovedOrderIsSavedOnBackAndTheHomeListFollows() {
        open(1001, null);
        int[] changes = new int[1];
        ((HomepageServiceImpl) MicroServiceManager.getInstance().findService(AbsHomepageService.class.getName()))
                .setListener(() -> {
                    changes[0]++;
                    manager.updateFamilyHome(1001);
                });
        // Moving card 0 onto card 1 swaps the two groups.
        drag(0, 1);
        assertEquals(Arrays.asList("group-501", "group-502", "dev-d1", "dev-d2", "dev-d3", "dev-d4"), ids());
        // up a row in the grid: the cards between shift along, as on the screen
        drag(4, 2);
        // d3 moved from position 4 to 2, and d1 and d2 each shifted one place later.
        assertEquals(Arrays.asList("group-501", "group-502", "dev-d3", "dev-d1", "dev-d2", "dev-d4"), ids());
        activity.onBackPressed();
        answerSaveDialog(DialogInterface.BUTTON_POSITIVE);
        // The first item gets the highest displayOrder: 6 for group-501, then 5 for group-502.
        assertEquals(6, StubState.get().group(501).displayOrder);
        assertEquals(5, StubState.get().group(502).displayOrder);
        // Exactly one change reaches the homepage service after the save.
        assertEquals(1, changes[0]);
        assertEquals(6, manager.getHomeItems().get(0).getClientSortId());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void backWithoutAMoveOrWithoutSavingChangesNothing() {
        open(1001, null);
        // With no move, back finishes at once and no save question is shown.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        release();

        open(1001, null);
        // a second helper without an item listener lets the long press pass
        HoldTouchHelper.attach(list, null);
        drag(0, 1);
        activity.onBackPressed();
        // Declining the save still finishes the page, and group-502 keeps displayOrder 6 from
        // before the move.
        answerSaveDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertEquals(6, StubState.get().group(502).displayOrder);
    }

    @Test
    public void aFailedSaveOnlyHidesTheLoading() {
        open(1001, null);
        drag(0, 1);
        // d4 leaves the home behind the page's back: the order names a device the home lacks
        StubState.get().home(1001).deviceList.remove(StubState.get().device("d4"));
        activity.onBackPressed();
        answerSaveDialog(DialogInterface.BUTTON_POSITIVE);
        // After the save is confirmed, the latest dialog is a loading dialog, not the question,
        // and it is already hidden.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading instanceof AlertDialog);
        assertFalse(loading.isShowing());
        assertFalse(activity.isFinishing());
        // The page stays open and the stored order is unchanged.
        assertEquals(6, StubState.get().group(502).displayOrder);
    }
}
