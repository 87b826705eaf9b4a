/*
 * Adds a clickable ring-settings row below a spacer for devices that are not rings, support ring
 * status and have the digital chime mode selected. The mode check reads the camera's chime value
 * each time isSupport is called.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.ChimeMode;
import com.tuya.smart.cmera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.cmera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncDoorBellRingSetting extends DevFunc {
    private ITuyaMqttCameraDeviceManager mTuyaCamera;
    /**
     * This flag must be false for the row to show, the reverse of the rule in
     * FuncDoorBellRingRemove.
     */
    private boolean mIsRing;

    public FuncDoorBellRingSetting(ITuyaMqttCameraDeviceManager tuyaCamera, int msgClick, boolean isRing) {
        super(msgClick);
        mTuyaCamera = tuyaCamera;
        mIsRing = isRing;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList = new ArrayList<>();
        SpaceItem spaceItem = new SpaceItem();
        dataList.add(spaceItem);

        // The final true makes the row clickable, and DevFunc handles the click.
        CheckClickItem item = DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true);

        dataList.add(item);
        return dataList;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_ring;
    }

    @Override
    public boolean isSupport() {
        // equals is called on the constant's value, so a null chime value gives false and the row
        // is hidden. Any mode other than DIGITAL also hides it.
        if (mTuyaCamera.isSupportDoorBellRingStatus() && !mIsRing && ChimeMode.DIGITAL.getDpValue().equals(mTuyaCamera.getChimeValue()))
            return true;
        return false;
    }
}
