/*
 * Base for settings entries that open something instead of toggling a value. Each entry shows one
 * clickable middle row keyed by its name resource. Any operation on that row only posts mMsgClick
 * to the caller's Handler, which decides what happens next.
 */
package com.tuya.smart.camera.base.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.cmera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个入口行: 点击时发出 mMsgClick
 */
public abstract class DevFunc implements ICameraFunc {
    protected int mMsgClick;

    public DevFunc(int msgClick) {
        mMsgClick = msgClick;
    }

    @Override
    public String getId() {
        // The id is the name resource id written as text, so resource 42 gives "42"; two funcs
        // with the same name resource therefore share an id.
        return String.valueOf(getNameResId());
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), ""
                , NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return items;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operateType, boolean isOn, Handler operateCallBackHandler) {
        // Ignores id, operateType and isOn: every operation becomes the same empty message number.
        operateCallBackHandler.sendEmptyMessage(mMsgClick);
    }

    @Override
    public boolean isSupport() {
        return true;
    }
}
