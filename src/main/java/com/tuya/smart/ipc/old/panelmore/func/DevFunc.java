/*
 * Base for panel rows that act only as navigation entries. Each subclass supplies a name string
 * resource, and the row built from it forwards any tap to the caller's handler as a fixed message
 * code. The row id is the decimal text of that resource id, so two subclasses that return the same
 * resource also share an id.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class DevFunc implements ICameraFunc {
    /**
     * Message code given at construction and sent unchanged by onOperate.
     */
    private int mMsgClick;

    public DevFunc(int msgClick) {
        mMsgClick = msgClick;
    }

    @Override
    public String getId() {
        return String.valueOf(getNameResId());
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // Builds a single row labelled with the localized name and an empty description; its id is
        // what later onOperate calls receive.
        items.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), ""
                , NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return items;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operateType, boolean isOn, Handler operateCallBackHandler) {
        // Ignores id, operation type and switch state: every operation becomes an empty message
        // with the click code.
        operateCallBackHandler.sendEmptyMessage(mMsgClick);
    }

    @Override
    public boolean isSupport() {
        return true;
    }
}
