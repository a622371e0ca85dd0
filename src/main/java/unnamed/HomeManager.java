package unnamed;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;

/**
 * The home the user is in, as the family service keeps it.
 */
public final class HomeManager {
    private static final HomeManager INSTANCE = new HomeManager();

    public static HomeManager getInstance() {
        return INSTANCE;
    }

    public long getCurrentHomeId() {
        AbsFamilyService service = (AbsFamilyService) MicroServiceManager.getInstance().findService(AbsFamilyService.class.getName());
        return service == null ? 0L : service.b();
    }
}
