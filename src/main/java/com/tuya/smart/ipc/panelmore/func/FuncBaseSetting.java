/*
 * Basic settings entry: a single click row with a name and a tips line, with support and
 * operations left to DevFunc.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;

public class FuncBaseSetting extends DevFunc {

    public FuncBaseSetting(int msgWhat) {
        super(msgWhat);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_feature_list;
    }


    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> uiClassIDList = new ArrayList<>();
        // Both strings are resolved through AppContextHolder's context rather than the context
        // parameter.
        uiClassIDList.add(DelegateUtil.generateClickItem(
                getId(),
                AppContextHolder.getContext().getString(getNameResId()),
                AppContextHolder.getContext().getString(R.string.ipc_basic_feature_list_tips),
                NormaItem.LOCATE.MIDDLE,
                true
        ));
        return uiClassIDList;
    }

}
