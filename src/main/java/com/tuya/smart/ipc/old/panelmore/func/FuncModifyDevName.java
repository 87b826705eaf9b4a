/*
 * Shows the device rename entry as a clickable row whose detail text is the name held in mDevName.
 * The click message id goes to the superclass constructor, and setDeviceName lets callers change
 * the name shown the next time the list is built.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能项--修改设备名
 *
 */

public class FuncModifyDevName extends DevFunc {
    private String mDevName;

    public FuncModifyDevName(String devName, int msgClick) {
        super(msgClick);
        this.mDevName = devName;
    }

    @Override
    public int getNameResId() {
        return R.string.rename_device;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // CHECK_STATUS.NONE gives the row no check state, and the current device name appears as
        // its detail text.
        items.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()),
                mDevName, NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, true));
        return items;
    }

    public void setDeviceName(String devName) {
        mDevName = devName;
    }
}
