/*
 * Adds the button for removing a shared device, placed below a spacer, with click handling left to
 * DevFunc and its message code.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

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
        // A new list is built on each call.
        List<IDisplayableItem> mlist = new ArrayList<IDisplayableItem>();
        // The spacer goes first so the button sits apart from the rows above it.
        SpaceItem spaceItem = new SpaceItem();
        mlist.add(spaceItem);
        mlist.add(DelegateUtil.generateButtonItem(getId(), context.getString(getNameResId())));
        return mlist;
    }
}
