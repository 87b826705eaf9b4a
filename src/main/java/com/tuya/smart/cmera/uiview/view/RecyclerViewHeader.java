/*
 * Holds the header for the pull-refresh list as a horizontal LinearLayout around one inflated
 * container. The container's layout width is what callers treat as the visible height.
 * setVisibleHeight and getVisibleHeight write and read that width, and getRealityHeight gives a
 * fixed 60 dp threshold. setState only records a state value.
 */
package com.tuya.smart.cmera.uiview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tuya.smart.cmera.uiview.R;
import com.tuya.smart.cmera.uiview.utils.DensityUtil;

public  class RecyclerViewHeader extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;

    private LinearLayout mContainer;
    private int mState = STATE_NORMAL;

    public RecyclerViewHeader(Context context) {
        this(context, null);
    }

    public RecyclerViewHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("WrongViewCast")
    private void init(final Context context) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);

        // During construction getParent() is null, so inflate returns the layout's own root
        // without attaching it. The cast assumes that root is a LinearLayout.
        mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pullrefrefh_recyclerview_header, (ViewGroup) getParent(), true);
        lp.gravity = Gravity.CENTER_VERTICAL;
        // Added with width 0, so the header starts collapsed.
        addView(mContainer, lp);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setState(int state) {
        // Only the value is stored; nothing visible changes here.
        if (mState == state) return;
        mState = state;
    }

    public int getRealityHeight() {
        // Converted from 60 dp on each call, so the pixel value depends on the screen density.
        return DensityUtil.dip2px(60);
    }

    public void setVisibleHeight(int height) {
        // Negative widths come from drags past closed; they are clamped so the container never
        // gets an invalid size.
        if (height < 0) {
            height = 0;
        }
        LinearLayout.LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        lp.width = height;
        mContainer.setLayoutParams(lp);
    }

    /**
     * The container was added with width 0, so this returns 0 until setVisibleHeight changes it.
     */
    public int getVisibleHeight() {
        return mContainer.getLayoutParams().width;
    }
}
