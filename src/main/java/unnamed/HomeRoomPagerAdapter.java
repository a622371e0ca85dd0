/*
 * Room pager for HomeItemUIBean rows. createAdapter builds a MultiHomeDelegateAdapter for
 * TYPE_MULTI and a FewHomeDelegateAdapter otherwise, handing it the presenter if one is set.
 * filterItems picks and orders the items for a room id. setPresenter also pushes the presenter
 * into every cached adapter.
 */
package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.group.view.bean.HomeItemUIBean;
import com.tuya.smart.group.view.bean.Style;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeRoomPagerAdapter extends HomePagerAdapter<HomeItemUIBean> {

    private HomePresenter presenter;

    public HomeRoomPagerAdapter(Activity activity) {
        super(activity);
    }

    public void setPresenter(HomePresenter presenter) {
        this.presenter = presenter;
        if (adapters.size() != 0) {
            for (int i = 0; i < adapters.size(); i++) {
                // Every cached adapter must implement PresenterBinder, or this cast throws.
                PresenterBinder adapter = (PresenterBinder) adapters.valueAt(i);
                adapter.setPresenter(presenter);
            }
        }
    }

    @Override
    public RecyclerView.Adapter createAdapter(int itemCount, long roomId) {
        HomeDelegateAdapter delegateAdapter;
        if (style == Style.TYPE_MULTI) {
            delegateAdapter = new MultiHomeDelegateAdapter(context);
        } else {
            delegateAdapter = new FewHomeDelegateAdapter(context);
        }

        if (presenter != null) {
            delegateAdapter.setPresenter(presenter);
        }

        return delegateAdapter;
    }

    /**
     * Sorts by clientSortId from largest to smallest; ids 3 and 7 come out as 7, 3.
     */
    private Comparator<HomeItemUIBean> clientSortComparator = new Comparator<HomeItemUIBean>() {
        @Override
        public int compare(HomeItemUIBean d1, HomeItemUIBean d2) {
            if (d2.getClientSortId() > d1.getClientSortId()) {
                return 1;
            } else if (d2.getClientSortId() == d1.getClientSortId()) {
                return 0;
            } else {
                return -1;
            }
        }
    };
    /**
     * Sorts by roomSortId from smallest to largest, the opposite direction to
     * clientSortComparator.
     */
    private Comparator<HomeItemUIBean> roomSortComparator = new Comparator<HomeItemUIBean>() {
        @Override
        public int compare(HomeItemUIBean d1, HomeItemUIBean d2) {
            if (d2.getRoomSortId() > d1.getRoomSortId()) {
                return -1;
            } else if (d2.getRoomSortId() == d1.getRoomSortId()) {
                return 0;
            } else {
                return 1;
            }
        }
    };

    @Override
    public List<HomeItemUIBean> filterItems(List<HomeItemUIBean> items, long roomId) {
        List<HomeItemUIBean> iItems = new ArrayList<>();

        // all devices
        if (-1L == roomId) {
            for (HomeItemUIBean item : items) {
                iItems.add(item);
            }

            // Collections.sort is stable, so items with equal sort ids keep their input order.
            if (iItems.size() >= 2) {
                Collections.sort(iItems, clientSortComparator);
            }

            // devices that belong to a room, plus shared ones
        } else if (-2L == roomId) {
            for (HomeItemUIBean item : items) {
                // An item whose room list is null or empty is kept only when it is shared; any
                // item with at least one room is kept.
                if (item.getRoomBelongList() == null || item.getRoomBelongList().isEmpty()) {
                    if (item.isShared()) {
                        iItems.add(item);
                    }
                } else {
                    iItems.add(item);
                }
            }

            if (iItems.size() >= 2) {
                Collections.sort(iItems, clientSortComparator);
            }
        } else {
            for (HomeItemUIBean item : items) {
                // For any other id, an item is kept when its room list contains that id; a null
                // list excludes it.
                if (item.getRoomBelongList() != null && item.getRoomBelongList().contains(roomId)) {
                    iItems.add(item);
                }
            }

            if (iItems.size() >= 2) {
                Collections.sort(iItems, roomSortComparator);
            }
        }

        return iItems;
    }
}
