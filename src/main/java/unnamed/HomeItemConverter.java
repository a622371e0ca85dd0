package unnamed;

import com.tuya.smart.group.view.bean.HomeItemUIBean;
import com.tuya.smart.group.view.bean.IHomeUIItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a home list for its items, in their order.
 */
public final class HomeItemConverter {
    private HomeItemConverter() {
    }

    public static List<IHomeUIItem> convert(List<HomeItemUIBean> items) {
        return new ArrayList<IHomeUIItem>(items);
    }
}
