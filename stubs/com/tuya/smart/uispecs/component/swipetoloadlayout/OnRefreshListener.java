// Stand-in for the UI kit's pull-to-refresh callback: a() runs when a pull starts a refresh.
package com.tuya.smart.uispecs.component.swipetoloadlayout;

public interface OnRefreshListener {
    void a();
}
