/*
 * Pull-to-refresh header that drives a Lottie animation from the swipe layout's callbacks. While
 * the user pulls, onMove scrubs the pull animation in step with the drag distance. onPrepare plays
 * the pull file, onRefresh loops the refresh file, and onComplete plays the done file.
 * refreshState makes the done animation run once per onPrepare.
 */
package com.tuya.smart.group.view.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tuya.smart.uispecs.component.swipetoloadlayout.SwipeRefreshHeaderLayout;

import unnamed.R;

public class HomepageRefreshHeadLayout extends SwipeRefreshHeaderLayout {

    private LottieAnimationView animView;
    private TextView tipView;
    private int refreshState = 0; //0，未开始，1，开始下拉刷新，2，刷新完成
    private int pullOffset;

    public HomepageRefreshHeadLayout(Context context) {
        super(context);
        initPullOffset();
    }

    public HomepageRefreshHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPullOffset();
    }

    public HomepageRefreshHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPullOffset();
    }

    private void initPullOffset() {
        pullOffset = getResources().getDimensionPixelOffset(R.dimen.uispecs_refresh_pull_offset);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain iv_load and tvRefresh, since both are used without null
        // checks.
        animView = findViewById(R.id.iv_load);
        tipView = findViewById(R.id.tvRefresh);
        //默认不显示
        tipView.setVisibility(View.GONE);
        animView.setAnimation("homepage_ani_refresh_pull.json");
        animView.loop(true);
    }

    private void playAnimation(String fileName, boolean loop) {
        // Cancelling first stops the running animation before its file is swapped.
        animView.cancelAnimation();
        animView.setAnimation(fileName);
        animView.loop(loop);
        animView.playAnimation();
    }

    @Override
    public void onMove(int offset, boolean complete, boolean isDragging) {
        if (!complete) {
            if (offset >= pullOffset) {
                animView.setMinAndMaxProgress(0, 1);
            } else if (offset < pullOffset) {
                // The progress window is one pixel's share of the animation, ending at the current
                // offset; e.g. pullOffset 200 and offset 50 give 49/200 to 50/200, i.e. 0.245 to
                // 0.25.
                animView.setMinAndMaxProgress((offset - 1) / (float) pullOffset, offset / (float) pullOffset);
                animView.resumeAnimation();
            }
        }

    }

    @Override
    public void onPrepare() {
        playAnimation("homepage_ani_refresh_pull.json", false);
        refreshState = 1;
    }

    @Override
    public void onRefresh() {
        playAnimation("homepage_ani_refresh_refresh.json", true);
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {
        // Only a header in state 1 plays the done animation. It then moves to state 2, so repeated
        // onComplete calls do nothing until the next onPrepare.
        if (refreshState == 1) {
            playAnimation("homepage_ani_refresh_done.json", false);
            refreshState = 2;
        }
    }

    @Override
    public void onReset() {

    }
}
