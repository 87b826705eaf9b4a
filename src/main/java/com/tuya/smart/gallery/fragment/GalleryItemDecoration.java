/*
 * Gives grid cells in a RecyclerView equal gaps by splitting the spacing across the two sides of
 * each column, with an option for outer-edge spacing and extra space below the last item.
 */
package com.tuya.smart.gallery.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GalleryItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpanCount;
    private int mSpacing;

    private int mFooterSpacing;

    private boolean mIncludeEdge;
    private Paint mPaint;

    public GalleryItemDecoration(int spanCount, int spacing,int footerSpacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
        mFooterSpacing = footerSpacing;
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        // Column index within the row, counting positions across rows of mSpanCount items.
        int column = position % mSpanCount;
        // E.g. 3 columns with spacing 30 get left/right of 30/10, 20/20 and 10/30, so both outer
        // edges are 30 and each inner gap is 10+20 = 30.
        if (mIncludeEdge) {
            //左边距随列数增大而减小
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            //右边距随列数增大而增大
            outRect.right = (column + 1) * mSpacing / mSpanCount;

            // Only the first row gets top spacing; every row gets bottom spacing, which forms the
            // gap to the row below.
            if (position < mSpanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            //left表示的是比例系数，这表示，越往后，左边的值越大；
            outRect.left = column * mSpacing / mSpanCount;
            // right表示的是spacing的系统，越往后，右边的值越小；
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            // Without edges the same 3 columns get left/right of 0/20, 10/10 and 20/0, still 30
            // per inner gap; rows after the first take their gap as top spacing.
            if (position >= mSpanCount) {
                //如果是第二行之后的item，就把top设置成spicing
                outRect.top = mSpacing;
            }
            //修改底部间隔
            if (position == itemCount - 1) {
                // Only the last item gets bottom space, the spacing plus mFooterSpacing; all
                // others get 0.
                outRect.bottom = mSpacing+mFooterSpacing;
            } else {
                outRect.bottom = 0;
            }
        }
    }
}
