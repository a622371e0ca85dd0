package unnamed;

/**
 * A service the app registers in MicroServiceManager and finds by its abstract class name.
 */
public abstract class BaseMicroService {
    public void onDestroy() {
    }
}
