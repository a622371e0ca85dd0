package unnamed;

import com.tuya.smart.sdk.TuyaSdk;

/**
 * Tells the app about group changes on the bus.
 */
public final class GroupEventSender {
    private GroupEventSender() {
    }

    public static void sendGroupListUpdate() {
        TuyaSdk.getEventBus().post(new GroupChangedEventModel(0));
    }

    /**
     * Also closes the pages of the creation flow.
     */
    public static void sendGroupCreated(Long groupId) {
        TuyaSdk.getEventBus().post(new GroupChangedEventModel(groupId));
        TuyaSdk.getEventBus().post(new PageCloseEventModel());
    }

    public static void sendGroupRenamed() {
        TuyaSdk.getEventBus().post(new GroupChangedEventModel(0));
    }
}
