package unnamed;

/**
 * MQTT message about a mesh group: type 0 removed, 2 info updated.
 */
public class MeshGroupMessage {
    private final int msgType;
    private final long groupId;

    public MeshGroupMessage(int msgType, long groupId) {
        this.msgType = msgType;
        this.groupId = groupId;
    }

    public int getMsgType() {
        return msgType;
    }

    public long getGroupId() {
        return groupId;
    }
}
