/*
 * Keeps a collapsing app bar, a pull-to-refresh control and a list in step. The app bar's offset
 * listener sorts each offset into open, collapsed or in-between, restyles the bar, toolbar and
 * divider lines to match, and turns refresh on only when the bar is fully open and the list
 * reports it is at the top. A drag behavior installed on the app bar reads the same state to
 * decide whether the bar may be dragged, and a scroll listener re-checks refresh when the list
 * stops. The scroll listener takes effect only after the caller attaches it to a RecyclerView.
 */
package com.tuya.smart.group.view.classic.manager;

import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.tuya.smart.group.view.base.manager.AppBarLayoutOverScrollViewBehavior;

import unnamed.R;

public class SwipeSlideManager {


    private AppBarLayout appBarLayout;
    private OnSwipeRefreshEnable refreshEnable;
    private View rootView;
    private View slideBarLine, shadowLine;
    private Toolbar toolbar;
    private OnListStatusListener listStatusListener;

    /**
     * ING marks a partly collapsed bar, anywhere strictly between fully open and fully collapsed.
     */
    enum SlideState {
        OPEN, CLOSE, ING
    }

    /**
     * Starts OPEN, so canDrag allows dragging before any offset callback has run.
     */
    private SlideState slideState = SlideState.OPEN;

    /**
     * rootView must contain the slide bar line, shadow line and toolbar ids, because the offset
     * listener uses them without null checks; the listener is added before the behavior is
     * attached.
     */
    public SwipeSlideManager(View rootView, AppBarLayout appBarLayout, OnSwipeRefreshEnable refreshEnable, OnListStatusListener scrollChecker) {
        this.appBarLayout = appBarLayout;
        this.refreshEnable = refreshEnable;
        this.rootView = rootView;
        this.listStatusListener = scrollChecker;
        slideBarLine = this.rootView.findViewById(R.id.line_slide_bar);
        shadowLine = this.rootView.findViewById(R.id.line_shadow);
        toolbar = this.rootView.findViewById(R.id.toolbar_top_view);
        this.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is <=0
                int offsetValue = appBarLayout.getTotalScrollRange() + verticalOffset;
                // offsetValue is the part of the bar still shown. For a range of 200 at offset -50,
                // it is 150: 200 means fully open and 0 means collapsed. Transparent backgrounds
                // are reset here on every call, and the branches below override them.
                slideBarLine.setVisibility(View.VISIBLE);
                SwipeSlideManager.this.appBarLayout.setBackgroundColor(SwipeSlideManager.this.rootView.getResources().getColor(R.color.transparent));
                toolbar.setBackgroundColor(SwipeSlideManager.this.rootView.getResources().getColor(R.color.transparent));

                // Using >= rather than == treats any offset at or beyond the full range as fully
                // open.
                if (offsetValue >= appBarLayout.getTotalScrollRange()) {
                    slideState = SlideState.OPEN;
                    //完全下滑
                    shadowLine.setVisibility(View.GONE);


                } else if (offsetValue == 0) {
                    //完全收起
                    slideState = SlideState.CLOSE;
                    slideBarLine.setVisibility(View.GONE);
                    SwipeSlideManager.this.appBarLayout.setBackgroundColor(SwipeSlideManager.this.rootView.getResources().getColor(R.color.white));
                    toolbar.setBackgroundResource(R.color.white);

                    // Below API 16 the shadow line keeps whatever visibility it had before.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        shadowLine.setVisibility(View.VISIBLE);
                    }
                } else {
                    slideState = SlideState.ING;
                    //中间状态设置透明度
                    float alpha = (float) (appBarLayout.getTotalScrollRange() - offsetValue) / appBarLayout.getTotalScrollRange() * 255;
                    // The white color is set first so that getBackground() returns the fresh
                    // drawable, which then gets the alpha; the toolbar follows the same order.
                    SwipeSlideManager.this.appBarLayout.setBackgroundColor(SwipeSlideManager.this.rootView.getResources()
                            .getColor(R.color.white));
                    SwipeSlideManager.this.appBarLayout.getBackground().setAlpha((int) alpha);

                    toolbar.setBackgroundColor(SwipeSlideManager.this.rootView.getResources()
                            .getColor(R.color.white));
                    toolbar.getBackground()
                            .setAlpha((int) alpha);

                    shadowLine.setVisibility(View.GONE);

                }

                // Runs after every branch, so any collapse, even by one pixel, turns refresh off.
                if (slideState == SlideState.OPEN && listStatusListener.isListAtTop()) {
                    refreshEnable.setRefreshEnabled(true);
                } else {
                    refreshEnable.setRefreshEnabled(false);
                }

            }
        });
        attachBehavior();
    }


    /**
     * 给AppBarLayout View 添加 Behavior
     */
    private void attachBehavior() {
        // The cast requires the app bar to sit directly inside a CoordinatorLayout; layout params
        // from any other parent throw ClassCastException.
        CoordinatorLayout.LayoutParams mParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        mParams.setBehavior(new AppBarLayoutOverScrollViewBehavior(appBarLayout.getContext(), null, dragCallback));
        appBarLayout.setLayoutParams(mParams);
    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only an idle list at or above offset 0 updates refresh here; a list that stops
            // further down keeps the setting the offset listener last made.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 列表停在顶部时，只有完全展开才可以刷新
                if (recyclerView.computeVerticalScrollOffset() <= 0) {
                    refreshEnable.setRefreshEnabled(slideState == SlideState.OPEN);
                }

            }
        }
    };


    public RecyclerView.OnScrollListener getScrollListener() {
        return scrollListener;
    }

    public interface OnSwipeRefreshEnable {
        void setRefreshEnabled(boolean enable);
    }

    public interface OnListStatusListener {
        //列表是否已经滑倒最顶部
        boolean isListAtTop();

    }

    /**
     * 拖拽Drag 可行性回调
     */
    private AppBarLayoutOverScrollViewBehavior.DragCallback dragCallback = new AppBarLayoutOverScrollViewBehavior.DragCallback() {
        @Override
        public boolean canDrag() {

            // An open or part-open bar can always be dragged; a collapsed bar can be dragged only
            // once the list is back at its top, the same check that gates refresh.
            switch (slideState) {
                case OPEN:
                case ING:
                    return true;
                case CLOSE:
                    return listStatusListener.isListAtTop();
                default:
                    return false;
            }
        }
    };
}
