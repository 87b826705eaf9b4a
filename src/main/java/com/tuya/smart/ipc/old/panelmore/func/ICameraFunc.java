package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * One setting of the old panel: its rows and what is done on them
 */
public interface ICameraFunc {

    enum OPERATE_TYPE {
        CLICK, SWITCH, CHECK, SEEK
    }

    String getId();

    int getNameResId();

    boolean isSupport();

    List<IDisplayableItem> getDisplayableItemClassType(Context context);

    void onOperate(String id, OPERATE_TYPE type, boolean value, Handler handler);
}
