/*
 * Shows one HomeItemUIBean as a device management card. The constructor looks up the icon, name
 * and selection mark views once, and bind fills them again each time the holder is reused.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.group.view.bean.HomeItemUIBean;

/**
 * A card of the device management list: icon, name and the mark of a selected item.
 */
public class DeviceCardHolder extends RecyclerView.ViewHolder {
    private final ImageView icon;
    private final TextView title;
    private final View selectedMark;

    public DeviceCardHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv_device_icon);
        title = itemView.findViewById(R.id.tv_device_name);
        selectedMark = itemView.findViewById(R.id.iv_device_selected);
    }

    public void bind(HomeItemUIBean item) {
        ImageLoader.getInstance().load(item.getIconUrl(), icon);
        title.setText(item.getTitle());
        // Only a tag equal to Boolean.TRUE shows the mark; any other tag, null included, hides it
        // with INVISIBLE so the card keeps its size.
        selectedMark.setVisibility(Boolean.TRUE.equals(item.getTag()) ? View.VISIBLE : View.INVISIBLE);
    }
}
