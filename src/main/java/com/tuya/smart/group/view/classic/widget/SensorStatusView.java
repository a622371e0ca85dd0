/*
 * A single text line that shows the first state that applies, in this order: updating, offline,
 * switched on, switched off. When none applies, the view is gone instead of blank.
 */
package com.tuya.smart.group.view.classic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.tuya.smart.group.view.bean.HomeItemUIBean;
import com.tuya.smart.group.view.bean.MonitorUIBean;
import com.tuya.smart.group.view.bean.SensorUIBean;

import java.util.List;

import unnamed.R;

/**
 * The status of a card's device: updating, offline, or its switches on or off; hidden when there
 * is none to show.
 */
public class SensorStatusView extends AppCompatTextView {

    public SensorStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(MonitorUIBean monitor, List<SensorUIBean> sensors, int switchStatus, boolean isOnline, boolean isUpdating) {
        // 0 means "no text", since Android resource ids are never 0; for example online, not
        // updating, with a switchStatus that is neither ON nor OFF, it stays 0.
        int text = 0;
        if (isUpdating) {
            text = R.string.home_status_updating;
        } else if (!isOnline) {
            text = R.string.home_status_offline;
        } else if (switchStatus == HomeItemUIBean.SWITCH_STATUS_ON) {
            text = R.string.home_status_on;
        } else if (switchStatus == HomeItemUIBean.SWITCH_STATUS_OFF) {
            text = R.string.home_status_off;
        }
        // GONE rather than INVISIBLE, so a hidden status takes no room on the card.
        setVisibility(text == 0 ? View.GONE : View.VISIBLE);
        if (text != 0) {
            setText(text);
        }
    }
}
