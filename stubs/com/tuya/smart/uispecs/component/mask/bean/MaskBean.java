// Stand-in for the UI kit's guide mask description: the layout shown over the page.
package com.tuya.smart.uispecs.component.mask.bean;

public class MaskBean {
    private final int layoutId;

    public MaskBean(int layoutId, String tag, boolean cancelable) {
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }
}
