/*
 * Backs a list of device-type rows. setItems replaces the held list and asks the view to redraw.
 * getView binds each row's icon, name and bottom divider. The icon is loaded through Fresco from
 * the wrapper's URL. Rows are recycled through convertView, so every property that getView sets is
 * set again on each call, both ways.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBeanWrapper;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypeAdapter extends BaseAdapter {

    /**
     * The adapter owns this list: setItems copies the caller's elements into it, so later changes
     * to the caller's list show only after setItems runs again.
     */
    private List<DeviceTypeBeanWrapper> deviceTypes = new ArrayList<>();

    private final Context context;

    private final LayoutInflater inflater;


    public DeviceTypeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list is cleared first, so items replace the rows rather than append to them. An empty
     * list leaves zero rows, and items must be non-null for addAll.
     */
    public void setItems(List<DeviceTypeBeanWrapper> items) {
        deviceTypes.clear();
        deviceTypes.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return deviceTypes == null ? 0 : deviceTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceTypes == null ? null : deviceTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so ids are not stable across setItems calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the list view adds the returned row itself.
            convertView = inflater.inflate(R.layout.led_panel_list_dev_type_item, parent, false);
        }
        SimpleDraweeView devTypeIcon = (SimpleDraweeView) ViewHolderUtils.get(convertView, R.id.panel_iv_device_type_icon);
        TextView devTypeText = (TextView) ViewHolderUtils.get(convertView, R.id.panel_tv_device_type);
        View bottomLine = ViewHolderUtils.get(convertView, R.id.panel_line);

        // position must be below the current size, or get throws IndexOutOfBoundsException.
        DeviceTypeBeanWrapper deviceTypeBean = deviceTypes.get(position);
        // With a null URL the controller is cleared, so a recycled row drops the icon it had.
        if (deviceTypeBean.getIconUrl() != null) {
            devTypeIcon.setController(Fresco.newDraweeControllerBuilder().setUri(Uri.parse(deviceTypeBean.getIconUrl())).build());
        } else {
            devTypeIcon.setController(null);
        }
        // Backgrounds are cleared on every bind, so a recycled row keeps no background from an
        // earlier use.
        devTypeIcon.setBackground(null);
        devTypeText.setBackground(null);
        devTypeText.setText(deviceTypeBean.getName());
        // Only the last row hides its divider. With 3 items, position 2 gives 3 == 2 + 1, so GONE.
        // Positions 0 and 1 set VISIBLE, which also undoes a GONE left on a recycled view.
        if (deviceTypes.size() == position + 1) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

}
