/*
 * Builds a toolbar row by inflating three layouts (left arrow, title, right arrow), each of which
 * can be replaced through styled attributes. The other methods find the children by index: 0 for
 * the left arrow, 1 for the title and VIEW_INDEX for the right arrow. When the view comes from
 * XML, onFinishInflate hides every child but the last. showTitleView and showAllView then set
 * which children show.
 */
package com.tuya.smart.cmera.uiview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.cmera.uiview.R;

/**
 * Tool Bar Title View
 */

public class ToolBarTitleView extends LinearLayout {
    /**
     * Resource ids for the three parts, taken from attributes or the default layouts.
     */
    private int mLeftArrowLayout;
    private int mTitleLayout;
    private int mRightArrowLayout;
    /**
     * Index of the right arrow; this holds only while each inflated layout adds exactly one child.
     */
    private static final int VIEW_INDEX = 2;

    public ToolBarTitleView(Context context) {
        this(context, null);
    }

    public ToolBarTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolBarTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes must be recycled; that happens only after all three layouts are inflated.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ToolBarTitleView,0,0);
        mLeftArrowLayout = a.getResourceId(R.styleable.ToolBarTitleView_IvleftArrow, R.layout.camera_toolbar_left_arrow);
        mTitleLayout = a.getResourceId(R.styleable.ToolBarTitleView_TvTitle, R.layout.camera_toolbar_title_view);
        mRightArrowLayout = a.getResourceId(R.styleable.ToolBarTitleView_IvRightArrow, R.layout.camera_toolbar_right_arrow);


        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true appends children in call order, which fixes the indices
        // 0, 1 and 2.
        inflater.inflate(mLeftArrowLayout, this, true);
        inflater.inflate(mTitleLayout, this, true);
        inflater.inflate(mRightArrowLayout, this, true);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The bound stops one short, so with just the three inflated children the left arrow and
        // title are hidden and the right arrow stays visible.
        for (int i = 0; i < getChildCount() - 1; i ++){
            getChildAt(i).setVisibility(GONE);
        }
    }

    /**
     * Child 1 must be a TextView; a custom title layout with another root type throws
     * ClassCastException.
     */
    public void setTitleView(String title){
        ((TextView)getChildAt(1)).setText(title);
    }

    /**
     * Hides both arrows and shows only the title.
     */
    public void showTitleView(){
        getChildAt(0).setVisibility(GONE);
        getChildAt(VIEW_INDEX).setVisibility(GONE);
        getChildAt(1).setVisibility(VISIBLE);
    }

    /**
     * Makes all three parts visible again, undoing onFinishInflate and showTitleView.
     */
    public void showAllView(){
        getChildAt(0).setVisibility(VISIBLE);
        getChildAt(VIEW_INDEX).setVisibility(VISIBLE);
        getChildAt(1).setVisibility(VISIBLE);
    }

    /**
     * The listener goes on the root view of the left arrow layout, and clicks anywhere in that
     * child reach it.
     */
    public void setOnLeftArrowClickListener(View.OnClickListener listener){
        getChildAt(0).setOnClickListener(listener);
    }
    public void setOnRightArrowClickListener(View.OnClickListener listener){
        getChildAt(VIEW_INDEX).setOnClickListener(listener);
    }
}
