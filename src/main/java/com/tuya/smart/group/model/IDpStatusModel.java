package com.tuya.smart.group.model;

public interface IDpStatusModel {

    /**
     * Sends dps to the group with this item id; the result tells whether they were published.
     */
    int controlGroupDp(String groupId, String dps);

}
