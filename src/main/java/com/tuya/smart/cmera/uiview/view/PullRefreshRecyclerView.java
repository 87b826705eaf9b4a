/*
 * Turns a horizontal drag from the start of the list into a pull-to-refresh gesture by widening a
 * header view that is added through an adapter wrapper. The header's "visible height" is really
 * the width of its container, and it grows with each finger move while one of the first two
 * positions is fully visible. On release, a header wider than its threshold sets mPullRefreshing,
 * marks the header refreshing and calls onRefresh, and then resetHeaderHeight starts a Scroller
 * animation. computeScroll copies the Scroller's x into the header width on each frame. The caller
 * must call stopRefresh to clear the refreshing flag and collapse the header.
 */
package com.tuya.smart.cmera.uiview.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class PullRefreshRecyclerView extends RecyclerView {
    /**
     * Set to -1 when no earlier raw X is recorded; onTouchEvent seeds it again from the next
     * event.
     */
    private float mLastX = -1;
    public static final int SCROLL_DURATION = 200;
    /**
     * lastX and lastY hold the down point used only for interception, apart from mLastX, which
     * onTouchEvent moves on every event.
     */
    private float lastX;
    private float lastY;
    private static final int SCROLLBACK_HEADER = 0;
    /**
     * Divides the finger distance before it reaches the header, so a 30 px drag widens the header
     * by 20 px.
     */
    private static final float OFFSET_RADIO = 1.5f;

    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;

    private boolean mEnablePullRefresh = true;
    private boolean mPullLoading = false;
    private boolean mPullRefreshing = false;

    private Scroller mScroller;
    /**
     * Only SCROLLBACK_HEADER is ever assigned, and computeScroll drives the header only while the
     * value matches it.
     */
    private int mScrollBack;
    private RecyclerViewHeader mHeaderView;

    private OnRefreshListener mOnRefreshListener;

    public PullRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullRefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The header gets its own width and the full height, centred vertically; its width is then
     * changed through setVisibleHeight.
     */
    private void init(Context context){
        mScroller = new Scroller(context,new DecelerateInterpolator());
        mHeaderView = new RecyclerViewHeader(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity=Gravity.CENTER_VERTICAL;
        mHeaderView.setLayoutParams(layoutParams);
    }

    @Override
    public void setAdapter(Adapter adapter){
        // Each call builds a new wrapper around the given adapter and adds the same header view to
        // it, so the header always travels with the current adapter.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        super.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.addHeaderView(mHeaderView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean intercepted = super.onInterceptTouchEvent(e);

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dealtX = Math.abs(e.getX() - lastX);
                float dealtY = Math.abs(e.getY() - lastY);
                // Without this check, a move of zero in both axes would pass 0 >= 0 and be
                // intercepted.
                if (dealtX > 0 || dealtY > 0) {
                    if (dealtX >= dealtY) {
                        intercepted = true;
                        // Asks the parents not to intercept, so the rest of a horizontal drag
                        // reaches this view.
                        requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                intercepted = false;
                break;
            default:
                break;
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // When no position is recorded, the current one is used, so the first delta comes out as
        // 0.
        if (mLastX == -1) {
            mLastX = e.getRawX();
        }

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = e.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive delta means the finger moved right. mLastX moves forward on each
                // event, so deltas add up piece by piece rather than from the down point.
                final float deltaX = e.getRawX() - mLastX;
                mLastX = e.getRawX();
                // The cast requires a LinearLayoutManager; any other manager throws
                // ClassCastException here and in the default branch.
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    boolean pullRefresh = firstVisiblePosition == 1 || firstVisiblePosition == 0;
                    // An open header follows moves in both directions, so dragging left shrinks
                    // it, while a closed header only opens on a rightward pull.
                    if ((pullRefresh && mHeaderView.getVisibleHeight() > 0)
                            || (deltaX > 0 && pullRefresh)) {
                        // the first item is showing, header has shown or pull down.
                        updateHeaderHeight(deltaX / OFFSET_RADIO);
                    }
                break;
            // Covers up, cancel and every other action.
            default:
                mLastX = -1;
                firstVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (firstVisiblePosition == 1 || firstVisiblePosition == 0) {
                        // invoke refresh
                        int height = mHeaderView.getVisibleHeight();
                        int realityHeight = mHeaderView.getRealityHeight();
                        // If getRealityHeight returns 180, a visible width of 200 starts a refresh
                        // and 150 does not.
                        if (mEnablePullRefresh && height > realityHeight) {
                            mPullRefreshing = true;
                            mHeaderView.setState(RecyclerViewHeader.STATE_REFRESHING);
                            if (mOnRefreshListener != null) {
                                mOnRefreshListener.onRefresh();
                            }
                        }
                        // Runs after mPullRefreshing is set, so a refresh snaps the header back to
                        // the threshold width instead of to 0.
                        resetHeaderHeight();
                    } else {
                        // Away from the start, the header collapses unless the list is scrolled to
                        // its horizontal end.
                        if (!isSlideToBottom()) {
                            // not scrolled to the bottom yet.
                            resetHeaderHeight();
                        }
                    }
                break;
        }
        // Every event also reaches the superclass, so normal scrolling continues alongside the
        // header drag.
        return super.onTouchEvent(e);
    }

    private void updateHeaderHeight(float delta) {
        // The delta is cut to an int before it is added, so 20.7 adds 20, and negative sums are
        // clamped to 0 by the header.
        mHeaderView.setVisibleHeight((int) delta + mHeaderView.getVisibleHeight());
        // While a refresh runs, the header state is left as STATE_REFRESHING.
        if (mEnablePullRefresh && !mPullRefreshing) {
            // update the header state
            if (mHeaderView.getVisibleHeight() > mHeaderView.getRealityHeight()) {
                mHeaderView.setState(RecyclerViewHeader.STATE_READY);
            } else {
                mHeaderView.setState(RecyclerViewHeader.STATE_NORMAL);
            }
        }
        smoothScrollBy(0, 0);
    }

    /**
     * With a threshold of 180: refreshing at 200 animates to 180; not refreshing at 120 animates
     * to 0; refreshing at 150 or at width 0 returns without animating.
     */
    private void resetHeaderHeight() {
        int height = mHeaderView.getVisibleHeight();
        if (height == 0) {
            return;
        }
        if (mPullRefreshing && height <= mHeaderView.getRealityHeight()) {
            return;
        }
        int finalHeight = 0;
        if (mPullRefreshing && height > mHeaderView.getRealityHeight()) {
            finalHeight = mHeaderView.getRealityHeight();
        }
        mScrollBack = SCROLLBACK_HEADER;
        // The Scroller only counts x from the current width to the target over 200 ms; invalidate
        // leads to computeScroll, which applies each value.
        mScroller.startScroll(height, 0, finalHeight - height, 0, SCROLL_DURATION);
        invalidate();
    }

    /**
     * stop refresh, reset header view.
     */
    public void stopRefresh() {
        // Does nothing unless a refresh is running; then it clears the flag and animates the
        // header from its width to 0.
        mScrollBack = SCROLLBACK_HEADER;
        int height = mHeaderView.getVisibleHeight();
        if (mPullRefreshing) {
            mPullRefreshing = false;
            int finalHeight = 0;
            mScroller.startScroll(height, 0, finalHeight - height, 0, SCROLL_DURATION);
            invalidate();
        }
    }

    /**
     * Only clears the loading flag.
     */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
        }
    }

    @Override
    public void computeScroll() {
        // Each frame while the animation runs sets the header width and posts another invalidate;
        // it stops when computeScrollOffset returns false.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                mHeaderView.setVisibleHeight(mScroller.getCurrX());
            }
            postInvalidate();
        }
        super.computeScroll();
    }


    public void setOnRefreshListener(OnRefreshListener l) {
        mOnRefreshListener = l;
    }

    /**
     * onRefresh is called on release when the header is past its threshold and pull refresh is
     * enabled.
     */
    public interface OnRefreshListener {
        void onRefresh();
        void onLoadMore();
    }

    /**
     * True when extent plus offset reaches the range, e.g. 1080 + 920 >= 2000.
     */
    private boolean isSlideToBottom() {
        return computeHorizontalScrollExtent() + computeHorizontalScrollOffset()
                >= computeHorizontalScrollRange();
    }
}
