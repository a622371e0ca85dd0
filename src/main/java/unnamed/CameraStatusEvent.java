package unnamed;

/**
 * Whether the camera is connected.
 */
public class CameraStatusEvent {
    public final boolean connected;

    public CameraStatusEvent(boolean connected) {
        this.connected = connected;
    }
}
