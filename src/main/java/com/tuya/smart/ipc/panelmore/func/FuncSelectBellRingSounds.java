/*
 * Offers four doorbell rings taken from DoorBellRingSoundsMode, using each ring's dp value as both
 * key and value. Unlike choosers that write to the camera directly, choose only posts the chosen
 * key to the handler, and whoever handles that message does the write.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.DoorBellRingSoundsMode;
import com.tuya.smart.ipc.panelmore.R;

import unnamed.MessageFactory;

/**
 * 门铃铃声: 选中的铃声以 10005 (obj 为 "1".."4") 交给 presenter
 */
public class FuncSelectBellRingSounds extends DpChooseFunc {

    public FuncSelectBellRingSounds(ITuyaMqttCameraDeviceManager iTuyaCameraDevice) {
        // The key and value arrays hold the same four dp values in the same order, with one label
        // resource for each.
        super(iTuyaCameraDevice,
                new String[]{DoorBellRingSoundsMode.RING_1.getDpValue(), DoorBellRingSoundsMode.RING_2.getDpValue(), DoorBellRingSoundsMode.RING_3.getDpValue(), DoorBellRingSoundsMode.RING_4.getDpValue()},
                new String[]{DoorBellRingSoundsMode.RING_1.getDpValue(), DoorBellRingSoundsMode.RING_2.getDpValue(), DoorBellRingSoundsMode.RING_3.getDpValue(), DoorBellRingSoundsMode.RING_4.getDpValue()},
                new int[]{R.string.ipc_doorbell_bell_1, R.string.ipc_doorbell_bell_2, R.string.ipc_doorbell_bell_3, R.string.ipc_doorbell_bell_4});
    }

    @Override
    public String getId() {
        return "FuncSelectBellRingSounds";
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportDoorBellRingSounds();
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getDoorBellRingSounds();
    }

    @Override
    void choose(String key, Handler handler) {
        // No camera call is made here; the key travels only inside the message.
        handler.sendMessage(MessageFactory.create(10005, key));
    }
}
