/*
 * Adds a device-information menu entry using DevFunc's defaults, with its own name resource and
 * click message code.
 */
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.ipc.panelmore.R;

public class FuncDevInfo extends DevFunc {

    public FuncDevInfo(int msgClick) {
        super(msgClick);
    }

    @Override
    public int getNameResId() {
        return R.string.ty_equipment_information;
    }
}
