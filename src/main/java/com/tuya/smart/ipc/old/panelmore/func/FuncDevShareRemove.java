/*
 * Builds a remove-share button row with a spacer above it, in place of the inherited row layout.
 * The click message code is passed to DevFunc.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除分享
 */

public class FuncDevShareRemove extends DevFunc {

    public FuncDevShareRemove(int msgClick) {
        super(msgClick);
    }

    @Override
    public int getNameResId() {
        return R.string.ty_share_delete;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // Builds a fresh list instead of extending super's, so only the spacer and the button
        // appear. Both are keyed by getId.
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(new SpaceItem());
        list.add(DelegateUtil.generateButtonItem(getId(), context.getString(getNameResId())));
        return list;

    }
}
