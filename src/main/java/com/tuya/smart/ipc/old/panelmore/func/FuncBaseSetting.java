/*
 * Entry row for the basic feature list. It keeps DevFunc's single row and tap behaviour unchanged
 * and supplies only the name resource, which also forms its id.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

public class FuncBaseSetting extends DevFunc {

    public FuncBaseSetting(int msgClick) {
        super(msgClick);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_feature_list;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return super.getDisplayableItemClassType(context);
    }
}
