/*
 * Shows the doorbell ring volume as a titled seek bar for ring devices whose camera supports
 * volume control. The seek bar starts at the camera's current volume on each build. A change sends
 * a fixed message to the handler, and the value is not written here.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 门铃的铃声音量大小
 */
public class FuncDoorBellRingVolume extends DpFunc {

    private boolean mIsRing;

    public FuncDoorBellRingVolume(ITuyaMqttCameraDeviceManager mITuyaSmartCamera, boolean isRing) {
        super(mITuyaSmartCamera);
        mIsRing = isRing;
    }

    @Override
    public String getId() {
        return "FuncDoorBellRingVolume";
    }

    @Override
    Object getCurrentValue() {
        // Returns null because the volume is read straight from the camera when the list is built.
        return null;
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList = new ArrayList<>();
        // The manager's Object must be a non-null Integer for the cast and unboxing.
        int chimeVolume = (Integer) mITuyaSmartCamera.getDoorBellRingVolume();
        // The title row goes first so the seek bar below it has a label.
        dataList.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        IDisplayableItem soundDetection = DelegateUtil.generateSeekBarItem(getId(), chimeVolume);
        dataList.add(soundDetection);
        return dataList;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean b, Handler handler) {
        // The id, operate type and flag are ignored, and each change sends the same fixed empty
        // message for the handler's owner to act on.
        handler.sendEmptyMessage(10006);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_volume;
    }

    @Override
    public boolean isSupport() {
        // Both conditions must hold, so a non-ring device gets no volume control.
        return mITuyaSmartCamera.isSupportDoorBellRingVolume() && mIsRing;
    }
}
