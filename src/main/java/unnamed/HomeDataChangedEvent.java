package unnamed;

import com.tuya.smart.group.view.bean.HomeItemUIBean;

import java.util.List;

/**
 * Posted on the bus when the home page items changed, or the home could not be loaded (error set).
 */
public class HomeDataChangedEvent {
    private final List<HomeItemUIBean> items;
    private final String error;

    public HomeDataChangedEvent(List<HomeItemUIBean> items, String error) {
        this.items = items;
        this.error = error;
    }

    public List<HomeItemUIBean> getItems() {
        return items;
    }

    public String getError() {
        return error;
    }
}
