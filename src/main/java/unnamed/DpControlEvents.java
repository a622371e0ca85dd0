/*
 * Turns ClientDpUiBean items into DpControlEventModel objects and posts them on the SDK's event
 * bus. One bean becomes a single model, a list becomes one DpItemList, and a clear request becomes
 * a DpClearEvent. Each model takes its uiId from the bean's parent id and its dpId from the bean's
 * id.
 */
package unnamed;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.group.view.bean.ClientDpUiBean;

import java.util.ArrayList;
import java.util.List;

public final class DpControlEvents {

    public static void postControlEvent(ClientDpUiBean bean, boolean isAdmin) {
        DpControlEventModel eventModel = new DpControlEventModel();
        eventModel.setAdmin(isAdmin);
        // The single-bean path leaves the icon font unset; only the list path copies it.
        eventModel.setUiId(bean.getParentId());
        eventModel.setDpId(bean.getId());
        eventModel.setType(DpControlEventModel.TYPE_UP);
        postEvent(eventModel);
    }

    public static void postControlEvents(List<ClientDpUiBean> dpList, boolean isAdmin) {
        // A null list posts nothing, while an empty list still posts a DpItemList with no items.
        if (dpList == null) {
            return;
        }
        List<DpControlEventModel> list = new ArrayList<>();
        for (ClientDpUiBean bean : dpList) {
            DpControlEventModel eventModel = new DpControlEventModel();
            eventModel.setAdmin(isAdmin);
            eventModel.setUiId(bean.getParentId());
            eventModel.setDpId(bean.getId());
            eventModel.setIconFont(bean.getIconFontContent());
            eventModel.setType(DpControlEventModel.TYPE_UP);
            list.add(eventModel);
        }
        postEvent(new DpItemList(list));
    }

    public static void postClearEvent() {
        postEvent(new DpClearEvent());
    }

    static void postEvent(Object event) {
        TuyaSmartSdk.getEventBus().post(event);
    }

}
