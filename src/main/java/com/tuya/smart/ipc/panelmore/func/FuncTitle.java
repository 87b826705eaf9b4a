/*
 * Single title row whose text is set from outside. setNameResId must be called before the list is
 * built, because getDisplayableItemClassType loads mNameResId with context.getString, and the
 * field starts at 0, which is never a valid resource id.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表中的一行说明文字
 */
public class FuncTitle extends DevFunc {

    private int mNameResId;

    public FuncTitle(int msgClick) {
        super(msgClick);
    }

    public void setNameResId(int nameResId) {
        mNameResId = nameResId;
    }

    @Override
    public int getNameResId() {
        return mNameResId;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(DelegateUtil.generateTitleItem(getId(), context.getString(mNameResId)));
        return items;
    }
}
