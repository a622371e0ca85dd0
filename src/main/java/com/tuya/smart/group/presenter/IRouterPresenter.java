/*
 * Navigation contract for edit mode, opening a group, room or home, adding devices and managing
 * homes.
 */
package com.tuya.smart.group.presenter;

public interface IRouterPresenter {

    void setEditMode(boolean isEditMode);

    void navigateToGroup(long groupId, String groupName);

    void navigateToRoom(long roomId);

    void openAddDevice();

    void openHomeManage();

    void navigateToHome();
}
