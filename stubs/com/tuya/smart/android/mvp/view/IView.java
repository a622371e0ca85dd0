// Stand-in for the MVP base's view marker.
package com.tuya.smart.android.mvp.view;

public interface IView {
}
