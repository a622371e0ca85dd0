/*
 * Stands in for a home page toward the shared FamilyHomeDataManager singleton, so tests can load a
 * home's items without any view. The constructor sets itself as the data listener, registers the
 * status and upgrade listeners, and then asks for the home. release must be called afterwards to
 * detach the listener, because the singleton outlives each instance.
 */
package unnamed;

import com.tuya.smart.group.model.manager.FamilyHomeDataManager;
import com.tuya.smart.group.view.bean.HomeItemUIBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;

import java.util.List;

/**
 * What the home page gives the data sources: loads a home into FamilyHomeDataManager as the page does.
 */
final class HomeDataPage implements FamilyHomeDataManager.OnDataGetListener {
    final FamilyHomeDataManager manager = FamilyHomeDataManager.getInstance();
    private final ITuyaHome home;

    HomeDataPage(long homeId) {
        home = TuyaHomeSdk.newHomeInstance(homeId);
        manager.setDataGetListener(this);
        manager.registerListeners();
        manager.registerUpgradeListener(homeId);
        manager.updateFamilyHome(homeId);
    }

    void release() {
        manager.setDataGetListener(null);
        manager.release();
    }

    /**
     * Treats every device id as belonging to this page, so the manager filters no item out.
     */
    public boolean containsDevice(String devId) { return true; }
    public void onDataReady() { }
    public void onUpdateState(boolean isLoading, boolean hasDevices) { }
    public boolean isLoading() { return false; }
    public boolean isEmpty() { return false; }
    public List<HomeItemUIBean> getDisplayItems() { return manager.getHomeItems(); }
    public ITuyaHome getHome() { return home; }
}
