/*
 * Reports connectivity through the ConnectivityManager of the application context.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkStateHelper {
    private NetworkStateHelper() {
    }

    /**
     * Whether the phone has a connected network now.
     */
    public static NetworkState.OnlineState getOnlineState() {
        ConnectivityManager manager = (ConnectivityManager) AppContextHolder.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing connectivity service and a missing active network both count as OFFLINE; only
        // a connected active network is ONLINE.
        return info != null && info.isConnected() ? NetworkState.OnlineState.ONLINE : NetworkState.OnlineState.OFFLINE;
    }
}
