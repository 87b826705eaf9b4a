/*
 * Shows the rename entry as a clickable row whose detail text is the current device name, while
 * the click message id is handled by DevFunc. setDeviceName replaces the stored name, and the
 * change appears the next time getDisplayableItemClassType builds the row.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.cmera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncModifyDevName extends DevFunc {
    /**
     * Holds the name shown as the row's detail, which is whatever the constructor or setDeviceName
     * last received.
     */
    private String mDevName;

    public FuncModifyDevName(String name, int msgClick) {
        super(msgClick);
        mDevName = name;
    }

    public void setDeviceName(String name){
        mDevName = name;
    }

    @Override
    public int getNameResId() {
        return R.string.rename_device;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> data = new ArrayList<>();
        // getId is not overridden here, so the row's id comes from DevFunc.
        data.add(DelegateUtil.generateCheckClickItem(getId(),
                context.getString(getNameResId()),
                mDevName,
                NormaItem.LOCATE.START,
                CheckClickItem.CHECK_STATUS.NONE,
                true));
        return data;
    }
}
