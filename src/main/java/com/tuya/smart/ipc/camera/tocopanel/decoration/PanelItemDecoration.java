/*
 * Supplies grid dividers one unit wide in the whiteThree color. getDivider turns the item position
 * into a 1-based row number using mColumnCount. Rows where row modulo the column count equals 1
 * get right, top and bottom lines, and every other row gets only a right line.
 */
package com.tuya.smart.ipc.camera.tocopanel.decoration;

import android.content.Context;
import android.support.annotation.Nullable;

import com.tuya.smart.cmera.uiview.decoration.Y_Divider;
import com.tuya.smart.cmera.uiview.decoration.Y_DividerBuilder;
import com.tuya.smart.cmera.uiview.decoration.Y_DividerItemDecoration;
import com.tuya.smart.ipc.camera.tocopanel.R;

import unnamed.AppContextHolder;

public class PanelItemDecoration extends Y_DividerItemDecoration {

    private static final int SWIDTH = 1;
    private final int mColumnCount;

    public PanelItemDecoration(Context context, int columnCount) {
        super(context);
        mColumnCount = columnCount;
    }

    @Nullable
    @Override
    public Y_Divider getDivider(int itemPosition, int columnNumber) {
        Y_Divider divider;

        // A columnCount of zero makes this division throw. With 3 columns, position 4 gives row 2
        // and 2 % 3 = 2, so right line only. Position 10 gives row 4 and 4 % 3 = 1, so all three
        // lines.
        int row = (itemPosition / mColumnCount) + 1;
        int itemDecorationColor = AppContextHolder.getContext().getResources().getColor(R.color.whiteThree);

        if (row % mColumnCount == 1) {
            divider = new Y_DividerBuilder()
                    .setRightSideLine(true, itemDecorationColor, SWIDTH, 0, 0)
                    .setTopSideLine(true, itemDecorationColor, SWIDTH, 0, 0)
                    .setBottomSideLine(true, itemDecorationColor, SWIDTH, 0, 0)
                    .create();
        } else {
            divider = new Y_DividerBuilder()
                    .setRightSideLine(true, itemDecorationColor, SWIDTH, 0, 0).create();
        }
        return divider;
    }
}
