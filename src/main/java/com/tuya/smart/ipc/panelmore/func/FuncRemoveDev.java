/*
 * Remove-device button row: a spacer followed by one button whose id is getId() and whose text is
 * the remove title. The click code comes from the caller.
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

/**
 * 移除设备按钮 (点击后确认)
 */
public class FuncRemoveDev extends DevFunc {

    public FuncRemoveDev(int msgClick) {
        super(msgClick);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_remove_device;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // The spacer goes first, so the button sits apart from the rows above it.
        items.add(new SpaceItem());
        items.add(DelegateUtil.generateButtonItem(getId(), context.getString(getNameResId())));
        return items;
    }
}
