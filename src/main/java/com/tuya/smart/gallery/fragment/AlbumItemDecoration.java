/*
 * Draws a horizontal divider under each visible row of a RecyclerView, using either the theme's
 * list divider or a given drawable resource, and skips the divider after the last adapter item.
 */
package com.tuya.smart.gallery.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AlbumItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Drawable mDivider;


    public AlbumItemDecoration(Context context) {
        // Reads the listDivider attribute from the context's theme; the TypedArray is recycled
        // right after the drawable is taken from it.
        TypedArray ta = context.obtainStyledAttributes(ATTRS);
        mDivider = ta.getDrawable(0);
        ta.recycle();
    }

    public AlbumItemDecoration(Context context, int resId) {
        mDivider = ContextCompat.getDrawable(context, resId);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just below the child's bottom margin, is as tall as the
            // drawable's intrinsic height, and spans the list's padded width.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            // Bounds are set for every child, but drawing is skipped for the last adapter item so
            // no line trails the list.
            if (position != parent.getAdapter().getItemCount() - 1){
                mDivider.draw(c);
            }
        }
    }
}
