/*
 * Shows the selected doorbell ringtone under a digital-chime title and reports taps with a click
 * message. It turns the camera's stored ring value, a number starting at 1, into one of four
 * localized ringtone names. Taps pass any text after this class's id on to the handler. The row is
 * shown only for ring devices whose camera supports ring sounds.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.cmera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.cmera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.cmera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncDoorBellRingSounds extends DevFunc {

    private ITuyaMqttCameraDeviceManager mITuyaSmartCamera;
    private boolean mIsRing;

    public FuncDoorBellRingSounds(ITuyaMqttCameraDeviceManager mITuyaSmartCamera, int msgClick, boolean isRing) {
        super(msgClick);
        this.mITuyaSmartCamera = mITuyaSmartCamera;
        mIsRing = isRing;
    }

    @Override
    public String getId() {
        // Fixed id. onOperate relies on its length to strip this prefix from incoming ids.
        return "FuncDoorBellRingSounds";
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList = new ArrayList<>();
        // The order of these four names sets the mapping from stored values 1 to 4.
        String[] bellArr = new String[]{context.getString(R.string.ipc_doorbell_bell_1), context.getString(R.string.ipc_doorbell_bell_2), context.getString(R.string.ipc_doorbell_bell_3), context.getString(R.string.ipc_doorbell_bell_4)};
        String currentBell = null;
        // The manager's Object must be a String for this cast.
        String currentBellDP = (String) mITuyaSmartCamera.getDoorBellRingSounds();

        // The stored value must parse as an integer and is shifted to a zero-based index. For
        // example, "3" becomes 2 and selects the bell_3 string.
        int currentBellDPInt = Integer.parseInt(currentBellDP) - 1;
        // Values outside 1 to 4 match no index, which leaves currentBell null and the subtitle
        // empty of a name.
        for (int i = 0; i < bellArr.length; i++) {
            if (i == currentBellDPInt) {
                currentBell = bellArr[i];
            }
        }
        CheckClickItem item = DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), currentBell, NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true);

        // The title row is added before the ringtone row so it labels it.
        dataList.add(DelegateUtil.generateTitleItem("", context.getString(R.string.ipc_chime_type_digital)));
        dataList.add(item);
        return dataList;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean value, Handler handler) {

        // The message uses the click code held by DevFunc.
        Message msg = new Message();
        msg.what = mMsgClick;
        // Keeps only the part of id after this class's id. For example, "FuncDoorBellRingSounds2"
        // gives "2". An id shorter than the prefix makes substring throw.
        msg.obj = id.substring(getId().length());
        handler.sendMessage(msg);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_ring_tune_select;
    }

    @Override
    public boolean isSupport() {
        if (mITuyaSmartCamera.isSupportDoorBellRingSounds() && mIsRing)
            return true;
        return false;
    }
}
