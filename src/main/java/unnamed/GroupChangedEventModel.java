package unnamed;

/**
 * Posted on the bus when a group was created (its id), or groups were changed (id 0).
 */
public class GroupChangedEventModel {
    private final long groupId;

    public GroupChangedEventModel(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }
}
