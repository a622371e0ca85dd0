// Stand-in for the UI kit's guide mask callback: a() runs when the mask is dismissed.
package com.tuya.smart.uispecs.component.mask.listener;

public interface DismissListener {
    void a();
}
