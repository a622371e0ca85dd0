// Stand-in for the UI kit's refresh header: the view SwipeToLoadLayout pulls in above its content,
// told about each stage of a pull.
package com.tuya.smart.uispecs.component.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class SwipeRefreshHeaderLayout extends FrameLayout {

    public SwipeRefreshHeaderLayout(Context context) {
        super(context);
    }

    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The header is pulled to offset px (complete: the refresh has ended). */
    public abstract void onMove(int offset, boolean complete, boolean isDragging);

    public abstract void onPrepare();

    public abstract void onRefresh();

    public abstract void onRelease();

    public abstract void onComplete();

    public abstract void onReset();
}
