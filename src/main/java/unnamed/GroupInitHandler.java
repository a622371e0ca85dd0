package unnamed;

/**
 * The last step of creating a group, after the cloud has initialized it.
 */
public final class GroupInitHandler {
    private GroupInitHandler() {
    }

    public static void onGroupInitialized(Long groupId) {
        LogUtil.info("GroupInitHandler", "group " + groupId + " initialized");
    }
}
