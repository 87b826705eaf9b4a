/*
 * Builds the settings row that shows the doorbell chime run time and passes taps to the UI
 * handler. The row is offered only for ring devices whose camera reports chime-time support. It
 * reads the current value from the camera manager each time the list is built. A tap sends a fixed
 * message and changes nothing on the device here.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.cmera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncChimeTime extends DpFunc {
    private boolean mIsRing;

    public FuncChimeTime(ITuyaMqttCameraDeviceManager mITuyaSmartCamera, boolean isRing) {
        super(mITuyaSmartCamera);
        mIsRing = isRing;
    }

    @Override
    public String getId() {
        return "FuncChimeTime";
    }

    @Override
    Object getCurrentValue() {
        // Returns null because the row's value is read straight from the camera in
        // getDisplayableItemClassType.
        return null;
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList = new ArrayList<>();
        // The manager returns an Object, and the cast and unboxing need it to be a non-null
        // Integer.
        int chimeTime = (Integer) mITuyaSmartCamera.getChimeTimeValue();

        // The number is formatted into the ipc_chime_run_time text as the row's subtitle, so a
        // value of 5 is inserted as the string "5". The final true makes the row clickable.
        CheckClickItem item = DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), String.format(context.getResources().getString(R.string.ipc_chime_run_time), String.valueOf(chimeTime)), NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true);

        dataList.add(item);
        return dataList;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean b, Handler handler) {
        // The id, operate type and flag are ignored, and every tap sends the same fixed empty
        // message for the handler's owner to act on.
        handler.sendEmptyMessage(10007);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_digital_chime_time;
    }

    @Override
    public boolean isSupport() {
        // Both conditions must hold, so a non-ring device hides the row even if the camera
        // supports chime time.
        return mITuyaSmartCamera.isSupportChimeTime() && mIsRing;
    }
}
