/*
 * Declares no methods, so implementing it adds only a type marker.
 */
package com.tuya.smart.group.view.classic.fragment;

public interface IPullView {
}
