/*
 * Help and feedback entry: the inherited DevFunc row with a spacer inserted above it, tied to the
 * given click message code.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;

import java.util.List;

/**
 * 问题反馈
 */

public class FuncFeedback extends DevFunc {

    public FuncFeedback(int msgClick){
        super(msgClick);
    }
    @Override
    public int getNameResId() {
        return R.string.help_and_feedback;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = super.getDisplayableItemClassType(context);

        // Index 0 puts the spacer first. The list returned by super must accept additions for this
        // call to work.
        list.add(0, new SpaceItem());

        return list;
    }
}
