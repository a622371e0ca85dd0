/*
 * Holds the OnlineState enum that reports connectivity; the class cannot be instantiated.
 */
package unnamed;

public final class NetworkState {
    public enum OnlineState {
        ONLINE, OFFLINE
    }

    private NetworkState() {
    }
}
