/*
 * Binds device management items to grid cards. BaseDeviceAdapter holds the context and the item
 * list, onCreateViewHolder inflates the grid card layout into a DeviceCardHolder, and
 * onBindViewHolder passes the item at each position to that holder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tuya.smart.group.view.bean.HomeItemUIBean;

import java.util.List;

/**
 * The device management list's cards for the multi items style (a 2-column grid).
 */
public class GridDeviceAdapter extends BaseDeviceAdapter<DeviceCardHolder, HomeItemUIBean> {

    public GridDeviceAdapter(Context context, List<HomeItemUIBean> items) {
        super(context, items);
    }

    @Override
    public DeviceCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the view itself.
        return new DeviceCardHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.homepage_device_management_item_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(DeviceCardHolder holder, int position) {
        holder.bind(getItems().get(position));
    }
}
