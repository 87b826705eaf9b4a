/*
 * Base for a single settings row that leads somewhere else. Subclasses pick the title resource,
 * the support check and a subtitle text, and this class turns them into one check-click item whose
 * id is getId(). The click code given to the constructor is handed straight to DevFunc.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.cmera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 通往另一设置页的入口行, 副标题为该设置的当前值; 点击时发出 mMsgClick
 */
public abstract class DevEntryFunc extends DevFunc {

    protected ITuyaMqttCameraDeviceManager mTuyaCamera;

    public DevEntryFunc(int msgClick, ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(msgClick);
        mTuyaCamera = tuyaCamera;
    }

    abstract String getSubTitle(Context context);

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // Uses CHECK_STATUS.NONE, so the row shows no check mark. Subclasses with nothing to show
        // return an empty subtitle.
        items.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), getSubTitle(context),
                NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return items;
    }
}
