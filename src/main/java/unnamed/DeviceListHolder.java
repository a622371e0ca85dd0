package unnamed;

/**
 * A holder of the home page's device list views; it keeps nothing to let go of.
 */
public class DeviceListHolder {
    public void release() {
    }
}
