// Stand-in for the UI kit's pull-to-refresh layout: while enabled, a downward drag moves its
// target down and pulls its header (a SwipeRefreshHeaderLayout child) in; released past the
// header's height it refreshes until setRefreshing(false), then springs back after the delay.
package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.tuya.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;
import com.tuya.smart.uispecs.component.swipetoloadlayout.SwipeRefreshHeaderLayout;

public class SwipeToLoadLayout extends FrameLayout {
    private final int touchSlop;
    private SwipeRefreshHeaderLayout header;
    private View target;
    private OnRefreshListener listener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean dragging;
    private int completeDelay;
    private float downY;
    private int offset;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof SwipeRefreshHeaderLayout) {
                header = (SwipeRefreshHeaderLayout) getChildAt(i);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveTo(offset);
    }

    public void setTargetView(View target) {
        this.target = target;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshCompleteDelayDuration(int duration) {
        completeDelay = duration;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refresh) {
        // In this stub, refreshing only shows the header above the target; the UI kit's layout
        // also handles a footer for loading more, which this class has no part for.
        if (refresh == refreshing || header == null) {
            return;
        }
        refreshing = refresh;
        if (refresh) {
            moveTo(header.getHeight());
            header.onRefresh();
            if (listener != null) {
                listener.a();
            }
        } else {
            header.onComplete();
            postDelayed(() -> {
                moveTo(0);
                header.onReset();
            }, completeDelay);
        }
    }

    /**
     * The offset jumps straight to y here, with no scroll animation, whereas the UI kit's layout
     * scrolls its target and header to the new place over time.
     */
    private void moveTo(int y) {
        offset = y;
        if (target != null) {
            target.setTranslationY(y);
        }
        if (header != null) {
            header.setTranslationY(y - header.getHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return track(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    private boolean track(MotionEvent ev) {
        if (!refreshEnabled || refreshing || header == null || target == null) {
            return false;
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && dy > touchSlop) {
                    dragging = true;
                    header.onPrepare();
                }
                if (dragging) {
                    moveTo((int) Math.max(0, dy / 2));
                    header.onMove(offset, false, true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    header.onRelease();
                    if (offset >= header.getHeight()) {
                        setRefreshing(true);
                    } else {
                        moveTo(0);
                        header.onReset();
                    }
                    return true;
                }
                break;
        }
        return dragging;
    }
}
