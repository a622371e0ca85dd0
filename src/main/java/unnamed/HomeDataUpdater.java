/*
 * Loads a home's details and publishes them. A successful load posts the HomeBean on the event bus
 * for the registered data sources, then asks FamilyHomeDataManager to drop unbound items and
 * notify. A failure posts a HomeDataChangedEvent that carries only the error. The released flag is
 * checked when each callback runs, so nothing is posted after release, not even answers to
 * requests made before it.
 */
package unnamed;

import com.tuya.smart.group.model.manager.FamilyHomeDataManager;
import com.tuya.smart.group.view.bean.HomeItemUIBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a home's details for the data sources (the HomeBean goes out on the bus) and tells the page
 * when the items changed (HomeDataChangedEvent). Nothing goes out after release.
 */
public class HomeDataUpdater {
    private boolean released;

    public void updateHome(long homeId) {
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                if (released) {
                    return;
                }
                TuyaSdk.getEventBus().post(bean);
                FamilyHomeDataManager manager = FamilyHomeDataManager.getInstance();
                manager.removeUnboundItems();
                manager.notifyIfDataReady();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtil.error("HomeDataUpdater", "home " + homeId + ": " + errorMsg);
                // The error is logged even after release; only the event is held back.
                if (!released) {
                    TuyaSdk.getEventBus().post(new HomeDataChangedEvent(null, errorMsg));
                }
            }
        });
    }

    public void notifyDataChanged(List<HomeItemUIBean> items) {
        if (!released) {
            // Posts a copy so that later changes to the caller's list do not alter the event.
            TuyaSdk.getEventBus().post(new HomeDataChangedEvent(new ArrayList<>(items), null));
        }
    }

    public void release() {
        released = true;
    }
}
