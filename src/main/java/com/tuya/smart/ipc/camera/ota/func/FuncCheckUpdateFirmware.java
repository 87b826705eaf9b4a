/*
 * Builds the list entry for the "check for update" action: a spacer followed by a white
 * update-style button. The button is labelled with this function's name string and keyed by its
 * func id, so a click can be matched back to it.
 */
package com.tuya.smart.ipc.camera.ota.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.cmera.uiview.adapter.item.ButtonUpdateItem;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.camera.ota.R;

import java.util.ArrayList;
import java.util.List;

public class FuncCheckUpdateFirmware extends DevFunc {


    public FuncCheckUpdateFirmware(int funcId) {
        super(funcId);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_firmware_check_update_txt;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(new SpaceItem());
        // The item id comes from getId, the func id passed to the constructor, so the screen's
        // click handling can tell this button apart from others.
        items.add(DelegateUtil.generateButtonUpdateItem(getId(), context.getString(getNameResId()), ButtonUpdateItem.ButtonColor.WHITE));
        return items;
    }
}
