/*
 * Builds the anti-flicker mode picker: one check row for each mode in the camera's reported range,
 * with the row matching the current mode checked. Each row id is the class simple name followed by
 * the mode's data point value. onOperate strips that prefix off again, parses the rest as an int
 * and posts it to the handler as message 1000.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.AntiFlickerMode;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncAntiFlickerChoose extends DpFunc {

    /**
     * Also serves as the id prefix for every row, so onOperate depends on it staying the same.
     */
    private final static String TAG = FuncAntiFlickerChoose.class.getSimpleName();

    public FuncAntiFlickerChoose(ITuyaMqttCameraDeviceManager mITuyaSmartCamera){
        super(mITuyaSmartCamera);
    }

    @Override
    public String getId() {
        return TAG;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportAntiFlicker();
    }


    @Override
    Object getCurrentValue() {
        return null;
    }

    @Override
    public int getNameResId() {
        // No name resource, because the rows carry their own labels.
        return 0;
    }

    @Override
    String getDescribe(Context context) {
        return null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> uiClassIDList = new ArrayList<>();
        List<String> antiFlickertModeRangeIntList=mITuyaSmartCamera.getAntiFlickerModeRange();
        for (int i=0;i<antiFlickertModeRangeIntList.size();i++) {
            // A range value that matches none of the three known modes keeps this literal label.
            String name="None";
            if (AntiFlickerMode.CLOSE.getDpValue().equals(antiFlickertModeRangeIntList.get(i)))
                name=context.getString(R.string.ipc_settings_status_off);
            else if (AntiFlickerMode.HZ50.getDpValue().equals(antiFlickertModeRangeIntList.get(i)))
                name=context.getString(R.string.ipc_settings_anti_flicker_50hz);
            else if (AntiFlickerMode.HZ60.getDpValue().equals(antiFlickertModeRangeIntList.get(i)))
                name=context.getString(R.string.ipc_settings_anti_flicker_60hz);

            // A row is checked when its range value string-equals the camera's current
            // anti-flicker value.
            uiClassIDList.add(DelegateUtil.generateCheckItem(
                    getId() + antiFlickertModeRangeIntList.get(i),
                    name,
                    NormaItem.LOCATE.MIDDLE,
                    antiFlickertModeRangeIntList.get(i).equals(mITuyaSmartCamera.getAntiFlicker())
            ));
        }

        return uiClassIDList;
    }

    @Override
    public void onOperate(String id,OPERATE_TYPE operateType,boolean checked,Handler handler){
        // For example, id "FuncAntiFlickerChoose2" yields mode "2". A suffix that is not numeric
        // makes parseInt throw NumberFormatException.
        String mode=id.substring(getId().length(),id.length());
        Message msg = new Message();
        // The handler receives the parsed mode as an Integer in obj under this fixed what value.
        msg.what = 1000;
        msg.obj = Integer.parseInt(mode);
        handler.sendMessage(msg);
    }
}
