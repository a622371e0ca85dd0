/*
 * Marker interface with no methods.
 */
package com.tuya.smart.group.presenter;

public interface IClientListPresenter {
}
