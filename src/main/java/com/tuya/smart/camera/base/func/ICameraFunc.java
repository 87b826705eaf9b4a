/*
 * One settings feature: it supplies the rows a list shows for it and handles operations on those
 * rows, reporting back by posting to the Handler it is given.
 */
package com.tuya.smart.camera.base.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * 设置列表中的一项功能: 它的行 (IDisplayableItem) 与对行的操作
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
