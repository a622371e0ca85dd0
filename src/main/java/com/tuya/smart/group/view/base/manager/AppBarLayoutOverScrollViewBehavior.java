/*
 * Gates AppBarLayout nested scrolling on a caller-supplied DragCallback. Each nested-scroll event
 * asks canDrag() anew and calls the standard behavior only when it returns true, so the bar can be
 * locked or unlocked mid-gesture. Flings are never handled here, which leaves them to the
 * scrolling child.
 */
package com.tuya.smart.group.view.base.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior {

    DragCallback dragCallback;

    /**
     * dragCallback is used without null checks in every scroll hook, so a non-null callback is
     * required.
     */
    public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs, DragCallback dragCallback) {
        super(context, attrs);
        this.dragCallback = dragCallback;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Short-circuits: when dragging is off, super is not called and the bar does not join the
        // gesture at all.
        return dragCallback.canDrag() && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout parent, AppBarLayout child, View target, View nestedScrollTarget, int axes, int type) {
        if (dragCallback.canDrag()) {
            super.onNestedScrollAccepted(parent, child, target, nestedScrollTarget, axes, type);
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // If canDrag turns false after the scroll was accepted, pre-scroll deltas pass through
        // untouched and the bar stays put.
        if (dragCallback.canDrag()) {
            super.onNestedPreScroll(parent, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dyConsumed, int dyUnconsumed, int dxConsumed, int dxUnconsumed, int type) {
        if (dragCallback.canDrag()) {
            super.onNestedScroll(coordinatorLayout, appBarLayout, target, dyConsumed, dyUnconsumed, dxConsumed, dxUnconsumed, type);
        }
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, float velocityX, float velocityY, boolean consumed) {
        // Neither fling hook calls super; both report the fling as not consumed.
        return false;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, float velocityX, float velocityY) {
        return false;
    }

    public interface DragCallback {
        boolean canDrag();
    }

}
