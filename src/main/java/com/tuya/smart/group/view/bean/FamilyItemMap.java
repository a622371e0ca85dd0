/*
 * Maps a HomeItemUIBean's state to how its status tip and room label are shown. Being offline, or
 * having the low bit of the error code set, makes the tip strong. A strong, non-empty tip gets a
 * border and a highlighted background, and the timer error color takes precedence over the offline
 * color.
 */
package com.tuya.smart.group.view.bean;

import android.text.TextUtils;

public class FamilyItemMap implements IItemMap {
    private static final String NORMAL_TIP_BG_COLOR = "#00000000";
    private static final String STRONG_TIP_BG_COLOR = "#565768";
    private static final String ERROR_TIP_BG_COLOR = "#ffb93c";
    private static final String STRONG_TIP_FONT_COLOR = "#ffffff";
    private static final String NORMAL_TIP_FONT_COLOR = "#999999";
    HomeItemUIBean mHomeItemUIBean;

    public FamilyItemMap(HomeItemUIBean homeItemUIBean) {
        mHomeItemUIBean = homeItemUIBean;
    }

    @Override
    public boolean showRoomInfo() {
        return hasBelongRoom() && mHomeItemUIBean.isOnline() && !isDpTimerError();
    }

    @Override
    public boolean isStrongTipBg() {
        return !mHomeItemUIBean.isOnline() || isDpTimerError();
    }

    private boolean isDpTimerError() {
        return isDpTimerError(mHomeItemUIBean.getErrorCode());
    }

    @Override
    public String getStatusTipBgColor() {
        if (TextUtils.isEmpty(mHomeItemUIBean.getStatusTip()) || !isStrongTipBg()) {
            return NORMAL_TIP_BG_COLOR;
        }

        if (isDpTimerError()) {
            return ERROR_TIP_BG_COLOR;
        } else {
            return STRONG_TIP_BG_COLOR;
        }
    }

    public boolean hasBorder() {
        return !TextUtils.isEmpty(mHomeItemUIBean.getStatusTip()) && isStrongTipBg();
    }

    private boolean hasBelongRoom() {
        // An empty list means no room, and so does a single -1. A list such as [3], or any list of
        // two or more entries, even [-1, 5], counts as having a room.
        if (mHomeItemUIBean.getRoomBelongList().isEmpty()) {
            return false;
        }
        //只有一个 -1 时视为没有归属房间
        if (mHomeItemUIBean.getRoomBelongList().size() == 1) {
            return mHomeItemUIBean.getRoomBelongList().get(0) != -1;
        }
        return true;
    }

    /**
     * 分时能力是否报错
     */
    private static boolean isDpTimerError(long errorCode) {
        // Only the lowest bit is tested; e.g. 5 (binary 101) is an error, 4 is not.
        return (errorCode & 1) > 0;
    }

    @Override
    public String getStatusTipColor() {
        return NORMAL_TIP_FONT_COLOR;
    }
}
