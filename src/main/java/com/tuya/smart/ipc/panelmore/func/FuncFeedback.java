/*
 * Adds the help and feedback entry, leaving row building and the click message id passed to the
 * constructor to DevFunc, so only the title resource is set here.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.List;

public class FuncFeedback extends DevFunc {
    public FuncFeedback(int msgClick) {
        super(msgClick);
    }

    @Override
    public int getNameResId() {
        return R.string.help_and_feedback;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return super.getDisplayableItemClassType(context);
    }
}
