/*
 * Supplies the divider for each grid cell, computing a 1-based row from the item position and the
 * fixed column count. Cells in odd rows get top, bottom and right lines. Cells in even rows get
 * only a right line, so even rows rely on the odd rows beside them for horizontal lines.
 */
package com.tuya.smart.cmera.uiview.decoration;

import android.content.Context;
import android.support.annotation.Nullable;

import com.tuya.smart.cmera.uiview.R;

public class PanelItemDecoration extends Y_DividerItemDecoration {

    private  final   int mColumnCount;
	private Context mContext;
	private static final int SWIDTH = 1;

    public PanelItemDecoration(Context context, int columnCount) {
        super(context);
		this.mContext = context; 
		
		
        mColumnCount = columnCount;
    }


    @Nullable
    @Override
    public Y_Divider getDivider(int itemPosition, int columnNumber) {
        Y_Divider divider;
            // Row is 1-based. With 3 columns, position 4 gives 4/3+1 = 2, an even row that gets
            // only a right line.
            int row = (itemPosition / mColumnCount + 1);
        int color = mContext.getResources().getColor(R.color.whiteThree);
        if (row % 2 == 1) {
            divider = new Y_DividerBuilder()
                    .setRightSideLine(true,  color, SWIDTH, 0, 0)
                    .setTopSideLine(true, color, SWIDTH, 0, 0)
                    .setBottomSideLine(true, color, SWIDTH, 0, 0)
                    .create();
        } else {
            divider = new Y_DividerBuilder()
                    .setRightSideLine(true, color, SWIDTH, 0, 0)
                    .create();
        }
        return divider;
    }
}
