/*
 * Device-information entry: the inherited DevFunc row, labelled by its own name resource and tied
 * to the given click message code.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.ipc.old.panelmore.R;

public class FuncDevInfo extends DevFunc {

    public FuncDevInfo(int msgClick) {
        super(msgClick);
    }

    @Override
    public int getNameResId() {
        return R.string.ty_equipment_information;
    }
}
