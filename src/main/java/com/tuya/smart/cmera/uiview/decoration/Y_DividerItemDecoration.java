/*
 * Turns the Y_Divider that a subclass returns for each cell into pixel offsets and painted strips.
 * getItemOffsets reserves each side's line width around the child, and onDraw paints every
 * non-null line inside that reserved band, so a line never covers the cell itself. Both ask
 * getDivider with the cell's layout position and the grid's span count, and both read lines in the
 * order left, top, right, bottom.
 */
package com.tuya.smart.cmera.uiview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the lines that getDivider gives for each cell of a list or grid, and keeps room for them.
 */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Returning null leaves the cell with no reserved space and no lines.
     */
    @Nullable
    public abstract Y_Divider getDivider(int itemPosition, int columnNumber);

    private Y_Divider dividerOf(View child, RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any layout manager other than a grid counts as one column.
        int columns = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        return getDivider(((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition(), columns);
    }

    private int px(Y_Divider.SideLine line) {
        // Rounds to the nearest pixel: a 0.5dp line at density 3 gives 1.5 + 0.5 = 2 px; a missing
        // side gives 0.
        return line == null ? 0 : (int) (line.widthDp * density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Y_Divider divider = dividerOf(view, parent);
        if (divider != null) {
            // Indexes 0 to 3 map to left, top, right and bottom, so lines must hold at least four
            // entries.
            outRect.set(px(divider.lines[0]), px(divider.lines[1]), px(divider.lines[2]), px(divider.lines[3]));
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Y_Divider divider = dividerOf(child, parent);
            if (divider == null) {
                continue;
            }
            for (int side = 0; side < divider.lines.length; side++) {
                Y_Divider.SideLine line = divider.lines[side];
                if (line == null) {
                    continue;
                }
                int w = px(line);
                // Paddings truncate rather than round, and shorten the line from its top or left
                // end and from its bottom or right end.
                int start = (int) (line.startPaddingDp * density);
                int end = (int) (line.endPaddingDp * density);
                paint.setColor(line.color);
                if (side % 2 == 0) {
                    // The left line sits in the band just left of the child; the right line starts
                    // at the child's right edge.
                    int x = side == 0 ? child.getLeft() - w : child.getRight();
                    c.drawRect(x, child.getTop() + start, x + w, child.getBottom() - end, paint);
                } else {
                    int y = side == 1 ? child.getTop() - w : child.getBottom();
                    c.drawRect(child.getLeft() + start, y, child.getRight() - end, y + w, paint);
                }
            }
        }
    }
}
