/*
 * Robolectric tests of what SmartHomeApplication.onCreate sets up, of one route, and of the
 * homepage service. The services come from the MicroServiceManager singleton, so a listener set in
 * one test stays on the shared HomepageServiceImpl until another replaces it. Route calls go
 * through UrlRouter.execute exactly as app code does.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.deviceconfig.api.DeviceConfigService;
import com.tuya.smart.deviceconfig.discover.TuyaConfigServiceImpl;
import com.tuya.smart.group.api.AbsHomepageService;
import com.tuya.smart.group.event.LedRoomRelationChangedEvent;
import com.tuya.smart.group.service.HomepageServiceImpl;
import com.tuya.smart.sdk.TuyaSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Depends on onCreate registering HomepageServiceImpl under the AbsHomepageService name.
     */
    private static HomepageServiceImpl homepageService() {
        return (HomepageServiceImpl) MicroServiceManager.getInstance().findService(AbsHomepageService.class.getName());
    }

    @Test
    public void theApplicationSetsUpContextBusImagesAndServices() {
        // Robolectric builds the application class the manifest names, so this shows
        // SmartHomeApplication is declared there.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SmartHomeApplication);
        assertSame(RuntimeEnvironment.getApplication(), AppContextHolder.getAppContext());
        assertSame(TuyaSdk.getEventBus(), TuyaSmartSdk.getEventBus());
        assertTrue(Fresco.hasBeenInitialized());
        assertTrue(MicroServiceManager.getInstance().findService(DeviceConfigService.class.getName()) instanceof TuyaConfigServiceImpl);
        assertTrue(MicroServiceManager.getInstance().findService(AbsDeviceService.class.getName()) != null);
        assertTrue(homepageService() != null);
    }

    public static class RoomRelationSubscriber implements LedRoomRelationChangedEvent {
        int events;

        @Override
        public void onEvent(LedRoomRelationChangedModel event) {
            events++;
        }
    }

    @Test
    public void roomRelationRoutePostsOneEvent() {
        RoomRelationSubscriber subscriber = new RoomRelationSubscriber();
        TuyaSdk.getEventBus().register(subscriber);
        Bundle changed = new Bundle();
        changed.putString("action", "onRoomRelationChanged");
        Bundle other = new Bundle();
        other.putString("action", "somethingElse");
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Only this call reaches the subscriber: the next has another action, and "OtherAction"
        // has no route, so UrlRouter logs and drops it; hence the count of 1.
        UrlRouter.execute(activity, "GroupListAction", changed);
        UrlRouter.execute(activity, "GroupListAction", other);
        UrlRouter.execute(activity, "OtherAction", changed);
        // Unregistered before asserting so events from later tests cannot reach this subscriber.
        TuyaSdk.getEventBus().unregister(subscriber);
        assertEquals(1, subscriber.events);
    }

    @Test
    public void homepageServiceForwardsChangesUntilDestroyed() {
        int[] changes = new int[1];
        HomepageServiceImpl service = homepageService();
        // One change before onDestroy and one after give a count of 1, showing the listener is
        // detached.
        service.setListener(() -> changes[0]++);
        service.onHomepageChanged();
        service.onDestroy();
        service.onHomepageChanged();
        assertEquals(1, changes[0]);
    }

    @Test
    public void groupListUpdateReachesTheHomepageServiceThroughTheHomeProviderRoute() {
        int[] changes = new int[1];
        homepageService().setListener(() -> changes[0]++);
        new HomeRouter().notifyGroupListUpdated(Robolectric.buildActivity(Activity.class).get());
        // The update reaches the listener through the main looper, so queued work is run before
        // counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, changes[0]);
    }
}
